/*
 * Records a low-sound event as a type, a duration and a maximum value, with copy producing a
 * second object that carries the same three values. The constructor leaves them at null and 0.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioSoundLowInfo {
  public AudioSoundLowType type;
  public int timeDuration;
  public int maxV;

  public static ChangeQuickRedirect redirectTarget;

  public AudioSoundLowInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  /**
   * Shallow copy: the new object refers to the same type object, and its constructor goes through
   * the same PatchProxy check as any other instance. Later changes to the copy's fields leave this
   * object unchanged.
   */
  public AudioSoundLowInfo copy() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", AudioSoundLowInfo.class);
      if (proxyResult.isSupported) {
        return (AudioSoundLowInfo)proxyResult.result;
      }
    }
    AudioSoundLowInfo audioSoundLowInfo = new AudioSoundLowInfo();
    audioSoundLowInfo.type = this.type;
    audioSoundLowInfo.timeDuration = this.timeDuration;
    audioSoundLowInfo.maxV = this.maxV;
    return audioSoundLowInfo;
  }

  @Override
  public String toString() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "2", String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    // The type is printed under the label isLow, and the three parts are separated by spaces
    // rather than commas.
    return "AudioSoundLowInfo{" +
            "isLow=" + type +
            " timeDuration=" + timeDuration+
            " maxV=" + maxV + "}";
  }
}
