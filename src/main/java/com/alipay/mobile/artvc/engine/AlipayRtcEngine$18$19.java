/*
 * Runnable that logs a captured FeedInfo and passes a copy of it to onUnpublishNotify on the
 * object that AlipayRtcEngine.access$800 returns for this$1.this$0. run and __run_stub are two
 * entry points into one body, __run_stub_private. That body gives up silently when access$800
 * yields null. A null FeedInfo is logged but not delivered.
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
 * Delivers an unpublish notification to the object returned by access$800. Each method first
 * passes changeQuickRedirect to PatchProxy and returns early when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$19 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook read at the start of every method and the constructor; null means no patch is
     * active.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$info;

    /**
     * The patched branch returns before the plain assignments, so each final field is set once on
     * either path.
     */
    public AlipayRtcEngine$18$19(AlipayRtcEngine$18 outer, FeedInfo feedInfo) {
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

    /**
     * Only this method sends the notification. Its PatchProxy key "2" lets a patch replace just
     * this body, while run and __run_stub keep their own keys "3" and "1".
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onUnpublishNotify inner, publisherInfo = " + String.valueOf(this.val$info));
            // A null FeedInfo cannot be copied, so the unpublish call is skipped for it; the log
            // line above has already recorded it.
            if (this.val$info != null) {
                AlipayRtcEngine.access$800(this.this$1.this$0).onUnpublishNotify(this.val$info.copy());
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$19.class) {
            // Only an instance whose class is exactly AlipayRtcEngine$18$19 goes through the
            // proxy, and only while bit value 2 of sFlag is set.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$19.class, this);
            return;
        }
        // With the flag clear or a subclass instance, the body runs directly on the calling
        // thread.
        __run_stub_private();
    }
}
