/*
 * Parses one flag, enableChildThread, from the JSON under MRTC_ScreenCaptureServiceConfig. The
 * flag starts true, and each parseConfig call replaces it. updateFromRoom always returns true.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ScreenCaptureServiceConfig implements SubConfigInterface {
    public String key = "MRTC_ScreenCaptureServiceConfig";
    public boolean enableChildThread = true;

    /**
     * Does nothing, so the field initializer's value of true is the only default.
     */
    public ScreenCaptureServiceConfig() {

    }

    @Override
    public String getAlipayConfigKey() {
        return "MRTC_ScreenCaptureServiceConfig";
    }

    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        // A missing key resets the flag to true. A present key gives true only for the value 1, so
        // {"enableChildThread":0} gives false.
        if (config.containsKey("enableChildThread")) {
            enableChildThread = config.getIntValue("enableChildThread") == 1;
        } else {
            enableChildThread = true;
        }
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
