/*
 * Holds one feature switch, enableNewWss, read from the JSON object under the MRTC_WssGrayConfig
 * key. The switch stays true until parseConfig sets it.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssGrayConfig implements SubConfigInterface {

    public boolean enableNewWss = true; // 新的安全连接功能开关

    public String alipayConfigKey = "MRTC_WssGrayConfig";

    @Override
    public String getAlipayConfigKey() {
        // Returns the literal rather than the alipayConfigKey field, so changing that field does
        // not change the reported key.
        return "MRTC_WssGrayConfig";
    }

    @Override
    public boolean parseConfig(String value) {
        /**
         * key = enableNewWss; value = 1 或者0
         */
        JSONObject jsonObject = JSON.parseObject(value);
        // getIntValue gives 0 for a missing key, so only an explicit 1 keeps the switch on. Parse
        // exceptions are not caught here and propagate to the caller.
        enableNewWss = 1 == jsonObject.getIntValue("enableNewWss");
        Log.I("stats|enableNewWss","" + enableNewWss);
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
