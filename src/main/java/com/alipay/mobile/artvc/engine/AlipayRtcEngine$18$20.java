/*
 * Runnable that logs a publisher FeedInfo with a subscriber string and passes them to
 * onSubscribeNotify on the object that AlipayRtcEngine.access$800 returns for this$1.this$0. The
 * constructor captures the outer instance and both values. run and __run_stub each funnel into
 * __run_stub_private, which checks for null and delivers. Delivery needs both a non-null
 * access$800 result and a non-null publisher FeedInfo. The subscriber string is passed along even
 * when it is null.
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
 * Delivers a subscribe notification, with the publisher's FeedInfo and the subscriber string, to
 * the object returned by access$800. Each method first passes changeQuickRedirect to PatchProxy and returns early
 * when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$20 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances; each method consults it before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$publisherInfo;
    final String val$subscriberInfo;

    /**
     * Each final field is assigned once on whichever branch runs, so a new field needs an
     * assignment on both the patched and the plain branch.
     */
    public AlipayRtcEngine$18$20(AlipayRtcEngine$18 outer, FeedInfo feedInfo, String subscriberInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo, subscriberInfo});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$publisherInfo = (FeedInfo) code.getFieldValue(1);
                this.val$subscriberInfo = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$publisherInfo = feedInfo;
        this.val$subscriberInfo = subscriberInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            // The log line shows null values as "null" for both the FeedInfo and the string, so it
            // is written even for inputs that are not delivered.
            Log.D("AlipayRtcEngine", "onSubscribeNotify inner, publisherInfo = " + String.valueOf(this.val$publisherInfo) + ", subscriberInfo = " + this.val$subscriberInfo);
            // Only publisherInfo is checked here: a null FeedInfo drops the whole notification,
            // while a null subscriberInfo does not.
            if (this.val$publisherInfo != null) {
                // The publisher data passed on is the result of copy(); the subscriber string goes
                // through as stored.
                AlipayRtcEngine.access$800(this.this$1.this$0).onSubscribeNotify(this.val$publisherInfo.copy(), this.val$subscriberInfo);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$20.class) {
            // The proxy path applies only while bit value 2 of sFlag is set and the runtime class
            // is exactly this one; otherwise the body runs directly below.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$20.class, this);
            return;
        }
        __run_stub_private();
    }
}
