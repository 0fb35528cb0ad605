package com.alipay.mobile.artvc.utilities;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The addresses behind the environment switch: the setting provider's URI and the environment
 * names it may hold (getEnvUrl), and the room server address of each server type (getServerUrl).
 * The hosts are placeholders; a real address reaches the SDK through its own settings
 * (AlipayRtcOptions.serverAddr or the manifest meta-data artvc_ws_addr).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class URLUtility {

    /**
     * Unknown types give null. The switch goes through the lookup tables in URLUtility$1.
     */
    public static String getEnvUrl(ENV_TYPE type) {
        switch (URLUtility$1.$SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$ENV_TYPE[type.ordinal()]) {
            case 1:
                return "content://rtc-settings.example/env";
            case 2:
                return "online";
            case 3:
                return "test";
            case 4:
                return "dev";
            case 5:
                return "pre";
            default:
                return null;
        }
    }

    public static String getServerUrl(SERVER_TYPE type) {
        switch (URLUtility$1.$SwitchMap$com$alipay$mobile$artvc$utilities$URLUtility$SERVER_TYPE[type.ordinal()]) {
            case 1:
                return "wss://rtc.example/ws";
            case 2:
                return "wss://rtc-pre.example/ws";
            case 3:
                return "wss://rtc-test.example/ws";
            case 4:
                return "wss://rtc-dev.example/ws";
            case 5:
                return "wss://rtc-sandbox.example/ws";
            case 6:
                return "wss://rtc-cloud.example/ws";
            default:
                return null;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum ENV_TYPE {
        SETTING,
        ONLINE,
        TEST,
        DEV,
        PRE
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum SERVER_TYPE {
        ONLINE,
        PRE,
        TEST,
        DEV,
        SANDBOX,
        CLOUD
    }
}
