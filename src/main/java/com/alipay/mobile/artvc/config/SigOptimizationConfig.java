/*
 * Keeps three signaling switches, eventDelay, candidateCut and heartBeatDelay, from the JSON under
 * MRTC_SigOptimizationConfig. The constructor turns all three on, and parseConfig changes only the
 * switches named in the JSON.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SigOptimizationConfig implements SubConfigInterface{
    public final static String alipayConfigKey = "MRTC_SigOptimizationConfig";
    public boolean eventDelay; //新增心跳与candidate延迟到peerConnection之后发送开关, 默认开启
    public boolean candidateCut; //新增candidate剪枝开关，默认开启
    public boolean heartBeatDelay; //新增心跳延迟到peerConnection之后发送开关，默认开启

    /**
     * All three switches start on, so an empty JSON object {} leaves every one of them enabled.
     */
    public SigOptimizationConfig(){
        eventDelay = true;
        candidateCut = true;
        heartBeatDelay = true;
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String str) {
        JSONObject config = JSON.parseObject(str);
        // Each key is checked on its own, and a missing key keeps the current value rather than
        // resetting it. For example, {"candidateCut":0} clears candidateCut and leaves the other
        // two switches as they were.
        if (config.containsKey("eventDelay")) {
            eventDelay = config.getIntValue("eventDelay") == 1;
        }
        if (config.containsKey("candidateCut")){
            candidateCut = config.getIntValue("candidateCut") == 1;
        }
        if (config.containsKey("heartBeatDelay")){
            heartBeatDelay = config.getIntValue("heartBeatDelay") == 1;
        }
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
