/*
 * Force-closes the client's pcfactory. Under the client's mutexObject lock it disposes the factory
 * if one exists, clears the client's reference to it and resets the client's pcfactory
 * release-complete listener. run() either routes through DexAOPEntry or calls __run_stub_private,
 * which holds the work.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set and PatchProxy.proxy reports isSupported, each method returns before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;

    public AlipayRtcClient$3(AlipayRtcClient alipayRtcClient) {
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // Holding mutexObject keeps the check, dispose, clear and reset from interleaving with
        // other code that locks the same object.
        synchronized (this.client.mutexObject) {
            Log.I("AlipayRtcClient", "Closing pcfactory. force");
            // When no factory is set, dispose is skipped but the listener is still reset.
            if (AlipayRtcClient.getPcFactory(this.client) != null) {
                AlipayRtcClient.getPcFactory(this.client).dispose();
                // Clearing the reference after dispose means a later run finds null and does not
                // dispose the same factory twice.
                AlipayRtcClient.setPcFactory(this.client, null);
            }
            this.client.pcfactoryResourceReleaseCompleteListener.reset();
            Log.I("AlipayRtcClient", "Closing pcfactory. force. done");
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
        // Bit 2 of sFlag routes the call through DexAOPEntry, but only for this exact class; a
        // subclass runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$3.class, this);
        } else {
            __run_stub_private();
        }
    }
}
