/*
 * Manages the audio side of a cross-platform RTC engine delegate. It lazily builds the Java audio
 * device module and hands out its native pointer, starts and releases the audio routing monitor on
 * the engine's main thread, and forwards mixed audio buffers to an observer built from a
 * downloaded processing plugin. Work is spread over three handlers: the engine's handler, the
 * main-thread handler for the monitor, and a private "costly" HandlerThread that runs the periodic
 * volume task. The constructor starts that thread and destroy quits it, so destroy must be the
 * last call on an instance.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.AudioListenerImpl;
import com.alipay.mobile.artvc.manager.MrtcWakeLock;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.plugin.MindalgoPluginFactory;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.Set;

import org.elsavia.PeerConnectionFactory;
import org.elsavia.audio.JavaAudioDeviceModule;

/**
 * 语音有关的实现
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSAudioManager extends RTCCSEngineDelegate {

    private static final String TAG = "[Crossplatform] RTCCSAudioManager";

    public RTCCSAudioManager(RTCCSEngine engine) {
        super(engine);

        // Shared with the engine: removeRunnable posts onto it, and the plugin factory receives
        // it.
        this.handler = engine.getHandler();
        // A dedicated thread keeps the repeating volume work off the engine handler. start() must
        // come before getLooper(), which returns null for a thread that is not alive.
        handlerThreadCostly = new HandlerThread("alipay_rtc_client_thread_costly");
        handlerThreadCostly.start();
        handlerCostly = new HandlerWrapper(new Handler(handlerThreadCostly.getLooper()), null);
    }

    /**
     * Recreated by each initMindiagoPlugin call; onLeaveRoom calls leaveRoom on it if present.
     */
    MindalgoPluginFactory mindalgoPluginFactory = null;
    private HandlerThread handlerThreadCostly;
    HandlerWrapper handlerCostly;
    HandlerWrapper handler;
    AppRTCAudioManager audioManager = null;
    /**
     * Set true once an observer is built from the plugin. onLeaveRoom reports MINDALGO_EVENT only
     * while it is true and then clears it, so the event is sent at most once per successful plugin
     * setup.
     */
    boolean mindalgoNoError = false;
    public MrtcWakeLock mrtcWakeLock;
    /**
     * Gates onMixedAudioData together with a non-null observer; initMindiagoPlugin turns it back
     * on and access$202 lets helper classes change it.
     */
    private boolean enableAudioDataObserver = true;
    PeerConnectionFactory.AudioDataObserver audioDataObserver;
    private HandlerWrapper.HandlerWrapperRunnable getVolumeRunnable = null;
    AppRTCAudioManager.AudioDevice currentAudioDevice;
    InterruptMonitor interruptMonitor;
    /**
     * Preferred route, true meaning speakerphone; onLeaveRoom and resetSpeaker put it back to
     * true.
     */
    boolean isEnableSpeaker = true;
    /**
     * Created on first request in getNativeAudioDeviceModulePointer and then reused under the
     * instance lock.
     */
    private JavaAudioDeviceModule audioDeviceModule = null;
    private boolean useOpenSLES = false;
    private boolean disableBuiltInAEC = false;
    private boolean disableBuiltInAGC = false;
    private boolean disableBuiltInNS = false;

    /**
     * Kept as fields so helper classes can pass these same instances on through access$800 and
     * access$1000.
     */
    AppRTCAudioManager.AudioManagerEvents audioManagerEvents = new RTCCSAudioManager$1(this);


    InterruptMonitor.APInterruptListener interruptListener = new RTCCSAudioManager$2(this);

    /**
     * Capture failures and device conflicts share engine error -1008 and are told apart only by
     * the "reason" extra: -1 here, -2 in audioDeviceConflict.
     */
    final void audioCaptureError(String errorInfo) {
        Log.E(TAG, "audioCaptureError, " + errorInfo);
        Bundle extra = new Bundle();
        extra.putInt("reason", -1);
        csEngine.onErrorAndNotify(-1008, errorInfo, extra);
    }


    final void audioDeviceConflict(String errorInfo) {
        Log.E(TAG, "audioDeviceConflict, " + errorInfo);
        Bundle extra = new Bundle();
        extra.putInt("reason", -2);
        csEngine.onErrorAndNotify(-1008, errorInfo, extra);
    }

    /**
     * Marks the plugin as working, so that a later onLeaveRoom reports MINDALGO_EVENT.
     */
    final PeerConnectionFactory.AudioDataObserver createAudioDataObserver(MindAudioProcPluginProtocol mindalgo) {
        Log.D(TAG, "createAudioDataObserver mindalgo=" + mindalgo);
        mindalgoNoError = true;
        return new RTCCSAudioManager$4(this, mindalgo);
    }

    /**
     * Resets only the speaker preference and the monitor; the costly thread keeps running until
     * destroy.
     */
    public void clean() {
        resetSpeaker();
    }

    /**
     * The disable flags default to false, so the hardware echo canceller and noise suppressor are
     * requested unless a flag is set. Both error callbacks are attached before the module is
     * created.
     */
    public JavaAudioDeviceModule createJavaAudioDevice() {
        if (!useOpenSLES) {
            Log.W(TAG, "External OpenSLES ADM not implemented yet.");
        }

        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new RTCCSAudioManager$15(this);

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new RTCCSAudioManager$16(this);

        JavaAudioDeviceModule atModule = JavaAudioDeviceModule.builder(ContextUtility.getContext())
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(!disableBuiltInAEC)
                .setUseHardwareNoiseSuppressor(!disableBuiltInNS).setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback).createAudioDeviceModule();


        return atModule;
    }

    @Override
    public void destroy() {
        clean();
        // quitSafely lets messages that are already due finish but drops delayed ones, such as a
        // pending volume run.
        handlerThreadCostly.quitSafely();
    }

    public void enableSpeaker(boolean enable) {
        Log.I(TAG, "enableSpeaker " + enable);
        isEnableSpeaker = enable;
        // Without an audio manager only the preference is stored. It is applied when
        // initAudioMonitor next starts the manager, and no event is reported.
        if (audioManager != null) {
            // Speakerphone or earpiece becomes the default route; event 330 is reported for
            // speaker on and 329 for speaker off.
            audioManager.setDefaultAudioDevice(enable ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);

            if (enable)
                csEngine.getNativeAPI().reportEvent(330, null);
            else
                csEngine.getNativeAPI().reportEvent(329, null);
        }
    }

    /**
     * The lock makes concurrent first callers share one module instead of each building its own.
     */
    public long getNativeAudioDeviceModulePointer() {
        synchronized (this) {
            if (audioDeviceModule == null)
                audioDeviceModule = createJavaAudioDevice();
            return audioDeviceModule.getNativeAudioDeviceModulePointer();
        }
    }

    /* 启动本地录音 */
    public void initAudioMonitor() {
        Log.I(TAG, "initAudioMonitor");

        // Runs on the main thread.
        csEngine.getMainThreadHandler().post(new RTCCSAudioManager$6(this));
    }

    /**
     * Passed to every MindalgoPluginFactory this class creates.
     */
    ReportEventToServerListener reportEventToServerListener = new RTCCSAudioManager$3(this);

    final void reportError(final String err) {
        Log.I(TAG, "reportError, " + err);
        // Plugin-side problems use code -1015 and have " FE=false" appended, so "timeout" is sent
        // as "timeout FE=false".
        csEngine.onErrorAndNotify(-1015, err + " FE=false", null);
    }

    /**
     * 初始化算法算法动态包
     */
    public void initMindiagoPlugin() {
        // State is reset before the download starts. With the observer set to null,
        // onMixedAudioData drops buffers until the download callback installs a new observer.
        mindalgoNoError = false;
        mindalgoPluginFactory = new MindalgoPluginFactory(reportEventToServerListener, handler);
        audioDataObserver = null;
        enableAudioDataObserver = true;
        mindalgoPluginFactory.downloadMindalgo(new RTCCSAudioManager$5(this));
    }

    Runnable startAudioManagerRunnable;

    /**
     * Cancels any earlier volume task and schedules a new one 3000 ms later. Both the removal and
     * the repost are posted to the costly thread, so they run there in that order.
     */
    public void initVolumn() {
        if (getVolumeRunnable != null)
            removeRunnableCostly(getVolumeRunnable);
        getVolumeRunnable = handlerCostly.createRunnableWrapper(new RTCCSAudioManager$11(this));
        repostRunnableCostly(getVolumeRunnable, 3000);
    }

    /**
     * Order matters: the plugin leaves first, the one-time MINDALGO_EVENT is reported, the volume
     * task is cancelled, and then the speaker preference is reset before the monitor is released.
     */
    public void onLeaveRoom() {
        if (mindalgoPluginFactory != null) {
            mindalgoPluginFactory.leaveRoom();
        }
        if (mindalgoNoError) {
            mindalgoNoError = false;
            csEngine.getNativeAPI().reportEvent(ReportEventEnum.MINDALGO_EVENT.eventType, null);
        }
        if (getVolumeRunnable != null) {
            removeRunnableCostly(getVolumeRunnable);
            getVolumeRunnable = null;
        }
        isEnableSpeaker = true;
        releaseAudioMonitor();
    }

    public void onMixedAudioData(ByteBuffer buffer) {
        // A local copy keeps the null check and the call on the same reference, even if another
        // thread replaces the field in between.
        PeerConnectionFactory.AudioDataObserver audioDataObserver = this.audioDataObserver;
        if (audioDataObserver != null && enableAudioDataObserver) {
            audioDataObserver.OnMixedData(buffer);
        }
    }

    public void releaseAudioMonitor() {
        Log.I(TAG, "releaseAudioMonitor");
        csEngine.getMainThreadHandler().post(new RTCCSAudioManager$7(this));
    }

    /**
     * The removal runs on the engine handler's thread rather than the caller's thread.
     */
    private void removeRunnable(final HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        handler.post(new RTCCSAudioManager$10(this, handlerWrapperRunnable));
    }

    /**
     * Same as removeRunnable but on the costly thread, which is where initVolumn schedules the
     * volume task.
     */
    private void removeRunnableCostly(final HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        handlerCostly.post(new RTCCSAudioManager$9(this, handlerWrapperRunnable));
    }

    /**
     * Posting first puts the delayed schedule on the costly thread, after any removal already
     * queued there.
     */
    private void repostRunnableCostly(final HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable, final int delay) {
        handlerCostly.post(new RTCCSAudioManager$8(this, handlerWrapperRunnable, delay));
    }

    /**
     * An exception from onRemove is logged and swallowed, so the unregister below still runs.
     */
    public void removeAlipayRtcEngineAudioListener() {
        AudioListener audioListener = (AudioListener) ListenerManager.getListenerByName(AudioListener.class.getName());
        if (audioListener != null) {
            try {
                audioListener.onRemove();
            } catch (Exception e) {
                Log.E(TAG, "audioListener.onRemove:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
            setDefaultAudioListener();
            ListenerManager.unregistListenerByName(AudioListener.class.getName());
        }
    }

    public void resetSpeaker() {
        isEnableSpeaker = true;
        Log.I(TAG, "resetSpeaker");
        releaseAudioMonitor();
        releaseAudioMonitor();
    }

    public void setAudioListener(AudioListener alipayRtcEngineAudioListener) {
        // Clears any existing listener first, so at most one AudioListener stays registered under
        // the class name.
        removeAlipayRtcEngineAudioListener();

        ListenerManager.registListenerByName(AudioListener.class.getName(), alipayRtcEngineAudioListener);
    }


    /**
     * Does nothing if a listener is already registered. Otherwise it builds the default listener
     * with sound-volume reporting turned on and registers it through setAudioListener.
     */
    public void setDefaultAudioListener() {
        AudioListener audioListener = (AudioListener) ListenerManager.getListenerByName(AudioListener.class.getName());
        if (audioListener == null) {
            Log.D(TAG, "setDefaultAudioListener");
            audioListener = new AudioListenerImpl().getEngineAudioListener();
            RTCCSAudioManager$14 audioLevelListener = new RTCCSAudioManager$14(this);
            audioListener.setAudioListenerAndHandler(audioLevelListener.setEnableAudioSoundVolume(true), null, false);
            setAudioListener(audioListener);
        }
    }

    /**
     * Walks every published feed and unpublishes each one whose audio source is not
     * RTCCSAudioSourceNone. The feed's video source and data flag are copied into the config as
     * well; feeds without audio are left untouched.
     */
    public void unpublishAllAudio() {
        for (RTCCSEngineDefine.RTCCSFeed feed : csEngine.getNativeAPI().getAllPublishFeeds()) {
            if (feed.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
                UnpublishConfig unpublishConfig = new UnpublishConfig();
                unpublishConfig.videoSource = RTCCSUtils.convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed.videoSource), feed.dataEnable);
                unpublishConfig.audioSource = RTCCSUtils.convertToAudioSource(RTCCSEngineDefine.RTCCSAudioSource.parseInt(feed.audioSource));
                csEngine.unpublish(unpublishConfig, new RTCCSAudioManager$13(this));
            }
        }
    }

    /**
     * Walks every subscribed feed and unsubscribes each one that carries audio, building the feed
     * info from the whole feed.
     */
    public void unsubscribeAllAudio() {
        for (RTCCSEngineDefine.RTCCSFeed feed : csEngine.getNativeAPI().getAllSubscribeFeeds()) {
            if (feed.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
                UnsubscribeConfig unsubscribeConfig = new UnsubscribeConfig();
                unsubscribeConfig.feedInfo = RTCCSUtils.convertToFeedInfo(feed);
                csEngine.unsubscribe(unsubscribeConfig, new RTCCSAudioManager$12(this));
            }
        }
    }

    /**
     * These static helpers let the numbered helper classes read and write this instance's fields
     * and call its error methods. Each setter returns the value it stored.
     */
    static AppRTCAudioManager.AudioDevice access$002(RTCCSAudioManager manager, AppRTCAudioManager.AudioDevice device) {
        return manager.currentAudioDevice = device;
    }

    static PeerConnectionFactory.AudioDataObserver access$102(RTCCSAudioManager manager, PeerConnectionFactory.AudioDataObserver observer) {
        return manager.audioDataObserver = observer;
    }

    static boolean access$202(RTCCSAudioManager manager, boolean enable) {
        return manager.enableAudioDataObserver = enable;
    }

    static PeerConnectionFactory.AudioDataObserver access$300(RTCCSAudioManager manager, MindAudioProcPluginProtocol mindalgo) {
        return manager.createAudioDataObserver(mindalgo);
    }

    static HandlerWrapper access$400(RTCCSAudioManager manager) {
        return manager.handler;
    }

    static AppRTCAudioManager access$500(RTCCSAudioManager manager) {
        return manager.audioManager;
    }

    static AppRTCAudioManager access$502(RTCCSAudioManager manager, AppRTCAudioManager audioManager) {
        return manager.audioManager = audioManager;
    }

    static Runnable access$602(RTCCSAudioManager manager, Runnable runnable) {
        return manager.startAudioManagerRunnable = runnable;
    }

    static boolean access$700(RTCCSAudioManager manager) {
        return manager.isEnableSpeaker;
    }

    static AppRTCAudioManager.AudioManagerEvents access$800(RTCCSAudioManager manager) {
        return manager.audioManagerEvents;
    }

    static InterruptMonitor access$900(RTCCSAudioManager manager) {
        return manager.interruptMonitor;
    }

    static InterruptMonitor access$902(RTCCSAudioManager manager, InterruptMonitor interruptMonitor) {
        return manager.interruptMonitor = interruptMonitor;
    }

    static InterruptMonitor.APInterruptListener access$1000(RTCCSAudioManager manager) {
        return manager.interruptListener;
    }

    static HandlerWrapper access$1100(RTCCSAudioManager manager) {
        return manager.handlerCostly;
    }

    static void access$1200(RTCCSAudioManager manager, String errorInfo) {
        manager.audioCaptureError(errorInfo);
    }

    static void access$1300(RTCCSAudioManager manager, String errorInfo) {
        manager.audioDeviceConflict(errorInfo);
    }

    /**
     * Like access$1200, this goes to audioCaptureError, so both report reason -1 under -1008.
     */
    static void access$1400(RTCCSAudioManager manager, String errorInfo) {
        manager.audioCaptureError(errorInfo);
    }
}
