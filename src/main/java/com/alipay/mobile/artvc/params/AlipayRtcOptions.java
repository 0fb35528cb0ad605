/*
 * Configuration for setting up the RTC client: business names, an optional logger, a server
 * address, a pre-connect switch, extra key-value pairs and an audio system mode. The constructor
 * sets every field to null or false except audioSystemMode, which starts at 3, unless PatchProxy
 * takes over.
 */
package com.alipay.mobile.artvc.params;

import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcOptions {

  public String bizName;
  public String subBiz;
  @Nullable
  public Logger logger;
  public String serverAddr;
  public boolean isQuicAddr;                  //serverAddr 是否是 QUIC 地址
  public boolean disablePreConnect;
  /**
   * May stay null, because the constructor does not create a map.
   */
  public Map<String, String> extra;
  public int audioSystemMode;

  public static ChangeQuickRedirect redirectTarget;

  public AlipayRtcOptions() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    bizName = null;
    subBiz  = null;
    logger  = null;
    serverAddr = null;
    isQuicAddr = false;
    disablePreConnect = false;
    extra = null;
    audioSystemMode = 3;
  }

  @Override
  public String toString() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    // extra and audioSystemMode are left out of the output; only the six fields below appear.
    StringBuilder sb = new StringBuilder();
    sb.append("AlipayRtcOptions{");
    sb.append("bizName='").append(bizName).append('\'');
    sb.append(", subBiz='").append(subBiz).append('\'');
    sb.append(", logger='").append(logger).append('\'');
    sb.append(", serverAddr='").append(serverAddr).append('\'');
    sb.append(", isQuicAddr='").append(isQuicAddr).append('\'');
    sb.append(", disablePreConnect='").append(disablePreConnect).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
