/*
 * Holds a lookup table from AppRTCAudioManager.AudioDevice ordinals to small fixed numbers, filled
 * once when the class is initialized.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCAudioManager$4 {

    // Hot-patch redirect
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Sized by the enum's constant count and zero-filled, so any constant not set below maps to 0.
     * For example, the slot at SPEAKER_PHONE's ordinal holds 1 and the one at BLUETOOTH's holds 4.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice = new int[AppRTCAudioManager.AudioDevice.values().length];

    static {
        // Each assignment has its own try. A constant missing at run time raises NoSuchFieldError,
        // which leaves only that slot at 0 while the others still fill.
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.SPEAKER_PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.EARPIECE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.WIRED_HEADSET.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
