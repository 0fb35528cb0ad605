/*
 * Input for creating a room: user and business identifiers, a room type, a signature,
 * region-tagged app and workspace ids, end-to-end encryption settings, an extra JSON object and a
 * timeout. Unless PatchProxy takes over, the constructor sets an RTC room, encryption off and a
 * timeout of 60. toString builds a log line from these fields.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CreateRoomParams {

  /**
   * Values for type; the constructor picks TYPE_RTC, which is 2.
   */
  public static final int TYPE_RTC  = 2;
  public static final int TYPE_LIVE = 3;

  public String uid;
  public String bizName;
  public String subBiz;
  public int type;
  public String signature;
  @Region("mpaas")
  public String appid;
  @Region("mpaas")
  public String worksapceId;
  public boolean enableE2EE;
  public String e2EEIkm;
  public JSONObject extraInfo;
  /**
   * Defaults to 60; this class gives no unit.
   */
  public int timeout;
  public static ChangeQuickRedirect redirectTarget;

  public CreateRoomParams() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
    uid             = null;
    bizName         = null;
    subBiz          = null;
    type            = TYPE_RTC;
    signature       = null;
    appid           = null;
    worksapceId     = null;
    enableE2EE      = false;
    e2EEIkm         = null;
    timeout         = 60;
  }

  @Override
  public String toString() {
    if (redirectTarget != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    // appid and worksapceId are not included in the output.
    StringBuilder sb = new StringBuilder();
    sb.append("CreateRoomParams{");
    sb.append("uid='").append(uid).append('\'');
    sb.append(", bizName='").append(bizName).append('\'');
    sb.append(", subBiz='").append(subBiz).append('\'');
    sb.append(", type=").append(type);
    sb.append(", signature='").append(signature).append('\'');
    sb.append(", extraInfo=").append(extraInfo);
    sb.append(", timeout=").append(timeout);
    sb.append(", enableE2EE=").append(enableE2EE);
    // Only whether a key is present is printed: abc gives true, and null or empty gives false, so
    // the key text itself never reaches the string.
    sb.append(", e2EEIkm=").append(e2EEIkm != null && !e2EEIkm.isEmpty());
    sb.append('}');
    return sb.toString();
  }
}
