/*
 * Holds two on/off flags, enable and enableNoPublish, both on by default and replaced together
 * from a JSON config. parseConfig reads both values before writing either, so a failed parse
 * leaves the pair as it was and returns false. Each method and the constructor first try
 * instantRunRedirect through PatchProxy and use the proxied result when supported.
 */
package com.alipay.mobile.artvc.config;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcCommonCloudConfig implements SubConfigInterface{
    /**
     * Set in the constructor, but getAlipayConfigKey returns its own literal, so reassigning this
     * field does not change the key reported there.
     */
    public String key;
    public static ChangeQuickRedirect instantRunRedirect;

    public RtcCommonCloudConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        key = "MRTC_RtcCommonCloudConfig";
        enable = true;
        // Both flags start on, so until a successful parse the pair reads true.
        enableNoPublish = true;
    }

    public boolean enable;
    public boolean enableNoPublish;

    @Override
    public String getAlipayConfigKey() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return "MRTC_RtcCommonCloudConfig";
    }

    @Override
    public boolean parseConfig(String config) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, instantRunRedirect, "2", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        try {
            JSONObject jsonObject = JSON.parseObject(config);
            // getIntValue gives 0 for a missing enable, so that alone yields false without
            // failing; e.g. {"enable":1,"enableNoPublish":0} sets enable true and enableNoPublish
            // false.
            boolean newEnable = jsonObject.getIntValue("enable") == 1;
            // enableNoPublish uses getInteger, so a missing key throws on unboxing and returns
            // false before either field is updated.
            boolean newEnableNoPublish = jsonObject.getInteger("enableNoPublish") == 1;
            // Both fields are written only after both reads succeed, which also covers a string
            // that does not parse as JSON.
            enable = newEnable;
            enableNoPublish = newEnableNoPublish;
            return true;
        }catch (Exception e){
            // The failure is logged with the config key as its tag.
            Log.E("MRTC_RtcCommonCloudConfig", "parseConfig failed, " + e.getMessage());
        }

        // Reached only on failure; fields keep their previous values.
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return "RtcCommonCloudConfig{" +
                "enable=" + enable +
                ", enableNoPublish=" + enableNoPublish +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "4", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return false;
    }

}
