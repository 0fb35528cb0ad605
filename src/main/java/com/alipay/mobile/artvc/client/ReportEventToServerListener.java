/*
 * Callback interface with three reportEventToServer overloads. The two forms that take an integer
 * code and a message are deprecated, which leaves the form that takes a ReportEventEnum, a log
 * flag and an attachment map.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface ReportEventToServerListener {
    @Deprecated
    void reportEventToServer(int resCode, String extMsg);

    @Deprecated
    void reportEventToServer(int resCode, String extMsg, Map attachMap);

    void reportEventToServer(final ReportEventEnum reportEventEnum, boolean reportLog, Map attachMap);

}
