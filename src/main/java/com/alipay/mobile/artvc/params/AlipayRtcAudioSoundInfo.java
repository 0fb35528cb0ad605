/*
 * Holds a sound volume, a count per second and a mute flag, and formats them in toString. The
 * constructor sets nothing, so all three start at 0 or false.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcAudioSoundInfo {

  public int soundVolume   ;
  public int timesPerSecond;
  public boolean mute ;

  public static ChangeQuickRedirect redirectTarget;

  public AlipayRtcAudioSoundInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public String toString() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    // For volume 5, count 10 and not muted, the result is AlipayRtcAudioSoundInfo{soundVolume=5,
    // timesPerSecond='10'mute=false}.
    return "AlipayRtcAudioSoundInfo{" +
            "soundVolume=" + soundVolume +
            ", timesPerSecond='" + timesPerSecond + '\'' +
            "mute=" + mute + "}";
  }
}
