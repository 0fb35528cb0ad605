/*
 * Holds one audio-processing switch, enableAEC3, which is filled from a JSON config string and
 * turned into a WebRTC field-trial string. parseConfig sets the flag from the enable_aec3 key, and
 * getFieldTrailStr then reads it, so the trial string reflects the last parsed config or the
 * constructor default of false. Every method first defers to PatchProxy when patchRedirect is set,
 * and uses the proxy's result if it reports support.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioProcessAlipayConfig implements SubConfigInterface {
    /**
     * Shared by all instances. While it is null, every method runs its own body; otherwise a
     * supported PatchProxy result is returned in place of that body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static final String alipayConfigKey = "MRTC_AudioProcessingAlipay";
    public static final String aec3ConfigKey = "enable_aec3"; // 默认值为false

    public boolean enableAEC3;

    public AudioProcessAlipayConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // When the proxy supplies constructor code, afterSuper runs it and the default
                // assignment below is skipped, leaving enableAEC3 at the JVM default false.
                code.afterSuper(this);
                return;
            }
        }
        enableAEC3 = false;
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
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return false;
    }

    public String getFieldTrailStr() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Only when enabled does this build a string, e.g.
        // WebRTC-Audio-Processing-Config/enable_aec3:1/. When disabled it returns null rather than
        // a :0 entry, so callers must handle null.
        return enableAEC3 ? new StringBuilder("WebRTC-Audio-Processing-Config").append("/")
                .append(aec3ConfigKey).append(":")
                .append(enableAEC3 ? "1" : "0")
                .append("/").toString() : null;
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, redirect, "3", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        Log.I("AudioProcessAlipayConfig", "config: " + config);
        JSONObject json = JSON.parseObject(config);

        // Only the integer 1 enables AEC3. A 0, any other number, or an absent key (read as 0 by
        // getIntValue) disables it. No exception is caught here, so a parse failure reaches the
        // caller.
        enableAEC3 = json.getIntValue(aec3ConfigKey) == 1;
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "AudioProcessAlipayConfig{" +
                "enableAEC3=" + enableAEC3 +
                '}';
    }
}
