/*
 * Runnable that reports that a remote view has stopped. It logs the FeedInfo and passes a copy of
 * it, with the captured ARTVCView, to onRemoteViewStop on the object that
 * AlipayRtcEngine.access$800 returns for this$1.this$0. run and __run_stub both end in
 * __run_stub_private, which checks access$800 and delivers. A null FeedInfo is not copied and
 * reaches onRemoteViewStop as null.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Delivers a remote view stop event to the object returned by access$800. Each method first passes
 * changeQuickRedirect to PatchProxy and returns early when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$23 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook read at the start of each method; null leaves the normal bodies in effect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$feedInfo;
    final ARTVCView val$view;

    /**
     * Each final field is assigned on exactly one of the two branches, and the patched branch also
     * calls afterSuper with this instance.
     */
    public AlipayRtcEngine$18$23(AlipayRtcEngine$18 outer, FeedInfo feedInfo, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo, view});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$feedInfo = (FeedInfo) code.getFieldValue(1);
                this.val$view = (ARTVCView) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$feedInfo = feedInfo;
        this.val$view = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            // String.valueOf keeps the log line working when val$feedInfo is null.
            Log.D("AlipayRtcEngine", "onRemoteViewStop inner, feedInfo = " + String.valueOf(this.val$feedInfo));
            // The local holds either the copy or null, so a missing FeedInfo still produces the
            // stop call instead of a failure on copy().
            FeedInfo feedInfo = this.val$feedInfo;
            if (feedInfo != null) {
                feedInfo = this.val$feedInfo.copy();
            }
            // val$view is forwarded unchanged and may be null; nothing here checks it.
            AlipayRtcEngine.access$800(this.this$1.this$0).onRemoteViewStop(feedInfo, this.val$view);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$23.class) {
            // A subclass instance or a clear flag bit skips this and falls to the direct call.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$23.class, this);
            return;
        }
        __run_stub_private();
    }
}
