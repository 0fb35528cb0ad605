/*
 * Runnable that sends one call-quality report through the object returned by
 * AlipayRtcClient.access$1200. It copies the report, plus the session and stream ids from the
 * StreamHandlerInfo held in info.extraInfo, into a new QualityReportReqInfo and passes it to
 * qualityStatistic. When that object is null it logs an error instead. It is entered through run()
 * or __run_stub, each checked against the hot-patch hook first.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class QualityReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    /**
     * Its extraInfo must be a non-null StreamHandlerInfo when the task runs, because it is cast
     * and read without a check.
     */
    final StatisticsManager.ReportInfo info;

    public QualityReportTask(AlipayRtcClient client, StatisticsManager.ReportInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, info});
            if (code != null) {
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
        // The request is built before the sender is looked up, so the casts run even when nothing
        // ends up being sent.
        QualityReportReqInfo qualityReportReqInfo = new QualityReportReqInfo();
        // report is copied as is, null included; unlike TimeReportTask there is no null check on
        // it.
        qualityReportReqInfo.info.report = this.info.report;
        qualityReportReqInfo.info.sessionId = ((StreamHandlerInfo)this.info.extraInfo).sessionId;
        qualityReportReqInfo.info.streamId = ((StreamHandlerInfo)this.info.extraInfo).streamId;
        // A missing sender is logged rather than dropped silently.
        if (AlipayRtcClient.access$1200(this.client) != null)
            AlipayRtcClient.access$1200(this.client).qualityStatistic(qualityReportReqInfo);
        else
            Log.E("AlipayRtcClient", "sendCallQualityStatsticsInfo runnable :signalSender == null");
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
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == QualityReportTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(QualityReportTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
