/*
 * Audio listener bound to one ARTVCManager. It overrides no callbacks, so every event keeps
 * AlipayRtcEngineAudioListener's behaviour, and the class only stores the manager reference.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$13 extends AlipayRtcEngineAudioListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$13(ARTVCManager manager) {
        // super() runs before the patch check, so the base listener is constructed even when patch
        // constructor code supplies the field.
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }
}
