/*
 * String key names for the foreground service settings: the on/off flag and the notification's
 * title, text and channel name. Each constant's value equals its own name.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 前台服务配置项的key
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FgServiceConfigKey {
    public static final String enable = "enable"; // 是否开启前台服务
    public static final String titleStr = "titleStr"; // 通知栏标题
    public static final String textStr = "textStr"; // 通知栏内容
    public static final String notificationChannelName = "notificationChannelName"; // 通知渠道名称
}
