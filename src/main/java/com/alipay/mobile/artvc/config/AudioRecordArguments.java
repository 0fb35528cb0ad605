/*
 * Holds tuning values for starting and reloading the audio recorder: a retry count and interval,
 * low-volume and low-bitrate thresholds for reloading the microphone, and two enable flags. The
 * constructor sets defaults, and parseConfig replaces every field from a JSON string, then logs
 * the result through toString. toString lists all ten fields. As in the sibling configs, when
 * patchRedirect is set and PatchProxy reports a supported result, that result takes the place of
 * each method's body.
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
public class AudioRecordArguments implements SubConfigInterface {
    private static final String TAG ="AudioRecordArguments";

    public static ChangeQuickRedirect patchRedirect;

    public static final String alipayConfigKey = "AudioRecordArguments";

    /**
     * These default to 4 and 500. The JSON supplies them under the keys audioInitRetryTimes and
     * audioInitRetryInterval.
     */
    public int audioStartRetryTimes;
    public int audioStartRetryInterval;

    public boolean volumeLowReloadMicEnable;
    public int volumeLowDecibel;  // dB
    public int volumeLowTimeDurationMs;

    /**
     * These three fields are read from JSON keys prefixed sampleRateLow rather than bitrateLow.
     * The duration defaults to 1000 ms and the factor to 80 percent.
     */
    public boolean bitrateLowReloadMicEnable;
    public int bitrateLowDurationMs; // ms
    public int bitrateLowFactorPercent;

    /**
     * Both flags default to true but become false whenever the JSON omits them, since
     * getBooleanValue returns false for a missing key.
     */
    public boolean enableManualAudio;

    public boolean managerEnableSetAudio;

    public AudioRecordArguments() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // When patched, the defaults below are skipped and every field stays at its JVM
                // default, e.g. audioStartRetryTimes 0 and enableManualAudio false.
                code.afterSuper(this);
                return;
            }
        }
        audioStartRetryTimes = 4;
        audioStartRetryInterval = 500;
        volumeLowReloadMicEnable = false;
        volumeLowDecibel = 10;
        volumeLowTimeDurationMs = 10;
        bitrateLowReloadMicEnable = false;
        bitrateLowDurationMs = 1000;
        bitrateLowFactorPercent = 80;
        enableManualAudio = true;
        managerEnableSetAudio = true;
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
        return false;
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

        // Every field is assigned unconditionally, so a key absent from the JSON yields 0 or
        // false, not the constructor default. For example, {"audioInitRetryTimes":2} leaves
        // audioStartRetryInterval at 0.
        try{
            JSONObject json = JSON.parseObject(config);
            audioStartRetryTimes = json.getIntValue("audioInitRetryTimes");
            audioStartRetryInterval = json.getIntValue("audioInitRetryInterval");

            volumeLowReloadMicEnable = json.getBooleanValue("volumeLowReloadMicEnable");
            volumeLowDecibel = json.getIntValue("volumeLowDecibel");
            volumeLowTimeDurationMs = json.getIntValue("volumeLowTimeDurationMs");

            bitrateLowReloadMicEnable = json.getBooleanValue("sampleRateLowReloadMicEnable");
            bitrateLowDurationMs = json.getIntValue("sampleRateLowDurationMs");
            bitrateLowFactorPercent = json.getIntValue("sampleRateLowFactorPercent");

            enableManualAudio = json.getBooleanValue("enableManualAudio");

            managerEnableSetAudio = json.getBooleanValue("managerEnableSetAudio");

            // Logs the full field list, only after all assignments have succeeded.
            Log.I(TAG, "parseConfig, result = " + toString());
        }catch (Exception e) {
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
            result = false;
        }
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
        return "AudioRecordArguments{" +
                "audioStartRetryTimes=" + audioStartRetryTimes +
                ", audioStartRetryInterval=" + audioStartRetryInterval +
                ", volumeLowReloadMicEnable=" + volumeLowReloadMicEnable +
                ", volumeLowDecibel=" + volumeLowDecibel +
                ", volumeLowTimeDurationMs=" + volumeLowTimeDurationMs +
                ", bitrateLowReloadMicEnable=" + bitrateLowReloadMicEnable +
                ", bitrateLowDurationMs=" + bitrateLowDurationMs +
                ", bitrateLowFactorPercent=" + bitrateLowFactorPercent +
                ", enableManualAudio=" + enableManualAudio +
                ", managerEnableSetAudio=" + managerEnableSetAudio +
                '}';
    }
}
