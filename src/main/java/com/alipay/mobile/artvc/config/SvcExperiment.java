/*
 * Holds an SVC experiment switch and a mode string parsed from the JSON under MRTC_SvcExperiment.
 * When the switch is on, getFieldTrailStr supplies a fixed WebRTC field-trial string.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SvcExperiment implements SubConfigInterface {
    public static final String key = "MRTC_SvcExperiment";
    public boolean enable;
    public String mode;

    public SvcExperiment() {
        enable = false;
        mode = "NONE";
    }

    @Override
    public String getAlipayConfigKey() {
        return key;
    }

    /**
     * Returns null while the experiment is off, so callers must handle null. When it is on, the
     * result is always the same dependency-descriptor trial, whatever mode holds.
     */
    public String getFieldTrailStr() {
        if (!enable) {
            return null;
        }
        return "WebRTC-DependencyDescriptorAdvertised/Enabled/";
    }

    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        // There is no containsKey check here, so a missing enable reads as 0 and turns the switch
        // off. A missing mode sets mode to null, replacing the default "NONE".
        enable = config.getIntValue("enable") == 1;
        mode = config.getString("mode");
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SvcExperiment:{");
        sb.append("enable:").append(enable);
        sb.append(", mode:").append(mode);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
