/*
 * Stops the owner's video capturer when run, provided one exists and it is not already marked as
 * stopped, and then records it as stopped. It pairs with the restart Runnable through the owner's
 * videoCapturerStopped flag: this task acts only while the flag is false and leaves it true. The
 * three entry points share the PatchProxy redirect checks, and run() may route through the DexAOP
 * Runnable proxy.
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
public class PeerConnectionClient$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$13(PeerConnectionClient peerConnectionClient) {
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$13.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$13.class, this);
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
        // The flag check makes a repeated stop a no-op, because a second run finds
        // videoCapturerStopped already true.
        if (this.owner.videoCapturer != null && !this.owner.videoCapturerStopped) {
            Log.D("PCRTCClient", "Stop video source.");
            // An InterruptedException from stopCapture() is swallowed. The flag is still set
            // afterwards, so the capturer counts as stopped even if stopping was interrupted.
            try {
                this.owner.videoCapturer.stopCapture();
            } catch (InterruptedException e) {
            }
            this.owner.videoCapturerStopped = true;
        }
    }
}
