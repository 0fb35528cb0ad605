/*
 * Restarts the owner's video capturer when run, provided one exists and the owner's
 * videoCapturerStopped flag says it is stopped, and then clears the flag. Capture resumes at the
 * preview width and height from peerConnectionParameters and the owner's current videoFps. Any
 * values changed since the stop are therefore the ones used. The entry points follow the same
 * PatchProxy and DexAOP routing as the other owner Runnables.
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
public class PeerConnectionClient$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$14(PeerConnectionClient peerConnectionClient) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
    }
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$14.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$14.class, this);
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
        // This is the opposite of the stop condition: it acts only when the stopped flag is true,
        // so a restart with no earlier stop does nothing.
        if (this.owner.videoCapturer != null && this.owner.videoCapturerStopped) {
            Log.D("PCRTCClient", "Restart video source.");
            this.owner.videoCapturer.startCapture(this.owner.peerConnectionParameters.previewVideoWidth, this.owner.peerConnectionParameters.previewVideoHeight, this.owner.videoFps);
            // The flag is cleared only after startCapture() returns. If that call throws, the flag
            // stays true and a later restart can try again.
            this.owner.videoCapturerStopped = false;
        }
    }
}
