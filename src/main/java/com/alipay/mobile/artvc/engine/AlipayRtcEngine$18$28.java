/*
 * Passes a debug statistics object and the feed it belongs to on to one listener reached through
 * the outer engine. Both values are fixed at construction. run() and __run_stub() meet in
 * __run_stub_private(), which prepares what the listener receives and calls it. The static
 * redirectPatch is shared by every instance. When a patch is set, it may handle the constructor or
 * any entry point, and the original code is then skipped.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$28 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$feedInfo;
    final StatisticInfoForDebug val$infoForDebug;

    public AlipayRtcEngine$18$28(final AlipayRtcEngine$18 this$1, final StatisticInfoForDebug val$infoForDebug, final FeedInfo val$feedInfo) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, val$infoForDebug, val$feedInfo });
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // Patch values arrive by index in field-name order: the feed is 1 and the
                // statistics are 2, the reverse of the parameter order.
                this.val$feedInfo = (FeedInfo) code.getFieldValue(1);
                this.val$infoForDebug = (StatisticInfoForDebug) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$infoForDebug = val$infoForDebug;
        this.val$feedInfo = val$feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Unlike its neighbours, this path writes no log line before it delivers.
            if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
                StatisticInfoForDebug copy;
                // The statistics go through copy() when they are non-null. A null value skips
                // copy() and is passed on unchanged.
                if (this.val$infoForDebug != null) {
                    copy = this.val$infoForDebug.copy();
                }
                else {
                    copy = this.val$infoForDebug;
                }
                FeedInfo copy2;
                // The feed is treated the same way on its own, so any of the four null and
                // non-null pairs can reach the listener.
                if (this.val$feedInfo != null) {
                    copy2 = this.val$feedInfo.copy();
                }
                else {
                    copy2 = this.val$feedInfo;
                }
                // The argument order is the statistics first and then the feed, matching the
                // constructor and not the patch index order.
                AlipayRtcEngine.access$800(this.this$1.this$0).onStatisticDebugInfo(copy, copy2);
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        // A supported result from the patch ends this entry point here, and __run_stub_private()
        // is not reached.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$28.class) {
            // The exact-class check keeps subclasses out of the proxy path, so they call the body
            // below directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$28.class, this);
            return;
        }
        __run_stub_private();
    }
}
