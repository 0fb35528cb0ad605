/*
 * Checks microphone, camera and phone-call readiness and returns a filled RtcEnvCheckResult. check
 * creates a fresh result and stores it in a field. It then runs the microphone check (only when an
 * audio device module was given), the camera check and the phone-state check in that order, each
 * writing its own part of the result. The recorder error callback built in the constructor appends
 * to that field's microphoneErrMsg, so it writes into whichever result the current check created.
 * Overlapping calls to check would therefore share that field.
 */
package com.alipay.mobile.artvc.client;

import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;
import org.elsavia.audio.WebRtcAudioRecord;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcEnvChecker {
    public static final String TAG = RtcEnvChecker.class.getSimpleName();
    /**
     * Audio device module whose audioInput recorder is probed by the microphone check; may be
     * null, in which case that check is skipped.
     */
    private JavaAudioDeviceModule adm;
    /**
     * Result of the check in progress, replaced at the start of each check call and written to by
     * errorCallback.
     */
    RtcEnvCheckResult checkResult;
    JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;

    public RtcEnvChecker(JavaAudioDeviceModule adm) {
        // Appends recorder errors to the result of the check currently running
        errorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String s) {
                // Appends without a separator, so several errors in one check run together in one
                // string.
                checkResult.microphoneErrMsg += "startError:errCode=" + errorCode + " errMsg=" + s;
            }

            @Override
            public void onWebRtcAudioRecordError(String s) {
                checkResult.microphoneErrMsg += "recordError:" + s;
            }

            @Override
            public void onWebRtcAudioRecordInitError(String s) {
                checkResult.microphoneErrMsg += "initError:" + s;
            }

            @Override
            public void onWebRtcAudioFrameArrived() {

            }

            @Override
            public void onWebRtcLocalAudioCation(long mediaNumber, int soundLevel) {

            }

            @Override
            public void onWebRtcAudioRecordUnexpectedMuteEvent(int frameCount, boolean isStartRecord) {

            }
        };
        this.adm = adm;
    }



    /**
     * Runs only when the caller asked for the camera; it checks the permission alone, and
     * otherwise camera keeps its initial value.
     */
    private void checkCamera(RtcEnvCheckParam checkParam, RtcEnvCheckResult checkResult, RtcEnvCheckListener listener) {
        if (checkParam.useCamera) {
            boolean hasCameraPermission = AppCommonUtility.hasPermission("android.permission.CAMERA");
            checkResult.camera = hasCameraPermission ? RtcEnvCheckResult.CameraResult.OK : RtcEnvCheckResult.CameraResult.NO_PERMISSION;
        }
    }

    /**
     * Starts from OK and downgrades it. With permission, a recorder that is already recording is
     * left alone and reported as NOT_CHECK through the listener. Otherwise the recorder is
     * initialised if needed and its conflict count is read, and it is only actually started when
     * eanbleStartMicForCheck is set. Without permission the result is NO_PERMISSION.
     */
    private void checkMicrophone(RtcEnvCheckParam checkParam, RtcEnvCheckResult checkResult, RtcEnvCheckListener listener) {
        if (checkParam.useMicrophone) {
            Log.D(TAG, "checkMic");
            checkResult.microphone = RtcEnvCheckResult.MicResult.OK;
            if (AppCommonUtility.hasPermission("android.permission.RECORD_AUDIO")) {
                WebRtcAudioRecord record = adm.audioInput;
                // Probing a recorder that is in use would disturb it, so the check stops here and
                // the listener is given the reason.
                if (record.getIsRecording()) {
                    checkResult.microphone = RtcEnvCheckResult.MicResult.NOT_CHECK;
                    checkResult.microphoneErrMsg = "audioRecord is recording,do not check";
                    Log.W(TAG, "microphoneErrMsg:" + checkResult.microphoneErrMsg);
                    listener.onCheckException(checkResult.microphoneErrMsg);
                    return;
                }
                if (null == record.audioRecord) {
                    // A return value of zero or below is treated as an init failure, and the
                    // recorder is stopped before returning with INIT_ERROR.
                    if (record.initRecording(false, errorCallback, 48000, 1) <= 0) {
                        checkResult.microphone = RtcEnvCheckResult.MicResult.INIT_ERROR;
                        record.stopRecording(false);
                        return;
                    }
                }
                // The conflict count is read before any start attempt and later decides between
                // warning and error. For example, 2 conflicts with a failed start give
                // CONFLICT_ERROR, and 0 conflicts give START_ERROR.
                boolean hasConflict = record.getNumOfConflict() > 0;
                // When starting the mic is not allowed for the check, a conflict is only a warning
                // and the result otherwise stays OK; the recorder is stopped either way.
                if (!checkParam.eanbleStartMicForCheck) {
                    if (hasConflict) {
                        checkResult.microphone = RtcEnvCheckResult.MicResult.CONFLICT_WARNING;
                    }
                    record.stopRecording(false);
                    return;
                }
                // Start is tried once and stopRecording is called right after, before the outcome
                // is examined; a successful start keeps the result at OK.
                boolean startRecording = record.startRecording(false,errorCallback);
                record.stopRecording(false);
                if (startRecording) {
                    return;
                }
                checkResult.microphone = hasConflict ? RtcEnvCheckResult.MicResult.CONFLICT_ERROR : RtcEnvCheckResult.MicResult.START_ERROR;
            } else {
                checkResult.microphone = RtcEnvCheckResult.MicResult.NO_PERMISSION;
            }
        }
    }

    /**
     * Applies when microphone or audio playback is wanted. An ongoing phone call takes precedence
     * over the permission check; when neither problem is found, phoneState keeps its initial
     * value.
     */
    private void checkPhoneState(RtcEnvCheckParam checkParam, RtcEnvCheckResult checkResult, RtcEnvCheckListener listener) {
        if (checkParam.useMicrophone || checkParam.hasAudioPlay) {
            if (InterruptMonitor.isOnPhoneCall()) {
                checkResult.phoneState = RtcEnvCheckResult.PhoneStateResult.ERROR_PHONE_CALL;
            } else {
                boolean hasPhoneStatePermission = AppCommonUtility.hasPermission("android.permission.READ_PHONE_STATE");
                if (!hasPhoneStatePermission) {
                    checkResult.phoneState = RtcEnvCheckResult.PhoneStateResult.NO_PERMISSION;
                }
            }
        }
    }

    /**
     * Runs the three checks in order and returns the result even when one throws. The Throwable is
     * logged and passed to the listener, and fields already written stay in the returned result.
     * Elapsed milliseconds are only logged.
     */
    public RtcEnvCheckResult check(@NonNull RtcEnvCheckParam checkParam, @NonNull RtcEnvCheckListener listener) {
        long startTime = System.currentTimeMillis();
        // Set before checking so that the error callback writes into this result
        checkResult = new RtcEnvCheckResult();
        try {
            // With no audio device module, the microphone fields keep their initial values.
            if (adm != null) {
                checkMicrophone(checkParam, checkResult, listener);
            }
            checkCamera(checkParam, checkResult, listener);
            checkPhoneState(checkParam, checkResult, listener);
        } catch (Throwable tr) {
            Log.E(TAG, "RtcEnvCheck exception:" + tr);
            listener.onCheckException("RtcEnvCheck exception:" + tr);
        }
        long costTime = System.currentTimeMillis() - startTime;
        Log.D(TAG, "check cost time=" + costTime);
        Log.I(TAG, "checkResult=" + checkResult);
        return checkResult;
    }
}
