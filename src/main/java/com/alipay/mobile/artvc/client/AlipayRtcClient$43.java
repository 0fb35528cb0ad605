/*
 * Receives audio-capture callbacks from JavaAudioDeviceModule and turns them into state, logs and
 * reports on the AlipayRtcClient it was built with. Frame arrivals stamp the capture time on the
 * StatisticsManager. Init, start and runtime errors are logged and passed to access$11600, or to
 * access$11700 for a device conflict, and then set lastEventCode to 101. Mute events go to the
 * server as event 391 and to the listener as event 105. Local cation reports are posted to a
 * handler instead of being handled on the calling thread. Every method first lets a set
 * $redirectTarget patch take over, and returns at once if the patch handles the call.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$43
  implements JavaAudioDeviceModule.AudioRecordErrorCallback
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Client whose state and helpers every callback reaches through its access$ methods. It is set
   * once, in the constructor.
   */
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$43(AlipayRtcClient client)
  {
    // If a patch supplies constructor code, the field comes from slot 0 of that code and
    // afterSuper runs in place of the plain assignment below. A null result falls through to the
    // normal path.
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
   * Hands the duration and conflict count to an AlipayRtcClient$43$1 runnable and posts it to the
   * handler from access$5300. The work then runs later on that handler, not on the audio
   * callback's thread.
   */
  private void reportCation(long reportDurationMs, int numOfConflict)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Long.valueOf(reportDurationMs), Integer.valueOf(numOfConflict), long.class, int.class, void.class }, this, redirect, "7")).isSupported) {
      return;
    }
    HandlerWrapper handler = AlipayRtcClient.access$5300(this.rtcClient);
    AlipayRtcClient$43$1 runnable = new AlipayRtcClient$43$1(this, reportDurationMs, numOfConflict);
    // The new runnable is passed to DexAOPEntry before it is posted.
    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
    handler.post(runnable);
  }
  
  @Override
  public void onWebRtcAudioFrameArrived()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class)).isSupported) {
      return;
    }
    // Called for each captured frame and stores only a timestamp. Nothing happens if access$5600
    // returns null.
    StatisticsManager statisticsManager = AlipayRtcClient.access$5600(this.rtcClient);
    if (statisticsManager != null) {
      statisticsManager.lastAudioRecordFrameMs = System.currentTimeMillis();
    }
  }
  
  @Override
  public void onWebRtcAudioRecordError(String errorMessage)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(errorMessage, this, redirect, "2", String.class, void.class)).isSupported) {
      return;
    }
    // String.valueOf turns a null message into text, so concat gets a non-null argument.
    Log.E("AlipayRtcClient", "onWebRtcAudioRecordError: ".concat(String.valueOf(errorMessage)));
    // Runtime and init errors take the same path: log, access$11600, then event code 101.
    AlipayRtcClient.access$11600(this.rtcClient, errorMessage);
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 101;
    }
  }
  
  @Override
  public void onWebRtcAudioRecordInitError(String errorMessage)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(errorMessage, this, redirect, "3", String.class, void.class)).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioRecordInitError: ".concat(String.valueOf(errorMessage)));
    // Handled exactly like onWebRtcAudioRecordError.
    AlipayRtcClient.access$11600(this.rtcClient, errorMessage);
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 101;
    }
  }
  
  @Override
  public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { errorCode, errorMessage, JavaAudioDeviceModule.AudioRecordStartErrorCode.class, String.class, void.class }, this, redirect, "4")).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
    // Only a device conflict goes to access$11700. Every other start error code, including null,
    // goes to access$11600 like the init and runtime errors.
    if (errorCode == JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT) {
      AlipayRtcClient.access$11700(this.rtcClient, errorMessage);
    } else {
      AlipayRtcClient.access$11600(this.rtcClient, errorMessage);
    }
    // Each recording error path ends by setting lastEventCode to 101 on the object from
    // access$1300, but only when that object is non-null.
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 101;
    }
  }
  
  @Override
  public void onWebRtcAudioRecordUnexpectedMuteEvent(int muteSeconds, boolean isConflict)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(muteSeconds), Boolean.valueOf(isConflict), int.class, boolean.class, void.class }, this, redirect, "5")).isSupported) {
      return;
    }
    Log.W("AlipayRtcClient", "onWebRtcAudioRecordUnexpectedMuteEvent second=" + muteSeconds + " isConflict=" + isConflict);
    // Example: muteSeconds 3 with isConflict true sends {durationS:3, isConflict:1} under event
    // 391. The flag is sent as 1 or 0, not as a boolean.
    JSONObject json = new JSONObject();
    json.put("durationS", Integer.valueOf(muteSeconds));
    json.put("isConflict", Integer.valueOf(isConflict ? 1 : 0));
    this.rtcClient.reportEventToServer(391, "AUDIO_ZERO_DATA_CAPUTRED", json);
    // The listener notice is skipped when access$1700 returns null, but the server report above
    // has already been sent.
    if (AlipayRtcClient.access$1700(this.rtcClient) != null) {
      // Listeners get event 105 with text such as "durationSecond=3" for muteSeconds 3.
      AlipayRtcClient.access$1700(this.rtcClient).onCommonEvent(105, "durationSecond=".concat(String.valueOf(muteSeconds)), null);
    }
  }
  
  @Override
  public void onWebRtcLocalAudioCation(long reportDurationMs, int numOfConflict)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Long.valueOf(reportDurationMs), Integer.valueOf(numOfConflict), long.class, int.class, void.class }, this, redirect, "6")).isSupported) {
      return;
    }
    // Defers the work to the handler; see reportCation.
    reportCation(reportDurationMs, numOfConflict);
  }
}
