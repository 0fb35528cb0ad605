/*
 * Caps the bitrate of every encoding on the owner's local video sender. The requested kbps is
 * scaled by an AV1 factor when the owner has AV1 enabled and a peer connection. The result is then
 * passed through validVideoMaxBitrateKbps(), converted to bps, and written back with
 * setParameters(). If the connection, the sender or the encodings are missing, or the owner is in
 * error, a warning is logged and nothing changes.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtpParameters;
import org.elsavia.RtpSender;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$15(PeerConnectionClient peerConnectionClient, Integer maxBitrateKbps) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient, maxBitrateKbps});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                this.maxBitrateKbps = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
        this.maxBitrateKbps = maxBitrateKbps;
    }
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;
    final Integer maxBitrateKbps;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$15.class, this);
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
        String errorMessage;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            return;
        }
        Log.D("PCRTCClient", "setVideoMaxBitrate");
        // The default of 1.0 leaves the request unchanged. For example, 800 kbps with a factor of
        // 1.5 becomes 1200 before validation.
        float factor = 1.0f;
        if (this.owner.enableAv1Codec && this.owner.peerConnection != null) {
            // The factor is requested for the current capture kind, using whether videoCapturer
            // reports screencast.
            factor = this.owner.peerConnection.getAv1BitrateFactor(this.owner.videoCapturer.isScreencast());
        }
        // The int cast truncates toward zero, so 801 times 1.5, which is 1201.5, becomes 1201.
        // This runs before the null checks below, so with no connection the factor stays 1.0. A
        // null result is written as a null maxBitrateBps on each encoding.
        Integer bitrateKbps = this.owner.validVideoMaxBitrateKbps((int) (((float) this.maxBitrateKbps.intValue()) * factor));
        RtpSender sender = this.owner.localVideoSender;
        // The checks run in this order, so a missing connection is reported before a missing
        // sender or an error state. Each failure falls through to the single warning at the end.
        if (this.owner.peerConnection == null) {
            errorMessage = "Sender is not ready.";
        } else if (sender == null || this.owner.isError) {
            errorMessage = "localVideoSender=" + sender + " isError=" + this.owner.isError;
        } else {
            Log.D("PCRTCClient", "Requested max video bitrate: " + this.maxBitrateKbps + " factor=" + factor);
            RtpParameters parameters = sender.getParameters();
            // An empty encodings list leaves nothing to cap and is reported the same way as the
            // other failures.
            if (parameters.encodings.size() == 0) {
                errorMessage = "RtpParameters are not ready.";
            } else {
                for (RtpParameters.Encoding encoding : parameters.encodings) {
                    // Every encoding gets the same cap; for example, a validated 1200 kbps becomes
                    // 1200000 bps.
                    encoding.maxBitrateBps = bitrateKbps == null ? null : Integer.valueOf(bitrateKbps.intValue() * 1000);
                }
                // A false result is logged as an error, but the success message below is still
                // logged before the return.
                if (!sender.setParameters(parameters)) {
                    Log.E("PCRTCClient", "RtpSender.setParameters failed.");
                }
                Log.D("PCRTCClient", "Configured max video bitrate to: " + this.maxBitrateKbps + " factor=" + factor);
                return;
            }
        }
        // Reached only from the three failure branches, because the success path returns above.
        Log.W("PCRTCClient", errorMessage);
    }
}
