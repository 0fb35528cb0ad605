/*
 * Runnable that logs a captured FeedInfo and passes a copy of it to onPublishNotify on the object
 * that AlipayRtcEngine.access$800 returns for this$1.this$0. The constructor stores the outer
 * instance and the FeedInfo. Both run and __run_stub end in __run_stub_private, which does the
 * null checks and the delivery. If access$800 yields null, nothing is logged or sent. If the
 * FeedInfo is null, the log line is still written but no notification goes out.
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

/**
 * Delivers a publish notification to the object returned by access$800. Each method first passes changeQuickRedirect
 * to PatchProxy and returns early when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$18 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances; while it is null, every method below runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$info;

    /**
     * Both branches must assign each final field exactly once, so any new field needs an
     * assignment on the patched path and on the plain path.
     */
    public AlipayRtcEngine$18$18(AlipayRtcEngine$18 outer, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$info = (FeedInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$info = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // access$800 is read here for the check and read again for the call below; the value is
        // not held in a local.
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            // String.valueOf prints a null FeedInfo as "null" instead of throwing, so the null
            // case still leaves a trace in the log.
            Log.D("AlipayRtcEngine", "onPublishNotify inner, publisherInfo = " + String.valueOf(this.val$info));
            if (this.val$info != null) {
                // The call receives the result of copy(), not val$info itself.
                AlipayRtcEngine.access$800(this.this$1.this$0).onPublishNotify(this.val$info.copy());
            }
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
        // Route through the AOP proxy when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$18.class) {
            // The exact class comparison means a subclass instance skips the proxy and takes the
            // direct call below.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$18.class, this);
            return;
        }
        __run_stub_private();
    }
}
