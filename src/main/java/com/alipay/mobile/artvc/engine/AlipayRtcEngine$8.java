/*
 * Implements the engine's enter-room callback around the AlipayRtcEngine it was built with. The
 * constructor and the callback both check the static redirect target before doing anything else;
 * the constructor may take its field from the patch, and the callback's whole body is that
 * redirected call.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$8 implements RTCCSEngineDefine.EnterRoomCallback {
    // When set, calls are first offered to PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Final, so every constructor path must assign it exactly once; the patched branch and the
     * direct branch each do.
     */
    final AlipayRtcEngine this$0;

    public AlipayRtcEngine$8(AlipayRtcEngine alipayRtcEngine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode means the engine reference comes from the patch's first
            // field value rather than the argument, and afterSuper gets this before the early
            // return.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine});
            if (code != null) {
                this$0 = (AlipayRtcEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = alipayRtcEngine;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EnterRoomCallback
    public void onEnterRoomComplete(int i, String str, RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Values go first, then the parameter types and void.class, matching this method's
            // signature; the proxy's result is not used.
            PatchProxy.proxy(new Object[]{i, str, roomInfo, int.class, String.class,
                    RTCCSEngineDefine.RTCCSRoomInfo.class, void.class}, this, redirect, "1");
        }
    }
}
