/*
 * Integer codes for the current network type, numbered 0 to 3: none, Wi-Fi, mobile and unknown.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class APNetworkType {
    public static final int Network_None = 0;   // 无网络
    public static final int Network_Wifi = 1;  // wifi网络
    public static final int Network_Mobile = 2; // 移动网络
    public static final int Network_Unknown = 3; // 未知网络
}
