/*
 * Hands one remote ICE candidate to the owner's peer connection when run, or holds it back. If the
 * owner has no peerConnection or has flagged an error, the candidate is dropped without logging.
 * While queuedRemoteCandidates is non-null the candidate is appended there; otherwise it goes
 * straight to addIceCandidate. run(), __run_stub() and __run_stub_private() follow the same
 * redirect-and-proxy pattern, with the real work only in the private method.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.IceCandidate;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$10(PeerConnectionClient peerConnectionClient, IceCandidate iceCandidate) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient, iceCandidate});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                this.candidate = (IceCandidate) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
        this.candidate = iceCandidate;
    }
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;
    final IceCandidate candidate;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$10.class, this);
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
        // isError is set by the error-reporting Runnable, so after a reported failure every later
        // candidate is discarded here.
        if (this.owner.peerConnection != null && !this.owner.isError) {
            // A non-null queue is the signal to buffer, and null means the connection takes
            // candidates directly. Duplicate candidates are not filtered at either step.
            if (this.owner.queuedRemoteCandidates != null) {
                this.owner.queuedRemoteCandidates.add(this.candidate);
            } else {
                this.owner.peerConnection.addIceCandidate(this.candidate);
            }
        }
    }
}
