/*
 * Holds an error code, message and extra Bundle taken at construction, and when run passes them to
 * the engine's mrtcCallback.onError after a debug log. If that callback is null when the task
 * runs, the error is dropped without a log. run either hands the task to the AOP proxy entry or
 * calls __run_stub_private directly, and __run_stub also ends in __run_stub_private, so the
 * delivery body exists in one place. Each method first offers the call to the patch hook under its
 * own key: 0 for the constructor, 1 for __run_stub, 2 for the private body and 3 for run.
 */
package com.alipay.mobile.artvc.engine;

import android.os.Bundle;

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
public class AlipayRtcEngine$18$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public AlipayRtcEngine$18$1(AlipayRtcEngine$18 outer, int errorCode, String errorMessage, Bundle extra) {
        if (instantRunRedirect != null) {
            // errorCode is boxed so it fits the hook's Object array; on the hook path, field 1 is
            // cast back to Integer and unboxed into the int field.
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{outer, Integer.valueOf(errorCode), errorMessage, extra});
            if (code != null) {
                this.outer = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.errorCode = (Integer) code.getFieldValue(1);
                this.errorMessage = (String) code.getFieldValue(2);
                this.extra = (Bundle) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }

    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine$18 outer;
    final int errorCode;
    final String errorMessage;
    final Bundle extra;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }

        // The callback is read through outer when the task runs, not when it was created, so a
        // callback set or cleared in between decides whether the error is delivered.
        if (this.outer.rtcEngine.mrtcCallback != null) {
             // String.valueOf prints a null extra as "null" instead of throwing.
             Log.D("AlipayRtcEngine", "onError inner, errorCode = " + this.errorCode + ", errorMessage = " + this.errorMessage + ", extra = " + String.valueOf(this.extra));
            this.outer.rtcEngine.mrtcCallback.onError(this.errorCode, this.errorMessage, this.extra);
        }
    }

    /**
     * Entry point that bypasses the AOP check in run, going through hook key 1 and then straight
     * to the shared body.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$1.class) {
            // The proxy gets the class and this instance; run returns straight after, so this path
            // does not call __run_stub_private itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$1.class, this);
            return;
        }
        // Reached when flag bit 2 is clear or when the instance is a subclass, so the body runs
        // directly once for this call.
        __run_stub_private();
    }
}
