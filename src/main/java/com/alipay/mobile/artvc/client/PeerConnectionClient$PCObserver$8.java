/*
 * Wraps a PCObserver in a Runnable that, when run, logs onEncoderChanged and calls
 * onEncoderChanged on the object that PeerConnectionClient.access$400 returns for the observer's
 * client. It carries no other data. The constructor and each method defer to PatchProxy first when
 * patchRedirect is set, and run() can reroute itself through DexAOPEntry.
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
public class PeerConnectionClient$PCObserver$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final PeerConnectionClient.PCObserver pcObserver;

    /**
     * If the patch supplies a ConstructorCode, pcObserver is taken from its slot 0 and afterSuper
     * runs instead of the plain assignment.
     */
    public PeerConnectionClient$PCObserver$8(PeerConnectionClient.PCObserver observer) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{observer});
            if (constructorCode != null) {
                this.pcObserver = (PeerConnectionClient.PCObserver) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.pcObserver = observer;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            Log.I("PCRTCClient", "onEncoderChanged");
            PeerConnectionClient.access$400(this.pcObserver.peerConnectionClient).onEncoderChanged();
        }
    }

    /**
     * Unlike run(), this entry skips the DexAOP flag check and goes straight to the body unless a
     * patch handles it.
     */
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            // For example, sFlag = 2 gives 2 & 2 = 2 and routes through DexAOPEntry, while sFlag =
            // 0 runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$PCObserver$8.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$8.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
