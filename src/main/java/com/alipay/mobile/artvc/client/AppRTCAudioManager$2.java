/*
 * Receives Android audio focus changes for the owning AppRTCAudioManager and either defers each
 * change or handles it at once. When access$000 on the manager returns true, the value is wrapped
 * in an AppRTCAudioManager$2$1, whose run calls this same method with the same value, and that
 * runnable is handed to access$100. Otherwise a switch on the platform AUDIOFOCUS codes does the
 * work. Every gain resets the audio mode, a full gain also refreshes device state, and losses are
 * only labelled before being logged.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.voiceengine.WebRtcAudioUtils;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCAudioManager$2 implements AudioManager.OnAudioFocusChangeListener {

    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect $redirectTarget;

    final AppRTCAudioManager this$0;

    public AppRTCAudioManager$2(AppRTCAudioManager this$0) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AppRTCAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    /**
     * The raw value is logged before the branch. A deferred change is therefore logged here once,
     * and again when the runnable calls back, unless the redirect claims either call.
     */
    @Override
    public void onAudioFocusChange(int i) {
        String str;
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(i), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "onAudioFocusChange focusChange=" + i);
        // Defer branch: it returns right after the hand-off, so this call neither changes the mode
        // nor writes the label log.
        if (AppRTCAudioManager.access$000(this.this$0)) {
            AppRTCAudioManager$2$1 runnable = new AppRTCAudioManager$2$1(this, i);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            AppRTCAudioManager.access$100(this.this$0, runnable);
            return;
        }
        // Codes are the AudioManager AUDIOFOCUS constants. The negatives -1 to -3 are losses and
        // only set the label, and 1 to 4 are gains that reset the mode to
        // WebRtcAudioUtils.getAudioMode(). Any other value, such as 0, is logged as
        // AUDIOFOCUS_INVALID.
        switch (i) {
            case -3:
                str = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                break;
            case -2:
                str = "AUDIOFOCUS_LOSS_TRANSIENT";
                break;
            case -1:
                str = "AUDIOFOCUS_LOSS";
                break;
            case 1:
                str = "AUDIOFOCUS_GAIN";
                AudioManager audioManager = AppRTCAudioManager.access$500(this.this$0);
                // The mode is read once, so the logged value matches the one passed to setMode.
                int audioMode = WebRtcAudioUtils.getAudioMode();
                audioManager.setMode(audioMode);
                Log.D("AppRTCAudioManager", "setMode mod=" + audioMode);
                // Only the full gain, value 1, also runs updateAudioDeviceState. The transient
                // gains 2, 3 and 4 only reset the mode.
                this.this$0.updateAudioDeviceState();
                break;
            case 2:
                AppRTCAudioManager.access$500(this.this$0).setMode(WebRtcAudioUtils.getAudioMode());
                str = "AUDIOFOCUS_GAIN_TRANSIENT";
                break;
            case 3:
                AppRTCAudioManager.access$500(this.this$0).setMode(WebRtcAudioUtils.getAudioMode());
                str = "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
                break;
            case 4:
                AppRTCAudioManager.access$500(this.this$0).setMode(WebRtcAudioUtils.getAudioMode());
                str = "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
                break;
            default:
                str = "AUDIOFOCUS_INVALID";
                break;
        }
        // Example: i = 3 sets the mode and then logs onAudioFocusChange:
        // AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
        Log.D("AppRTCAudioManager", "onAudioFocusChange: " + str);
    }
}
