/*
 * An event record filled through its constructor, whose arguments take caseId before seedId, the
 * reverse of the field order.
 */
package com.alipay.mobile.artvc.report.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class MRTCCommonEvent {

    public String seedId;

    public String caseId;

    public String reportContent;

    public int logLevel;

    public MRTCCommonEvent(String caseId, String seedId, String reportContent, int logLevel) {
        this.caseId = caseId;
        this.seedId = seedId;
        this.reportContent = reportContent;
        this.logLevel = logLevel;
    }

    /**
     * logLevel is left out of the formatted text, so the debug log shows only the three string
     * fields.
     */
    @Override
    public String toString() {
        return String.format("MRTCCommonEvent {caseId=[%s] seedId=[%s] reportContent=[%s] }",
                this.caseId,this.seedId,this.reportContent);
    }
}
