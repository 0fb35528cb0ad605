/*
 * Completion callback for sending an IM message. It passes the result to the wrapped
 * IMMessageSendCallback, then to the engine's callbackManager together with the message id of the
 * Msg4Send it was created for.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$14 implements RTCCSEngineDefine.IMMessageSendCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.IMMessageSendCallback callback;
    final Msg4Send msg4Send;
    final RTCCSEngine engine;

    /**
     * On a redirect, engine, callback and message come from ConstructorCode slots 0, 1 and 2.
     */
    public RTCCSEngine$14(RTCCSEngine engine, RTCCSEngineDefine.IMMessageSendCallback iMMessageSendCallback, Msg4Send msg4Send) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, iMMessageSendCallback, msg4Send});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.IMMessageSendCallback) code.getFieldValue(1);
                this.msg4Send = (Msg4Send) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.callback = iMMessageSendCallback;
        this.msg4Send = msg4Send;
    }

    @Override
    public void onComplete(final int code, final String msg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, Integer.TYPE, String.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // The wrapped callback runs first, so it has already been notified by the time
        // callbackOnMsgSend runs.
        this.callback.onComplete(code, msg);
        // msgId ties this send result to the message that was sent; msg4Send must be non-null when
        // this line runs.
        this.engine.callbackManager.callbackOnMsgSend(code, msg, this.msg4Send.msgId);
    }
}
