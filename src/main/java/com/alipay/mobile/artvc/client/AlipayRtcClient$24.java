/*
 * Runs a task that tells the remote side to drop a set of ICE candidates for one stream, then
 * records how long after the stream's start the message went out. The constructor keeps the
 * client, the stream's handler info and the candidate array. run() either hands the task to
 * DexAOPEntry or calls __run_stub_private. That method builds a P2PInfo of type remove-candidates,
 * sends it through the client's signal channel and writes the elapsed time into the publish or
 * subscribe report.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.IceCandidate;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$24 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Each method checks this static redirect first; when it is set and PatchProxy.proxy reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    final StreamHandlerInfo streamInfo;
    final IceCandidate[] candidates;

    public AlipayRtcClient$24(AlipayRtcClient alipayRtcClient, StreamHandlerInfo streamHandlerInfo, IceCandidate[] iceCandidateArr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies all three fields by index in place of the
            // arguments, and afterSuper is then called on the new object.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, streamHandlerInfo, iceCandidateArr});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.streamInfo = (StreamHandlerInfo) code.getFieldValue(1);
                this.candidates = (IceCandidate[]) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.streamInfo = streamHandlerInfo;
        this.candidates = iceCandidateArr;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        P2PInfo p2PInfo = new P2PInfo();
        p2PInfo.sessionId = this.streamInfo.sessionId;
        p2PInfo.streamId = this.streamInfo.streamId;
        p2PInfo.type = "remove-candidates";
        p2PInfo.sdp = null;
        // An empty array adds no candidates but the message is still sent; a null array throws
        // NullPointerException here.
        for (IceCandidate iceCandidate : this.candidates) {
            P2PInfo.Candidate candidate = new P2PInfo.Candidate();
            candidate.label = iceCandidate.sdpMLineIndex;
            candidate.id = iceCandidate.sdpMid;
            candidate.candidate = iceCandidate.sdp;
            p2PInfo.candidates.add(candidate);
        }
        AlipayRtcClient.getSignalChannel(this.client).transferP2PInfo(p2PInfo);
        if (this.streamInfo.isOfferSdp) {
            // isOfferSdp picks the publish report, otherwise the subscribe report gets the value;
            // with beginTimeStamp 1000 and a current time of 1350 the stored value is 350 ms,
            // narrowed from long to int.
            this.streamInfo.publishReportInfo.sendRemoveCandidate = (int) (System.currentTimeMillis() - this.streamInfo.publishReportInfo.beginTimeStamp);
            return;
        }
        this.streamInfo.subscribeReportInfo.sendRemoveCandidate = (int) (System.currentTimeMillis() - this.streamInfo.subscribeReportInfo.beginTimeStamp);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Bit 2 of sFlag sends the call through DexAOPEntry, but only for this exact class; a
        // subclass runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$24.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$24.class, this);
        } else {
            __run_stub_private();
        }
    }
}
