/*
 * Mutable carrier for one block of audio: its format fields, the bytes in data and a muted flag.
 * The constructor fills in defaults unless PatchProxy takes over, and toString builds a log line
 * from every field.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 裸数据
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcAudioInfo {

  public int     sampleRate;
  public int     channels;
  public int     bytesPerSample;
  public byte[]  data;
  public int     buffersPerSecond;
  public boolean isMuted;

  public static ChangeQuickRedirect redirectTarget;

  public AlipayRtcAudioInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    // Defaults are 48000, 1, 2 and 100, with no data and not muted.
    sampleRate        = 48000;
    channels          = 1;
    bytesPerSample    = 2;
    data              = null;
    buffersPerSecond  = 100;
    isMuted           = false;
  }

  @Override
  public String toString() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    StringBuilder sb = new StringBuilder();
    sb.append("AlipayRtcAudioInfo{");
    sb.append("sampleRate=").append(sampleRate);
    sb.append(", channels='").append(channels).append('\'');
    sb.append(", bytesPerSample='").append(bytesPerSample).append('\'');
    sb.append(", buffersPerSecond='").append(buffersPerSecond).append('\'');
    // Prints only the length of data, never its bytes. A null array shows as data.length='null'
    // instead of throwing.
    sb.append(", data.length='").append(data == null ? null : data.length).append('\'');
    sb.append(", isMuted='").append(isMuted).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
