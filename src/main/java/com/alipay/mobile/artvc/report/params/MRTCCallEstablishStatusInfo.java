/*
 * A mutable holder for a call-establishment status report. Callers set the public fields directly,
 * and toString renders them for ReportManager's debug log.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class MRTCCallEstablishStatusInfo {
    /**
     * These defaults apply to any field left unset: status starts at 1 and hasInitiateSubscribe at
     * 0.
     */
    public int status = 1;
    public String bizName = "";
    public String subbiz = "";
    public int hasInitiateSubscribe = 0;

    @Override
    public String toString() {
        return "MRTCCallEstablishStatusInfo{" +
                "status=" + status +
                ", bizName='" + bizName + '\'' +
                ", subbiz='" + subbiz + '\'' +
                ", hasInitiateSubscribe=" + hasInitiateSubscribe +
                '}';
    }
}
