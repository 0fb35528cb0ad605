/*
 * Completion callback for a subscribe request. It reports the result first to the wrapped
 * SubscribeCallback and then as a subscribe event on the engine's callbackManager. Both
 * notifications carry the feed info from the SubscribeConfig captured at construction.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$11 implements RTCCSEngineDefine.SubscribeCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.SubscribeCallback callback;
    final SubscribeConfig config;
    final RTCCSEngine engine;

    /**
     * On a redirect, engine, callback and config come from ConstructorCode slots 0, 1 and 2 in
     * that order.
     */
    public RTCCSEngine$11(RTCCSEngine engine, RTCCSEngineDefine.SubscribeCallback subscribeCallback, SubscribeConfig subscribeConfig) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, subscribeCallback, subscribeConfig});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.SubscribeCallback) code.getFieldValue(1);
                this.config = (SubscribeConfig) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.callback = subscribeCallback;
        this.config = subscribeConfig;
    }

    @Override
    public void onSubscribeComplete(final int code, final String msg, final FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, feedInfo, Integer.TYPE, String.class, FeedInfo.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // The feedInfo argument supplied by the engine is not used; both notifications take
        // config.info from the stored SubscribeConfig.
        this.callback.onSubscribeComplete(code, msg, this.config.info);
        // A nonzero code gives SUBSCRIBE_FAIL and code 0 gives SUBSCRIBE_START; the engine's msg
        // is passed unchanged, with a null extra argument.
        this.engine.callbackManager.callbackOnSubscribeEvent(this.config.info, code != 0 ? SubscribeEventCode.SUBSCRIBE_FAIL : SubscribeEventCode.SUBSCRIBE_START, msg, null);
    }
}
