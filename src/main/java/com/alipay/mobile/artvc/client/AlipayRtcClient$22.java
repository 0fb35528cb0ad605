/*
 * Sends a local session description, either an offer or an answer, to the remote side and records
 * when it was sent. The constructor captures the stream, the offer flag and the description. run()
 * builds a P2PInfo from them and passes it to transferP2PInfo on the access$1200 object, then
 * hands the same P2PInfo to the E2EE manager. Afterwards it writes elapsed-time figures into the
 * stream's publish report for offers or its subscribe report for answers.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.e2ee.RTCE2EEManagerAdapter;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.SessionDescription;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$22
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect instantRunRedirect;
  /**
   * true labels the message offer and updates the publish report; false labels it answer and
   * updates the subscribe report.
   */
  final boolean isOffer;
  final AlipayRtcClient rtcClient;
  final SessionDescription sdp;
  final StreamHandlerInfo streamInfo;

  public AlipayRtcClient$22(AlipayRtcClient client, StreamHandlerInfo streamInfo, boolean isOffer, SessionDescription sdp)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0",
          new Object[] { client, streamInfo, Boolean.valueOf(isOffer), sdp });
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        this.streamInfo = (StreamHandlerInfo) code.getFieldValue(1);
        this.isOffer = (Boolean) code.getFieldValue(2);
        this.sdp = (SessionDescription) code.getFieldValue(3);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
    this.streamInfo = streamInfo;
    this.isOffer = isOffer;
    this.sdp = sdp;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    P2PInfo p2pInfo = new P2PInfo();
    p2pInfo.sessionId = this.streamInfo.sessionId;
    p2pInfo.streamId = this.streamInfo.streamId;
    p2pInfo.type = this.isOffer ? "offer" : "answer";
    // String.valueOf tolerates a null sdp in this log, but the next line reads sdp.description, so
    // sdp must be non-null.
    Log.D("AlipayRtcClient", "sendOfferAnswerSdp +" + p2pInfo.type + " sdp=" + String.valueOf(this.sdp));
    p2pInfo.sdp = this.sdp.description;
    JSONObject sdpJson = new JSONObject();
    sdpJson.put("sdp", p2pInfo.sdp);
    sdpJson.put("type", p2pInfo.type);
    AlipayRtcClient.access$1200(this.rtcClient).transferP2PInfo(p2pInfo);
    // The E2EE manager gets the P2PInfo after transferP2PInfo, with the session id, stream id,
    // type and sdp already set.
    RTCE2EEManagerAdapter.getInstance().processE2EEStreamIdAndSdpMessage(p2pInfo);
    // Record signalling timings for publish/subscribe reports
    if (this.isOffer)
    {
      // sendOffer is the number of milliseconds since the publish flow began, narrowed to int. For
      // example, a begin time of 10000 and a current time of 10350 give 350.
      this.streamInfo.publishReportInfo.sendOffer = (int) (System.currentTimeMillis()
          - this.streamInfo.publishReportInfo.beginTimeStamp);
      this.streamInfo.publishReportInfo.sendOfferTime = System.currentTimeMillis();
      // offerTime is set only while it is still invalid, so it keeps the first offer the room
      // reporter sees, not later ones.
      if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.offerTime))
        StatsGlobalReportManager.getInstance().roomReporter.offerTime = System.currentTimeMillis();
    }
    else
    {
      // Answers record only the elapsed time; no absolute send time and no room-level stamp are
      // kept for them.
      this.streamInfo.subscribeReportInfo.sendAnswer = (int) (System.currentTimeMillis()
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
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == AlipayRtcClient$22.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$22.class, this);
      return;
    }
    __run_stub_private();
  }
}
