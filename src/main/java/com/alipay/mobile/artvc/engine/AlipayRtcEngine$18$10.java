/*
 * Runnable that, when run, tells the engine's mrtcCallback that camera preview has stopped, after
 * a debug log. If mrtcCallback is null at run time, nothing is logged or delivered. run sends the
 * task to the AOP proxy when flag bit 2 is set and the class matches exactly, and otherwise calls
 * __run_stub_private, which __run_stub also reaches. Hook keys are 0 for the constructor, 1 for
 * __run_stub, 2 for the private body and 3 for run.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 匿名类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public AlipayRtcEngine$18$10(AlipayRtcEngine$18 outer) {
        // When the hook returns constructor code, outer is read from its field 0 and afterSuper
        // runs before the early return.
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (AlipayRtcEngine$18) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    /**
     * Shared by all instances; while null, every method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine$18 outer;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }

        // mrtcCallback is looked up through outer each time the task runs, so a callback cleared
        // before then makes this task do nothing.
        if (this.outer.rtcEngine.mrtcCallback != null) {
             Log.D("AlipayRtcEngine", "onCameraPreviewStop inner");
            this.outer.rtcEngine.mrtcCallback.onCameraPreviewStop();
        }
    }

    /**
     * Skips the AOP check in run and goes through hook key 1 straight to the shared body.
     */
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
        // Route through the AOP proxy when enabled for this exact class
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$10.class) {
            // run returns right after the hand-off, so this path does not also call
            // __run_stub_private.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$10.class, this);
            return;
        }
        // Taken when the AOP bit is clear or the instance is a subclass; the body then runs
        // directly, once per call.
        __run_stub_private();
    }
}
