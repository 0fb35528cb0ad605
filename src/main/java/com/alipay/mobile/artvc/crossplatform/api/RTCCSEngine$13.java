/*
 * Completion callback for leaving a room; it reports a leave with value 0 to the engine's
 * callbackManager whatever code and message the engine returns.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$13 implements RTCCSEngineDefine.LeaveRoomCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngine engine;

    /**
     * On a redirect, the engine is read from ConstructorCode slot 0.
     */
    public RTCCSEngine$13(RTCCSEngine engine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
    }

    @Override
    public void onComplete(final int code, String msg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, Integer.TYPE, String.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // code and msg are not forwarded, so a failed leave reaches callbackOnLeaveRoom exactly as
        // a successful one does.
        this.engine.callbackManager.callbackOnLeaveRoom(0);
    }
}
