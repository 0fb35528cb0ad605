/*
 * Reports a peer connection error to the owner's events listener no more than once. Each run logs
 * the message together with the current isError state. Only a run that finds isError false calls
 * onPeerConnectionError and then sets isError. That flag is what makes other owner tasks, such as
 * candidate handling and remote description setup, stop acting.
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
public class PeerConnectionClient$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$16(PeerConnectionClient peerConnectionClient, String str) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient, str});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                this.errorMessage = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
        this.errorMessage = str;
    }
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;
    final String errorMessage;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$16.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$16.class, this);
            return;
        }
        __run_stub_private();
    }

    public void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            return;
        }
        Log.E("PCRTCClient", "Peerconnection error inner isError=: " + this.owner.isError + " " + this.errorMessage);
        // The listener is notified before the flag is set, so the callback still sees isError as
        // false. Later runs log the message but do not notify again.
        if (!this.owner.isError) {
            this.owner.events.onPeerConnectionError(this.errorMessage);
            this.owner.isError = true;
        }
    }
}
