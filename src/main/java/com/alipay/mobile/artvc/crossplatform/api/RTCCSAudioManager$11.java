/*
 * Polls the device playback volume and speakerphone state for the outer RTCCSAudioManager and
 * reports changes to the engine's native API as AUDIO_PLAY_VOLUME. Each run reads the state and
 * reposts itself on the handler from access$1100. It reposts after one second while the
 * AppRTCAudioManager from access$500 is still null, and after six seconds once a reading was
 * taken. lastVolumePercent and lastSpeakerPhoneState carry the previous reading between runs, so
 * change detection works only when the same instance is reposted.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;
    /**
     * Percentage from the previous report; the starting -1 differs from any non-negative result,
     * so the first reading is reported.
     */
    int lastVolumePercent;
    String lastSpeakerPhoneState;

    /**
     * When a redirect supplies a ConstructorCode, only the outer reference is set, and the two
     * tracking fields keep their defaults 0 and null instead of -1 and the empty string.
     */
    public RTCCSAudioManager$11(RTCCSAudioManager outer) {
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
        this.lastVolumePercent = -1;
        this.lastSpeakerPhoneState = "";
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            Context ctx = ContextUtility.getContext();
            String sessionId = this.this$0.csEngine.getSessionId();
            Log.D("[Crossplatform] RTCCSAudioManager", "get sys volume ctx=" + ctx + " sessionId = " + sessionId);
            // A missing context or session ends the polling, since this branch makes no further
            // post.
            if (ctx == null || sessionId == null) {
                Log.W("[Crossplatform] RTCCSAudioManager", "cannot get volume");
            } else {
                AppRTCAudioManager audioManager = RTCCSAudioManager.access$500(this.this$0);
                if (audioManager == null) {
                    // Audio manager not ready yet; poll again shortly
                    Log.W("[Crossplatform] RTCCSAudioManager", "appRTCAudioManager==null yet");
                    RTCCSAudioManager.access$1100(this.this$0).postDelayed(this, 1000);
                } else {
                    int volume = ToolSet.getVolume(audioManager.getAudioManager());
                    Log.D("[Crossplatform] RTCCSAudioManager", "volume=" + volume);
                    int maxVolume = ToolSet.getMaxVolume(audioManager.getAudioManager());
                    Log.D("[Crossplatform] RTCCSAudioManager", "maxVolume=" + maxVolume);
                    // Integer division truncates: a volume of 7 with maxVolume 15 gives 700 / 15 =
                    // 46.
                    int volumePercent = (volume * 100) / maxVolume;
                    String speakerPhoneState = audioManager.getSpeakerPhoneState();
                    // Report only when volume or speaker state changed since the last poll
                    if (!(volumePercent == this.lastVolumePercent && (this.lastSpeakerPhoneState == null || this.lastSpeakerPhoneState.equals(speakerPhoneState)))) {
                        Map<String, String> extendData = new HashMap<>();
                        extendData.put("volume", String.valueOf(volumePercent));
                        extendData.put("SpeakerPhoneState", speakerPhoneState);
                        this.this$0.csEngine.getNativeAPI().reportEvent(ReportEventEnum.AUDIO_PLAY_VOLUME.eventType, extendData);
                        this.lastVolumePercent = volumePercent;
                        this.lastSpeakerPhoneState = speakerPhoneState;
                    }
                    // The six-second repost happens whether or not a report was sent.
                    RTCCSAudioManager.access$1100(this.this$0).postDelayed(this, 6000);
                }
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$11.class, this);
            return;
        }
        __run_stub_private();
    }
}
