/*
 * Plain holder for a session id and an acknowledgement request id. Unless PatchProxy takes over,
 * the constructor assigns nothing, so both fields start at null and 0.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AckReqInfo {

  public String sessionId;
  public long ackRequestId;
  public static ChangeQuickRedirect redirectTarget;

  public AckReqInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }
}
