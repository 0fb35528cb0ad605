/*
 * Integer codes for the reportType argument of the reporting calls. The interface's own note pairs
 * each code with its own kind of reportData.
 */
package com.alipay.mobile.artvc.report;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReportType {
    // 通话状态上报
    public static final int TYPE_PUBLISH = 0;

    public static final int TYPE_SUBSCRIBE = 1;

    public static final int TYPE_WSS_BUILD_LINK = 2;

    public static final int TYPE_MRTC_CALL_STATUS = 3;
    // 通用事件上报
    public static final int TYPE_COMMON_EVENT = 4;
}
