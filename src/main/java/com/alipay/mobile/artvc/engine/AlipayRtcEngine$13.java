/*
 * Receives the result of a subscribe request together with a FeedInfo, and keeps the engine
 * reference it was built with. onSubscribeComplete offers the call to the patch hook and otherwise
 * returns, so the error code, message and feed info are dropped.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 匿名类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$13 implements RTCCSEngineDefine.SubscribeCallback {
    public AlipayRtcEngine$13(AlipayRtcEngine rtcEngine) {
        // If the hook returns constructor code, rtcEngine is read from its field 0 and afterSuper
        // runs instead of the plain assignment.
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
     * Shared by all instances; while null, every method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine rtcEngine;

    @Override
    public void onSubscribeComplete(int errorCode, String errorMessage, FeedInfo info) {
        // The hook receives the three arguments and their types under key 1; otherwise nothing
        // further runs.
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, info, int.class, String.class, FeedInfo.class, void.class}, this, instantRunRedirect, "1").isSupported) {
            return;
        }
    }
}
