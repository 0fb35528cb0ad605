package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCodecInfo;

/**
 * Listens for codec update requests from the encoder/decoder manager and applies them through
 * PeerConnectionClient.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class AlipayRtcClient$46
  implements EncoderDecoderManagerListener
{
  // Hot-patch hook: when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect $redirectTarget;
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$46(AlipayRtcClient paramAlipayRtcClient)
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
  
  @Override
  public void onNeedCodecUpdate(String paramString, VideoCodecInfo paramVideoCodecInfo, boolean paramBoolean)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramString, paramVideoCodecInfo, Boolean.valueOf(paramBoolean), String.class, VideoCodecInfo.class, boolean.class, void.class }, this, redirect, "1")).isSupported) {
      return;
    }
    // Only a true flag causes a change. Otherwise the call does nothing, and paramString is never
    // used.
    if (paramBoolean) {
      AlipayRtcClient$46$1 localRunnable = new AlipayRtcClient$46$1(this, paramVideoCodecInfo);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
      // The codec switch is queued through PeerConnectionClient.post, not applied inside this
      // callback.
      PeerConnectionClient.post(localRunnable);
    }
  }
}
