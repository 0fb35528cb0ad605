/*
 * Signals the first preview frame for a publish video source to the listener returned by
 * AlipayRtcEngine.access$1400 for the engine in outer.this$0. run and __run_stub both end in
 * __run_stub_private, which logs the source and calls onCustomPublishPreviewFirstFrame. If that
 * listener is null when the task runs, neither step happens. Every method is first offered through
 * PatchProxy to a ChangeQuickRedirect in the static changeQuickRedirect field, and its body is
 * skipped when the call is reported as supported.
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
public class AlipayRtcEngine$18$39 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AlipayRtcEngine$18 outer;
    /**
     * Only payload of this task; may be null and is then logged as "null" and still passed on.
     */
    final PublishVideoSource videoSource;

    /**
     * A redirect's non-null ConstructorCode supplies both fields and gets afterSuper(this);
     * otherwise the arguments are stored directly.
     */
    public AlipayRtcEngine$18$39(AlipayRtcEngine$18 parent, PublishVideoSource publishVideoSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{parent, publishVideoSource});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.videoSource = (PublishVideoSource) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.videoSource = publishVideoSource;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Same lookup as the preview-info task, so both preview events reach the same listener.
        if (AlipayRtcEngine.access$1400(this.outer.this$0) != null) {
            Log.I("AlipayRtcEngine", "onCustomPublishPreviewFirstFrame inner, videoSource = " + this.videoSource);
            AlipayRtcEngine.access$1400(this.outer.this$0).onCustomPublishPreviewFirstFrame(this.videoSource);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of DexAOPCenter.sFlag and an exact-class match send run to DexAOPEntry; subclasses
        // and unset flags take the direct path.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$39.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$39.class, this);
            return;
        }
        __run_stub_private();
    }
}
