package com.alipay.mobile.artvc.report;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ReportManager calls this while holding its own lock, so a slow implementation holds up every
 * other reportData caller.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface ReportInterface {
    /**
     * 上报通用接口
     * @param reportType 特定的 reportType
     * @param reportData 特定的 reportData
     * @param <T> 不同的 ReportType 对应不同的 reportData
     */
    public <T> void  reportData(int reportType,T reportData);
}
