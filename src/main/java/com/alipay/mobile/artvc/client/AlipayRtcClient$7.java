/*
 * Routes per-stream logging from the circle remote-log provider to the statistics manager of the
 * matching stream in one AlipayRtcClient. Both methods resolve the stream id the same way:
 * findStreamHandler first, then findStreamHandlerFallback when that returns null. If neither
 * lookup finds a handler, the call is dropped without error. generateLogCommonParams lets that
 * manager fill the caller's params object, while remoteLog hands it a batch of JSON log entries.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONArray;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$7
  implements RTCCSSignalCircleRemoteLogSPIProviderImpl.RemoteLogInterface
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$7(AlipayRtcClient client)
  {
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
  public void generateLogCommonParams(String streamId, RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams params)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = streamId;
      args[1] = params;
      args[2] = String.class;
      args[3] = RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams.class;
      args[4] = Void.TYPE;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    // The fallback lookup runs only when the primary lookup returns null. A stream that both
    // lookups know is therefore served by the primary handler's statistics manager.
    StreamHandlerInfo handlerInfo = AlipayRtcClient.findStreamHandler(this.rtcClient, streamId);
    if (handlerInfo == null) {
      handlerInfo = AlipayRtcClient.findStreamHandlerFallback(this.rtcClient, streamId);
    }
    // If neither lookup returns a handler, params is left exactly as the caller passed it.
    if (handlerInfo != null) {
      handlerInfo.statisticsManager.generateLogCommonParams(params);
    }
  }
  
  @Override
  public void remoteLog(String streamId, JSONArray logs)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = streamId;
      args[1] = logs;
      args[2] = String.class;
      args[3] = JSONArray.class;
      args[4] = Void.TYPE;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    StreamHandlerInfo handlerInfo = AlipayRtcClient.findStreamHandler(this.rtcClient, streamId);
    if (handlerInfo == null) {
      handlerInfo = AlipayRtcClient.findStreamHandlerFallback(this.rtcClient, streamId);
    }
    // Uses the same two-step lookup as above. The logs array is discarded when no handler is
    // found.
    if (handlerInfo != null) {
      handlerInfo.statisticsManager.remoteLog(logs);
    }
  }
}
