package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.alipayConfig.AlipayConfig;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands configuration values to the sub-configs. Each sub-config names its key
 * (getAlipayConfigKey); a value for that key, from the host's config service or from the room,
 * is passed unchanged to its parseConfig.
 * <ul>
 * <li>Host values: inside the host app (LauncherApplicationAgent present) an AlipayConfig fetches
 * each registered key from the host ConfigService and forwards later changes to updateConfig.
 * The last value of each key is kept, so a sub-config registered later is parsed at once.</li>
 * <li>Room values: the config JSON of a create/join answer holds values under the same keys
 * (as a JSON string or a JSON object/array); only sub-configs whose updateFromRoom() is true take
 * them.</li>
 * </ul>
 * Sub-configs are parsed on the caller's thread, outside this manager's lock.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ConfigManager implements ConfigInterface {
    private static final String TAG = "ConfigManager";
    private static ConfigManager instance;

    private final List<SubConfigInterface> subConfigs = new ArrayList<>();
    /** Keys already asked of the host config. */
    private final Set<String> hostKeys = new HashSet<>();
    /** Last host value of each key. */
    private final Map<String, String> hostValues = new HashMap<>();
    /** Config of the last room entered, or null. */
    private JSONObject roomConfig;
    private final AlipayConfig alipayConfig;

    private final CommonConfig commonConfig = new CommonConfig();
    private final BloxExperiment bloxExperiment = new BloxExperiment();
    private final AudioRecordArguments audioRecordArguments = new AudioRecordArguments();
    private final FloatingWindowConfig floatingWindowConfig = new FloatingWindowConfig();
    private final ScreenCaptureServiceConfig screenCaptureServiceConfig = new ScreenCaptureServiceConfig();
    private final SigOptimizationConfig sigOptimizationConfig = new SigOptimizationConfig();
    private final BackgroundConfigs backgroundConfigs = new BackgroundConfigs();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    private ConfigManager() {
        SubConfigInterface[] own = {commonConfig, bloxExperiment, audioRecordArguments, floatingWindowConfig,
                screenCaptureServiceConfig, sigOptimizationConfig, backgroundConfigs};
        List<String> keys = new ArrayList<>();
        for (SubConfigInterface subConfig : own) {
            subConfigs.add(subConfig);
            if (hostKeys.add(subConfig.getAlipayConfigKey())) {
                keys.add(subConfig.getAlipayConfigKey());
            }
        }
        if (ToolSet.isLauncherApplicationAgentExists()) {
            alipayConfig = new AlipayConfig();
            alipayConfig.setConfigKeys(keys);
            // Fetches every key now; each value comes back through updateConfig.
            alipayConfig.setListener(this);
        } else {
            Log.I(TAG, "no host config service");
            alipayConfig = null;
        }
    }

    /**
     * Adds a sub-config and parses it at once from the values already known: the host value of
     * its key (fetched now if the key is new), then the room value if it takes room values.
     */
    public void registerSubConfig(SubConfigInterface subConfig) {
        String key = subConfig.getAlipayConfigKey();
        boolean newKey;
        String hostValue;
        JSONObject room;
        synchronized (this) {
            subConfigs.add(subConfig);
            newKey = hostKeys.add(key);
            hostValue = hostValues.get(key);
            room = roomConfig;
        }
        Log.I(TAG, "registerSubConfig, key = " + key + ", newKey = " + newKey);
        if (newKey && alipayConfig != null) {
            // A value found is passed to updateConfig, which parses this sub-config too.
            alipayConfig.setNewConfigKey(key);
        } else if (hostValue != null) {
            parse(subConfig, hostValue);
        }
        if (room != null && subConfig.updateFromRoom()) {
            String roomValue = roomValue(room, key);
            if (roomValue != null) {
                parse(subConfig, roomValue);
            }
        }
    }

    /**
     * A host value: stored, then parsed by every sub-config with this key.
     */
    @Override
    public void updateConfig(String key, String value) {
        List<SubConfigInterface> targets = new ArrayList<>();
        synchronized (this) {
            hostValues.put(key, value);
            for (SubConfigInterface subConfig : subConfigs) {
                if (key != null && key.equals(subConfig.getAlipayConfigKey())) {
                    targets.add(subConfig);
                }
            }
        }
        Log.I(TAG, "updateConfig, key = " + key + ", value = " + value + ", subConfigs = " + targets.size());
        for (SubConfigInterface subConfig : targets) {
            parse(subConfig, value);
        }
    }

    /**
     * The room's config JSON: each sub-config that takes room values and whose key the JSON holds
     * parses that entry. Text that is not a JSON object is logged and ignored.
     */
    public void updateConfigFromRoom(String roomCfgJson, String bizName, String subBiz) {
        Log.I(TAG, "updateConfigFromRoom, biz = " + bizName + ", subBiz = " + subBiz + ", config = " + roomCfgJson);
        JSONObject room;
        try {
            room = roomCfgJson == null ? null : JSON.parseObject(roomCfgJson);
        } catch (Exception e) {
            Log.E(TAG, "updateConfigFromRoom, bad config: " + e.getMessage());
            room = null;
        }
        List<SubConfigInterface> targets;
        synchronized (this) {
            roomConfig = room;
            targets = new ArrayList<>(subConfigs);
        }
        if (room == null) {
            return;
        }
        for (SubConfigInterface subConfig : targets) {
            if (!subConfig.updateFromRoom()) {
                continue;
            }
            String value = roomValue(room, subConfig.getAlipayConfigKey());
            if (value != null) {
                parse(subConfig, value);
            }
        }
    }

    private static String roomValue(JSONObject room, String key) {
        Object value = room.get(key);
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    /**
     * Some sub-configs throw on text they cannot read; that is logged and the value dropped.
     */
    private static void parse(SubConfigInterface subConfig, String value) {
        try {
            boolean ok = subConfig.parseConfig(value);
            Log.I(TAG, "parseConfig, key = " + subConfig.getAlipayConfigKey() + ", ok = " + ok);
        } catch (Exception e) {
            Log.E(TAG, "parseConfig failed, key = " + subConfig.getAlipayConfigKey() + ", " + e);
        }
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public BloxExperiment getBloxExperiment() {
        return bloxExperiment;
    }

    public AudioRecordArguments getAudioRecordArguments() {
        return audioRecordArguments;
    }

    public FloatingWindowConfig getFloatingWindowConfig() {
        return floatingWindowConfig;
    }

    public ScreenCaptureServiceConfig getScreenCaptureServiceConfig() {
        return screenCaptureServiceConfig;
    }

    public SigOptimizationConfig getSigOptimizationConfig() {
        return sigOptimizationConfig;
    }

    /**
     * What to stop sending while the app is in the background, for this biz and sub-biz.
     */
    public BackgroundConfig getConfig(String bizName, String subBiz) {
        return backgroundConfigs.getConfig(bizName, subBiz);
    }

    /**
     * Switches under the key "MRTC_CommonConfig", e.g. {"textureView":1,"alipayWssChannel":1}.
     * A switch is on only for 1; an absent key keeps the current value (off by default).
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class CommonConfig implements SubConfigInterface {
        public static final String alipayConfigKey = "MRTC_CommonConfig";
        /** Render views with a TextureView instead of a SurfaceView. */
        public boolean textureView;
        /** Signal over the host app's websocket channel where it exists. */
        public boolean alipayWssChannel;

        @Override
        public String getAlipayConfigKey() {
            return alipayConfigKey;
        }

        @Override
        public boolean parseConfig(String str) {
            JSONObject config = JSON.parseObject(str);
            if (config.containsKey("textureView")) {
                textureView = config.getIntValue("textureView") == 1;
            }
            if (config.containsKey("alipayWssChannel")) {
                alipayWssChannel = config.getIntValue("alipayWssChannel") == 1;
            }
            return true;
        }

        @Override
        public boolean updateFromRoom() {
            return false;
        }

        @Override
        public String toString() {
            return "CommonConfig{textureView=" + textureView + ", alipayWssChannel=" + alipayWssChannel + '}';
        }
    }

    /**
     * What a biz stops sending while the app is in the background. Both off unless configured.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class BackgroundConfig {
        String bizName;
        String subBiz;
        public boolean stopCameraSendInBackground;
        public boolean stopAudioSendInBackground;

        @Override
        public String toString() {
            return "BackgroundConfig{bizName='" + bizName + "', subBiz='" + subBiz
                    + "', stopCameraSendInBackground=" + stopCameraSendInBackground
                    + ", stopAudioSendInBackground=" + stopAudioSendInBackground + '}';
        }
    }

    /**
     * The per-biz background entries under the key "MRTC_BackgroundConfig":
     * {"MRTC_BackgroundConfig":[{"bizName":..,"subbiz":..,"stopCameraSendInBackground":1,
     * "stopAudioSendInBackground":1}]}. A switch is on only for 1.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    static class BackgroundConfigs implements SubConfigInterface {
        static final String alipayConfigKey = "MRTC_BackgroundConfig";
        private volatile List<BackgroundConfig> entries = new ArrayList<>();

        @Override
        public String getAlipayConfigKey() {
            return alipayConfigKey;
        }

        /**
         * The first entry whose bizName and subbiz equal the given ones, else one with both off.
         */
        BackgroundConfig getConfig(String bizName, String subBiz) {
            for (BackgroundConfig entry : entries) {
                if (entry.bizName != null && entry.bizName.equals(bizName)
                        && entry.subBiz != null && entry.subBiz.equals(subBiz)) {
                    return entry;
                }
            }
            BackgroundConfig config = new BackgroundConfig();
            config.bizName = bizName;
            config.subBiz = subBiz;
            return config;
        }

        @Override
        public boolean parseConfig(String str) {
            JSONArray array = JSON.parseObject(str).getJSONArray(alipayConfigKey);
            List<BackgroundConfig> parsed = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                BackgroundConfig entry = new BackgroundConfig();
                entry.bizName = item.getString("bizName");
                entry.subBiz = item.getString("subbiz");
                entry.stopCameraSendInBackground = item.getIntValue("stopCameraSendInBackground") == 1;
                entry.stopAudioSendInBackground = item.getIntValue("stopAudioSendInBackground") == 1;
                parsed.add(entry);
            }
            entries = parsed;
            Log.I(TAG, "BackgroundConfigs parseConfig, " + parsed);
            return true;
        }

        @Override
        public boolean updateFromRoom() {
            return false;
        }
    }
}
