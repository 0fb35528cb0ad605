/*
 * Sends one local ICE candidate to the remote side and records when candidates went out. The
 * constructor captures the stream and the candidate. run() wraps the candidate in a P2PInfo of
 * type candidate with no sdp and sends it through transferP2PInfo on the access$1200 object. It
 * then stores the elapsed time in the publish or subscribe report, chosen by the stream's
 * isOfferSdp flag rather than by a flag passed in.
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
public class AlipayRtcClient$23
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect instantRunRedirect;
  final IceCandidate iceCandidate;
  final AlipayRtcClient rtcClient;
  final StreamHandlerInfo streamInfo;

  public AlipayRtcClient$23(AlipayRtcClient client, StreamHandlerInfo streamInfo, IceCandidate iceCandidate)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, streamInfo, iceCandidate });
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        this.streamInfo = (StreamHandlerInfo) code.getFieldValue(1);
        this.iceCandidate = (IceCandidate) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
    this.streamInfo = streamInfo;
    this.iceCandidate = iceCandidate;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    P2PInfo p2pInfo = new P2PInfo();
    p2pInfo.sessionId = this.streamInfo.sessionId;
    p2pInfo.streamId = this.streamInfo.streamId;
    p2pInfo.type = "candidate";
    // Candidate messages carry no session description; the candidate data travels in the
    // candidates list instead.
    p2pInfo.sdp = null;
    P2PInfo.Candidate candidate = new P2PInfo.Candidate();
    // The candidate's media-line index becomes label, its mid becomes id, and its SDP line becomes
    // candidate. Each run adds exactly one entry.
    candidate.label = this.iceCandidate.sdpMLineIndex;
    candidate.id = this.iceCandidate.sdpMid;
    candidate.candidate = this.iceCandidate.sdp;
    p2pInfo.candidates.add(candidate);
    AlipayRtcClient.access$1200(this.rtcClient).transferP2PInfo(p2pInfo);
    // Record signalling timings for publish/subscribe reports
    if (this.streamInfo.isOfferSdp)
    {
      // This value is overwritten for every candidate sent, so with several candidates it ends up
      // holding the time of the last one. For example, a begin time of 5000 and a last send at
      // 5420 give 420.
      this.streamInfo.publishReportInfo.sendCandidate = (int) (System.currentTimeMillis()
          - this.streamInfo.publishReportInfo.beginTimeStamp);
    }
    else
    {
      this.streamInfo.subscribeReportInfo.sendCandidate = (int) (System.currentTimeMillis()
          - this.streamInfo.subscribeReportInfo.beginTimeStamp);
    }
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;
    __run_stub_private();
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // Route through DexAOP when run() interception is enabled
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == AlipayRtcClient$23.class))
    {
      // Only instances of exactly this class are handed to the proxy; a subclass falls through to
      // the direct call below.
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$23.class, this);
      return;
    }
    __run_stub_private();
  }
}
