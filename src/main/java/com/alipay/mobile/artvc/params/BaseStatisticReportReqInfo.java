/*
 * Carries a statistics report string tagged with the session and stream it belongs to. The
 * constructor assigns nothing, so all three fields start null and are set directly.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class BaseStatisticReportReqInfo {
  public String sessionId;
  public String streamId;
  public String report;
  public static ChangeQuickRedirect redirectTarget;

  public BaseStatisticReportReqInfo() {
    if (redirectTarget != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }
}
