/*
 * Packages an unsubscribe event (the feed's FeedInfo, a SubscribeEventCode and a detail string)
 * into a Runnable for later delivery to the callback returned by RTCCSCallbackManager.access$000.
 * Both run() and __run_stub() lead to __run_stub_private(), which logs the event and calls
 * onUnsubscribeEvent with a copy of the FeedInfo. The static patchRedirect is checked at the start
 * of every method and can replace each body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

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
public class RTCCSCallbackManager$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    final SubscribeEventCode eventCode;
    final String eventDetail;
    final FeedInfo info;

    /**
     * The parameter order (feedInfo before the event code) differs from the field order. The
     * redirected path reads getFieldValue indices by field order, so index 1 is the event code and
     * index 3 the FeedInfo.
     */
    public RTCCSCallbackManager$16(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, feedInfo, subscribeEventCode, str});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.eventCode = (SubscribeEventCode) constructorCode.getFieldValue(1);
                this.eventDetail = (String) constructorCode.getFieldValue(2);
                this.info = (FeedInfo) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.info = feedInfo;
        this.eventCode = subscribeEventCode;
        this.eventDetail = str;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Without a callback from access$000, the event is neither logged nor delivered.
        if (RTCCSCallbackManager.access$000(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onUnsubscribeEvent, publisherInfo = " + this.info + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail);
            // A null FeedInfo is forwarded as null; only a non-null one is replaced by
            // info.copy().
            FeedInfo copy = this.info != null ? this.info.copy() : this.info;
            RTCCSCallbackManager.access$000(this.manager).onUnsubscribeEvent(copy, this.eventCode, this.eventDetail);
        }
    }

    /**
     * Entry that bypasses the DexAOP check and goes straight to the body after its own redirect
     * check with key "1".
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$16.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$16.class, this);
            return;
        }
        __run_stub_private();
    }
}
