/*
 * Holds three low-sound settings: a duration in milliseconds, a level value and an on/off flag,
 * loaded from JSON under the MRTC_AudioSoundConfig key. parseConfig first restores the defaults
 * and then assigns each field from the JSON; toString prints all three. Each method yields to
 * PatchProxy when patchRedirect is set and the proxy's result is supported.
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
public class AudioSoundConfig implements SubConfigInterface {
    private static final String TAG ="AudioSoundConfig";

    public static ChangeQuickRedirect patchRedirect;

    public static final String alipayConfigKey = "MRTC_AudioSoundConfig";
    public int lowSoundDurationMs;
    public int lowSoundValue;
    public boolean enable;

    public AudioSoundConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // A non-null ConstructorCode skips the defaults below, so the fields start at 0
                // and false.
                return;
            }
        }
        lowSoundDurationMs = 8000;
        lowSoundValue = 30;
        enable = true;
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
        boolean result = true;

        // Exceptions from invalid JSON are not caught here and reach the caller.
        JSONObject object = JSON.parseObject(config);

        // Resets the fields to the constructor defaults of 8000 ms, 30 and true before the JSON is
        // read.
        lowSoundDurationMs = 8000;
        lowSoundValue = 30;
        enable = true;

        // getIntValue returns 0 for a missing key, so these assignments override the reset above.
        // For example, {"lowSoundValue":20} yields lowSoundDurationMs 0, lowSoundValue 20 and
        // enable false.
        lowSoundDurationMs = object.getIntValue("lowSoundDurationMs");
        lowSoundValue = object.getIntValue("lowSoundValue");
        // Only the integer 1 enables; 0, 2 or a missing key disable.
        enable = object.getIntValue("enable")==1?true:false;

        // result is never changed, so a parse that completes always reports true.
        return result;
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
        // Uses colon separators rather than the = form of the sibling configs, so the log text
        // differs in shape.
        return "AudioSoundConfig:{" +
                "enable:" +enable +
                ",lowSoundDurationMs:" + lowSoundDurationMs +
                ",lowSoundValue:" + lowSoundValue +
                '}';
    }
}
