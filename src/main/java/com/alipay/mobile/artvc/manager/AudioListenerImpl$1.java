/*
 * Adapts engine audio callbacks for delivery on the audio handler thread. Capture frames are
 * posted as they come, while volume samples are averaged in pairs and then posted. Each posted
 * task raises a per-kind pending count under its own lock and lowers it once delivered, and a
 * count of 32 or more logs a jam warning. The averaged samples also drive low-sound tracking,
 * which adds up the milliseconds spent below the configured threshold. A low event goes out at
 * each full multiple of the configured duration, and a normal event when sound recovers, to the
 * engine listener and, if one is registered, the server reporter. Muting and
 * setAudioListenerAndHandler reset the counters.
 */
package com.alipay.mobile.artvc.manager;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowType;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioListenerImpl$1
  extends AudioListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AudioListenerImpl this$0;
  
  public AudioListenerImpl$1(AudioListenerImpl impl)
  {
    super();
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { impl });
      if (code != null)
      {
        this.this$0 = ((AudioListenerImpl)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = impl;
  }
  
  /**
   * Pending task counts per callback kind: the callbacks raise them and the posted tasks lower
   * them, each under the matching lock object below.
   */
  int numOnWebRtcAudioCapturered = 0;
  int numOnSoundVolume = 0;
  Object lockOnWebRtcAudioCapturered = new Object();
  Object lockOnSoundVolume = new Object();
  
  static AlipayRtcEngineAudioListener access$000(AudioListenerImpl$1 listener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(listener, null, redirect, "1", AudioListenerImpl$1.class, AlipayRtcEngineAudioListener.class);
      if (result.isSupported) {
        return (AlipayRtcEngineAudioListener)result.result;
      }
    }
    return listener.alipayRtcEngineAudioListener;
  }
  
  static int access$110(AudioListenerImpl$1 listener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(listener, null, redirect, "2", AudioListenerImpl$1.class, int.class);
      if (result.isSupported) {
        return (Integer)result.result;
      }
    }
    // Post-decrement: returns the count before it is lowered; the calling task holds
    // lockOnWebRtcAudioCapturered around this call.
    return listener.numOnWebRtcAudioCapturered--;
  }
  
  static AlipayRtcEngineAudioListener access$200(AudioListenerImpl$1 listener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(listener, null, redirect, "3", AudioListenerImpl$1.class, AlipayRtcEngineAudioListener.class);
      if (result.isSupported) {
        return (AlipayRtcEngineAudioListener)result.result;
      }
    }
    return listener.alipayRtcEngineAudioListener;
  }
  
  static int access$310(AudioListenerImpl$1 listener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(listener, null, redirect, "4", AudioListenerImpl$1.class, int.class);
      if (result.isSupported) {
        return (Integer)result.result;
      }
    }
    // Returns the volume count before lowering it; the caller holds lockOnSoundVolume.
    return listener.numOnSoundVolume--;
  }
  
  @Override
  public boolean getEnableAudioCaptured()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    return this.alipayRtcEngineAudioListener.getEnableAudioCaptured();
  }
  
  @Override
  public boolean getEnableAudioSoundVolume()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    return this.alipayRtcEngineAudioListener.getEnableAudioSoundVolume();
  }
  
  @Override
  public void onWebRtcAudioCapturered(AlipayRtcAudioInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(info, this, redirect, "9", AlipayRtcAudioInfo.class, void.class).isSupported)) {
      return;
    }
    // Warn when too many callbacks are still queued on the audio handler
    if (this.numOnWebRtcAudioCapturered >= 32) {
      Log.W("AudioListenerImpl", "jam:onWebRtcAudioCapturered num=" + this.numOnWebRtcAudioCapturered);
    }
    // Without a handler the frame is dropped and the count is not raised, so the warning above
    // reflects only tasks actually posted.
    if (this.audioHandler != null)
    {
      // The count is raised before posting so the task's decrement can never run first and push
      // the count below the number of queued tasks.
      synchronized (this.lockOnWebRtcAudioCapturered)
      {
        this.numOnWebRtcAudioCapturered += 1;
      }
      Handler handler = this.audioHandler;
      AudioListenerImpl$1$1 task = new AudioListenerImpl$1$1(this, info);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
      DexAOPEntry.hanlerPostProxy(handler, task);
    }
  }
  
  /**
   * Pair accumulator for onSoundVolume: cnt is the number of samples held (0 or 1 between calls)
   * and soundSum their total volume.
   */
  int cnt = 0;
  int soundSum = 0;
  
  @Override
  public void onSoundVolume(AlipayRtcAudioSoundInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(info, this, redirect, "8", AlipayRtcAudioSoundInfo.class, void.class).isSupported)) {
      return;
    }
    // With the sound config disabled, nothing is counted, averaged, tracked or posted.
    if (!this.audioSoundConfig.enable) {
      return;
    }
    // A muted sample drops any half-filled pair and resets the counters and the low-sound run.
    // isLow is kept, so the next loud sample after a low run still emits a normal event.
    if (info.mute)
    {
      clear();
      return;
    }
    this.cnt += 1;
    this.soundSum += info.soundVolume;
    // Every two samples are averaged into one reported value
    if (this.cnt >= 2)
    {
      // The check comes before the increment, so it counts only tasks still queued from earlier
      // pairs.
      if (this.numOnSoundVolume >= 32) {
        Log.W("AudioListenerImpl", "jam:onSoundVolume num=" + this.numOnSoundVolume);
      }
      if (this.audioHandler != null) {
        synchronized (this.lockOnSoundVolume)
        {
          this.numOnSoundVolume += 1;
        }
      }
      // Example: volumes 30 and 50 at 10 per second give soundVolume 40 and timesPerSecond 5,
      // because one averaged value covers two sample periods. Integer division drops the
      // remainder, so 31 and 50 also give 40.
      int i = this.soundSum / 2;
      AlipayRtcAudioSoundInfo averageInfo = new AlipayRtcAudioSoundInfo();
      averageInfo.soundVolume = i;
      averageInfo.timesPerSecond = (info.timesPerSecond / 2);
      // Low-sound tracking runs on the calling thread, before the same averaged object is posted
      // to the handler.
      reportSoundVolumeEvent(averageInfo);
      if (this.audioHandler != null)
      {
        Handler handler = this.audioHandler;
        AudioListenerImpl$1$2 task = new AudioListenerImpl$1$2(this, averageInfo);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostProxy(handler, task);
      }
      // Reset after each pair so the next two samples form a fresh average.
      this.cnt = 0;
      this.soundSum = 0;
    }
  }
  
  private void clear()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "5", void.class).isSupported)) {
      return;
    }
    this.numOnWebRtcAudioCapturered = 0;
    this.numOnSoundVolume = 0;
    this.cnt = 0;
    this.soundSum = 0;
    this.lowCntMs = 0;
    this.lowCntReportTimes = 0;
    this.maxSoundV = 0;
  }
  
  /**
   * Low-sound run state: milliseconds spent below the threshold, whether a low event is
   * outstanding, how many low events this run has emitted, and the loudest volume seen during the
   * run.
   */
  private int lowCntMs = 0;
  private boolean isLow = false;
  private int lowCntReportTimes = 0;
  private int maxSoundV = 0;
  
  private void reportSoundVolumeEvent(AlipayRtcAudioSoundInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(info, this, redirect, "10", AlipayRtcAudioSoundInfo.class, void.class).isSupported)) {
      return;
    }
    if (!this.audioSoundConfig.enable) {
      return;
    }
    if (info == null)
    {
      Log.W("AudioListenerImpl", "onSoundVolumeInner:alipayRtcAudioSoundInfo == null");
      return;
    }
    int soundVolume = info.soundVolume;
    // The time one averaged sample stands for; for example, timesPerSecond 5 gives 200 ms.
    int intervalMs = 1000 / info.timesPerSecond;
    if (soundVolume < this.audioSoundConfig.lowSoundValue)
    {
      this.lowCntMs = (intervalMs + this.lowCntMs);
      this.maxSoundV = Math.max(this.maxSoundV, soundVolume);
      // Report again each time another full low-sound duration has passed
      if (this.lowCntMs >= this.audioSoundConfig.lowSoundDurationMs * (this.lowCntReportTimes + 1))
      {
        // Example: with lowSoundDurationMs 1000 and 200 ms samples, the first low event fires when
        // lowCntMs reaches 1000 and the second at 2000. Each event carries the whole run length so
        // far and the peak volume.
        Log.D("AudioListenerImpl", "超过" + this.lowCntMs + "ms声音小");
        this.lowCntReportTimes += 1;
        AudioSoundLowInfo lowInfo = new AudioSoundLowInfo();
        lowInfo.type = AudioSoundLowType.SOUND_LOW_BEGIN;
        lowInfo.timeDuration = this.lowCntMs;
        lowInfo.maxV = this.maxSoundV;
        reportSoundVolumeEventInner(lowInfo);
        this.isLow = true;
      }
    }
    else
    {
      // A sample at or above the threshold ends the run, and the run state is zeroed before the
      // check below, so the normal event carries timeDuration 0 and maxV 0.
      this.lowCntMs = 0;
      this.maxSoundV = 0;
      this.lowCntReportTimes = 0;
      if (this.isLow)
      {
        this.isLow = false;
        Log.D("AudioListenerImpl", "声音正常");
        AudioSoundLowInfo lowInfo = new AudioSoundLowInfo();
        lowInfo.type = AudioSoundLowType.SOUND_NORMAL;
        lowInfo.timeDuration = this.lowCntMs;
        lowInfo.maxV = this.maxSoundV;
        reportSoundVolumeEventInner(lowInfo);
      }
    }
  }
  
  private void reportSoundVolumeEventInner(AudioSoundLowInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(info, this, redirect, "11", AudioSoundLowInfo.class, void.class).isSupported)) {
      return;
    }
    // Exceptions from the listener or the reporter are logged and swallowed, so a failing consumer
    // does not interrupt onSoundVolume.
    try
    {
      this.alipayRtcEngineAudioListener.onSoundVolumeLowChanged(info.copy());
      // The reporter is looked up by class name and cached once found; while none is registered,
      // the lookup repeats on every event and only the engine listener is told.
      if (this.reportEventToServerListener == null) {
        this.reportEventToServerListener = ((ReportEventToServerListener)ListenerManager.getListenerByName(ReportEventToServerListener.class.getName()));
      }
      if (this.reportEventToServerListener != null)
      {
        JSONObject event = new JSONObject();
        event.put("type", "" + info.type);
        event.put("maxV", Integer.valueOf(info.maxV));
        event.put("durationMs", Integer.valueOf(info.timeDuration));
        this.reportEventToServerListener.reportEventToServer(501, "SoundVolumeLow", event);
      }
    }
    catch (Exception e)
    {
      Log.E("AudioListenerImpl", "onSoundVolumeInner:onSoundVolumeLowChanged " + e.getMessage());
      Log.E("AudioListenerImpl", ToolSet.getStackTraceString(e));
    }
  }
  
  ReportEventToServerListener reportEventToServerListener;
  
  @Override
  public void setAudioListenerAndHandler(@NonNull AlipayRtcEngineAudioListener listener, @Nullable Handler handler, boolean daemon)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[7];
      args[0] = listener;
      args[3] = AlipayRtcEngineAudioListener.class;
      args[1] = handler;
      args[4] = Handler.class;
      args[2] = daemon;
      args[5] = boolean.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "12").isSupported) {
        return;
      }
    }
    // After the superclass takes the new listener and handler, all pending and low-sound state is
    // reset, including isLow, which clear leaves untouched. A new listener therefore gets no
    // normal event for a low run it never saw.
    super.setAudioListenerAndHandler(listener, handler, daemon);
    
    this.isLow = false;
    clear();
  }
}
