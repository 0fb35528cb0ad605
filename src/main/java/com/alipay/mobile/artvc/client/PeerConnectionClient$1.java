/*
 * Stores a chosen video codec on its PeerConnectionClient when run: it logs the codec and then
 * overwrites the owner's preferredVideoCodecInfo field. The constructor captures the client and
 * the codec. run() either hands itself to DexAOPEntry's Runnable proxy or calls
 * __run_stub_private(), which holds the assignment. Each of the three entry points first offers
 * the call to PatchProxy under its own key ("3", "1", "2") and returns early when the proxy
 * reports isSupported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCodecInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$1(PeerConnectionClient peerConnectionClient, VideoCodecInfo videoCodec) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient, videoCodec});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                this.videoCodec = (VideoCodecInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
        this.videoCodec = videoCodec;
    }
    /**
     * Static, so one value covers all instances; while it is null, every entry point skips
     * PatchProxy and takes the plain path.
     */
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;
    final VideoCodecInfo videoCodec;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$1.class) {
            // The exact-class test means a subclass skips the proxy and runs the body directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$1.class, this);
            return;
        }
        __run_stub_private();
    }

    /**
     * Enters the body without the DexAOP check, guarded only by redirect key "1".
     */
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
        Log.I("PCRTCClient", "setPrefVideoCodec runnable codec=" + this.videoCodec);
        // A null codec is stored as it is; nothing here checks the value.
        this.owner.preferredVideoCodecInfo = this.videoCodec;
    }
}
