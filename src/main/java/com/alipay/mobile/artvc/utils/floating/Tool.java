/*
 * Turns an int size into a whole number scaled by the screen density of the application context,
 * logging the density, the chosen factor and the result.
 */
package com.alipay.mobile.artvc.utils.floating;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Tool {
    private static final String TAG = "floatingManager:Tool";
    public static ChangeQuickRedirect changeQuickRedirect;

    public Tool() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Starts from i * 2 + 0.5, then multiplies by 0.75 when density is at most 3.0 and by 1.25
     * when density is above 3.5; between those it is left unscaled. For i = 10 the start value is
     * 20.5, giving 15 at density 3.0, 20 at 3.2 and 25 at 4.0.
     */
    public static int get_dp(int i) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), null, changeQuickRedirect, "1", int.class, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        float f = i * 2 + 0.5f;
        float density = ContextUtility.getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        Log.I(TAG, "density = " + density);
        if (density <= 3.0f) {
            f = (float) (((double) f) * 0.75d);
            Log.I(TAG, "dp * 0.75");
        } else if (((double) density) > 3.5d) {
            f = (float) (((double) f) * 1.25d);
            Log.I(TAG, "dp * 1.25");
        }
        Log.I(TAG, "px = " + i + " dp = " + f);
        // The cast truncates toward zero, so the added 0.5 rounds to nearest only in the unscaled
        // band; scaling turns it into 0.375 or 0.625.
        return (int) f;
    }
}
