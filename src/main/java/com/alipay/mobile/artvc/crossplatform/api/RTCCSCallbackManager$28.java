/*
 * Carries one real-time statistics report for a feed from an RTCCSCallbackManager to the object
 * that RTCCSCallbackManager.access$000 returns for it, packaged as a Runnable. The constructor
 * stores the manager, the RealTimeStatisticReport and the FeedInfo. run() either routes the object
 * through DexAOPEntry or calls __run_stub_private, which passes copies of both values on. Unlike
 * the notification paths, it writes no log line. Each step first lets PatchProxy take over under
 * its own key, "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$28 implements Runnable_run__stub, Runnable {
    /**
     * Static and shared; while null, all PatchProxy checks are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final FeedInfo feedInfo;
    final RealTimeStatisticReport report;

    public RTCCSCallbackManager$28(RTCCSCallbackManager manager, RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedInfo) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, realTimeStatisticReport, feedInfo});
            // In patch mode, slot 1 is read as the FeedInfo and slot 2 as the report, the reverse
            // of the order the proxy received them in.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.feedInfo = (FeedInfo) constructorCode.getFieldValue(1);
                this.report = (RealTimeStatisticReport) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.report = realTimeStatisticReport;
        this.feedInfo = feedInfo;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // A null receiver ends the run with nothing delivered.
            if (RTCCSCallbackManager.access$000(this.callbackManager) != null) {
                // Each value is copied only when non-null, and nulls are not filtered. If both are
                // null, onRealTimeStatisticInfo is still called with two nulls.
                RealTimeStatisticReport realTimeStatisticReport = this.report;
                if (realTimeStatisticReport != null) {
                    realTimeStatisticReport = realTimeStatisticReport.copy();
                }
                FeedInfo feedInfo = this.feedInfo;
                if (feedInfo != null) {
                    feedInfo = feedInfo.copy();
                }
                // The receiver gets the results of copy() rather than the stored fields, in the
                // order report then feed.
                RTCCSCallbackManager.access$000(this.callbackManager).onRealTimeStatisticInfo(realTimeStatisticReport, feedInfo);
            }
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Routing happens only for an exact instance of this class with the bit of value 2 set
            // in sFlag. For example, sFlag 2 is routed, while sFlag 0, or any subclass instance,
            // runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$28.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$28.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
