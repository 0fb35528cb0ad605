/*
 * Holds one on/off switch read from the JSON stored under the MRTC_RtcEnvCheckConfig key. The
 * switch starts on, parseConfig overwrites it on every call, and updateFromRoom always returns
 * false.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcEnvCheckConfig implements SubConfigInterface {
    public String key = "MRTC_RtcEnvCheckConfig";
    public boolean enable = true;

    @Override
    public String getAlipayConfigKey() {
        return "MRTC_RtcEnvCheckConfig";
    }

    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        // An absent key resets the switch to on instead of keeping the previous value. Only an
        // integer 1 turns it on, so 0 or 2 both give false.
        if (config.containsKey("enable")) {
            enable = config.getIntValue("enable") == 1;
        } else {
            enable = true;
        }
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
