/*
 * Abstract receiver for audio callbacks: subclasses say whether they want sound-volume reports and
 * captured-audio data, and they receive both through the abstract callbacks. Each instance builds
 * its own AudioSoundConfig and registers it with the ConfigManager singleton when constructed.
 * setAudioListenerAndHandler stores the engine listener, an optional handler and a quit flag.
 * onRemove later reads the handler and quit flag, so the setter must run first for onRemove to
 * quit any looper.
 */
package com.alipay.mobile.artvc.client;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.mobile.artvc.config.AudioSoundConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
abstract public class AudioListener {
    private static final String TAG = "AudioListener";

    @Nullable
    protected Handler audioHandler;
    /**
     * When true and a handler is present, onRemove quits that handler's looper; when false, the
     * looper is left running for its owner.
     */
    protected boolean handlerNeedQuit;
    protected AudioSoundConfig audioSoundConfig;

    /**
     * The constructor does not set this, so it stays null until setAudioListenerAndHandler assigns
     * it.
     */
    @NonNull
    public AlipayRtcEngineAudioListener alipayRtcEngineAudioListener;

    public AudioListener() {
        audioSoundConfig = new AudioSoundConfig();
        audioHandler = null;
        handlerNeedQuit = false;
        // Each new instance registers its own config object, so two listeners add two separate
        // configs to the manager.
        ConfigManager.getInstance().registerSubConfig(audioSoundConfig);
    }

    /**
     * 获取是否注册开启声音音量采集返回监听
     */
    public abstract boolean getEnableAudioSoundVolume();

    /**
     * 获取是否开启输入层的数据处理
     */
    public abstract boolean getEnableAudioCaptured();

    /**
     * 注册开启声音音量返回监听
     */
    public abstract void onSoundVolume(final AlipayRtcAudioSoundInfo soundInfo);

    /**
     * 对音频采集的录音回调
     */
    public abstract void onWebRtcAudioCapturered(final AlipayRtcAudioInfo audioInfo);


    /**
     * 设置录音的监听器和handler
     */
    public void setAudioListenerAndHandler(@NonNull final AlipayRtcEngineAudioListener alipayRtcEngineAudioListener,
                                             @Nullable final Handler audioHandler,
                                             final boolean handlerNeedQuit) {
        this.audioHandler = audioHandler;
        this.handlerNeedQuit = handlerNeedQuit;
        this.alipayRtcEngineAudioListener = alipayRtcEngineAudioListener;
    }

    public void onRemove() {
        Log.I(TAG, "AudioListener.onRemove");
        // Both conditions are needed: a null handler skips quitting even when the flag is true,
        // which avoids dereferencing it.
        if (handlerNeedQuit && audioHandler != null) {
            audioHandler.getLooper().quit();
        }
        Log.I(TAG, "AudioListener.onRemove.quit");
    }
}
