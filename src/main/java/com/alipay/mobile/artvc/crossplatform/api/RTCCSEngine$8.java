/*
 * Listener that waits for the floating permission check to end and then joins the room. It
 * converts the JoinRoomParams into options with RTCCSUtils.getOptionsFromJoinParams and passes
 * them, with the caller's EnterRoomCallback, to RTCCSEngine.access$1400.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$8 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.EnterRoomCallback callback;
    final JoinRoomParams params;
    final RTCCSEngine engine;

    /**
     * On a redirect, the three fields come from ConstructorCode slots 0, 1 and 2 instead of from
     * the arguments.
     */
    public RTCCSEngine$8(RTCCSEngine engine, JoinRoomParams joinRoomParams, RTCCSEngineDefine.EnterRoomCallback enterRoomCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, joinRoomParams, enterRoomCallback});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.EnterRoomCallback) code.getFieldValue(1);
                this.params = (JoinRoomParams) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.params = joinRoomParams;
        this.callback = enterRoomCallback;
    }

    @Override
    public void onCheckEnd() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        // Joining begins only when onCheckEnd is called, and no check outcome is available to this
        // method.
        RTCCSEngine.access$1400(this.engine, RTCCSUtils.getOptionsFromJoinParams(this.params), this.callback);
    }
}
