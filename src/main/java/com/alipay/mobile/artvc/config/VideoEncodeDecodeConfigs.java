/*
 * Chooses software or hardware video encoding and decoding for the current device from a JSON
 * config value. parseConfig fills four device-model lists and a fallback name, and getConfigs
 * reads them. getConfigs compares the device model against the lists in a fixed order, then tries
 * the "Default" name, and finally returns a Configs with hardware encode and software decode.
 * parseConfig resets all state before it reads, so results depend only on the last value parsed.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 编解码配置项
 * 格式为
 * VideoEncodeDecodeConfigs值 =
 * {
 *    "EncSoftDecSoft" : [{iDev1}, {iDev2}...], // 软件编+软件解的型号值组
 *    "EncSoftDecHW" : [{iDev1}, {iDev2}...], // 软件编+硬件解的型号值组
 *    "EncHWDecSoft" : [{iDev1}, {iDev2}...], // 硬件编+软件解的型号值组
 *    "EncHWDecHW" : [{iDev1}, {iDev2}...], // 硬件编+硬件解的型号值组
 *    "Default" : characters, // 获取不到当前设备时 取值来源  取值为EncSoftDecSoft或 EncSoftDecHW或EncHWDecSoft或EncHWDecHW，不在这四个范围内，则装载本地
 * }
 *
 * 默认值：
 * 编 - 硬件
 * 解 - 软件
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class VideoEncodeDecodeConfigs implements SubConfigInterface {
    private final static String TAG = "VideoEncodeDecodeConfigs";

    /**
     * Key under which the JSON value described above is stored; getAlipayConfigKey returns it.
     */
    public final static String alipayConfigKey = "MRTC_VideoEncodeDecodeConfigs";

    private List<String> EncSoftDecSoft; // 软件编+软件解的型号值组
    private List<String> EncSoftDecHW; // 软件编+硬件解的型号值组
    private List<String> EncHWDecSoft; // 硬件编+软件解的型号值组
    private List<String> EncHWDecHW; // 硬件编+硬件解的型号值组
    /**
     * Holds one of the four list names, compared case-insensitively; null or any other text turns
     * off the name fallback in getConfigs.
     */
    private String defaultConfig;

    /**
     * Lists start empty, so calling getConfigs before parseConfig always yields the built-in
     * default Configs.
     */
    public VideoEncodeDecodeConfigs() {
        EncSoftDecSoft = new ArrayList<>();
        EncSoftDecHW = new ArrayList<>();
        EncHWDecSoft = new ArrayList<>();
        EncHWDecHW = new ArrayList<>();
        defaultConfig = null;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class Configs {
        public boolean encodeSoft;
        public boolean decodeSoft;

        public Configs() {
            encodeSoft = false;
            decodeSoft = true;
        }

        @Override
        public String toString() {
            return "Configs{" +
                    "encodeSoft=" + encodeSoft +
                    ", decodeSoft=" + decodeSoft +
                    '}';
        }
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    /**
     * Model matching ignores case, and entries within one list all set the same values, so repeats
     * are harmless. The first list that matches wins: a model found in both EncSoftDecSoft and
     * EncHWDecHW gives encodeSoft true and decodeSoft true. Every call builds a new object and
     * never returns null.
     */
    public Configs getConfigs() {
        Configs configs = null;
        String dev = AppCommonUtility.getModel();
        for (String item : EncSoftDecSoft) {
            if (item != null && item.equalsIgnoreCase(dev)) {
                configs = new Configs();
                configs.encodeSoft = true;
                configs.decodeSoft = true;
            }
        }
        // Each later list is searched only while no earlier list has matched, which sets the
        // precedence order.
        if (configs == null) {
            for (String item : EncSoftDecHW) {
                if (item != null && item.equalsIgnoreCase(dev)) {
                    configs = new Configs();
                    configs.encodeSoft = true;
                    configs.decodeSoft = false;
                }
            }
        }
        if (configs == null) {
            for (String item : EncHWDecSoft) {
                if (item != null && item.equalsIgnoreCase(dev)) {
                    configs = new Configs();
                    configs.encodeSoft = false;
                    configs.decodeSoft = true;
                }
            }
        }
        if (configs == null) {
            for (String item : EncHWDecHW) {
                if (item != null && item.equalsIgnoreCase(dev)) {
                    configs = new Configs();
                    configs.encodeSoft = false;
                    configs.decodeSoft = false;
                }
            }
        }
        // The Default name is used only when no list holds the model; for example "enchwdechw"
        // matches the fourth name and gives false/false, while an unknown name leaves configs
        // null.
        if (configs == null && defaultConfig != null) {
            if (defaultConfig.equalsIgnoreCase("EncSoftDecSoft")) {
                configs = new Configs();
                configs.encodeSoft = true;
                configs.decodeSoft = true;
            } else if (defaultConfig.equalsIgnoreCase("EncSoftDecHW")) {
                configs = new Configs();
                configs.encodeSoft = true;
                configs.decodeSoft = false;
            } else if (defaultConfig.equalsIgnoreCase("EncHWDecSoft")) {
                configs = new Configs();
                configs.encodeSoft = false;
                configs.decodeSoft = true;
            } else if (defaultConfig.equalsIgnoreCase("EncHWDecHW")) {
                configs = new Configs();
                configs.encodeSoft = false;
                configs.decodeSoft = false;
            }
        }
        // Last fallback: the no-arg Configs, meaning encodeSoft false and decodeSoft true.
        if (null == configs) {
            Log.W(TAG, "getConfigs get null from CONFIGS, so new a Config");
            configs = new Configs();
        }
        return configs;
    }

    @Override
    public boolean parseConfig(String value) {
        boolean result = false;
        try {
            EncSoftDecSoft.clear();
            EncSoftDecHW.clear();
            EncHWDecSoft.clear();
            EncHWDecHW.clear();
            defaultConfig = null;

            // If the value does not parse to an object, or one of the four arrays is absent, the
            // exception this causes is caught below and false is returned.
            JSONObject jsonObject = JSON.parseObject(value);

            JSONArray array = jsonObject.getJSONArray("EncSoftDecSoft");
            for (int i = 0; i < array.size(); i++) {
                // Null entries are kept as they are; getConfigs skips them with its null check.
                EncSoftDecSoft.add(array.getString(i));
            }

            array = jsonObject.getJSONArray("EncSoftDecHW");
            for (int i = 0; i < array.size(); i++) {
                EncSoftDecHW.add(array.getString(i));
            }

            array = jsonObject.getJSONArray("EncHWDecSoft");
            for (int i = 0; i < array.size(); i++) {
                EncHWDecSoft.add(array.getString(i));
            }

            array = jsonObject.getJSONArray("EncHWDecHW");
            for (int i = 0; i < array.size(); i++) {
                EncHWDecHW.add(array.getString(i));
            }

            // A missing "Default" key leaves this null, so getConfigs has no named fallback.
            defaultConfig = jsonObject.getString("Default");
            Log.I(TAG, "parseConfig, result = " + toString());
            result = true;
        } catch (Exception e) {
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
        }

        return result;
    }

    @Override
    public String toString() {
        return "VideoEncodeDecodeConfigs{" +
                "EncSoftDecSoft=" + EncSoftDecSoft +
                ", EncSoftDecHW=" + EncSoftDecHW +
                ", EncHWDecSoft=" + EncHWDecSoft +
                ", EncHWDecHW=" + EncHWDecHW +
                ", defaultConfig='" + defaultConfig + '\'' +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
