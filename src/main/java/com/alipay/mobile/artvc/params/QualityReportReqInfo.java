/*
 * Quality report request wrapping one statistic report object, created eagerly so info is never
 * null on a new instance.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class QualityReportReqInfo {
    public BaseStatisticReportReqInfo info = new BaseStatisticReportReqInfo();
}
