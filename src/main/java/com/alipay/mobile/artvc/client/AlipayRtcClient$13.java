/*
 * Runnable that snapshots a stream the caller has already chosen, whereas AlipayRtcClient$12 looks
 * the stream up by source. If the StreamHandlerInfo has an artvcView, the capture is requested
 * from that view and AlipayRtcClient$13$1 reports the bitmap later. Otherwise an error is logged
 * and onSnapShotComplete receives null along with the FeedInfo, provided access$1700 returns an
 * object.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    final FeedInfo val$info;
    final StreamHandlerInfo val$streamHandlerInfo;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$13(AlipayRtcClient client, StreamHandlerInfo streamHandlerInfo, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, streamHandlerInfo, feedInfo});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                // Patch field order is this$0, info, streamHandlerInfo, which differs from the
                // constructor's argument order.
                this.val$info = (FeedInfo) code.getFieldValue(1);
                this.val$streamHandlerInfo = (StreamHandlerInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = client;
        this.val$streamHandlerInfo = streamHandlerInfo;
        this.val$info = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        StreamHandlerInfo handlerInfo = this.val$streamHandlerInfo;
        // streamHandlerInfo is not checked, so a null value throws here.
        if (handlerInfo.artvcView != null) {
            handlerInfo.artvcView.getBitmap(new AlipayRtcClient$13$1(this));
            // The callback fires from the view later, so this returns without reporting anything.
            return;
        }
        Log.E("AlipayRtcClient", "snapshot error with artvcView == null!");
        // Without a callback object, the failure is only logged.
        if (AlipayRtcClient.access$1700(this.this$0) != null) {
            AlipayRtcClient.access$1700(this.this$0).onSnapShotComplete(null, this.val$info);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // hand the call to the AOP proxy when run() interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$13.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$13.class, this);
            return;
        }
        __run_stub_private();
    }
}
