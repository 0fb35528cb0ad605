/*
 * Delivers one data channel message, when run, to the manager's datachannel listener together with
 * the sender's FeedInfo, the raw bytes and two flags. If no FeedInfo was captured, a fresh one is
 * built with fixed uid and feedId strings and the data channel media source, so the listener is
 * never given a null FeedInfo. Each method first lets an installed instantRunRedirect take the
 * call, and run may go through the DexAOP Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final RTCCSCallbackManager manager;
    /**
     * Forwarded unchanged as the third listener argument.
     */
    final boolean binary;
    final FeedInfo feedInfo;
    final boolean isPublishStream;
    /**
     * Stored by reference, so changes the caller makes to the array before run are visible to the
     * listener.
     */
    final byte[] msg;

    public static ChangeQuickRedirect instantRunRedirect;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // The default FeedInfo is built before the listener check, so it is created even when no
        // listener is registered.
        FeedInfo data = this.feedInfo != null ? this.feedInfo : new FeedInfo();
        if (this.feedInfo == null) {
            data.uid = "-1";
            data.feedId = "-11111";
            data.mediaSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        }
        // Without a datachannel listener the message is dropped; nothing is kept for later
        // delivery.
        if (RTCCSCallbackManager.getDatachannelListener(this.manager) != null) {
            Log.I("[Crossplatform] RTCCSCallbackManager", "onDatachannelMsg received inner");
            RTCCSCallbackManager.getDatachannelListener(this.manager).onDatachannelMsg(data, this.msg, this.binary, this.isPublishStream);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$11.class) {
            // Bit 2 of sFlag set and no subclass: the proxy receives this instance and run returns
            // without calling the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$11.class, this);
            return;
        }
        __run_stub_private();
    }



    /**
     * A ConstructorCode from the redirect fills all five fields by index and then afterSuper runs;
     * otherwise the arguments are kept as passed.
     */
    public RTCCSCallbackManager$11(RTCCSCallbackManager manager, FeedInfo feedInfo, byte[] msg, boolean binary, boolean isPublishStream) {
        // Constructor redirect
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{manager, feedInfo, msg, Boolean.valueOf(binary), Boolean.valueOf(isPublishStream)});
            if (code != null) {
                this.manager = (RTCCSCallbackManager) code.getFieldValue(0);
                this.binary = (Boolean) code.getFieldValue(1);
                this.feedInfo = (FeedInfo) code.getFieldValue(2);
                this.isPublishStream = (Boolean) code.getFieldValue(3);
                this.msg = (byte[]) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.feedInfo = feedInfo;
        this.msg = msg;
        this.binary = binary;
        this.isPublishStream = isPublishStream;
    }
}
