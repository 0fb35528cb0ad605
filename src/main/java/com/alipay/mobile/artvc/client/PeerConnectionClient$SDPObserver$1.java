/*
 * Applies a session description as the client's local description from a Runnable built by
 * SDPObserver. When run, it checks that access$1500 returns a non-null object and that access$1600
 * returns false. It then logs the description type and calls setLocalDescription on that object,
 * with access$1800 as the first argument and sdp as the second. As in the observer runnables,
 * patchRedirect can replace the constructor or any method through PatchProxy, and run() may route
 * through DexAOPEntry.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.SessionDescription;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$SDPObserver$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final PeerConnectionClient.SDPObserver sdpObserver;
    final SessionDescription sdp;

    /**
     * A patch ConstructorCode supplies both fields from slots 0 and 1 and skips the plain
     * assignments.
     */
    public PeerConnectionClient$SDPObserver$1(PeerConnectionClient.SDPObserver observer, SessionDescription sessionDescription) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{observer, sessionDescription});
            if (constructorCode != null) {
                this.sdpObserver = (PeerConnectionClient.SDPObserver) constructorCode.getFieldValue(0);
                this.sdp = (SessionDescription) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.sdpObserver = observer;
        this.sdp = sessionDescription;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            // If access$1500 returns null or access$1600 returns true, the description is dropped
            // with no log and no error. access$1500 is read again on the call line, so it must
            // still be non-null then.
            if (PeerConnectionClient.access$1500(this.sdpObserver.peerConnectionClient) != null && !PeerConnectionClient.access$1600(this.sdpObserver.peerConnectionClient)) {
                // sdp must be non-null here, since its type is read for the log.
                Log.D("PCRTCClient", "Set local SDP from " + this.sdp.type);
                PeerConnectionClient.access$1500(this.sdpObserver.peerConnectionClient).setLocalDescription(PeerConnectionClient.access$1800(this.sdpObserver.peerConnectionClient), this.sdp);
            }
        }
    }

    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            // Bit 2 of sFlag set and an exact class match send the work to DexAOPEntry; any other
            // case runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$SDPObserver$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$SDPObserver$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
