/*
 * Carries one BaseStatisticReportReqInfo in the public info field; the constructor fills it unless
 * the static changeQuickRedirect hook takes over construction.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description 状态时间打点信息
 **/
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class TimeReportReqInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseStatisticReportReqInfo info;

    public TimeReportReqInfo(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy hands back a ConstructorCode, afterSuper runs on this and the
            // constructor returns early, so info stays null on that path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        info = new BaseStatisticReportReqInfo();
    }
}
