/*
 * Runnable created inside AlipayRtcClient$14. It calls access$3100 on the enclosing
 * AlipayRtcClient, passing the value that access$3000 returns for that same client. It reaches the
 * client through this$1.this$0, so it depends on the AlipayRtcClient$14 instance that built it. As
 * in the other runnables, run() may hand itself to the AOP proxy while __run_stub() runs the body
 * directly, and in each case a hot patch in redirectTarget may handle the call first.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The enclosing runnable, needed only to reach its client through this$0.
     */
    final AlipayRtcClient$14 this$1;

    public AlipayRtcClient$14$1(AlipayRtcClient$14 outer) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // access$3000 is evaluated when this runs, not when the runnable was made, so it reflects
        // the client's state at that moment.
        AlipayRtcClient.access$3100(this.this$1.this$0, AlipayRtcClient.access$3000(this.this$1.this$0));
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
