/*
 * Holds string keys for RTC configuration switches covering automatic Bluetooth and phone-state
 * permission requests, phone-state checks without a request, the default speakerphone audio
 * device, and pre-init monitoring. Only the constants carry meaning. The constructor keeps no
 * state and only runs the redirect path when changeQuickRedirect is set.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")

public class AlipayRtcConfigKey {
    public static final String DISABLE_AUDO_REQ_BLUETOOTH = "disableBTReqAuto";//禁止默认
    public static final String ENABLE_PHONE_STATE_CHECK_WITHOUT_REQ = "phoneStateCheckEnable";//phone state check
    public static final String DISABLE_AUDO_REQ_PHONE_STATE = "disablePhontStateReqAuto";//disable phone state  request auto
    public static final String DISABLE_DEFAULT_SPEAKERPHONE_DEVICE = "disableDefaultAudioDeviceSpeakPhone"; //禁止默认扬声器设备
    public static final String ENABLE_PRE_INIT_MONITOR = "preInitMonitorEnable";
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlipayRtcConfigKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
