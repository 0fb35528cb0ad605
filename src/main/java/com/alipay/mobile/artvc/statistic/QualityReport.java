/*
 * Plain holder of seven public integers that callers read and write directly, named as two steps,
 * each with a start time, an interval and a sample interval, plus a total timer length. No code
 * here checks or relates the values; the constructor zeroes them and toString prints them.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class QualityReport {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int interval1;
    public int interval2;
    public int sampleInterval1;
    public int sampleInterval2;
    public int step1StartTime;
    public int step2StartTime;
    public int totalTimerLength;

    public QualityReport() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments match Java's default of 0 for int fields, so an object whose
        // constructor returns early holds the same values.
        this.step1StartTime = 0;
        this.interval1 = 0;
        this.sampleInterval1 = 0;
        this.step2StartTime = 0;
        this.interval2 = 0;
        this.sampleInterval2 = 0;
        this.totalTimerLength = 0;
    }

    @Override // java.lang.Object
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Prints six of the seven fields; totalTimerLength does not appear in the output.
        return "QualityReport{step1StartTime=" + this.step1StartTime + ", interval1=" + this.interval1 + ", sampleInterval1=" + this.sampleInterval1 + ", step2StartTime=" + this.step2StartTime + ", interval2=" + this.interval2 + ", sampleInterval2=" + this.sampleInterval2 + '}';
    }
}
