/*
 * Forwards a real-time statistics report and its feed to one listener reached through the outer
 * engine. Both values are fixed when the task is created. run() and __run_stub() both reach
 * __run_stub_private(), which prepares the two values and makes the call. The static redirectPatch
 * is shared across instances and, when set, can take over the constructor or any entry point by
 * its key.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$29 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$feedInfo;
    final RealTimeStatisticReport val$report;

    public AlipayRtcEngine$18$29(final AlipayRtcEngine$18 this$1, final RealTimeStatisticReport val$report, final FeedInfo val$feedInfo) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, val$report, val$feedInfo });
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$feedInfo = (FeedInfo) code.getFieldValue(1);
                // The report is read from index 2 and the feed from index 1, in alphabetical
                // field-name order.
                this.val$report = (RealTimeStatisticReport) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$report = val$report;
        this.val$feedInfo = val$feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        // The body runs when no patch is installed, or when the patch does not support key "2".
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // With no listener present, the captured values are dropped and nothing is logged.
            if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
                RealTimeStatisticReport copy;
                // A non-null report is handed on as the result of its copy(); a null report stays
                // null.
                if (this.val$report != null) {
                    copy = this.val$report.copy();
                }
                else {
                    copy = this.val$report;
                }
                FeedInfo copy2;
                // The feed gets the same null-or-copy treatment, independent of the report.
                if (this.val$feedInfo != null) {
                    copy2 = this.val$feedInfo.copy();
                }
                else {
                    copy2 = this.val$feedInfo;
                }
                // The report comes first and the feed second. Both may be null when the listener
                // is called.
                AlipayRtcEngine.access$800(this.this$1.this$0).onRealTimeStatisticInfo(copy, copy2);
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable hooks are enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$29.class) {
            // When bit 2 is set, the AOP entry gets the class and this instance, and the direct
            // call below is skipped.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$29.class, this);
            return;
        }
        __run_stub_private();
    }
}
