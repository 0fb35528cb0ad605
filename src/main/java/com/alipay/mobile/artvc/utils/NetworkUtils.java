package com.alipay.mobile.artvc.utils;

import android.content.Context;

import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class NetworkUtils {
    /**
     * The current network as an APNetworkType code: 0 none, 1 wifi, 2 mobile, 3 unknown.
     */
    public static int getNetworkType(Context context) {
        return AppCommonUtility.adapteNetwork(AppCommonUtility.getCurrentState(context));
    }
}
