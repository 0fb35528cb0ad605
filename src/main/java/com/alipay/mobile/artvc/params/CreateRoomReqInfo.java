/*
 * Request fields for room creation: user, business and signature strings, a numeric room type, an
 * extra JSON object and region-tagged app and workspace ids. The constructor assigns nothing, so
 * every field starts null or 0, and the class has no toString override.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CreateRoomReqInfo {
  public String uid;
  public String bizName;
  public String subBiz;
  public int roomType;
  public String signature;
  public JSONObject extra;

  @Region("mpaas")
  public String appId;
  @Region("mpaas")
  public String workspaceId;
  public static ChangeQuickRedirect redirectTarget;

  public CreateRoomReqInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }
}
