/*
 * Implements the engine's leave-room callback in the same shape as the enter-room one: it keeps
 * the AlipayRtcEngine passed in, and its single callback only forwards to the redirect target when
 * one is installed.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$9 implements RTCCSEngineDefine.LeaveRoomCallback {
    // When set, calls are first offered to PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Final, so both constructor branches set it: one from the patch, one from the argument.
     */
    final AlipayRtcEngine this$0;

    public AlipayRtcEngine$9(AlipayRtcEngine alipayRtcEngine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine});
            if (code != null) {
                // With a patch, the stored engine is whatever the patch supplies as field value 0,
                // not necessarily the argument.
                this$0 = (AlipayRtcEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = alipayRtcEngine;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.LeaveRoomCallback
    public void onComplete(int i, String str) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The two values are followed by their types and void.class. With no redirect target
            // the call returns without acting.
            PatchProxy.proxy(new Object[]{i, str, int.class, String.class, void.class}, this, redirect, "1");
        }
    }
}
