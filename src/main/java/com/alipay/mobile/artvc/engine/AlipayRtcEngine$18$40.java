/*
 * Defers a custom-publish preview-stop notification. The Runnable stores the PublishVideoSource it
 * was built with. When run, it logs that source at info level and passes it to
 * onCustomPublishPreviewStop on the object that AlipayRtcEngine.access$1400 returns for the outer
 * engine. The constructor and each of the three methods yield to PatchProxy when the static
 * changeQuickRedirect is set and the proxy reports the call as supported.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$40 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ PublishVideoSource val$videoSource;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$40(AlipayRtcEngine$18 outer, PublishVideoSource publishVideoSource) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Arguments go to PatchProxy as the outer instance, then the source. Field index 0 is
            // read back as the outer instance and index 1 as the video source.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{outer, publishVideoSource});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$videoSource = (PublishVideoSource) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$videoSource = publishVideoSource;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        // This uses access$1400, not the access$800 accessor that the room-event runnables in this
        // package use. A null result skips both the log line and the callback.
        if (AlipayRtcEngine.access$1400(this.this$1.this$0) != null) {
            Log.I("AlipayRtcEngine", "onCustomPublishPreviewStop inner, videoSource = " + this.val$videoSource);
            AlipayRtcEngine.access$1400(this.this$1.this$0).onCustomPublishPreviewStop(this.val$videoSource);
        }
    }

    /**
     * Runs the body without the DexAOP check made in run, apart from its own PatchProxy gate.
     */
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$40.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$40.class, this);
            return;
        }
        __run_stub_private();
    }
}
