/*
 * Picks the QUIC signaling settings for one business and sub-business pair out of an array of
 * entries under MRTC_SignalingChannel. The constructor fixes the pair to look up. parseConfig
 * searches the array for that pair, and if no enabled entry matches, it searches again for the
 * MRTC_Default pair. Only a matching, enabled entry changes isOverQuic and the timeout interval;
 * otherwise the defaults stay.
 */
package com.alipay.mobile.artvc.config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SignalingChannelExperiment implements SubConfigInterface {
    public static final String alipayConfigKey = "MRTC_SignalingChannel";
    @NonNull
    private String bizName;
    @NonNull
    private String subBiz;

    public boolean isOverQuic;
    public int quicTimeoutDegradeIntervalSec;

    /**
     * A null or empty name is replaced by MRTC_Default, which is why the fields can be marked
     * non-null.
     */
    public SignalingChannelExperiment(@Nullable String bizName, @Nullable String subBiz){
        this.isOverQuic = false;
        this.quicTimeoutDegradeIntervalSec = 10;

        if (ToolSet.isStrEmpty(bizName)) {
            bizName = "MRTC_Default";
        }
        if (ToolSet.isStrEmpty(subBiz)) {
            subBiz = "MRTC_Default";
        }

        this.bizName = bizName;
        this.subBiz = subBiz;
    }

    /**
     * Returns true at the first entry whose two names match and whose enable is 1, after copying
     * that entry's values. Returns false when no such entry exists.
     */
    private boolean parse(JSONArray bizArray, String currentBizName, String currentSubBizName) {
        boolean isMatch = false;
        for (int i = 0; i < bizArray.size(); i++) {
            JSONObject biz = bizArray.getJSONObject(i);
            // Both names must match exactly. An entry missing either name yields null from
            // getString and is skipped.
            if (!currentBizName.equals(biz.getString("bizName"))
                ||!currentSubBizName.equals(biz.getString("subbiz"))) {
                continue;
            }
            Log.I(alipayConfigKey, "biz config=" + biz);
            boolean enable = biz.getIntValue("enable") == 1;
            // A matching entry that is disabled does not stop the loop, so a later duplicate entry
            // for the same pair can still be used.
            if (enable) {
                this.isOverQuic = biz.getIntValue("isOverQuic") == 1;
                this.quicTimeoutDegradeIntervalSec = biz.getIntValue("quicTimeoutDegradeInterval");
                // A missing key reads as 0, and any value of 0 or below is raised to 1 second. For
                // example, -5 becomes 1, while 10 stays 10.
                if (this.quicTimeoutDegradeIntervalSec <= 0) {
                    this.quicTimeoutDegradeIntervalSec = 1;
                }
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    // {   "MRTC_SignalingChannel":[
    //          {"bizName": "MRTC_Default", "subbiz": "MRTC_Default", "enable":1, "isOverQuic":0, "quicTimeoutDegradeInterval":10},
    //  ]   }
    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        JSONArray bizArray = config.getJSONArray(getAlipayConfigKey());
        // Without the array the method returns false and the fields keep their earlier values.
        if (bizArray == null) {
            return false;
        }
        boolean isMatch = parse(bizArray, this.bizName, this.subBiz);
        // When the constructor already fell back to MRTC_Default for both names, this second pass
        // repeats the first one and finds nothing new.
        if (!isMatch) {
            isMatch = parse(bizArray, "MRTC_Default", "MRTC_Default");
        }
        return isMatch;
    }

    @Override
    @NonNull
    public String toString() {
        return "MRTC_SignalingChannel" +
            ":{isOverQuic=" + this.isOverQuic +
            ",quicTimeoutDegradeIntervalSec" + quicTimeoutDegradeIntervalSec +"}";
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
