/*
 * Start callback passed to startCloudRender by RTCCSEngine$16.onStartMrtc. Its completion method
 * does nothing with the code, message or room info after the redirect check, so the outcome of
 * starting the cloud render is not acted on.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$16$1 implements CloudRenderOptions.CloudRenderStartCallback {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The RTCCSEngine$16 that created this callback; the method shown here never reads it.
     */
    final RTCCSEngine$16 owner;

    /**
     * On a redirect, owner is read from ConstructorCode slot 0.
     */
    public RTCCSEngine$16$1(RTCCSEngine$16 owner) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (RTCCSEngine$16) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    @Override
    public void event_onCloudRenderStartComplete(int code, String msg, RoomInfo roomInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, roomInfo, Integer.TYPE, String.class, RoomInfo.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
    }
}
