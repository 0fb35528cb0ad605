/*
 * Queues one subscribe event, made of the publisher's FeedInfo, an event code, detail text and a
 * view, for the manager's callback. When run it logs the event, then calls onSubscribeEvent with a
 * copy of the FeedInfo and the other values as captured. Each method first lets an installed
 * instantRunRedirect take the call, and run may route itself through the DexAOP Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final RTCCSCallbackManager manager;
    final SubscribeEventCode eventCode;
    final String eventDetail;
    /**
     * Kept by reference until dispatch; only then is it copied.
     */
    final FeedInfo feedInfo;
    /**
     * Handed to the callback as the same object; unlike feedInfo, it is not copied.
     */
    final ARTVCView view;

    public static ChangeQuickRedirect instantRunRedirect;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // A missing callback drops the event, and no FeedInfo copy is made.
        if (RTCCSCallbackManager.getCallback(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onSubscribeEvent inner, publisherInfo = " + this.feedInfo + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail + ", view = " + this.view);
            // copy() runs only on a non-null feedInfo; a null one reaches the callback as null.
            RTCCSCallbackManager.getCallback(this.manager).onSubscribeEvent(this.feedInfo != null ? this.feedInfo.copy() : this.feedInfo, this.eventCode, this.eventDetail, this.view);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$14.class) {
            // Bit 2 of sFlag set and exact class: the proxy gets the class and instance, and run
            // returns without running the body.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$14.class, this);
            return;
        }
        __run_stub_private();
    }



    /**
     * A ConstructorCode from the redirect fills all five fields by index, then afterSuper runs;
     * otherwise the arguments are stored as passed.
     */
    public RTCCSCallbackManager$14(RTCCSCallbackManager manager, FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String eventDetail, ARTVCView view) {
        // Constructor redirect
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{manager, feedInfo, subscribeEventCode, eventDetail, view});
            if (code != null) {
                this.manager = (RTCCSCallbackManager) code.getFieldValue(0);
                this.eventCode = (SubscribeEventCode) code.getFieldValue(1);
                this.eventDetail = (String) code.getFieldValue(2);
                this.feedInfo = (FeedInfo) code.getFieldValue(3);
                this.view = (ARTVCView) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.feedInfo = feedInfo;
        this.eventCode = subscribeEventCode;
        this.eventDetail = eventDetail;
        this.view = view;
    }
}
