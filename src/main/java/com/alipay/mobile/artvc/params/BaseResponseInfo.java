/*
 * Pairs a result code with a message and is nested inside other response holders. A default object
 * prints as BaseResponseInfo{code=0, msg='null'}.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class BaseResponseInfo {
  /**
   * Left at 0 by the constructor; no value is checked or mapped in this class.
   */
  public int code;
  public String msg;
  public static ChangeQuickRedirect redirectTarget;

  public BaseResponseInfo() {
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
    return "BaseResponseInfo{" +
           "code=" + code +
           ", msg='" + msg + '\'' + '}';
  }
}
