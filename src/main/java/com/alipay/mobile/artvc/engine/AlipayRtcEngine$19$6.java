/*
 * Runnable that AlipayRtcEngine$19.onDatachannelState posts with the state it received. When run,
 * it passes that state to onDatachannelState on the object returned by access$1000 for the outer
 * listener's engine.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$19 outer;
    final int state;

    /**
     * A redirect that yields a ConstructorCode supplies the outer listener at index 0 and the
     * state at index 1, unboxed from Integer. Otherwise the arguments are stored directly.
     */
    public AlipayRtcEngine$19$6(AlipayRtcEngine$19 alipayRtcEngine$19, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine$19, Integer.valueOf(i)});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$19) constructorCode.getFieldValue(0);
                this.state = ((Integer) constructorCode.getFieldValue(1)).intValue();
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = alipayRtcEngine$19;
        this.state = i;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // access$1000 is read when the task runs, not when it was posted, so the state goes to
            // whatever object it returns at that moment.
            AlipayRtcEngine.access$1000(this.outer.engine).onDatachannelState(this.state);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // When bit value 2 of DexAOPCenter.sFlag is set and the class is exactly this one, run
            // goes through DexAOPEntry instead of calling the private body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$19$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$19$6.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
