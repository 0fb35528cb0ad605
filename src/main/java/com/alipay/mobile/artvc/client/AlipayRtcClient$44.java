/*
 * Receives audio-playback callbacks from JavaAudioDeviceModule for the given AlipayRtcClient. The
 * first played frame reports first-audio events, computes the time since room entry and marks the
 * call as established; later frames only stamp lastAudioTrackFrameMs. Track init, start and
 * runtime errors are logged, passed to access$11900 and set lastEventCode to 102, and runtime
 * errors are also reported to the server. Remote cation reports are wrapped in
 * AlipayRtcClient$44$1 and posted to the client's handler.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$44
  implements JavaAudioDeviceModule.AudioTrackErrorCallback
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Client that every callback reads and updates; set once in the constructor, or taken from patch
   * slot 0.
   */
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$44(AlipayRtcClient client)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client });
      if (code != null) {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
  }
  
  /**
   * Like the capture side, this defers the record to the handler from access$5300, so the
   * statistics lists are only changed when that handler runs the task.
   */
  private void reportCation(long reportDurationMs)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(Long.valueOf(reportDurationMs), this, redirect, "8", long.class, void.class)).isSupported) {
      return;
    }
    HandlerWrapper handler = AlipayRtcClient.access$5300(this.rtcClient);
    AlipayRtcClient$44$1 runnable = new AlipayRtcClient$44$1(this, reportDurationMs);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
    handler.post(runnable);
  }
  
  @Override
  public void onClose()
  {
    // Apart from the patch hook, closing does no work here.
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class)).isSupported) {
      return;
    }
  }
  
  @Override
  public void onWebRtcAudioFirstFrameArrived()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class)).isSupported) {
      return;
    }
    // The time is captured before the two server reports, so their cost is not counted in the
    // duration.
    long now = System.currentTimeMillis();
    this.rtcClient.reportEventToServer(ReportEventEnum.AUDIO_FIRST_FRAME, true, new JSONObject());
    JSONObject json = new JSONObject();
    // The wait is the gap from inRoomE to fstSubscribeB and is clamped at 0 below. Example:
    // inRoomB 1000, inRoomE 1200, fstSubscribeB 1500 and now 2000 give a wait of 300 and a
    // duration of 2000-1000-300=700. With fstSubscribeB at 1100 the wait is -100, which becomes 0,
    // and the duration is 1000.
    long roomWaitTime = StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB - StatsGlobalReportManager.getInstance().roomReporter.inRoomE;
    Log.I("AlipayRtcClient", "roomWaitTime=".concat(String.valueOf(roomWaitTime)));
    json.put("duration", Long.valueOf(now - StatsGlobalReportManager.getInstance().roomReporter.inRoomB - Math.max(roomWaitTime, 0L)));
    this.rtcClient.reportEventToServer(ReportEventEnum.FIRST_AUDIO_COSTTIME, true, json);
    // The global room reporter is marked successful before access$6600 runs.
    StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSuccess;
    AlipayRtcClient.access$6600(this.rtcClient);
  }
  
  @Override
  public void onWebRtcAudioFrameArrived()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class)).isSupported) {
      return;
    }
    // Called for each played frame. Only lastAudioTrackFrameMs is updated, and only when
    // access$7400 returns non-null.
    StatisticsManager statisticsManager = AlipayRtcClient.access$7400(this.rtcClient);
    if (statisticsManager != null) {
      statisticsManager.lastAudioTrackFrameMs = System.currentTimeMillis();
    }
  }
  
  @Override
  public void onWebRtcAudioTrackError(String errorMessage)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(errorMessage, this, redirect, "4", String.class, void.class)).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioTrackError: ".concat(String.valueOf(errorMessage)));
    // Unlike init and start errors, runtime track errors are also sent to the server.
    AlipayRtcClient.access$11900(this.rtcClient, errorMessage);
    JSONObject json = new JSONObject();
    // Example: message "x" becomes "x,isFactoryError=" followed by the value of access$12000. A
    // null message shows as "null".
    json.put("errMsg", errorMessage + ",isFactoryError=" + AlipayRtcClient.access$12000(this.rtcClient));
    this.rtcClient.reportEventToServer(ReportEventEnum.AUDIO_PLAY_EVENT, false, json);
    // Playback errors use 102, while capture errors use 101.
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 102;
    }
  }
  
  @Override
  public void onWebRtcAudioTrackInitError(String errorMessage)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(errorMessage, this, redirect, "5", String.class, void.class)).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioTrackInitError: ".concat(String.valueOf(errorMessage)));
    AlipayRtcClient.access$11900(this.rtcClient, errorMessage);
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 102;
    }
  }
  
  @Override
  public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { errorCode, errorMessage, JavaAudioDeviceModule.AudioTrackStartErrorCode.class, String.class, void.class }, this, redirect, "6")).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
    // Every start error code takes this same path. Only the capture side treats a device conflict
    // separately.
    AlipayRtcClient.access$11900(this.rtcClient, errorMessage);
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 102;
    }
  }
  
  @Override
  public void onWebRtcRemoteAudioCation(long reportDurationMs)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(Long.valueOf(reportDurationMs), this, redirect, "7", long.class, void.class)).isSupported) {
      return;
    }
    // Defers the work to the handler; see reportCation.
    reportCation(reportDurationMs);
  }
}
