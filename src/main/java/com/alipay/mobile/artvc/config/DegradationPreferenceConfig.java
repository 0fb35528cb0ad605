/*
 * Holds a degradation-preference switch parsed from a JSON string: an integer enable flag plus
 * optional camera, custom and screen preferences, each read as a
 * RtpParameters.DegradationPreference constant by name. parseConfig fills the fields, calling
 * getEnum for each preference key present, and the getters expose the result, with getFieldTrials
 * turning a disabled switch into a field-trial string. Every method and the constructor first
 * check instantRunRedirect through PatchProxy; when it reports support, the method returns the
 * proxied result and the constructor hands off through afterSuper, skipping the body.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtpParameters;

/**
 * 降级偏好开关
 * {"enable":1, "camera":..., "custom":..., "screen":...}
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class DegradationPreferenceConfig implements SubConfigInterface {
    public static ChangeQuickRedirect instantRunRedirect;

    private static final String TAG = "DPConfig";
    /**
     * These three stay null until parseConfig finds their key; a later config without the key
     * keeps the earlier value, since parseConfig does not reset them.
     */
    public RtpParameters.DegradationPreference camera;
    public RtpParameters.DegradationPreference custom;
    public RtpParameters.DegradationPreference screen;

    private int enable;// 1:开  0:关
    private static final String alipayConfigKey = "MRTC_DPConfig";

    /**
     * Maps the string under key to an enum constant by exact name through valueOf. An unknown name
     * or a null string throws inside the try, which is logged and reported through
     * ToolSet.assertTrue; the method then returns null, as it does when the key is absent.
     */
    private RtpParameters.DegradationPreference getEnum(JSONObject jsonObject, String key) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key, JSONObject.class, String.class, RtpParameters.DegradationPreference.class}, this, instantRunRedirect, "2");
            if (proxyResult.isSupported) {
                return (RtpParameters.DegradationPreference) proxyResult.result;
            }
        }

        try {
            if (jsonObject.containsKey(key)) {
                return RtpParameters.DegradationPreference.valueOf(jsonObject.getString(key));
            }
        } catch (Exception e) {
            Log.W(TAG, "key:" + e);
            ToolSet.assertTrue(false, "getEnum key:" + key + " e:" + e);
        }

        return null;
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

    /**
     * 降级开关对应的 field trial 字符串, enable 为 0 时关闭
     */
    public String getFieldTrials() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Only exactly 0 yields the disabling trial; with enable set to 2, say, this returns an
        // empty string while isEnable also returns false.
        if (enable == 0) {
            return "WebRTC-Preference-Experiment" +  "/Disabled/";
        }

        return "";
    }

    public boolean isEnable() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "4", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return this.enable == 1;
    }

    public DegradationPreferenceConfig() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Defaults: switch on and no preference overrides.
        enable = 1;
        camera = null;
        custom = null;
        screen = null;
    }

    @Override
    public boolean parseConfig(String config) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, instantRunRedirect, "5", String.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        Log.D(TAG, "DPConfig = " + config);
        // There is no try here, so a string fastjson cannot parse makes the exception leave
        // parseConfig instead of returning false.
        JSONObject jsonObject = JSON.parseObject(config);

        // Reset before reading so that a config without "enable" switches the flag back on rather
        // than keeping an earlier 0.
        enable = 1;

        // getInteger returns null for a missing key, in which case enable keeps the default of 1.
        Integer enableValue = jsonObject.getInteger("enable");
        if (enableValue != null) {
            enable = enableValue;
        }

        // Logs the field-trial string right after enable is settled, before the preference keys
        // are read.
        Log.D(TAG, "DPConfig r = " + getFieldTrials());
        // A present key with a bad value is overwritten with null by getEnum, not kept at its old
        // value.
        if (jsonObject.containsKey("camera")) {
            camera = getEnum(jsonObject, "camera");
        }
        if (jsonObject.containsKey("custom")) {
            custom = getEnum(jsonObject, "custom");
        }

        if (jsonObject.containsKey("screen")) {
            screen = getEnum(jsonObject, "screen");
        }

        return true;
    }

    @Override
    public String toString() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "6", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        return "DegradationPreferenceConfig{" +
                "enable=" + enable +
                ", camera=" + camera +
                ", custom=" + custom +
                ", screen=" + screen +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "7", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return true;
    }
}
