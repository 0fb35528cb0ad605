/*
 * Loads the mindalgo audio-processing plugin for a room and reports how each load attempt ends.
 * downloadMindalgo resets per-attempt state and checks the audio-process config. It then either
 * reports a config-disabled outcome or starts a MindalgoRequireBundle load, whose callbacks go
 * through finish before notifying the caller's OnResultListener. finish marks the attempt done,
 * drops the bundle reference and, when a TimesLimiter allows it, sends a bundle-load event through
 * the ReportEventToServerListener given at construction. leaveRoom forwards to the bundle only
 * while an attempt is still unfinished.
 */
package com.alipay.mobile.artvc.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.config.AudioProcessConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.MindalgoCodes;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.MindalgoRequireBundle;
import com.alipay.mobile.artvc.utils.TimesLimiter;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.artvcs.dynamic.api.MindalgoEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mindalgo.plugin.MindAudioProcPlugin;

import java.io.File;
import java.util.Map;

/**
 * mindalgo插件管理:
 * API：初始化调用downloadMindalgo()，结束调用leaveRoom()
 * 构造：时传入上报监听和handler
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class MindalgoPluginFactory {
    public static final String TAG = MindalgoPluginFactory.class.getSimpleName();
    @NonNull
    private ReportEventToServerListener reportEventToServerListener;
    private HandlerWrapper handler;
    MindalgoRequireBundle mindalgoRequireBundle = null;
    /**
     * Sentinel meaning no download end time was recorded; finish reports it as the duration in
     * that case.
     */
    private long INVALID_TIME = -44444L;
    /**
     * Set when the bundle load starts; paired with endTime to compute the reported duration.
     */
    long beginTime;
    /**
     * Only onDownloadFinished stores a real time here, and downloadMindalgo resets it to the
     * sentinel at the start of each attempt.
     */
    long endTime = INVALID_TIME;
    /**
     * Reported as exist 1 or 0; set from isBundleExist when the bundle load starts.
     */
    private boolean isPluginExist = false;
    /**
     * True once finish has run for the current attempt; it decides how onError is reported and
     * turns leaveRoom into a no-op.
     */
    boolean isFinished;
    /**
     * Gates the reports sent by finish; when updateAndCheck fails, the report is dropped and the
     * handler is told instead.
     */
    TimesLimiter timesLimiter = new TimesLimiter(10000, 10);

    /**
     * 插件加载结果回调
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface OnResultListener {
        void onSuccess(MindAudioProcPluginProtocol mindalgoPlugin);

        void onFail();
    }

    public MindalgoPluginFactory(@NonNull ReportEventToServerListener reportEventToServerListener, @NonNull HandlerWrapper handler) {
        this.reportEventToServerListener = reportEventToServerListener;
        this.handler = handler;
    }

    /**
     * Creates a fresh bundle helper for each attempt and records whether its bundle exists before
     * asking it for the plugin. Each terminal callback calls finish before the caller's listener,
     * so isFinished is already true and the helper already cleared when the caller reacts.
     */
    private void createAlipayMindalgoPlugin(final OnResultListener listener, final MindalgoEventListener mindalgoEventListener) {
        mindalgoRequireBundle = new MindalgoRequireBundle(handler);
        isPluginExist = mindalgoRequireBundle.isBundleExist();

        mindalgoRequireBundle.createPlugin(new MindalgoRequireBundle.BundleEventListener() {
            @Override
            public void onLoadSuccess(MindAudioProcPluginProtocol mindalgoPlugin) {
                finish(MindalgoCodes.SUCCESS, "alipay");
                listener.onSuccess(mindalgoPlugin);
            }

            @Override
            public void onLoadFail(String info) {
                finish(MindalgoCodes.LOAD_FAILED, info);
                listener.onFail();
            }

            @Override
            public void onDownloadFinished(boolean isSuccess, String message) {
                Log.D(MindalgoPluginFactory.TAG, "onDownloadFinished success=" + isSuccess + " msg=" + message);
                // Stamps the end time on both success and failure; a successful download still
                // waits for onLoadSuccess or onLoadFail to end the attempt.
                endTime = System.currentTimeMillis();
                if (!isSuccess) {
                    finish(MindalgoCodes.DOWNLOAD_FAILED, message);
                    listener.onFail();
                }
            }

            @Override
            public void onLeaveRoomBreak() {
                finish(MindalgoCodes.DOWNLOAD_UNFINISHED, "");
                listener.onFail();
            }
        }, mindalgoEventListener);
    }

    private void createMpaasMindalgoPlugin(OnResultListener listener, MindalgoEventListener mindalgoEventListener) {
        Context ctx = ContextUtility.getContext();
        Log.D(TAG, "createMpaasMindalgoPlugin ctx=" + ctx);
        if (!ToolSet.isMindalgoClassExists()) {
            finish(MindalgoCodes.MPAAS_NO_PLUGIN, "");
            listener.onFail();
        } else {
            isPluginExist = true;
            if (ctx == null) {
                finish(MindalgoCodes.LOAD_FAILED, "context == null");
                listener.onFail();
                return;
            }
            AssetManager assetManager = ctx.getAssets();
            File cacheFile = ctx.getCacheDir();
            if (assetManager == null || cacheFile == null) {
                String info = "assetManager=" + assetManager + ",cacheFile=" + cacheFile;
                finish(MindalgoCodes.LOAD_FAILED, info);
                listener.onFail();
                return;
            }
            finish(MindalgoCodes.SUCCESS, "mpaas");
            MindAudioProcPlugin mindAudioProcPlugin = new MindAudioProcPlugin(mindalgoEventListener, assetManager, cacheFile);
            listener.onSuccess(mindAudioProcPlugin);
        }
    }

    /**
     * Ends the current attempt: marks it finished, clears the bundle helper, then reports
     * duration, existence, code and message as a BUNDLE_LOAD_EVENT.
     */
    final void finish(MindalgoCodes code, String msg) {
        Log.D(TAG, "finish,code=" + code + " msg=" + msg);
        isFinished = true;
        mindalgoRequireBundle = null;
        boolean success = false;
        // The event is built and sent only when the limiter allows it; otherwise a warning is
        // logged and the handler's onCatch receives the tag.
        if (timesLimiter.updateAndCheck()) {
            JSONObject jsonObject = new JSONObject();
            long duration = INVALID_TIME;
            // Example: beginTime 1000 and endTime 1750 give 750; if no download end was stamped,
            // the sentinel -44444 is sent as is.
            if (endTime != INVALID_TIME) {
                duration = (endTime - beginTime);
            }
            jsonObject.put("duration", duration);
            jsonObject.put("exist", isPluginExist ? 1 : 0);
            jsonObject.put("bdName", "mindalgo");
            jsonObject.put("code", code.code);
            jsonObject.put("msg", msg);
            // The second argument to the report is true only for SUCCESS.
            if (code == MindalgoCodes.SUCCESS) {
                success = true;
            }
            reportEventToServer(ReportEventEnum.BUNDLE_LOAD_EVENT, success, jsonObject);
            return;
        }
        Log.W(TAG,"timesLimit!");
        handler.onCatch(TAG + ":timesLimit");
    }

    final void reportEventToServer(ReportEventEnum reportEvent, boolean isAlarm, Map content) {
        reportEventToServerListener.reportEventToServer(reportEvent, isAlarm, content);
    }

    /**
     * Starts one load attempt and reports its result to onResultListener; the mindalgo event
     * listener built here logs each message at its own level.
     */
    public void downloadMindalgo(final OnResultListener onResultListener) {
        Log.I(TAG, "downloadMindalgo");
        // Reset for each attempt, so a reused factory does not carry the previous attempt's
        // finished flag or end time into this one.
        isFinished = false;
        endTime = INVALID_TIME;
        AudioProcessConfig config = new AudioProcessConfig();
        ConfigManager.getInstance().registerSubConfig(config);

        // When disabled, a CONFIG_DISABLE event with duration 0 and exist -1 is sent and the
        // caller fails at once, without finish, so isFinished stays false.
        if (!config.enableAINoiseSuppression ) {
            Log.I(TAG, "do not requireBundle");
            JSONObject data = new JSONObject();
            data.put("duration", 0);
            data.put("exist", -1);
            data.put("plugin", "mindalgo");
            data.put("code", MindalgoCodes.CONFIG_DISABLE.code);
            data.put("msg", "room");
            reportEventToServer(ReportEventEnum.BUNDLE_LOAD_EVENT, false, data);
            onResultListener.onFail();
        } else {
            // Start time for the duration that finish reports.
            beginTime = System.currentTimeMillis();
            createAlipayMindalgoPlugin(onResultListener, new MindalgoEventListener() {
                public void onInfo(String s, String s1) {
                    Log.I(s, s1);
                }

                public void onWarn(String s, String s1) {
                    Log.W(s, s1);
                }

                // Before the attempt finishes, an error ends it as LOAD_FAILED through finish;
                // afterwards it is reported on its own as a MINDALGO_EVENT carrying the tag and
                // message.
                public void onError(String s, String s1) {
                    Log.E(s, s1);
                    Log.E("debug", s + ":" + s1 + " isFinished=" + isFinished);
                    if (isFinished) {
                        JSONObject data = new JSONObject();
                        data.put("msg",  s + ":" + s1);
                        reportEventToServer(ReportEventEnum.MINDALGO_EVENT, false, data);
                    } else {
                        finish(MindalgoCodes.LOAD_FAILED, s + ":" + s1);
                    }
                }

                public void onDebug(String s, String s1) {
                    Log.D(s, s1);
                }
            });
        }
    }

    /**
     * Only an unfinished attempt that still has a bundle helper is told to leave; after finish the
     * reference is null, so nothing happens.
     */
    public void leaveRoom() {
        if (!isFinished) {
            try {
                if (mindalgoRequireBundle != null) {
                    mindalgoRequireBundle.leaveRoom();
                }
            } catch (NullPointerException e) {
            }
        }

    }
}
