/*
 * Serves native code as a provider it calls back into. Native code runs pre- and post-checks
 * around publishing and subscribing, builds option objects and reads or writes a string cache
 * through the annotated methods. Each check reports its outcome by calling nativeOnComplete with
 * the opaque handle native passed in, a status code (0 on success) and an optional message. The
 * publish check is a chain: audio runs first, and video runs only if audio returned 0. Either step
 * may hand completion to the bound engine's device manager or screen capture. The engine is bound
 * and unbound through setCSEngine and resetCSEngine, and the permission steps read it.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.os.Build;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CalledByNative;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSPeerConnectionSPIProviderImpl {
    private static final String TAG = "[Crossplatform] RTCCSConfigSPIProviderImpl";
    /**
     * Bound engine that gives the permission steps their device manager and screen capture. It
     * must be set before PrePublish reaches a permission request, because those paths dereference
     * it.
     */
    private RTCCSEngine csEngine;
    /**
     * Preferences handle for the "mrtc_cloudrender" store. It starts null and is created by
     * whichever cache method runs first.
     */
    private APSharedPreferences spmanager;

    private static RTCCSPeerConnectionSPIProviderImpl sharedInstance = null;


    public RTCCSPeerConnectionSPIProviderImpl() {
        csEngine = null;
    }

    @CalledByNative
    public static RTCCSPeerConnectionSPIProviderImpl sharedInstance() {
        // 双重检查, 提升性能
        if (null == sharedInstance) {
            synchronized (RTCCSPeerConnectionSPIProviderImpl.class) {
                if (null == sharedInstance) {
                    sharedInstance = new RTCCSPeerConnectionSPIProviderImpl();
                }
            }
        }
        // Native code reaches the engine binding through this single instance, so setCSEngine must
        // be called on the same object.
        return sharedInstance;
    }

    @CalledByNative
    public void PrePublish(final RTCCSEngineDefine.RTCCSRoomPublishOptions options, final long l) {

        // Wraps handle l so that whichever step of the chain finishes last reports through one
        // callback to native.
        final RTCCSEngineDefine.CommonCompleteCallback o = new RTCCSEngineDefine.CommonCompleteCallback() {
            @Override
            public void onComplete(int code, String msg) {
                nativeOnComplete(l, code, msg);
            }
        };
        // audio permission first, then video permission
        requestAudioPermission(options, new RTCCSEngineDefine.CommonCompleteCallback() {
            @Override
            public void onComplete(int i, String msg) {
                // A nonzero audio result ends the chain. For example, -1014 during a phone call
                // goes straight to native and video is never checked.
                if (i != 0) {
                    o.onComplete(i, msg);
                } else {
                    requestVideoPermission(options, o);
                }
            }
        });
    }

    @CalledByNative
    public void PreSubscribe(RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, final String feedId, final long l) {

        RTCCSEngineDefine.CommonCompleteCallback callback = new RTCCSEngineDefine.CommonCompleteCallback() {
            @Override
            public void onComplete(int code, String msg) {
                nativeOnComplete(l, code, msg);
            }
        };
        int code = 0;
        String msg = null;
        // Only audio reception is refused during a phone call. A video-only subscription with
        // receiveAudio false passes with code 0.
        if (InterruptMonitor.isOnPhoneCall() && options.receiveAudio) {
            //phone call mode
            Log.I(TAG, "subscribe is not allowed when cellular call is being processed. feedId = " + feedId + ", receiveVideo:" + options.receiveVideo + "receiveAudio:" + options.receiveAudio);
            code = -1014;
            msg = "phone call";
        }
        // Completes synchronously on the calling thread, with 0 and a null message when the
        // subscription is allowed.
        callback.onComplete(code, msg);
    }

    @CalledByNative
    public void PostPublish(final RTCCSEngineDefine.RTCCSRoomPublishOptions options, final long l) {
        // Reports success at once and does not read options. PostSubscribe below behaves the same
        // way.
        new RTCCSEngineDefine.CommonCompleteCallback() {
            @Override
            public void onComplete(int code, String msg) {
                nativeOnComplete(l, code, msg);
            }
        }.onComplete(0, null);
    }

    @CalledByNative
    public void PostSubscribe(RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, final String feedId, final long l) {
        new RTCCSEngineDefine.CommonCompleteCallback() {
            @Override
            public void onComplete(int code, String msg) {
                nativeOnComplete(l, code, msg);
            }
        }.onComplete(0, null);
    }

    /**
     * Packs scalars from native into a publish options object, folding the four size bounds into
     * one video profile.
     */
    @CalledByNative
    public RTCCSEngineDefine.RTCCSRoomPublishOptions genPublishOptions(int timeout, int audioSource, int videoSource, String tag, String captureId, int minWidth, int maxWidth, int minHeight, int maxHeight) {
        RTCCSEngineDefine.RTCCSRoomPublishOptions options = new RTCCSEngineDefine.RTCCSRoomPublishOptions();
        options.timeout = timeout;
        options.audioSource = audioSource;
        options.videoSource = videoSource;
        options.tag = tag;
        options.captureId = captureId;
        options.videoProfile = new RTCCSEngineDefine.RTCCSVideoProfile(minWidth, maxWidth, minHeight, maxHeight);
        return options;
    }

    /**
     * Builds subscribe options from the three receive flags and the timeout, as PreSubscribe later
     * reads receiveAudio from them.
     */
    @CalledByNative
    public RTCCSEngineDefine.RTCCSRoomSubscribeOptions genSubscribeOptions(boolean receiveAudio, boolean receiveVideo, boolean receiveData, int timeout) {
        RTCCSEngineDefine.RTCCSRoomSubscribeOptions options = new RTCCSEngineDefine.RTCCSRoomSubscribeOptions();
        options.receiveAudio = receiveAudio;
        options.receiveVideo = receiveVideo;
        options.receiveData = receiveData;
        options.timeout = timeout;
        return options;
    }


    /**
     * token is the preference key, and field is passed through unchanged as getString's second
     * argument.
     */
    @CalledByNative
    public String getValueForKeyInCache(String token, String field) {
        if (spmanager == null) {
            spmanager = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), "mrtc_cloudrender");
        }
        return spmanager.getString(token, field);
    }

    /**
     * Writes through the same lazily created handle, so a value stored here is what
     * getValueForKeyInCache later reads for that token.
     */
    @CalledByNative
    public void setValueForKeyInCache(String token, String value) {
        if (spmanager == null) {
            spmanager = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext(), "mrtc_cloudrender");
        }
        spmanager.putString(token, value);
    }

    private void requestAudioPermission(RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.CommonCompleteCallback callback) {
        //control audio
        int errorCode = 0;
        String errorMsg = null;
        // The phone-call check applies only when some audio source is set. A publish with
        // RTCCSAudioSourceNone skips it and also skips the microphone check.
        if (InterruptMonitor.isOnPhoneCall() && options.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) {
            //phone call mode
            Log.I(TAG, "publish is not allowed when cellular call is being processed. audioSource:" + options.audioSource + ", videoSource:" + options.videoSource);
            errorCode = -1014;
            errorMsg = "publish/subscribe not allowed when you are under a cellular call,please retry after cellular call is ended.";
        } else if (options.audioSource == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault.value()) {
            if (!AppCommonUtility.hasPermission("android.permission.RECORD_AUDIO")) {
                Log.D(TAG, "publishInner, request audio permission");
                // request audio permission
                if (Build.VERSION.SDK_INT >= 23) {
                    csEngine.getDeviceManager().requesetPermission("android.permission.RECORD_AUDIO", 1025, callback);
                    return;
                } else {
                    errorCode = -105;
                    errorMsg = "no mic permission";
                }
            }
        }
        callback.onComplete(errorCode, errorMsg);
    }

    /**
     * Receives the handle unchanged from PrePublish, PreSubscribe, PostPublish or PostSubscribe,
     * so native can match the result to its pending request.
     */
    final native void nativeOnComplete(long l, int code, String msg);

    final void requestVideoPermission(RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.CommonCompleteCallback callback) {

        int errorCode = 0;
        String errorMsg = null;
        // For screen sharing, the screen capture permission fragment owns the callback, and the
        // method returns without completing it here.
        if (options.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen.value()) {
            // request screen capture permission; the callback is completed by the screen capture
            csEngine.getScreenCapture().activeScreenCapturePermissionFragment(callback);
            return;
        } else if (options.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {

            if (!AppCommonUtility.hasPermission("android.permission.CAMERA")) {
                Log.D(TAG, "publishInner, request camera permission");
                // request camera permission
                if (Build.VERSION.SDK_INT >= 23) {
                    csEngine.getDeviceManager().requesetPermission("android.permission.CAMERA", 1025, callback);
                    return;
                } else {
                    errorCode = -104;
                    errorMsg = "no camera permission";
                }
            } else {
                Log.D(TAG, "publishInner, CAMERA permission true");
            }
        }
        // Reached for any video source other than screen or camera, or for camera with permission
        // already granted, and completes with 0 and null.
        callback.onComplete(errorCode, errorMsg);
    }

    public void resetCSEngine(RTCCSEngine csEngine) {
        // unbind only if the given engine is the bound one
        synchronized (this) {
            if (this.csEngine != null) {
                // The comparison is by reference, so a stale engine resetting after a newer one
                // was bound leaves the newer binding in place.
                if (this.csEngine == csEngine) {
                    this.csEngine = null;
                }
            }
        }
    }

    public void setCSEngine(RTCCSEngine csEngine) {
        synchronized (this) {
            // Replaces any bound engine unconditionally. It shares this lock with resetCSEngine,
            // so the check and clear there cannot interleave with this write.
            this.csEngine = csEngine;
        }
    }
}
