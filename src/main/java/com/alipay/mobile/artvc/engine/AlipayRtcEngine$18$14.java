/*
 * Defers one unsubscribe event: the captured feed info, SubscribeEventCode and detail string are
 * logged and passed to onUnsubscribeEvent on the target that AlipayRtcEngine.access$800 returns
 * for the engine behind this$1.this$0, with the feed info handed over as its copy(). No view is
 * captured, unlike the subscribe case. The constructor and all three entry points defer to
 * PatchProxy first, and run can route through DexAOPEntry.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final SubscribeEventCode val$eventCode;
    final String val$eventDetail;
    final FeedInfo val$info;

    public AlipayRtcEngine$18$14(AlipayRtcEngine$18 outer, FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String eventDetail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may supply the field values instead
        if (redirect != null) {
            // The argument array keeps parameter order, while the returned field values below
            // follow declaration order, so index 1 is the event code and index 3 the feed info.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo, subscribeEventCode, eventDetail});
            if (constructorCode != null) {
                this$1 = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                val$eventCode = (SubscribeEventCode) constructorCode.getFieldValue(1);
                val$eventDetail = (String) constructorCode.getFieldValue(2);
                val$info = (FeedInfo) constructorCode.getFieldValue(3);
                // Fires after the four final fields are assigned from the patch.
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$info = feedInfo;
        val$eventCode = subscribeEventCode;
        val$eventDetail = eventDetail;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null target makes the whole call a no-op.
        if (AlipayRtcEngine.access$800(this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onUnsubscribeEvent, publisherInfo = " + this.val$info + ", eventCode = " + this.val$eventCode + ", eventDetail = " + this.val$eventDetail);
            FeedInfo feedInfo;
            FeedInfo feedInfo2 = this.val$info;
            // Only non-null feed info is copied; the code and detail string pass through as they
            // are.
            if (feedInfo2 != null) {
                feedInfo = feedInfo2.copy();
            } else {
                feedInfo = feedInfo2;
            }
            // Same argument order as the constructor: feed info, code, detail.
            AlipayRtcEngine.access$800(this$1.this$0).onUnsubscribeEvent(feedInfo, this.val$eventCode, this.val$eventDetail);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "1" is checked before the body's own id "2" check, so a patch can hook either level.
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
        // Route through the AOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$14.class) {
            // Taken only when (sFlag & 2) is nonzero and this is exactly this class.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$14.class, this);
            return;
        }
        __run_stub_private();
    }
}
