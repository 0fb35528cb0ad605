/*
 * Gray-release settings read from the config under the key rtc_cs_settings. They decide whether
 * circle-event logging and general logging use the cross-platform processor, the native one, or
 * both. parseConfig reads a JSON string in which the switch field sw gates everything, and each of
 * two mode numbers is turned into a pair of flags. When the switch is off, the flags return to
 * their native-only defaults through resetDefaultConfig, which the constructor also calls.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.SubConfigInterface;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSGrayConfig implements SubConfigInterface {
    public static final String alipayConfigKey = "rtc_cs_settings";
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "[Crossplatform] RTCCSGrayConfig";
    /**
     * Mode values: 0 means native only, 1 cross-platform only and 2 both; any other value clears
     * both flags of the pair. loggerMode follows the same rule.
     */
    public int circleLoggerMode;
    public int loggerMode;
    public boolean useCrossPlatformCircleEventLoggerProccessor;
    public boolean useCrossPlatformLoggerProccessor;
    /**
     * Set only in the constructor; parseConfig never changes it.
     */
    public boolean useCrossPlatformAll;
    public boolean useNativePlatformCircleEventLoggerProccessor;
    public boolean isSwitchOn;
    public boolean useNativePlatformLoggerProccessor;

    public RTCCSGrayConfig() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.useCrossPlatformCircleEventLoggerProccessor = false;
        this.useNativePlatformCircleEventLoggerProccessor = true;
        this.useCrossPlatformLoggerProccessor = false;
        this.useNativePlatformLoggerProccessor = true;
        this.isSwitchOn = false;
        this.useCrossPlatformAll = false;
        // Repeats the five defaults just set. The assignments above are still needed for
        // useCrossPlatformAll, which resetDefaultConfig does not touch.
        resetDefaultConfig();
    }

    /**
     * Leaves circleLoggerMode and loggerMode alone, so after a switch-off they keep the values
     * from an earlier parse while the flags read native-only.
     */
    private void resetDefaultConfig() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            this.useCrossPlatformCircleEventLoggerProccessor = false;
            this.useNativePlatformCircleEventLoggerProccessor = true;
            this.useCrossPlatformLoggerProccessor = false;
            this.useNativePlatformLoggerProccessor = true;
            this.isSwitchOn = false;
        }
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        JSONObject json = JSON.parseObject(config);
        // fastjson's getIntValue returns 0 for a missing key, so a config without sw counts as
        // switched off.
        this.isSwitchOn = json.getIntValue("sw") == 1;
        StringBuilder sb = new StringBuilder();
        if (!this.isSwitchOn) {
            resetDefaultConfig();
            sb.append("parseConfig: no ");
        } else {
            this.circleLoggerMode = json.getIntValue("circleloggermode");
            boolean z = false;
            // For example, circleloggermode 1 gives cross true and native false, and 2 gives both
            // true. A value of 0, or a missing key, gives native only, and 3 gives neither.
            // loggermode maps onto its own pair the same way.
            this.useCrossPlatformCircleEventLoggerProccessor = this.circleLoggerMode == 2 || this.circleLoggerMode == 1;
            this.useNativePlatformCircleEventLoggerProccessor = this.circleLoggerMode == 2 || this.circleLoggerMode == 0;
            this.loggerMode = json.getIntValue("loggermode");
            this.useCrossPlatformLoggerProccessor = this.loggerMode == 2 || this.loggerMode == 1;
            if (this.loggerMode == 2 || this.loggerMode == 0) {
                z = true;
            }
            this.useNativePlatformLoggerProccessor = z;
            sb.append("parseConfig: ");
            sb.append("circleLoggerMode: ");
            sb.append(this.circleLoggerMode);
            sb.append(",loggerMode:");
            sb.append(this.loggerMode);
        }
        Log.D(TAG, sb.toString());
        // Returns true whenever parsing gets this far, whether the switch is on or off.
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("RTCCSGrayConfig{ ");
        sb.append("circleLoggerMode=");
        sb.append(this.circleLoggerMode);
        sb.append(" loggerMode=");
        sb.append(this.loggerMode);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }
}
