/*
 * Listener that waits for the floating permission check to end and then enters the room. It
 * converts the CreateRoomParams into options with RTCCSUtils.getOptionsFromCreateParams and passes
 * them, with the caller's EnterRoomCallback, to RTCCSEngine.access$1400.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$7 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngineDefine.EnterRoomCallback callback;
    final CreateRoomParams params;
    final RTCCSEngine engine;

    /**
     * On a redirect, the three fields come from ConstructorCode slots 0, 1 and 2 instead of from
     * the arguments.
     */
    public RTCCSEngine$7(RTCCSEngine engine, CreateRoomParams createRoomParams, RTCCSEngineDefine.EnterRoomCallback enterRoomCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, createRoomParams, enterRoomCallback});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.EnterRoomCallback) code.getFieldValue(1);
                this.params = (CreateRoomParams) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.params = createRoomParams;
        this.callback = enterRoomCallback;
    }

    @Override
    public void onCheckEnd() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        // Room entry begins only once onCheckEnd is called; the method takes no check outcome, so
        // entry proceeds the same way for any result of the check.
        RTCCSEngine.access$1400(this.engine, RTCCSUtils.getOptionsFromCreateParams(this.params), this.callback);
    }
}
