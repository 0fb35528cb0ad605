/*
 * Queues one publish event, made of a config, an event code, detail text and feed info, for the
 * manager's callback. On run it logs the event and then passes copies of the PublishConfig and
 * FeedInfo, so the callback gets its own objects rather than those captured here. Each method
 * first lets an installed instantRunRedirect take the call, and run may route itself through the
 * DexAOP Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final RTCCSCallbackManager manager;
    /**
     * Kept by reference and copied only at dispatch, so changes made between construction and run
     * show up in the copy.
     */
    final PublishConfig config;
    final PublishEventCode eventCode;
    final String eventDetail;
    final FeedInfo feedInfo;

    public static ChangeQuickRedirect instantRunRedirect;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // With no callback registered, the event is dropped and no copies are made.
        if (RTCCSCallbackManager.getCallback(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onPublishEvent inner, config = " + this.config + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail + ", feedInfo = " + this.feedInfo);
            // copy() runs only on non-null values; a null config or feedInfo reaches the callback
            // as null.
            PublishConfig copy = this.config != null ? this.config.copy() : this.config;
            FeedInfo feedInfoCopy = this.feedInfo != null ? this.feedInfo.copy() : this.feedInfo;
            // eventCode and eventDetail are passed as they are, without copying.
            RTCCSCallbackManager.getCallback(this.manager).onPublishEvent(copy, this.eventCode, this.eventDetail, feedInfoCopy);
        }
    }
    public void __run_stub() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }


    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable.run hooking is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$13.class) {
            // Bit 2 of sFlag set and no subclass: the proxy receives this instance and run returns
            // without calling the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$13.class, this);
            return;
        }
        __run_stub_private();
    }



    /**
     * If the redirect returns a ConstructorCode, all five fields are read from it by index and
     * afterSuper runs; otherwise the parameters are stored.
     */
    public RTCCSCallbackManager$13(RTCCSCallbackManager manager, PublishConfig publishConfig, PublishEventCode publishEventCode, String eventDetail, FeedInfo feedInfo) {
        // Constructor redirect
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{manager, publishConfig, publishEventCode, eventDetail, feedInfo});
            if (code != null) {
                this.manager = (RTCCSCallbackManager) code.getFieldValue(0);
                this.config = (PublishConfig) code.getFieldValue(1);
                this.eventCode = (PublishEventCode) code.getFieldValue(2);
                this.eventDetail = (String) code.getFieldValue(3);
                this.feedInfo = (FeedInfo) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.config = publishConfig;
        this.eventCode = publishEventCode;
        this.eventDetail = eventDetail;
        this.feedInfo = feedInfo;
    }
}
