package com.alipay.mobile.artvc.crossplatform.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Offline decode test: starts a render session off screen for the configured file, lets the
 * native engine decode it for the configured time, then stops it.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCDecodeCapabilityOffScreen {
    private static final String TAG = "[Crossplatform] RTCDecodeCapabilityOffScreen";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface Callback {
        void onStartMrtc(CloudRenderOptions cloudRenderOptions);

        void onStopMrtc();
    }

    /**
     * The test as the host config "mrtc_offline_test_config" describes it, for example
     * {"fileId":"...","path":"...","hwDecode":1,"durationSec":10}.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class DecodeTestConfig {
        public String fileId;
        public String path;
        public boolean isHWDecode;
        public int durationSec;

        /**
         * Returns null for a config that is not a JSON object with a fileId.
         */
        public static DecodeTestConfig parse(String config) {
            try {
                JSONObject object = JSON.parseObject(config);
                if (object == null || object.getString("fileId") == null) {
                    return null;
                }
                DecodeTestConfig testConfig = new DecodeTestConfig();
                testConfig.fileId = object.getString("fileId");
                testConfig.path = object.getString("path");
                testConfig.isHWDecode = object.getIntValue("hwDecode") == 1;
                testConfig.durationSec = object.getIntValue("durationSec");
                return testConfig;
            } catch (Exception e) {
                Log.E(TAG, "parse config failed, " + e.getMessage());
                return null;
            }
        }
    }

    private final RTCCSEngine csEngine;
    private final DecodeTestConfig config;
    private final Callback callback;
    private boolean started = false;

    public RTCDecodeCapabilityOffScreen(RTCCSEngine csEngine, DecodeTestConfig config, Callback callback) {
        this.csEngine = csEngine;
        this.config = config;
        this.callback = callback;
    }

    /**
     * Starts the render session on the engine thread and schedules its stop after durationSec.
     */
    public void start() {
        Log.I(TAG, "start fileId = " + config.fileId + ", duration = " + config.durationSec);
        csEngine.getHandler().post(() -> {
            synchronized (this) {
                started = true;
            }
            CloudRenderOptions options = new CloudRenderOptions(csEngine.getBizName(), csEngine.getSubBiz(), null, config.fileId);
            callback.onStartMrtc(options);
        });
        csEngine.getHandler().postDelayed(this::stop, config.durationSec * 1000L);
    }

    /**
     * Stops a started session once; later calls do nothing.
     */
    public void stop() {
        synchronized (this) {
            if (!started) {
                return;
            }
            started = false;
        }
        Log.I(TAG, "stop fileId = " + config.fileId);
        callback.onStopMrtc();
        csEngine.onOfflineDecodeTestStopped();
    }
}
