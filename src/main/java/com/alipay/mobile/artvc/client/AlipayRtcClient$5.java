/*
 * Receives remote-log requests through RemoteLogCallback and merges the two parameter maps into
 * one. It then passes the merged map and the log type to AlipayRtcClient.reportLogToServer for the
 * client given at construction. Each method first offers the call to PatchProxy when
 * changeQuickRedirect is set, and returns early if the proxy reports that it handled the call.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRemoteLogSPIProviderImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$5
  implements RTCCSSignalRemoteLogSPIProviderImpl.RemoteLogCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$5(AlipayRtcClient client)
  {
    // When a redirect is installed, a non-null ConstructorCode supplies the field value in place
    // of the argument.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client});
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
  }
  
  @Override
  public void remoteLog(int logType, Map<String, String> baseParams, Map<String, String> extraParams)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Packs the three argument values, then their parameter types, then the void return type, so
      // the proxy can match method "1".
      Object[] args = new Object[7];
      args[0] = Integer.valueOf(logType);
      args[1] = baseParams;
      args[2] = extraParams;
      args[3] = Integer.TYPE;
      args[4] = Map.class;
      args[5] = Map.class;
      args[6] = Void.TYPE;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    // extraParams is added second, so on a shared key its value replaces the one from baseParams.
    // A null map makes putAll throw NullPointerException.
    HashMap merged = new HashMap();
    merged.putAll(baseParams);
    merged.putAll(extraParams);
    AlipayRtcClient.reportLogToServer(this.rtcClient, logType, merged);
  }
}
