/*
 * Keeps two mute thresholds for audio recording, taking millisecond values from a JSON config and
 * dividing them by 10. Both default to 600. parseConfig only changes a threshold whose key is
 * present, so a partial config keeps the rest. Methods defer to PatchProxy whenever patchRedirect
 * is set and the proxy reports support.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioRecordMuteConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds the same text that getAlipayConfigKey returns as a literal; that method does not read
     * this field.
     */
    public String key;
    public int normalMuteThresholdSamples;
    public int conflictMuteThresholdSamples;

    public AudioRecordMuteConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a ConstructorCode is supplied, which leaves key null and both thresholds at
        // 0.
        key = "MRTC_AudioRecordMuteConfig";
        normalMuteThresholdSamples = 600;
        conflictMuteThresholdSamples = 600;
    }

    @Override
    public String getAlipayConfigKey(){
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "MRTC_AudioRecordMuteConfig";
    }

    @Override
    public boolean updateFromRoom(){
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return true;
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        JSONObject json = JSON.parseObject(config);

        // Checked with containsKey so that an absent key keeps the current value, instead of the 0
        // that getIntValue would give.
        if (json.containsKey("normalMuteThresholdMs")) {
            // Integer division by 10 truncates: 6000 ms gives 600, which equals the default, and
            // 605 ms gives 60.
            normalMuteThresholdSamples = json.getIntValue("normalMuteThresholdMs") / 10;
        }

        if (json.containsKey("conflictMuteThresholdMs")) {
            // Same conversion as above, e.g. 3000 ms becomes 300.
            conflictMuteThresholdSamples = json.getIntValue("conflictMuteThresholdMs") / 10;
        }

        // Returns true whenever parsing does not throw. Malformed JSON throws from
        // JSON.parseObject before reaching here.
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "AudioRecordMuteConfig{" +
                "normalMuteThresholdSamples=" + normalMuteThresholdSamples +
                ", conflictMuteThresholdSamples=" + conflictMuteThresholdSamples +
                '}';
    }
}
