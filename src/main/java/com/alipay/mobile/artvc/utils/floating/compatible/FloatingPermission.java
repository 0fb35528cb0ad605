package com.alipay.mobile.artvc.utils.floating.compatible;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingPermission {
    private static final String TAG = "FloatingPermission";

    /**
     * Whether the app may draw over other apps. Before Android 6 the permission is granted at
     * install time.
     */
    public static boolean checkFloatingWindowPermission(Context context) {
        boolean granted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        Log.D(TAG, "checkFloatingWindowPermission=" + granted);
        return granted;
    }
}
