/*
 * Wraps a Runnable around an AlipayRtcClient whose own work body does nothing. Running it has an
 * effect only through the patch redirect or the DexAOPEntry route. The constructor stores the
 * client reference passed in.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$28 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set and PatchProxy.proxy reports isSupported, the constructor and each method take the
     * patched path instead of their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;

    public AlipayRtcClient$28(AlipayRtcClient alipayRtcClient) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies the client field by index, and afterSuper is
            // then called.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
    }

    private void __run_stub_private() {
        // The body is empty; only the patch redirect may act here.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Whether or not the patch reports isSupported, the method returns right after this check.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Bit 2 of sFlag routes the call through DexAOPEntry, but only for this exact class;
        // otherwise the empty body runs.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$28.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$28.class, this);
        } else {
            __run_stub_private();
        }
    }
}
