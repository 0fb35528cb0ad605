/*
 * Defers one publish event to the engine's callback target: the constructor captures config, event
 * code, detail text and feed info, and the body later asks AlipayRtcEngine.access$800 for a target
 * on the engine reached through this$1.this$0, logs the values and calls onPublishEvent with
 * copies of the config and feed info. Every entry point first lets PatchProxy take over when a
 * redirect is installed, and run may route itself through DexAOPEntry before reaching the same
 * private body.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Null unless a patch is installed; each method reads it once into a local before testing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final PublishConfig val$config;
    final PublishEventCode val$eventCode;
    final String val$eventDetail;
    final FeedInfo val$feedInfo;

    public AlipayRtcEngine$18$11(AlipayRtcEngine$18 outer, PublishConfig publishConfig, PublishEventCode publishEventCode, String eventDetail, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may supply the field values instead
        if (redirect != null) {
            // Id "0" is the constructor; a non-null ConstructorCode supplies all five fields by
            // index, in field declaration order.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{outer, publishConfig, publishEventCode, eventDetail, feedInfo});
            if (constructorCode != null) {
                this$1 = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                val$config = (PublishConfig) constructorCode.getFieldValue(1);
                val$eventCode = (PublishEventCode) constructorCode.getFieldValue(2);
                val$eventDetail = (String) constructorCode.getFieldValue(3);
                val$feedInfo = (FeedInfo) constructorCode.getFieldValue(4);
                // Runs only after every final field is set; the return skips the plain assignments
                // below.
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$config = publishConfig;
        val$eventCode = publishEventCode;
        val$eventDetail = eventDetail;
        val$feedInfo = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no target, nothing is logged or delivered and the captured values are dropped.
        if (AlipayRtcEngine.access$800(this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onPublishEvent inner, config = " + this.val$config + ", eventCode = " + this.val$eventCode + ", eventDetail = " + this.val$eventDetail + ", feedInfo = " + this.val$feedInfo);
            PublishConfig publishConfig;
            FeedInfo feedInfo;
            PublishConfig publishConfig2 = this.val$config;
            FeedInfo feedInfo2 = this.val$feedInfo;
            // A null config or feed info is forwarded as null; for example a set config with a
            // null feed info yields config.copy() and null.
            if (publishConfig2 != null) {
                publishConfig = publishConfig2.copy();
            } else {
                publishConfig = publishConfig2;
            }
            if (feedInfo2 != null) {
                feedInfo = this.val$feedInfo.copy();
            } else {
                feedInfo = feedInfo2;
            }
            // Event code and detail go through unchanged.
            AlipayRtcEngine.access$800(this$1.this$0).onPublishEvent(publishConfig, this.val$eventCode, this.val$eventDetail, feedInfo);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "1"; unlike run, this entry skips the AOP check and goes straight to the body.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$11.class) {
            // The exact class test keeps subclasses on the direct path even when the flag bit is
            // set.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$11.class, this);
            return;
        }
        __run_stub_private();
    }
}
