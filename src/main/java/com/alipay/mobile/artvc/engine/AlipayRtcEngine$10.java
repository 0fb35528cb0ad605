/*
 * Receives the result of a publish request and keeps the engine reference it was built with.
 * onPublishComplete checks the patch hook and then returns, so the error code, message and feed
 * are all dropped.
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
public class AlipayRtcEngine$10 implements RTCCSEngineDefine.PublishCallback {
    public AlipayRtcEngine$10(AlipayRtcEngine rtcEngine) {
        // With a hook that returns constructor code, rtcEngine is taken from that code's field 0
        // instead of the argument, and afterSuper runs before returning.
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
     * Shared by all instances; null means every method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine rtcEngine;

    @Override
    public void onPublishComplete(int errorCode, String errorMessage, RTCCSEngineDefine.RTCCSFeed feed) {
        // The three arguments and their types are passed to the hook under key 1; with no hook, or
        // one that does not handle the call, the method does nothing more.
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, feed, int.class, String.class, RTCCSEngineDefine.RTCCSFeed.class, void.class}, this, instantRunRedirect, "1").isSupported) {
            return;
        }
    }
}
