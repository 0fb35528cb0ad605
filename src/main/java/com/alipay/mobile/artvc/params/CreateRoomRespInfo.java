/*
 * Reply to a room creation: a nested BaseResponseInfo plus the room id, session id, rtoken, config
 * and extra info as strings.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CreateRoomRespInfo {
  /**
   * Null until set; the code and message are read from this nested object rather than from this
   * class.
   */
  public BaseResponseInfo baseResponseInfo;
  public String           roomId     ;
  public String           sessionId    ;
  public String           rtoken       ;
  public String           config       ;
  public String           extraInfo ;
  public static ChangeQuickRedirect redirectTarget;

  public CreateRoomRespInfo() {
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
    // Every field is printed in full, rtoken included. A null baseResponseInfo shows as
    // baseResponseInfo=null.
    return "CreateRoomRespInfo{" +
            "baseResponseInfo=" + baseResponseInfo +
            ", roomId='" + roomId + '\'' +
            ", sessionId='" + sessionId + '\'' +
            ", rtoken='" + rtoken + '\'' +
            ", config='" + config + '\'' +
            ", extraInfo='" + extraInfo + '\'' +
            '}';
  }
}
