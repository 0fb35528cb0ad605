/*
 * Removes a set of remote ICE candidates from the owner's peer connection when run. Before
 * removing them, it calls the owner's drainCandidates(). Nothing happens when there is no
 * peerConnection or the owner has flagged an error. Each entry point checks PatchProxy under its
 * own key, and run() may go through the DexAOP Runnable proxy instead of calling the body
 * directly.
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
public class PeerConnectionClient$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$11(PeerConnectionClient peerConnectionClient, IceCandidate[] iceCandidateArr) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient, iceCandidateArr});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                this.candidates = (IceCandidate[]) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
        this.candidates = iceCandidateArr;
    }
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;
    /**
     * Only the array reference is kept, not a copy, so changes the caller makes before the task
     * runs are seen at removal time.
     */
    final IceCandidate[] candidates;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$11.class, this);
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
        if (this.owner.peerConnection != null && !this.owner.isError) {
            // drainCandidates() runs before removeIceCandidates(), so anything it hands to the
            // connection is already in place when the removal is applied.
            this.owner.drainCandidates();
            // The captured array is passed on unchanged; an empty or null array is not checked
            // here.
            this.owner.peerConnection.removeIceCandidates(this.candidates);
        }
    }
}
