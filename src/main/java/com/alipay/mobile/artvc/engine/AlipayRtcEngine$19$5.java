/*
 * Runnable that, when run, reports a detected weak network by calling onWeakNetDetected on the
 * object AlipayRtcEngine.access$1000 returns for the listener's engine. It carries no data besides
 * that listener.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayRtcEngine$19 listener;

    public AlipayRtcEngine$19$5(AlipayRtcEngine$19 listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A patch may take over construction. Its field 0 is the listener, and afterSuper is
            // handed the new object before the early return.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
            if (code != null) {
                this.listener = (AlipayRtcEngine$19) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Patch id 2 guards the body itself, so a patch here replaces the notification whichever
        // path, run or __run_stub, reached it.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AlipayRtcEngine.access$1000(this.listener.engine).onWeakNetDetected();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // getClass() must equal this exact class, so a subclass bypasses the DexAOP proxy even
        // when bit 2 of sFlag is set.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$19$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$19$5.class, this);
            return;
        }
        __run_stub_private();
    }
}
