/*
 * Runnable that sends one time-statistics report through the object returned by
 * AlipayRtcClient.access$1200. When both info.report and info.extraInfo are set, it copies the
 * report and the session and stream ids of the StreamHandlerInfo into a new TimeReportReqInfo and
 * passes it to timeStatistic. In every other case it does nothing. Entry is through run() or
 * __run_stub, each offered first to the hot-patch hook.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class TimeReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    /**
     * Its extraInfo, when set, must be a StreamHandlerInfo, or the cast below throws.
     */
    final StatisticsManager.ReportInfo info;

    public TimeReportTask(AlipayRtcClient client, StatisticsManager.ReportInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, info});
            if (code != null) {
                // A patched constructor takes client from index 0 and info from index 1 and skips
                // the assignments below.
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.info = (StatisticsManager.ReportInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.client = client;
        this.info = info;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // If either field is null, the task returns with nothing sent and nothing logged.
        if ((this.info.report != null) && (this.info.extraInfo != null)) {
            TimeReportReqInfo timeReportReqInfo = new TimeReportReqInfo();
            timeReportReqInfo.info.report = this.info.report;
            timeReportReqInfo.info.sessionId = ((StreamHandlerInfo)this.info.extraInfo).sessionId;
            timeReportReqInfo.info.streamId = ((StreamHandlerInfo)this.info.extraInfo).streamId;
            // A null sender drops the already built request without a log line, unlike
            // QualityReportTask.
            if (AlipayRtcClient.access$1200(this.client) != null)
                AlipayRtcClient.access$1200(this.client).timeStatistic(timeReportReqInfo);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP entry when run() interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == TimeReportTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(TimeReportTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
