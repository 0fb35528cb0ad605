/*
 * Defers one unpublish event: the constructor captures the unpublish config, a PublishEventCode
 * and a detail string, and the body, when AlipayRtcEngine.access$800 on the engine behind
 * this$1.this$0 returns a target, logs them and calls onUnpublishEvent with a copy of the config.
 * The patch checks and the AOP routing in run follow the same order as the publish runnable, so
 * all three entry points end in the single private body.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final UnpublishConfig val$config;
    final PublishEventCode val$eventCode;
    final String val$eventDetail;

    public AlipayRtcEngine$18$12(AlipayRtcEngine$18 outer, UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String eventDetail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may supply the field values instead
        if (redirect != null) {
            // A non-null result means the patch set the four fields, by index 0 to 3; the normal
            // assignments are then skipped.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{outer, unpublishConfig, publishEventCode, eventDetail});
            if (constructorCode != null) {
                this$1 = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                val$config = (UnpublishConfig) constructorCode.getFieldValue(1);
                val$eventCode = (PublishEventCode) constructorCode.getFieldValue(2);
                val$eventDetail = (String) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$config = unpublishConfig;
        val$eventCode = publishEventCode;
        val$eventDetail = eventDetail;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" guards the shared body itself, so a patch here replaces delivery whichever entry
        // point was used.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Skips logging and delivery when no target is present.
        if (AlipayRtcEngine.access$800(this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onUnpublishEvent inner, config = " + this.val$config + ", eventCode = " + this.val$eventCode + ", eventDetail = " + this.val$eventDetail);
            UnpublishConfig unpublishConfig;
            UnpublishConfig unpublishConfig2 = this.val$config;
            // Only a non-null config is copied; null is passed on as null, and the event code and
            // detail are never copied.
            if (unpublishConfig2 != null) {
                unpublishConfig = this.val$config.copy();
            } else {
                unpublishConfig = unpublishConfig2;
            }
            AlipayRtcEngine.access$800(this$1.this$0).onUnpublishEvent(unpublishConfig, this.val$eventCode, this.val$eventDetail);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "1" lets a patch replace this entry without touching run.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$12.class) {
            // Only an instance of exactly this class is handed to the proxy, which receives the
            // class object and this instance.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$12.class, this);
            return;
        }
        // With the flag clear, the body runs synchronously on whatever thread calls run.
        __run_stub_private();
    }
}
