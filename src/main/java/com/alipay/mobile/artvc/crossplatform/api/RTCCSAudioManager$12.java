/*
 * Completion callback for cancelling a subscription on behalf of RTCCSAudioManager; its body does
 * nothing unless a redirect is installed.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$12 implements RTCCSEngineDefine.CancelSubscribeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    /**
     * When the redirect returns a ConstructorCode, field 0 gives the outer reference and
     * afterSuper runs in place of the plain assignment.
     */
    public RTCCSAudioManager$12(RTCCSAudioManager outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$0 = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
    }

    @Override
    public void onComplete(int code, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy result is ignored and there is no fallback body, so without a redirect the
            // code and message are discarded.
            PatchProxy.proxy(new Object[]{code, message, int.class, String.class, void.class}, this, redirect, "1");
        }
    }
}
