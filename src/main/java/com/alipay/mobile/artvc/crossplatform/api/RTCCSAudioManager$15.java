/*
 * Receives audio capture callbacks from JavaAudioDeviceModule for RTCCSAudioManager. Init, start
 * and runtime record errors are logged and passed to the outer manager through access$1200.
 * Device-conflict start errors are the exception and go through access$1300. Unexpected mute
 * events are reported to the native API and also raised to the engine's callback manager.
 * Frame-arrival and stutter callbacks do no work unless a redirect handles them, and each method
 * uses its own redirect index.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$15 implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$15(RTCCSAudioManager outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$0 = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
    }

    @Override
    public void onWebRtcAudioFrameArrived() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
    }

    @Override
    public void onWebRtcAudioRecordInitError(String param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(param, this, redirect, "3", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordInitError: " + param);
            RTCCSAudioManager.access$1200(this.this$0, param);
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorMessage, JavaAudioDeviceModule.AudioRecordStartErrorCode.class, String.class, void.class}, this, redirect, "4").isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
            // Only AUDIO_RECORD_DEVICE_CONFLICT takes the separate access$1300 route; every other
            // start error code is handled like an init or runtime error.
            if (errorCode == JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT) {
                RTCCSAudioManager.access$1300(this.this$0, errorMessage);
            } else {
                RTCCSAudioManager.access$1200(this.this$0, errorMessage);
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(param, this, redirect, "2", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordError: " + param);
            RTCCSAudioManager.access$1200(this.this$0, param);
        }
    }

    @Override
    public void onWebRtcAudioRecordUnexpectedMuteEvent(int muteTime, boolean isCcappOrConflict) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{muteTime, isCcappOrConflict, int.class, boolean.class, void.class}, this, redirect, "5").isSupported) {
            Log.W("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordUnexpectedMuteEvent second=" + muteTime + " isConflict=" + isCcappOrConflict);
            Map<String, String> extendData = new HashMap<>();
            extendData.put("durationS", String.valueOf(muteTime));
            // Booleans are sent as "1" or "0": a 3-second mute with a conflict yields durationS
            // "3", isConflict "1" and the callback message "durationSecond=3".
            extendData.put("isConflict", "" + (isCcappOrConflict ? 1 : 0));
            // Unlike the device-change path, csEngine is not checked for null here, so it must be
            // set before capture can raise this event.
            this.this$0.csEngine.getNativeAPI().reportEvent(391, extendData);
            this.this$0.csEngine.getCalbackManager().callbackOnCommonEvent(105, "durationSecond=" + muteTime, null);
        }
    }

    /**
     * Has no body beyond the redirect call, so timeCost and catonCount are dropped unless a
     * redirect under index "7" handles them.
     */
    private void reportCation(long timeCost, int catonCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{timeCost, catonCount, long.class, int.class, void.class}, this, redirect, "7");
        }
    }

    @Override
    public void onWebRtcLocalAudioCation(long timeCost, int catonCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Index "6" guards this method; if it does not claim the call, reportCation still gets its
        // own chance under index "7".
        if (redirect == null || !PatchProxy.proxy(new Object[]{timeCost, catonCount, long.class, int.class, void.class}, this, redirect, "6").isSupported) {
            reportCation(timeCost, catonCount);
        }
    }
}
