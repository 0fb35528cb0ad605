/*
 * Holds the SCTP on/off switch parsed from the JSON under MRTC_SCTPConfig. It starts off and stays
 * off only until parseConfig runs.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SCTPConfig implements SubConfigInterface {
    public String key = "MRTC_SCTPConfig";
    public boolean enable = false;

    @Override
    public String getAlipayConfigKey() {
        return "MRTC_SCTPConfig";
    }

    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        // Once parsing has run, a missing key sets the switch on, unlike the field's starting
        // value of false. A present key is on only when it equals 1.
        if (config.containsKey("enable")) {
            enable = config.getIntValue("enable") == 1;
        } else {
            enable = true;
        }
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
