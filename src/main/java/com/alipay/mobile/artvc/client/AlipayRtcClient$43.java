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

/**
 * Receives audio capture (record) callbacks from JavaAudioDeviceModule and forwards them to the
 * owning client. Every record failure path sets lastEventCode to 101.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$43
  implements JavaAudioDeviceModule.AudioRecordErrorCallback
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  final AlipayRtcClient rtcClient;
  
  /**
   * When a patch returns a ConstructorCode, the field comes from the patch and the plain
   * assignment below is skipped.
   */
  public AlipayRtcClient$43(AlipayRtcClient paramAlipayRtcClient)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramAlipayRtcClient });
      if (code != null) {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = paramAlipayRtcClient;
  }
  
  /**
   * Hands the report to the client's handler instead of doing the work inside the audio callback.
   * Both values pass through unchanged.
   */
  private void reportCation(long paramLong, int paramInt)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Long.valueOf(paramLong), Integer.valueOf(paramInt), long.class, int.class, void.class }, this, redirect, "7")).isSupported) {
      return;
    }
    HandlerWrapper localHandlerWrapper = AlipayRtcClient.access$5300(this.rtcClient);
    AlipayRtcClient$43$1 localRunnable = new AlipayRtcClient$43$1(this, paramLong, paramInt);
    // DexAOP is told about the new Runnable before it is posted, so the hook sees it before it can
    // run.
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    localHandlerWrapper.post(localRunnable);
  }
  
  @Override
  public void onWebRtcAudioFrameArrived()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class)).isSupported) {
      return;
    }
    // The statistics manager can be null, and then the frame time is simply not recorded.
    StatisticsManager localStatisticsManager = AlipayRtcClient.access$5600(this.rtcClient);
    if (localStatisticsManager != null) {
      localStatisticsManager.lastAudioRecordFrameMs = System.currentTimeMillis();
    }
  }
  
  @Override
  public void onWebRtcAudioRecordError(String paramString)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(paramString, this, redirect, "2", String.class, void.class)).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioRecordError: ".concat(String.valueOf(paramString)));
    // Record and init errors go to the same client handler as non-conflict start errors.
    AlipayRtcClient.access$11600(this.rtcClient, paramString);
    // The accessor is called twice, once for the null check and once for the write.
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 101;
    }
  }
  
  @Override
  public void onWebRtcAudioRecordInitError(String paramString)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(paramString, this, redirect, "3", String.class, void.class)).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioRecordInitError: ".concat(String.valueOf(paramString)));
    AlipayRtcClient.access$11600(this.rtcClient, paramString);
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 101;
    }
  }
  
  @Override
  public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode paramAudioRecordStartErrorCode, String paramString)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramAudioRecordStartErrorCode, paramString, JavaAudioDeviceModule.AudioRecordStartErrorCode.class, String.class, void.class }, this, redirect, "4")).isSupported) {
      return;
    }
    Log.E("AlipayRtcClient", "onWebRtcAudioRecordStartError: " + paramAudioRecordStartErrorCode + ". " + paramString);
    // A device conflict has its own client handler. Every other start error code takes the generic
    // record-error path.
    if (paramAudioRecordStartErrorCode == JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT) {
      AlipayRtcClient.access$11700(this.rtcClient, paramString);
    } else {
      AlipayRtcClient.access$11600(this.rtcClient, paramString);
    }
    if (AlipayRtcClient.access$1300(this.rtcClient) != null) {
      AlipayRtcClient.access$1300(this.rtcClient).lastEventCode = 101;
    }
  }
  
  @Override
  public void onWebRtcAudioRecordUnexpectedMuteEvent(int paramInt, boolean paramBoolean)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean), int.class, boolean.class, void.class }, this, redirect, "5")).isSupported) {
      return;
    }
    Log.W("AlipayRtcClient", "onWebRtcAudioRecordUnexpectedMuteEvent second=" + paramInt + " isConflict=" + paramBoolean);
    // isConflict is sent as 1 or 0, not as a boolean. durationS is the callback's seconds value as
    // given.
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("durationS", Integer.valueOf(paramInt));
    localJSONObject.put("isConflict", Integer.valueOf(paramBoolean ? 1 : 0));
    this.rtcClient.reportEventToServer(391, "AUDIO_ZERO_DATA_CAPUTRED", localJSONObject);
    if (AlipayRtcClient.access$1700(this.rtcClient) != null) {
      // Listeners get event 105 with text such as "durationSecond=3" for paramInt 3.
      AlipayRtcClient.access$1700(this.rtcClient).onCommonEvent(105, "durationSecond=".concat(String.valueOf(paramInt)), null);
    }
  }
  
  @Override
  public void onWebRtcLocalAudioCation(long paramLong, int paramInt)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Long.valueOf(paramLong), Integer.valueOf(paramInt), long.class, int.class, void.class }, this, redirect, "6")).isSupported) {
      return;
    }
    reportCation(paramLong, paramInt);
  }
}
