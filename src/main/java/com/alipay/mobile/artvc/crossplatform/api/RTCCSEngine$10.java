/*
 * Completion callback for cancelling a publish. It hands the result to the wrapped
 * CancelPublishCallback first, then reports an unpublish event for the stored UnpublishConfig
 * through the engine's callbackManager. For one specific error code it also fires the
 * unpublish-finish listener.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$10 implements RTCCSEngineDefine.CancelPublishCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.CancelPublishCallback callback;
    final UnpublishConfig config;
    final RTCCSEngine engine;

    /**
     * On a redirect, engine, callback and config are read from ConstructorCode slots 0, 1 and 2
     * instead of from the arguments.
     */
    public RTCCSEngine$10(RTCCSEngine engine, RTCCSEngineDefine.CancelPublishCallback cancelPublishCallback, UnpublishConfig unpublishConfig) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, cancelPublishCallback, unpublishConfig});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CancelPublishCallback) code.getFieldValue(1);
                this.config = (UnpublishConfig) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.callback = cancelPublishCallback;
        this.config = unpublishConfig;
    }

    @Override
    public void onComplete(final int code, final String msg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, Integer.TYPE, String.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // The wrapped callback always hears the result before the callback manager does.
        this.callback.onComplete(code, msg);
        // Code 0 gives UNPUBLISH_SUCCESS with an empty message. Any other code gives
        // UNPUBLISH_FAIL with code and msg embedded; for example, code 5 with msg "x" yields
        // "unpublish failed with error, code = 5, msg = x".
        if (code == 0) {
            this.engine.callbackManager.callbackOnUnpublishEvent(this.config, PublishEventCode.UNPUBLISH_SUCCESS, "");
        } else {
            this.engine.callbackManager.callbackOnUnpublishEvent(this.config, PublishEventCode.UNPUBLISH_FAIL, "unpublish failed with error, code = " + code + ", msg = " + msg);
        }
        // The finish listener fires only for the feed-has-not-been-published-or-subscribed error
        // code, and it comes after the unpublish event for that code.
        if (code == RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value()) {
            this.engine.callbackManager.callbackOnUnpublishFinishListener(this.config);
        }
    }
}
