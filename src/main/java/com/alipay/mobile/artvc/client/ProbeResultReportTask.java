/*
 * Runnable that sends one codec performance probe result to the server. It turns the
 * RTCVideoCodecPerformanceProbeResult into a HashMap with toHashMap and passes that map to
 * client.reportEventToServer under VIDEO_CODEC_PERF_PROBE_RESULT_EVENT. A null map is logged and
 * nothing is sent. run() and __run_stub both end in __run_stub_private unless the hot-patch hook
 * handles the call first.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

import org.elsavia.RTCVideoCodecPerformanceProbeResult;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class ProbeResultReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcClient client;
    /**
     * Must be non-null by the time the task runs, since toHashMap is called on it without a check.
     */
    final RTCVideoCodecPerformanceProbeResult probeResult;

    public ProbeResultReportTask(AlipayRtcClient client, RTCVideoCodecPerformanceProbeResult probeResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client, probeResult});
            // A patched constructor supplies client from index 0 and probeResult from index 1, and
            // the assignments below are skipped.
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.probeResult = (RTCVideoCodecPerformanceProbeResult) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.client = client;
        this.probeResult = probeResult;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HashMap eventContent = probeResult.toHashMap();
        // Only null is rejected; an empty map is still reported.
        if (eventContent == null) {
            Log.E("AlipayRtcClient", "Invalid probe result ,ignore sending.");
        } else {
            // The second argument is true on every call from this task.
            this.client.reportEventToServer(ReportEventEnum.VIDEO_CODEC_PERF_PROBE_RESULT_EVENT, true, eventContent);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == ProbeResultReportTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ProbeResultReportTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
