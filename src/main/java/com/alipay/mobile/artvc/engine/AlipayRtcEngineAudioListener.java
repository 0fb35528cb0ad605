/*
 * Base class for audio callbacks, with two opt-in flags that callers turn on through chaining
 * setters. Both flags start false. The setters log and store a value, and the getters read it
 * back; nothing in this class reads the flags itself. The three callback methods have bodies that
 * only consult the redirect target, so a subclass overrides just the ones it needs. Every member
 * first offers the call to PatchProxy under its own key string and uses the patched result when
 * isSupported is true.
 */
package com.alipay.mobile.artvc.engine;

import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowInfo;
import com.alipay.mobile.artvc.utilities.ForOverride;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class AlipayRtcEngineAudioListener {
    private static final String TAG = "AlipayRtcEngineAudioListener";
    // When set, calls are first offered to PatchProxy.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Private; written only by the constructor and setEnableAudioCaptured, and read through
     * getEnableAudioCaptured.
     */
    private boolean enableAudioCaptured;
    /**
     * Private; written only by the constructor and setEnableAudioSoundVolume, and read through
     * getEnableAudioSoundVolume.
     */
    private boolean enableAudioSoundVolume;

    public boolean getEnableAudioCaptured() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch that reports support supplies a boxed Boolean, unboxed on return; otherwise
            // the stored flag is returned.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.enableAudioCaptured;
    }

    @Info(value = "以下无需重写")
    public boolean getEnableAudioSoundVolume() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.enableAudioSoundVolume;
    }

    @Deprecated
    @ForOverride
    public void onSoundVolume(AlipayRtcAudioSoundInfo audioInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxy.proxy(audioInfo, this, redirect, "3", AlipayRtcAudioSoundInfo.class, void.class);
        }
    }

    @ForOverride
    public void onSoundVolumeLowChanged(@NonNull AudioSoundLowInfo audioSoundLowInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxy.proxy(audioSoundLowInfo, this, redirect, "4", AudioSoundLowInfo.class, void.class);
        }
    }

    @ForOverride
    public void onWebRtcAudioCapturered(AlipayRtcAudioInfo audioInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxy.proxy(audioInfo, this, redirect, "5", AlipayRtcAudioInfo.class, void.class);
        }
    }

    public AlipayRtcEngineAudioListener() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, only afterSuper runs and the flag
            // assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Java already gives boolean fields false, so these lines restate the starting state on
        // the unpatched path.
        this.enableAudioCaptured = false;
        this.enableAudioSoundVolume = false;
    }

    /**
     * Final, so subclasses cannot replace it. It returns this for chaining: with no redirect
     * target, setEnableAudioCaptured(true).setEnableAudioSoundVolume(true) leaves both getters
     * returning true.
     */
    public final AlipayRtcEngineAudioListener setEnableAudioCaptured(boolean enable) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "6",
                    boolean.class, AlipayRtcEngineAudioListener.class);
            if (result.isSupported) {
                return (AlipayRtcEngineAudioListener) result.result;
            }
        }
        Log.I(TAG, "setEnableAudioCaptured enable=" + enable);
        this.enableAudioCaptured = enable;
        return this;
    }

    /**
     * Same pattern as setEnableAudioCaptured: an optional patch, then a log line, then the store,
     * then this.
     */
    public final AlipayRtcEngineAudioListener setEnableAudioSoundVolume(boolean enable) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "7",
                    boolean.class, AlipayRtcEngineAudioListener.class);
            if (result.isSupported) {
                return (AlipayRtcEngineAudioListener) result.result;
            }
        }
        Log.I(TAG, "setEnableAudioSoundVolume enable=" + enable);
        this.enableAudioSoundVolume = enable;
        return this;
    }
}
