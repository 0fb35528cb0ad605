/*
 * Flat result of room creation that carries the code and message directly beside the room id and
 * rtoken, with no nested BaseResponseInfo. All fields start null or 0, and the class defines no
 * toString.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CreateRoomResponseParams {
  public int code;
  public String msg;

  public String roomId;
  public String rtoken;

  public static ChangeQuickRedirect redirectTarget;

  public CreateRoomResponseParams() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }
}
