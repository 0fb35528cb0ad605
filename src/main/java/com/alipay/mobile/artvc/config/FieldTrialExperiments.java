/*
 * Turns a JSON object of field-trial names and values into one slash-delimited string and hands it
 * out through getFieldTrials. parseConfig rebuilds the string from scratch on each call, the
 * constructor starts it empty, and toString prefixes it with the config key. Each method and the
 * constructor first try instantRunRedirect through PatchProxy and use the proxied result when
 * supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FieldTrialExperiments implements SubConfigInterface {
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Concatenated "name/value/" pairs from the last parse; empty before any parse or when the
     * object had no keys.
     */
    private String fieldTrailStr;

    public static final String alipayConfigKey = "WebRTC-FieldTrial";

    public FieldTrialExperiments() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        fieldTrailStr = "";
    }

    @Override
    public String getAlipayConfigKey() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return alipayConfigKey;
    }

    public String getFieldTrials() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return fieldTrailStr;
    }

    @Override
    public boolean parseConfig(String config) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, instantRunRedirect, "3", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // A string fastjson cannot parse throws out of this method, leaving fieldTrailStr as it
        // was.
        JSONObject jsonObject = JSON.parseObject(config);
        // Cleared first so pairs from an earlier config do not pile up on the new ones.
        fieldTrailStr = "";
        Set<String> keys = jsonObject.keySet();
        for (String key : keys) {
            // Appends key, slash, value as text, slash; for {"A":"Enabled","B":"x"} this yields
            // "A/Enabled/B/x/" in keySet order, and a numeric value is appended as its string
            // form.
            fieldTrailStr = fieldTrailStr + key + "/" + jsonObject.getString(key) + "/";
        }
        return true;
    }

    @Override
    public String toString() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return alipayConfigKey + ":" + fieldTrailStr;
    }

    @Override
    public boolean updateFromRoom() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "5", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return true;
    }
}
