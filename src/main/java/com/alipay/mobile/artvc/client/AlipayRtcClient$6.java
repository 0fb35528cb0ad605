/*
 * Gives cross-platform logging the current room id and session id of one AlipayRtcClient through
 * the RoomEnv interface. Both getters read client state only when isInRoom is true, and otherwise
 * return an empty string without touching room state.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSLogCommonParams;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$6
  implements RTCCSLogCommonParams.RoomEnv
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$6(AlipayRtcClient client)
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
  public String getRoomId()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A supported proxy result replaces the whole method body, including the in-room check.
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // isInRoom is checked first, so getRoomInfo is not read outside a room. For example, when
    // isInRoom is false the result is "" whatever roomId holds.
    return AlipayRtcClient.isInRoom(this.rtcClient)?AlipayRtcClient.getRoomInfo(this.rtcClient).roomId:"";
  }
  
  @Override
  public String getSessionId()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // Uses the same guard as getRoomId, but evaluated at this call. The two getters can therefore
    // disagree if the room state changes between them.
    return AlipayRtcClient.isInRoom(this.rtcClient)?AlipayRtcClient.getCurrentSessionId(this.rtcClient):"";
  }
}
