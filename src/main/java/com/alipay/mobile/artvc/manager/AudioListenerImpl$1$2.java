/*
 * Moves one averaged sound-volume sample onto the audio handler thread and passes it to the engine
 * audio listener's onSoundVolume. Then, under the outer listener's volume lock, it lowers the
 * pending count that the outer onSoundVolume raised before posting. Any entry point is skipped
 * when a set patch redirect reports the call supported.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioListenerImpl$1$2
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AudioListenerImpl$1 this$1;
  final AlipayRtcAudioSoundInfo val$info;
  
  /**
   * With patch constructor code present, both fields come from that code and its after-super step
   * runs; otherwise the outer listener and the averaged sample are stored as passed.
   */
  public AudioListenerImpl$1$2(AudioListenerImpl$1 outer, AlipayRtcAudioSoundInfo info)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, info });
      if (code != null)
      {
        this.this$1 = ((AudioListenerImpl$1)code.getFieldValue(0));
        this.val$info = ((AlipayRtcAudioSoundInfo)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = outer;
    this.val$info = info;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    try
    {
      // The count drops only after the listener returns, and an exception skips the drop, leaving
      // the count high until the outer clear runs.
      AudioListenerImpl$1.access$200(this.this$1).onSoundVolume(this.val$info);
      synchronized (this.this$1.lockOnSoundVolume)
      {
        AudioListenerImpl$1.access$310(this.this$1);
      }
    }
    catch (Exception e)
    {
      Log.E("AudioListenerImpl", "onSoundVolume() exception:" + e.getMessage());
      Log.E("AudioListenerImpl", ToolSet.getStackTraceString(e));
    }
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    // Bit 2 of the DexAOP flag, together with an exact class match, routes run through the DexAOP
    // proxy; otherwise the body runs directly.
    if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == AudioListenerImpl$1$2.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AudioListenerImpl$1$2.class, this);
      return;
    }
    __run_stub_private();
  }
}
