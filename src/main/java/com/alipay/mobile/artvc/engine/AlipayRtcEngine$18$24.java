/*
 * Runnable that logs an int network type and passes it unchanged to onCurrentNetworkType on the
 * object that AlipayRtcEngine.access$800 returns for this$1.this$0. run and __run_stub both reach
 * __run_stub_private, which returns without logging when access$800 yields null. Any int value is
 * delivered as is; there is no range check or mapping.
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
 * Delivers the current network type to the object returned by access$800. Each method first passes
 * changeQuickRedirect to PatchProxy and returns early when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$24 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch hook; while it is null, every method runs its written body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final int val$type;

    /**
     * For PatchProxy, type is boxed with Integer.valueOf; the patched branch unboxes field value 1
     * back into the int field.
     */
    public AlipayRtcEngine$18$24(AlipayRtcEngine$18 outer, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, Integer.valueOf(type)});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$type = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$type = type;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This null check is the only guard: with a non-null target, the type is logged and sent
        // whatever its value.
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onCurrentNetworkType inner, type = " + this.val$type);
            AlipayRtcEngine.access$800(this.this$1.this$0).onCurrentNetworkType(this.val$type);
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
        // Route through the AOP proxy when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$24.class) {
            // The proxy path requires both bit value 2 of sFlag and an exact class match;
            // otherwise the body below runs directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$24.class, this);
            return;
        }
        __run_stub_private();
    }
}
