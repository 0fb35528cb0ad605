/*
 * Completion callback for entering or creating a room. It first updates engine state according to
 * the result. It then notifies the wrapped EnterRoomCallback, and finally the engine's
 * callbackManager together with the isCreateRoom flag captured at construction.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$6 implements RTCCSEngineDefine.EnterRoomCallback {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.EnterRoomCallback callback;
    /**
     * Passed through to callbackOnRoomInfo so the manager can tell a created room from a joined
     * one.
     */
    final boolean isCreateRoom;
    final RTCCSEngine engine;

    /**
     * On a redirect, engine, callback and the boolean flag come from ConstructorCode slots 0, 1
     * and 2.
     */
    public RTCCSEngine$6(RTCCSEngine engine, RTCCSEngineDefine.EnterRoomCallback enterRoomCallback, boolean isCreateRoom) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, enterRoomCallback, Boolean.valueOf(isCreateRoom)});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.EnterRoomCallback) code.getFieldValue(1);
                this.isCreateRoom = (Boolean) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.callback = enterRoomCallback;
        this.isCreateRoom = isCreateRoom;
    }

    @Override
    public void onEnterRoomComplete(int code, String msg, RTCCSEngineDefine.RTCCSRoomInfo roominfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, roominfo, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        // Code 0 passes the room info to access$400; any other code calls floatManagerLeaveRoom on
        // the access$600 object. Either step happens before any callback is notified.
        if (code == 0) {
            RTCCSEngine.access$400(this.engine, roominfo);
        } else {
            RTCCSEngine.access$600(this.engine).floatManagerLeaveRoom();
        }
        this.callback.onEnterRoomComplete(code, msg, roominfo);
        // Only the callbackManager call is guarded against null; the wrapped callback must be
        // non-null.
        if (this.engine.callbackManager != null) {
            this.engine.callbackManager.callbackOnRoomInfo(code, msg, this.isCreateRoom, roominfo);
        }
    }
}
