package com.alipay.mobile.artvc.statistic.global;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Milestones of the SDK instance rather than of one room.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SGInstanceReporter {
    /** The first host config value received (ms since the epoch; 0 until then). */
    public long onAlipayConfigT;

    void toJSONObject(JSONObject json) {
        json.put("onAlipayConfigT", onAlipayConfigT);
    }
}
