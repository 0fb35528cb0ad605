/*
 * Receives audio playback callbacks from JavaAudioDeviceModule for RTCCSAudioManager. Track init,
 * start and runtime errors are logged and passed to the outer manager through access$1400. Only
 * runtime errors are also reported to the native API as AUDIO_PLAY_EVENT. The first playback frame
 * is reported as AUDIO_FIRST_FRAME, while the close, per-frame and remote stutter callbacks do no
 * work unless a redirect handles them.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$16 implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$16(RTCCSAudioManager outer) {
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
    public void onWebRtcAudioFirstFrameArrived() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            System.currentTimeMillis();
            // The first-frame event carries no extra data, hence the null map; like the other
            // reports, it expects csEngine to be set.
            this.this$0.csEngine.getNativeAPI().reportEvent(ReportEventEnum.AUDIO_FIRST_FRAME.eventType, null);
        }
    }

    @Override
    public void onClose() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
    }

    @Override
    public void onWebRtcAudioFrameArrived() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "3", void.class);
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(param, this, redirect, "4", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackError: " + param);
            RTCCSAudioManager.access$1400(this.this$0, param);
            Map<String, String> extendData = new HashMap<>();
            // The flag is always false from this callback: a param of "timeout" becomes errMsg
            // "timeout,isFactoryError=false", and a null param becomes
            // "null,isFactoryError=false".
            extendData.put("errMsg", param + ",isFactoryError=false");
            this.this$0.csEngine.getNativeAPI().reportEvent(ReportEventEnum.AUDIO_PLAY_EVENT.eventType, extendData);
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(param, this, redirect, "5", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackInitError: " + param);
            // Init errors go to access$1400 but send no AUDIO_PLAY_EVENT report.
            RTCCSAudioManager.access$1400(this.this$0, param);
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorMessage, JavaAudioDeviceModule.AudioTrackStartErrorCode.class, String.class, void.class}, this, redirect, "6").isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
            // The start error code is only logged. Every code gets the same access$1400 handling,
            // unlike the capture side, which splits out device conflicts.
            RTCCSAudioManager.access$1400(this.this$0, errorMessage);
        }
    }

    /**
     * Has no body beyond the redirect, so the remote stutter duration is discarded unless index
     * "8" handles it.
     */
    private void reportCation(long timeCost) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Long.valueOf(timeCost), this, redirect, "8", long.class, void.class);
        }
    }

    @Override
    public void onWebRtcRemoteAudioCation(long timeCost) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Index "7" guards this method and "8" guards reportCation, so a redirect may take over
        // either step.
        if (redirect == null || !PatchProxy.proxy(Long.valueOf(timeCost), this, redirect, "7", long.class, void.class).isSupported) {
            reportCation(timeCost);
        }
    }
}
