/*
 * Holds the AI noise suppression switch, parsed from a JSON config string stored under the
 * MRTC_AudioProcessing key. Like the other sub-configs, each method returns the PatchProxy result
 * instead of running its own body when patchRedirect is set and the proxy reports support.
 * Otherwise parseConfig overwrites the flag and toString reports it.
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
public class AudioProcessConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;

    public static final String alipayConfigKey = "MRTC_AudioProcessing";

    public boolean enableAINoiseSuppression;

    public AudioProcessConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // A non-null ConstructorCode replaces the default assignment below, so the field
                // keeps the JVM default false.
                code.afterSuper(this);
                return;
            }
        }
        enableAINoiseSuppression = false;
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
        return alipayConfigKey;
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Returns true unconditionally when not patched, unlike AudioProcessAlipayConfig, which
        // returns false here.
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
        // Exceptions from malformed JSON are not caught and propagate out of parseConfig.
        JSONObject json = JSON.parseObject(config);

        // The JSON key matches the field name. Only the value 1 turns it on:
        // {"enableAINoiseSuppression":1} sets true, while 0, 2 or a missing key set false. Once
        // parsing succeeds the method returns true.
        enableAINoiseSuppression = json.getIntValue("enableAINoiseSuppression") == 1;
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
        return "AudioProcessConfig{" +
                "enableAINoiseSuppression=" + enableAINoiseSuppression +
                '}';
    }
}
