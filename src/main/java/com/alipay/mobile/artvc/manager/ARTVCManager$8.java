package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$8 implements UserLeaveHintMonitor.APUserLeaveHintListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$8(ARTVCManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }

    @Override
    public void onUserLeaveOrReturn(UserLeaveConditionEnum userLeaveConditionEnum) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(userLeaveConditionEnum, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "onUserLeaveOrReturn, " + userLeaveConditionEnum + ", isInRoom = " + this.artvcManager.inRoom);
        // Outside a room, or without a client, the event is only logged.
        if (this.artvcManager.rtcClient != null && this.artvcManager.inRoom) {
            ConfigManager.BackgroundConfig config = this.artvcManager.backgroundConfigManager.getConfig(this.artvcManager.userLeaveScene, this.artvcManager.userLeaveBizCode);
            // The client is told the condition before any report or mute, for every enum value.
            // Values other than USER_LEAVE and USER_RETURN stop after this call.
            this.artvcManager.rtcClient.setUserLeaveReturnCondition(userLeaveConditionEnum);
            if (userLeaveConditionEnum == UserLeaveConditionEnum.USER_LEAVE) {
                if (this.artvcManager.wakeLock != null) {
                    this.artvcManager.wakeLock.release();
                }
                // rtcClient is read again from the field here rather than kept from the check
                // above.
                if (this.artvcManager.rtcClient != null) {
                    this.artvcManager.rtcClient.reportEventToServer(301, "ACTIVITY_PAUSE");
                    if (config.stopCameraSendInBackground) {
                        // Muting is requested with a fresh LocalVideoInfo and mute set to true;
                        // audio below follows the same pattern.
                        this.artvcManager.rtcClient.muteLocalVideo(new LocalVideoInfo(), true);
                    }
                    if (config.stopAudioSendInBackground) {
                        AlipayRtcClient alipayRtcClient = this.artvcManager.rtcClient;
                        alipayRtcClient.muteLocalAudio(new LocalAudioInfo(), true);
                    }
                }
            } else if (userLeaveConditionEnum == UserLeaveConditionEnum.USER_RETURN) {
                if (this.artvcManager.wakeLock != null) {
                    this.artvcManager.wakeLock.acquire();
                }
                if (this.artvcManager.rtcClient != null) {
                    this.artvcManager.rtcClient.reportEventToServer(302, "ACTIVITY_RESUME");
                }
                // Restoring happens only for the sources that the same config muted on leave.
                if (config.stopCameraSendInBackground) {
                    // Restore the camera state the user had before leaving
                    boolean cameraEnabled = true;
                    Iterator videoIterator = this.artvcManager.videoSourceEnabled.entrySet().iterator();
                    while (true) {
                        if (!videoIterator.hasNext()) {
                            break;
                        }
                        Map.Entry videoEntry = (Map.Entry) videoIterator.next();
                        if (((PublishVideoSource) videoEntry.getKey()) == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                            // The scan stops at the first camera entry; other video sources do not
                            // affect the result.
                            cameraEnabled = ((Boolean) videoEntry.getValue()).booleanValue();
                            break;
                        }
                    }
                    // The field is copied to a local and null-checked right before the call.
                    AlipayRtcClient videoClient = this.artvcManager.rtcClient;
                    if (videoClient != null) {
                        videoClient.muteLocalVideo(new LocalVideoInfo(), !cameraEnabled);
                    }
                }
                if (config.stopAudioSendInBackground) {
                    // Restore the microphone state the user had before leaving
                    boolean micEnabled = true;
                    Iterator audioIterator = this.artvcManager.audioSourceEnabled.entrySet().iterator();
                    while (true) {
                        if (!audioIterator.hasNext()) {
                            break;
                        }
                        Map.Entry audioEntry = (Map.Entry) audioIterator.next();
                        if (((PublishAudioSource) audioEntry.getKey()) == PublishAudioSource.AUDIO_SOURCE_MIC) {
                            micEnabled = ((Boolean) audioEntry.getValue()).booleanValue();
                            break;
                        }
                    }
                    AlipayRtcClient audioClient = this.artvcManager.rtcClient;
                    if (audioClient != null) {
                        // Mute is the inverse of the recorded enabled state, so a microphone that
                        // was off before leaving stays muted.
                        audioClient.muteLocalAudio(new LocalAudioInfo(), !micEnabled);
                    }
                }
            }
        }
    }
}
