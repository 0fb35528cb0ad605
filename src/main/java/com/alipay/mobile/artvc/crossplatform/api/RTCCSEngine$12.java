/*
 * Completion callback for cancelling a subscription. It hands the result to the wrapped
 * CancelSubscribeCallback, then reports an unsubscribe event for the stored config's feedInfo. For
 * one specific error code it also fires the unsubscribe-finish listener.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$12 implements RTCCSEngineDefine.CancelSubscribeCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.CancelSubscribeCallback callback;
    final UnsubscribeConfig config;
    final RTCCSEngine engine;

    /**
     * On a redirect, engine, callback and config come from ConstructorCode slots 0, 1 and 2.
     */
    public RTCCSEngine$12(RTCCSEngine engine, RTCCSEngineDefine.CancelSubscribeCallback cancelSubscribeCallback, UnsubscribeConfig unsubscribeConfig) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, cancelSubscribeCallback, unsubscribeConfig});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CancelSubscribeCallback) code.getFieldValue(1);
                this.config = (UnsubscribeConfig) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.callback = cancelSubscribeCallback;
        this.config = unsubscribeConfig;
    }

    @Override
    public void onComplete(final int code, final String msg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, Integer.TYPE, String.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // The wrapped callback is notified before any callback manager event.
        this.callback.onComplete(code, msg);
        // Code 0 gives UNSUBSCRIBE_SUCCESS with a fixed message. Any other code gives
        // UNSUBSCRIBE_FAIL with code and msg embedded; for example, code 7 with msg "y" yields
        // "unsubscribe failed with error, code = 7, msg = y".
        if (code == 0) {
            this.engine.callbackManager.callbackOnUnsubscribeEvent(this.config.feedInfo, SubscribeEventCode.UNSUBSCRIBE_SUCCESS, "config is null");
        } else {
            this.engine.callbackManager.callbackOnUnsubscribeEvent(this.config.feedInfo, SubscribeEventCode.UNSUBSCRIBE_FAIL, "unsubscribe failed with error, code = " + code + ", msg = " + msg);
        }
        // The finish listener receives the whole UnsubscribeConfig, not just its feedInfo, and
        // runs only for the feed-has-not-been-published-or-subscribed code, after the unsubscribe
        // event.
        if (code == RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value()) {
            this.engine.callbackManager.callbackOnUnsubscribeFinishListener(this.config);
        }
    }
}
