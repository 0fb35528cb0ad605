/*
 * Reads a single unified-plan switch from the JSON under MRTC_UnifiedPlan and logs the parsed
 * value. toString renders the switch for logs.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UnifiedPlanExperiments implements SubConfigInterface {
    public String alipayConfigKey = "MRTC_UnifiedPlan";
    /**
     * Defaults to false because there is no constructor. Once parsing has run, only a value of 1
     * sets it.
     */
    public boolean enable;

    @Override
    public String getAlipayConfigKey() {
        return "MRTC_UnifiedPlan";
    }

    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        // A missing key reads as 0, so each parse sets the switch off unless the JSON has enable
        // equal to 1.
        enable = config.getIntValue("enable") == 1;

        // Logs the result under the stats|unifiedPlan tag on every parse, even when the value has
        // not changed.
        Log.I("stats|unifiedPlan", "" + enable);
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MRTC_UnifiedPlan{");
        sb.append("enable=").append(enable);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
