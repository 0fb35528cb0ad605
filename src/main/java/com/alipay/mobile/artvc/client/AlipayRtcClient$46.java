/*
 * Implements EncoderDecoderManagerListener for one AlipayRtcClient. When the update is for
 * publishing, it wraps the new codec in AlipayRtcClient$46$1 and submits it with
 * PeerConnectionClient.post. The preference is therefore applied later, by that posted task,
 * rather than inside the callback.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCodecInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$46
  implements EncoderDecoderManagerListener
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Client whose codec preference the posted runnable changes.
   */
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$46(AlipayRtcClient client)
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
  
  @Override
  public void onNeedCodecUpdate(String peerId, VideoCodecInfo codecInfo, boolean isPub)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { peerId, codecInfo, Boolean.valueOf(isPub), String.class, VideoCodecInfo.class, boolean.class, void.class }, this, redirect, "1")).isSupported) {
      return;
    }
    // Only a true flag causes a change. Otherwise the call does nothing, and peerId is never
    // used.
    if (isPub) {
      // codecInfo goes into the runnable unchanged, and no null check happens here.
      AlipayRtcClient$46$1 runnable = new AlipayRtcClient$46$1(this, codecInfo);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      PeerConnectionClient.post(runnable);
    }
  }
}
