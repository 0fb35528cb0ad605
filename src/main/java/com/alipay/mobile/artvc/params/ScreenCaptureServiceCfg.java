/*
 * Configuration for the screen capture service, holding one Android Icon for the notification bar.
 * The constructor sets the icon to null, so it stays null unless a caller supplies one. toString
 * prints the Icon's own text.
 */
package com.alipay.mobile.artvc.params;

import android.graphics.drawable.Icon;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ScreenCaptureServiceCfg {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 通知栏icon
     */
    public Icon icon;

    public ScreenCaptureServiceCfg() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Same value as the Java default; it is written only on the normal path, not when the
        // patched constructor returns early.
        icon = null;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "ScreenCaptureServiceCfg{" +
                "icon=" + icon +
                '}';
    }
}
