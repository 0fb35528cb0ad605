/*
 * A no-op ReportInterface whose reportData ignores both arguments, so installing it in
 * ReportManager flushes and drops every cached report.
 */
package com.alipay.mobile.artvc.report;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EmptyReporter implements ReportInterface {
    @Override
    public <T> void reportData(int reportType, T reportData) {
        // do nothing
    }
}
