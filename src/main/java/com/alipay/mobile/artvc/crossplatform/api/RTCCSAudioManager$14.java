/*
 * Audio listener for RTCCSAudioManager that overrides none of AlipayRtcEngineAudioListener's
 * methods, so it keeps the base class behavior and only records the outer instance.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$14 extends AlipayRtcEngineAudioListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    /**
     * super() runs before the redirect check, so the base constructor executes on both paths; a
     * ConstructorCode then supplies field 0 in place of the argument.
     */
    public RTCCSAudioManager$14(RTCCSAudioManager outer) {
        super();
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
}
