/*
 * Reads the single "localDirectRender" flag from JSON and copies its value, as a string, into
 * InfoManager under the same key. The flag is true only for the value 1; any other value, or a
 * missing key, gives false.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CaptureRenderConfig implements SubConfigInterface {
    public static final String alipayConfigKey = "MRTC_CaptureRenderConfig";

    public boolean localDirectRender = true;

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        // There is no catch here, so parse errors reach the caller; the method returns true
        // whenever it completes.
        JSONObject jsonObject = JSON.parseObject(config);
        localDirectRender = jsonObject.getIntValue("localDirectRender") == 1;
        InfoManager.getInstance().put("localDirectRender", ""+ localDirectRender);
        return true;
    }

    @Override
    public String toString() {
        return "CaptureRenderConfig{" +
                "localDirectRender=" + localDirectRender +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }

}
