/*
 * Applies a remote session description to the owner's peer connection after rewriting its SDP
 * text. The rewrites run in a fixed order: prefer ISAC audio when preferIsac is set, prefer the
 * configured video codec when video calls are enabled, and set the opus start bitrate when one
 * above zero is configured. The rewritten text goes to setRemoteDescription with the owner's
 * shared sdpObserver, and the events listener then gets the codec the owner reports as in use. For
 * an answer, any pending reOffersTask is handed to the static executor and cleared.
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
public class PeerConnectionClient$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PeerConnectionClient$12(PeerConnectionClient peerConnectionClient, SessionDescription sessionDescription) {
        // a hot patch may supply the field values instead
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{peerConnectionClient, sessionDescription});
            if (code != null) {
                this.owner = (PeerConnectionClient) code.getFieldValue(0);
                this.sdp = (SessionDescription) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = peerConnectionClient;
        this.sdp = sessionDescription;
    }
    public static ChangeQuickRedirect redirectTarget;
    final PeerConnectionClient owner;
    final SessionDescription sdp;

    @Override
    public void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // route through the DexAOP proxy when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$12.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$12.class, this);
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
        Log.D("PCRTCClient", "setRemoteDescription");
        if (this.owner.peerConnection == null || this.owner.isError) {
            return;
        }
        // Only answers are kept in owner.answer, and offers leave that field as it was. This runs
        // before any rewriting, so the stored object keeps the unmodified text.
        if (SessionDescription.Type.ANSWER == this.sdp.type) {
            this.owner.answer = this.sdp;
        }
        String sdpDescription = this.sdp.description;
        // Each rewrite feeds the next, so a later step sees the output of the earlier ones. The
        // boolean is true for the audio preference and false for the video one.
        if (this.owner.preferIsac) {
            sdpDescription = PeerConnectionClient.preferCodec(sdpDescription, "ISAC", true);
        }
        if (this.owner.videoCallEnabled) {
            sdpDescription = PeerConnectionClient.preferCodec(sdpDescription, PeerConnectionClient.getSdpVideoCodecName(this.owner.peerConnectionParameters), false);
        }
        // A zero or negative start bitrate skips this step entirely.
        if (this.owner.peerConnectionParameters.audioStartBitrate > 0) {
            sdpDescription = PeerConnectionClient.setStartBitrate("opus", false, sdpDescription, this.owner.peerConnectionParameters.audioStartBitrate);
        }
        Log.D("PCRTCClient", "Set remote SDP.");
        // A new SessionDescription carries the original type with the rewritten text, and the
        // captured sdp object is left unmodified.
        this.owner.peerConnection.setRemoteDescription(this.owner.sdpObserver, new SessionDescription(this.sdp.type, sdpDescription));
        // Called right after setRemoteDescription is issued, without waiting on sdpObserver, so it
        // reports whatever getVideoCodecInfoNowUsed() returns at that moment.
        this.owner.events.onRemoteSdpCodec(this.owner.getVideoCodecInfoNowUsed());
        // Only an answer releases the pending re-offer; an offer, or the absence of a queued task,
        // ends the method here.
        if (SessionDescription.Type.ANSWER != this.sdp.type || this.owner.reOffersTask == null) {
            return;
        }
        Log.D("PCRTCClient", "doReofferAfterAnswer posted inProcessOffer=" + this.owner.inProcessOffer);
        DexAOPEntry.executorExecuteProxy(PeerConnectionClient.executor, this.owner.reOffersTask);
        // Clearing the field after posting means a later answer cannot post the same task a second
        // time.
        this.owner.reOffersTask = null;
    }
}
