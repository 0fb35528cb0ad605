/*
 * Runnable that logs a publisher FeedInfo and a subscribe string and passes them to
 * onUnsubscribeNotify on the object that AlipayRtcEngine.access$800 returns for this$1.this$0. run
 * and __run_stub each reach __run_stub_private, the only place that delivers. Unlike the subscribe
 * counterpart, a null FeedInfo does not stop delivery; it is passed on as null. The only condition
 * for sending is a non-null access$800 result.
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
 * Delivers an unsubscribe notification to the object returned by access$800. Each method first
 * passes changeQuickRedirect to PatchProxy and returns early when the result is supported.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$21 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch hook; while it is null, the constructor and methods behave exactly as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$publisherInfo;
    final String val$subscribeInfo;

    /**
     * The plain branch below runs only when there is no patch or PatchProxy returns null for key
     * "0".
     */
    public AlipayRtcEngine$18$21(AlipayRtcEngine$18 outer, FeedInfo feedInfo, String subscribeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo, subscribeInfo});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$publisherInfo = (FeedInfo) code.getFieldValue(1);
                this.val$subscribeInfo = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$publisherInfo = feedInfo;
        this.val$subscribeInfo = subscribeInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            // Both values go through string concatenation, so a null FeedInfo or string logs as
            // "null" rather than failing.
            Log.D("AlipayRtcEngine", "onUnsubscribeNotify inner, publisherInfo = " + String.valueOf(this.val$publisherInfo) + ", subscriberInfo = " + this.val$subscribeInfo);
            // The local starts as the stored FeedInfo and is swapped for its copy only when
            // non-null. A null publisherInfo therefore reaches onUnsubscribeNotify as null instead
            // of causing a NullPointerException on copy().
            FeedInfo feedInfo = this.val$publisherInfo;
            if (feedInfo != null) {
                feedInfo = this.val$publisherInfo.copy();
            }
            // The call is made whether or not publisherInfo was null; subscribeInfo is passed as
            // stored.
            AlipayRtcEngine.access$800(this.this$1.this$0).onUnsubscribeNotify(feedInfo, this.val$subscribeInfo);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$21.class) {
            // An exact class match is required, so a subclass never enters the proxy and always
            // takes the direct call below.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$21.class, this);
            return;
        }
        __run_stub_private();
    }
}
