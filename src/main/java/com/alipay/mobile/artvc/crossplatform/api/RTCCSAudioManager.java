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

        this.handler = engine.getHandler();
        // Dedicated thread for the volume poll, so slow work stays off the engine handler.
        handlerThreadCostly = new HandlerThread("alipay_rtc_client_thread_costly");
        handlerThreadCostly.start();
        handlerCostly = new HandlerWrapper(new Handler(handlerThreadCostly.getLooper()), null);
    }

    MindalgoPluginFactory mindalgoPluginFactory = null;
    private HandlerThread handlerThreadCostly;
    HandlerWrapper handlerCostly;
    HandlerWrapper handler;
    AppRTCAudioManager audioManager = null;
    boolean mindalgoNoError = false;
    public MrtcWakeLock mrtcWakeLock;
    private boolean enableAudioDataObserver = true;
    PeerConnectionFactory.AudioDataObserver audioDataObserver;
    private HandlerWrapper.HandlerWrapperRunnable getVolumeRunnable = null;
    AppRTCAudioManager.AudioDevice currentAudioDevice;
    InterruptMonitor interruptMonitor;
    boolean isEnableSpeaker = true;
    private JavaAudioDeviceModule audioDeviceModule = null;
    private boolean useOpenSLES = false;
    private boolean disableBuiltInAEC = false;
    private boolean disableBuiltInAGC = false;
    private boolean disableBuiltInNS = false;

    AppRTCAudioManager.AudioManagerEvents audioManagerEvents = new AppRTCAudioManager.AudioManagerEvents() {
        // This method will be called each time the number of available audio
        // devices has changed.
        @Override
        public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice audioDevice,
                                         Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
            Log.D(TAG, "audio device changed:" + audioDevice);
            currentAudioDevice = audioDevice;
        }
    };


    InterruptMonitor.APInterruptListener interruptListener = new InterruptMonitor.APInterruptListener() {
        @Override
        public void interruptBegin() {
            Log.I(TAG, "interruptBegin status begin:" + audioManager);

            // The close is posted to the engine handler, but the report below is sent at once, so
            // the event may go out before the audio manager is closed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.I(TAG, "interruptBegin audio disconnect");
                    if (audioManager != null) {
                        audioManager.close();
                        audioManager = null;
                    }
                }
            });

            JSONObject interruptObj = new JSONObject();
            try {
                // isInterrupt is sent as the string "true" or "false", not as a JSON boolean.
                interruptObj.put("isInterrupt", "true");
                interruptObj.put("eventType", ReportEventEnum.APP_INTERRUPT.eventType);
            } catch (JSONException e) {
                Log.E(TAG, "interruptBegin report error:" + e.getMessage());
            }
            csEngine.getNativeAPI().reportEvent(ReportEventEnum.APP_INTERRUPT.eventType, interruptObj);
        }

        @Override
        public void interruptEnd() {
            Log.I(TAG, "interruptEnd status begin:");
            // Kept in a field, so the latest restart task stays reachable after it is posted.
            startAudioManagerRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.I(TAG, "interruptEnd audio replay:" + audioManager);
                    // Restarts only if an audio manager still exists, and reapplies the current
                    // speaker choice after start.
                    if (audioManager != null) {
                        audioManager.start(audioManagerEvents);
                        audioManager.setDefaultAudioDevice(isEnableSpeaker ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
                    }
                }
            };
            handler.post(startAudioManagerRunnable);

            JSONObject interruptObj = new JSONObject();
            try {
                interruptObj.put("isInterrupt", "false");
                interruptObj.put("eventType", ReportEventEnum.APP_INTERRUPT.eventType);
            } catch (JSONException e) {
                Log.E(TAG, "interruptEnd report error:" + e.getMessage());
            }
            csEngine.getNativeAPI().reportEvent(ReportEventEnum.APP_INTERRUPT.eventType, interruptObj);
        }
    };

    /**
     * Capture and playback failures share this error code and are told apart only by extra
     * "reason": -1 here, -2 in audioDeviceConflict.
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

    final PeerConnectionFactory.AudioDataObserver createAudioDataObserver(MindAudioProcPluginProtocol mindalgo) {
        Log.D(TAG, "createAudioDataObserver mindalgo=" + mindalgo);
        // Marks the plugin as working; onLeaveRoom reports MINDALGO_EVENT once and clears this
        // flag.
        mindalgoNoError = true;
        PeerConnectionFactory.AudioDataObserver audioDataObserver = new PeerConnectionFactory.AudioDataObserver() {
            @Override
            public void OnCapturedData(ByteBuffer byteBuffer, int size, int bitsPerSample, int sampleRate, boolean bigEndian, int channelNumber) {
            }

            @Override
            public void OnRenderedData(ByteBuffer byteBuffer, int size, int bitsPerSample, int sampleRate, boolean bigEndian, int channelNumber) {
            }

            @Override
            public void OnMixedData(ByteBuffer byteBuffer) {
            }

            @Override
            public void OnCaptureData(ByteBuffer byteBuffer, int size, int bitsPerSample, int sampleRate, int channelNumber, long capInterval) {
                if (mindalgo != null && byteBuffer != null) {
                    // Duration in ms of this chunk: bytes times 8000 over bits per second.
                    // Example: 640 bytes at 16 bits, 16000 Hz, mono gives 640*8000/256000 = 20 ms.
                    // Integer division truncates, a zero bitsPerSample, sampleRate or
                    // channelNumber throws ArithmeticException, and size must stay below about
                    // 268000 so that size*8000 fits in an int.
                    int addMilsSec = size * 1000 * 8 / (bitsPerSample * sampleRate * channelNumber);
                    mindalgo.pushData(byteBuffer, size, bitsPerSample, sampleRate, channelNumber, addMilsSec);
                }
            }
        };
        return audioDataObserver;
    }

    public void clean() {
        // Cleanup restores the default speaker and releases the audio manager, interrupt monitor
        // and wake lock.
        resetSpeaker();
    }

    public JavaAudioDeviceModule createJavaAudioDevice() {
        if (!useOpenSLES) {
            Log.W(TAG, "External OpenSLES ADM not implemented yet.");
        }

        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                // Init failures are only logged; start and runtime failures are also raised
                // through audioCaptureError.
                Log.E(TAG, "Failed to init audio for recording: " + errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                Log.E(TAG, "Failed to start recording: " + errorCode + ". " + errorMessage);
                String desc = "Failed to start recording: " + errorCode + ". " + errorMessage;
                audioCaptureError(desc);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                Log.E(TAG, "Failed to record audio: " + errorMessage);
                String desc = "Failed to record audio ";
                audioCaptureError(desc);
            }
        };

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                Log.E(TAG, "Failed to init audio for playback: " + errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                Log.E(TAG, "Failed to start playback: " + errorCode + ". " + errorMessage);
                String desc = "Failed to start playback: " + errorCode + ". " + errorMessage;
                // Playback failures are reported through the capture error path as well.
                audioCaptureError(desc);
            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {
                Log.E(TAG, "Failed to play audio: " + errorMessage);
                String desc = "Failed to play audio ";
                audioCaptureError(desc);
            }
        };

        JavaAudioDeviceModule atModule = JavaAudioDeviceModule.builder(ContextUtility.getContext())
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(disableBuiltInAEC)
                .setUseHardwareNoiseSuppressor(disableBuiltInNS).setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback).createAudioDeviceModule();


        return atModule;
    }

    @Override
    public void destroy() {
        clean();
    }

    public void enableSpeaker(boolean enable) {
        Log.I(TAG, "enableSpeaker " + enable);
        isEnableSpeaker = enable;
        // Without an audio manager only the preference is stored. It is applied when
        // initAudioMonitor or interruptEnd next sets the device, and no event is reported.
        if (audioManager != null) {
            audioManager.setDefaultAudioDevice(enable ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);

            // Speaker on reports event 330, earpiece reports 329.
            if (enable)
                csEngine.getNativeAPI().reportEvent(330, null);
            else
                csEngine.getNativeAPI().reportEvent(329, null);
        }
    }

    public long getNativeAudioDeviceModulePointer() {
        // Lazy creation under the lock, so concurrent callers share one module instead of each
        // building its own.
        synchronized (this) {
            if (audioDeviceModule == null)
                audioDeviceModule = createJavaAudioDevice();
            return audioDeviceModule.getNativeAudioDeviceModulePointer();
        }
    }

    /* 启动本地录音 */
    public void initAudioMonitor() {
        Log.I(TAG, "initAudioMonitor");

        // Runs on the main thread. A non-null audioManager makes repeat calls no-ops, so a second
        // call starts no second manager or monitor.
        csEngine.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                Log.I(TAG, "audioManager " + audioManager);
                if (audioManager != null)
                    return;

                audioManager = AppRTCAudioManager.create(csEngine.getContext(), isEnableSpeaker ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
                Log.I(TAG, "audioManager start " + audioManager);
                audioManager.start(audioManagerEvents);

                interruptMonitor = new InterruptMonitor(csEngine.getContext());
                interruptMonitor.initInterruptMonitor();
                interruptMonitor.setAPInterruptListener(interruptListener);

                Log.I(TAG, "acquire wakeLock");
                // An existing wake lock is reused rather than replaced.
                if (mrtcWakeLock == null) {
                    mrtcWakeLock = new MrtcWakeLock(csEngine.getContext());
                }
                // The engine context must be an Activity here, otherwise the cast throws
                // ClassCastException.
                mrtcWakeLock.start((Activity) csEngine.getContext());
            }
        });
    }

    ReportEventToServerListener reportEventToServerListener = new ReportEventToServerListener() {

        @Override
        public void reportEventToServer(String err) {
            try {
                // The payload is expected to be JSON. Its eventType picks the report action, and a
                // missing or non-integer eventType falls back to BASE_REPORT. obj may be null, and
                // then BASE_REPORT is sent with a null body.
                JSONObject obj = JSON.parseObject(err);
                int action = ReportEventEnum.BASE_REPORT.eventType;
                if (obj != null && obj.containsKey("eventType")) {
                    try {
                        action = obj.getIntValue("eventType");
                    } catch (Exception e) {
                        action = ReportEventEnum.BASE_REPORT.eventType;
                    }
                }
                csEngine.getNativeAPI().reportEvent(action, obj);
            } catch (Exception e) {
                // When parsing throws, the raw string is wrapped under MindalgoErr and reported as
                // SDK_SHOW_ERROR instead.
                JSONObject obj = new JSONObject();
                obj.put("MindalgoErr", err);
                csEngine.getNativeAPI().reportEvent(ReportEventEnum.SDK_SHOW_ERROR.eventType, obj);
            }
        }
    };

    final void reportError(final String err) {
        Log.I(TAG, "reportError, " + err);
        // " FE=false" is appended to every message passed here.
        csEngine.onErrorAndNotify(-1015, err + " FE=false", null);
    }

    /**
     * 初始化算法算法动态包
     */
    public void initMindiagoPlugin() {
        // Resets plugin state before the download. audioDataObserver stays null until the success
        // callback runs, so mixed data is dropped until then.
        mindalgoNoError = false;
        mindalgoPluginFactory = new MindalgoPluginFactory(reportEventToServerListener, handler);
        audioDataObserver = null;
        enableAudioDataObserver = true;
        mindalgoPluginFactory.downloadMindalgo(new MindalgoPluginFactory.DownLoadMindalgoSuccess() {
            @Override
            public void onDownLoadSuccess(MindAudioProcPluginProtocol mindalgo, int code, String error) {
                // Success needs both code 0 and a non-null plugin; anything else goes through
                // reportError with the returned error text.
                if (code == 0 && mindalgo != null) {
                    audioDataObserver = createAudioDataObserver(mindalgo);
                } else {
                    String newError = "mindalgo init error:" + error;
                    reportError(newError);
                }
            }
        });
    }

    Runnable startAudioManagerRunnable;

    public void initVolumn() {
        // Cancels any earlier poll before scheduling a new one, so only the latest runnable is
        // tracked.
        if (getVolumeRunnable != null)
            removeRunnableCostly(getVolumeRunnable);
        getVolumeRunnable = handlerCostly.createRunnableWrapper(new Runnable() {
            @Override
            public void run() {
                int volume = 0;
                if (audioManager != null) {
                    volume = audioManager.getSoundVolume(AudioManager.STREAM_VOICE_CALL);
                }
                JSONObject info = new JSONObject();
                try {
                    info.put("volume", volume);
                    csEngine.getNativeAPI().reportEvent(ReportEventEnum.PhoneVolume.eventType, info);
                } catch (JSONException e) {
                    Log.E(TAG, "audioVolumn, " + e.getMessage());
                    Log.E(TAG, ToolSet.getStackTraceString(e));
                }
            }
        });
        // The first poll runs 3000 ms from now on the costly thread, keeping getSoundVolume off
        // the engine handler.
        repostRunnableCostly(getVolumeRunnable, 3000);
    }

    public void onLeaveRoom() {
        if (mindalgoPluginFactory != null) {
            mindalgoPluginFactory.leaveRoom();
        }
        // Reports MINDALGO_EVENT only if a plugin observer was created since the last leave.
        if (mindalgoNoError) {
            mindalgoNoError = false;
            csEngine.getNativeAPI().reportEvent(ReportEventEnum.MINDALGO_EVENT.eventType, null);
        }
        if (getVolumeRunnable != null) {
            removeRunnableCostly(getVolumeRunnable);
            getVolumeRunnable = null;
        }
        // The speaker preference returns to its default before the monitor is released.
        isEnableSpeaker = true;
        releaseAudioMonitor();
    }

    public void onMixedAudioData(ByteBuffer buffer) {
        // Read the field once into a local, so a concurrent reset by initMindiagoPlugin cannot
        // null it between the check and the call.
        PeerConnectionFactory.AudioDataObserver audioDataObserver = this.audioDataObserver;
        if (audioDataObserver != null && enableAudioDataObserver) {
            audioDataObserver.OnMixedData(buffer);
        }
    }

    public void releaseAudioMonitor() {
        Log.I(TAG, "releaseAudioMonitor");
        // Teardown runs on the main thread, the same thread that creates these objects in
        // initAudioMonitor. Each field is nulled, so a later initAudioMonitor builds fresh
        // instances.
        csEngine.getMainThreadHandler().post(new Runnable() {

            @Override
            public void run() {
                Log.I(TAG, "closeAudioMonitor " + audioManager);

                if (audioManager != null) {
                    audioManager.close();
                    audioManager = null;
                }
                currentAudioDevice = null;

                if (interruptMonitor != null) {
                    interruptMonitor.unMonitor();
                    interruptMonitor = null;
                }

                if (mrtcWakeLock != null) {
                    Log.I(TAG, "releaseAudioMonitor, stop MrtcWakeLock.");
                    mrtcWakeLock.stop();
                    mrtcWakeLock = null;
                }
            }
        });
    }

    private void removeRunnable(final HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(handlerWrapperRunnable);
            }
        });
    }

    private void removeRunnableCostly(final HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        // The removal is itself queued, so it runs after anything posted to this thread earlier,
        // including a pending repost.
        handlerCostly.post(new Runnable() {
            @Override
            public void run() {
                handlerCostly.removeCallbacks(handlerWrapperRunnable);
            }
        });
    }

    private void repostRunnableCostly(final HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable, final int delay) {
        // Posting the postDelayed keeps scheduling and removal in one queue order on the costly
        // thread.
        handlerCostly.post(new Runnable() {
            @Override
            public void run() {
                handlerCostly.postDelayed(handlerWrapperRunnable, delay);
            }
        });
    }

    public void removeAlipayRtcEngineAudioListener() {
        AudioListener audioListener = (AudioListener) ListenerManager.getListenerByName(AudioListener.class.getName());
        if (audioListener != null) {
            try {
                // A throwing onRemove is logged and does not stop the unregister below.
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
        // Removing first keeps at most one listener registered under the AudioListener class name.
        removeAlipayRtcEngineAudioListener();

        ListenerManager.registListenerByName(AudioListener.class.getName(), alipayRtcEngineAudioListener);
    }


    public void setDefaultAudioListener() {
        AudioListener audioListener = (AudioListener) ListenerManager.getListenerByName(AudioListener.class.getName());
        // Installs the logging listener only when none is registered. Its setAudioListener call
        // finds nothing to remove, so the calls end there.
        if (audioListener == null) {
            Log.D(TAG, "setDefaultAudioListener");
            audioListener = new AudioListenerImpl().getEngineAudioListener();
            AudioListener.OnAudioLevelListener audioLevelListener = new AudioListener.OnAudioLevelListener() {

                @Override
                public void onInputLevel(short maxRecVolume, float recAudioLevel) {
                    Log.D(TAG, "onInputLevel, " + maxRecVolume + ", " + recAudioLevel);
                }

                @Override
                public void onSoundLevel(short maxMixVolume, float mixSoundLevel) {
                    Log.D(TAG, "onSoundLevel, " + maxMixVolume + ", " + mixSoundLevel);
                }

                @Override
                public void onSoundLevelForUser(String userId, float audioLevel, long audioPts) {
                    Log.D(TAG, "onSoundLevelForUser, " + userId + ", " + audioLevel);
                }
            };
            audioListener.setAudioListenerAndHandler(audioLevelListener.setEnableAudioSoundVolume(true), null, false);
            setAudioListener(audioListener);
        }
    }

    public void unpublishAllAudio() {
        for (RTCCSEngineDefine.RTCCSFeed feed : csEngine.getNativeAPI().getAllPublishFeeds()) {
            // Only feeds that carry audio are unpublished. The config also carries the feed's
            // video and data setting, converted from the feed.
            if (feed.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
                UnpublishConfig unpublishConfig = new UnpublishConfig();
                unpublishConfig.videoSource = RTCCSUtils.convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed.videoSource), feed.dataEnable);
                unpublishConfig.audioSource = RTCCSUtils.convertToAudioSource(RTCCSEngineDefine.RTCCSAudioSource.parseInt(feed.audioSource));
                csEngine.unpublish(unpublishConfig, new RTCCSEngineDelegateAdapter() {
                    @Override
                    public void onUnpublishResult(RTCCSError error) {
                        Log.I(TAG, "unpublishResult, error = " + error.code + ", " + error.getMsg());
                    }
                });
            }
        }
    }

    public void unsubscribeAllAudio() {
        for (RTCCSEngineDefine.RTCCSFeed feed : csEngine.getNativeAPI().getAllSubscribeFeeds()) {
            // Only subscribed feeds with an audio source are unsubscribed; the results are only
            // logged.
            if (feed.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
                UnsubscribeConfig unsubscribeConfig = new UnsubscribeConfig();
                unsubscribeConfig.feedInfo = RTCCSUtils.convertToFeedInfo(feed);
                csEngine.unsubscribe(unsubscribeConfig, new RTCCSEngineDelegateAdapter() {
                    @Override
                    public void onUnsubscribeResult(RTCCSError error) {
                        Log.I(TAG, "unsubscribeResult, error = " + error.code + ", " + error.getMsg());
                    }
                });
            }
        }
    }
}
