/*
 * Reports a change in bandwidth importance, made of a low flag, a bandwidth value and the feed it
 * concerns, to one listener reached through the outer engine. The three values are fixed when the
 * task is built. run() and __run_stub() both lead to __run_stub_private(), which logs and delivers
 * them. The static redirectPatch, shared by all instances, can take over the constructor or any
 * entry point before its own body runs.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$26 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final double val$currentBandwidth;
    final FeedInfo val$feedInfo;
    final boolean val$isLow;

    public AlipayRtcEngine$18$26(final AlipayRtcEngine$18 this$1, final boolean val$isLow, final double val$currentBandwidth, final FeedInfo val$feedInfo) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, Boolean.valueOf(val$isLow), Double.valueOf(val$currentBandwidth), val$feedInfo });
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // Indices follow alphabetical field names: bandwidth is 1, feed is 2 and the flag
                // is 3. A null boxed value at index 1 or 3 would throw on unboxing.
                this.val$currentBandwidth = (Double) code.getFieldValue(1);
                this.val$feedInfo = (FeedInfo) code.getFieldValue(2);
                this.val$isLow = (Boolean) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$isLow = val$isLow;
        this.val$currentBandwidth = val$currentBandwidth;
        this.val$feedInfo = val$feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Without a listener, nothing is logged or delivered and the task does nothing.
            if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
                // The feed is logged through string concatenation, so a null feed appears as
                // "null" here and does not throw.
                Log.D("AlipayRtcEngine", "onBandwidthImportanceChangeNotify inner, isLow = " + this.val$isLow + ", currentBandWidth = " + this.val$currentBandwidth + ", feedInfo = " + this.val$feedInfo);
                FeedInfo copy;
                // The listener gets the result of copy() rather than the captured feed object; a
                // null feed skips copy() and is passed on as null.
                if (this.val$feedInfo != null) {
                    copy = this.val$feedInfo.copy();
                }
                else {
                    copy = this.val$feedInfo;
                }
                // The flag and the bandwidth are primitives and are passed by value. For example,
                // isLow true with 350.0 reaches the listener unchanged.
                AlipayRtcEngine.access$800(this.this$1.this$0).onBandwidthImportanceChangeNotify(this.val$isLow, this.val$currentBandwidth, copy);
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
        // Patch key "3" guards run() and key "1" guards __run_stub(), so a patch can intercept one
        // entry point without the other.
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable hooks are enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$26.class) {
            // When bit 2 of the AOP flag is set, the proxy receives the class and this instance
            // and decides how the body is reached.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$26.class, this);
            return;
        }
        __run_stub_private();
    }
}
