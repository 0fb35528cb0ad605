/*
 * Defines an empty user description type with no fields or behaviour beyond its constructor, which
 * only checks the static changeQuickRedirect hook and, when PatchProxy returns a ConstructorCode,
 * calls afterSuper on the new instance.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * <p>Description: 用户信息描述 </p>
 *
 **/
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UserInfo {

  public static ChangeQuickRedirect changeQuickRedirect;

  public UserInfo() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
