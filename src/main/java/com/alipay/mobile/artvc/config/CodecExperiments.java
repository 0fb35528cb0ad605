/*
 * Reads codec switches from JSON. The optional "roomResponse" array is kept on the instance. The
 * AV1 and H264 flags are static, so every instance shares them, and they keep their last values
 * when a later parse omits those keys. The result is false only when parsing yields a null object.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CodecExperiments implements SubConfigInterface {
    public static final String alipayConfigKey = "MRTC_CodecExperiments";
    public JSONArray roomResponse = null;
    public static boolean hasAv1 = true;
    public static boolean hasH264 = true;

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        boolean result = false;
        JSONObject jsonObj = JSON.parseObject(config);
        if (jsonObj != null) {
            result = true;
            // Reset on each parse, so an absent key clears the previous array, unlike the static
            // flags.
            roomResponse = null;
            if (jsonObj.containsKey("roomResponse")) {
                roomResponse = jsonObj.getJSONArray("roomResponse");
            }
            if (jsonObj.containsKey("AV1")) {
                // Only the value 1 enables the codec: "AV1":0 or "AV1":2 both disable it.
                hasAv1 = jsonObj.getIntValue("AV1") == 1;
            }
            if (jsonObj.containsKey("H264")) {
                hasH264 = jsonObj.getIntValue("H264") == 1;
            }
        }
        return result;
    }
    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
