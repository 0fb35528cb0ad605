/*
 * Runnable that applies a preferred video codec: it passes toInfo to setPrefCodec on the object
 * that access$2900 returns for the listener's client. AlipayRtcClient$46 creates it and submits it
 * with PeerConnectionClient.post, so setPrefCodec runs when the posted task runs, not during
 * onNeedCodecUpdate. run either hands itself to DexAOP when that hook is enabled or calls
 * __run_stub_private directly.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCodecInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$46$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Listener that created this runnable; its rtcClient is the target of the codec change.
   */
  final AlipayRtcClient$46 listener;
  /**
   * Codec stored at construction and passed unchanged to setPrefCodec.
   */
  final VideoCodecInfo toInfo;
  
  public AlipayRtcClient$46$1(AlipayRtcClient$46 listener, VideoCodecInfo codecInfo)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { listener, codecInfo });
      if (code != null) {
        this.listener = (AlipayRtcClient$46) code.getFieldValue(0);
        this.toInfo = (VideoCodecInfo) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.listener = listener;
    this.toInfo = codecInfo;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class)).isSupported) {
      return;
    }
    // There is no null check, so access$2900 must return an object by the time this runs, or a
    // NullPointerException is thrown.
    AlipayRtcClient.access$2900(this.listener.rtcClient).setPrefCodec(this.toInfo);
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class)).isSupported) {
      return;
    }
    // Same body as run, but without the DexAOP check.
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class)).isSupported) {
      return;
    }
    // Let DexAOP intercept the run when its Runnable hook is enabled.
    if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == AlipayRtcClient$46$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$46$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
