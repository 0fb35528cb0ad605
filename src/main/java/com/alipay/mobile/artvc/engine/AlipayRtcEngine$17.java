/*
 * Receives the result of sending an instant message and keeps the engine it was built with.
 * onComplete only consults the patch hook, so the error code and message are dropped.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 匿名类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$17 implements RTCCSEngineDefine.IMMessageSendCallback {
    public AlipayRtcEngine$17(AlipayRtcEngine rtcEngine) {
        // A hook returning constructor code provides rtcEngine from field 0 and runs afterSuper
        // before returning early.
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{rtcEngine});
            if (code != null) {
                this.rtcEngine = (AlipayRtcEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcEngine = rtcEngine;
    }

    /**
     * Shared by all instances; while null, each method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine rtcEngine;

    @Override
    public void onComplete(int errorCode, String errorMessage) {
        // The arguments and their types go to the hook under key 1; otherwise the callback ends.
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, int.class, String.class, void.class}, this, instantRunRedirect, "1").isSupported) {
            return;
        }
    }
}
