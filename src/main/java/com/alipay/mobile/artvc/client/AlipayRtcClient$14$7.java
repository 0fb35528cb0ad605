/*
 * Polls the device's playback volume while an RTC session is live and reports it to the server
 * only when it changes. run() passes a patch check and optional DexAOP routing, then reaches
 * __run_stub_private. That method reads the client's session id and audio manager and reposts this
 * same instance on the client's handler: after 1 s while the audio manager is still null, and
 * after 6 s following a normal pass. Polling stops, with no repost, when the context or session id
 * is missing or the session id changes during the read. The two last-* fields carry state from one
 * run of this instance to the next.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$14$7
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * Patch hook shared by the methods here: when set and the proxy reports the call as supported,
   * the method returns without running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient$14 this$1;
  /**
   * Percentage from the previous report. It starts at -1, so a first read of 0 percent or more
   * differs from it and gets reported.
   */
  int lastVolumePercent;
  /**
   * Speakerphone state from the previous report. It starts empty and is compared with each new
   * state.
   */
  String lastSpeakerPhoneState;
  
  public AlipayRtcClient$14$7(AlipayRtcClient$14 outer)
  {
    // When a patch supplies constructor code, the outer reference comes from its field values and
    // the -1 and empty defaults below are not assigned.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
      if (code != null) {
        this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this$1 = outer;
    lastVolumePercent = -1;
    lastSpeakerPhoneState = "";
  }
  
  private void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    Context context = ContextUtility.getContext();
    String workSession = AlipayRtcClient.access$700(this$1.this$0);
    Log.D("AlipayRtcClient", 
      "get sys volume ctx=" + context + " sessionId = " + workSession);
    // Without a context or a session id nothing can be read, and the task is not reposted, so
    // polling ends here.
    if ((context == null) || (workSession == null)) {
      Log.W("AlipayRtcClient", "cannot get volume");
      return;
    }
    AppRTCAudioManager manager = AlipayRtcClient.access$4600(this$1.this$0);
    // The audio manager may not exist yet early in a session, so this retries after one second
    // instead of giving up.
    if (manager == null) {
      Log.W("AlipayRtcClient", "appRTCAudioManager==null yet");
      AlipayRtcClient.access$4700(this$1.this$0).postDelayed(this, 1000L);
      return;
    }
    int volume = ToolSet.getVolume(manager.getAudioManager());
    Log.D("AlipayRtcClient", "volume=" + volume);
    int maxVolume = ToolSet.getMaxVolume(manager.getAudioManager());
    Log.D("AlipayRtcClient", "maxVolume=" + maxVolume);
    // The session id is read again after the volume queries. If it changed meanwhile, the reading
    // belongs to an earlier session, so it is dropped and this instance stops polling.
    if (!workSession.equals(AlipayRtcClient.access$700(this$1.this$0))) {
      Log.D("AlipayRtcClient", "get sys volume too late,sid=" + 
        AlipayRtcClient.access$700(this$1.this$0));
      return;
    }
    
    // Integer percentage, rounded down: volume 7 of max 15 gives 700 / 15 = 46.
    int volumePercent = volume * 100 / maxVolume;
    String speakerPhoneState = manager.getSpeakerPhoneState();
    // Reports on a different percentage, or on a speakerphone state that differs from the one last
    // recorded.
    if ((volumePercent != lastVolumePercent) || 
      ((lastSpeakerPhoneState != null) && 
      (!lastSpeakerPhoneState.equals(speakerPhoneState)))) {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("volume", Integer.valueOf(volumePercent));
      jsonObject.put("SpeakerPhoneState", speakerPhoneState);
      this$1.this$0.reportEventToServer(
        ReportEventEnum.AUDIO_PLAY_VOLUME, true, jsonObject);
      lastVolumePercent = volumePercent;
      lastSpeakerPhoneState = speakerPhoneState;
    }
    // Steady polling interval of six seconds, reached whether or not a report was sent.
    AlipayRtcClient.access$4700(this$1.this$0).postDelayed(this, 6000L);
  }
  
  /**
   * Entry used through the DexAOP stub interface; it does the same patch check and then runs the
   * body directly.
   */
  public void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // With bit 2 of the DexAOP flag set, and only for this exact class rather than a subclass, the
    // run goes through the DexAOP proxy instead of running here.
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$7.class) {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$7.class, this);
      return;
    }
    __run_stub_private();
  }
}
