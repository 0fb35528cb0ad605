/*
 * Wraps a PeerConnectionClient so the client can publish and receive media through one object. The
 * constructor picks the local capturer by publish source (camera, screen or custom frames), sets
 * front-camera mirroring, routes both renderers through ProxyVideoSink relays and asks the client
 * to create the peer connection. After that, most public methods forward to that client. Errors go
 * out through notifyError to the EventNotifier, which also gets first-frame, size, stutter and
 * close callbacks from the remote relay. Camera facing and mirror flags are shared with the nested
 * callbacks, which update them after a switch.
 */
package com.alipay.mobile.artvc.client;

import alipay.webrtc.TextureViewRenderer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.video.CustomVideoCapturer;
import com.alipay.mobile.artvc.video.capture.CameraCapturePlugin;
import com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

import org.elsavia.Camera1Enumerator;
import org.elsavia.Camera2Enumerator;
import org.elsavia.CameraEnumerator;
import org.elsavia.CameraVideoCapturer;
import org.elsavia.EglBase;
import org.elsavia.IceCandidate;
import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.ScreenCapturerAndroid;
import org.elsavia.SessionDescription;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoCodecInfo;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

/**
 * PeerConnectionHandler is a wrapper of PeerConnectionClient, for user's convenience.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionHandler {
    // Peer connection statistics callback period in ms.
    public static final int STATS_REPORT_PERIOD_MS = 1000;
    private static final String TAG = "PeerConnectionHandler";
    /**
     * Static redirect hook. When it is non-null, most methods offer each call to PatchProxy and
     * return early, with the proxied result where there is one, if the call is reported as
     * supported.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    private PeerConnectionClient.PeerConnectionEvents mPeerConnectionEvents;
    /**
     * Package-private so PeerConnectionHandler$2 can re-mirror it after a camera switch. It is
     * also the target of the local proxy sink.
     */
    VideoSink mLocalRenderer;
    private VideoSink mRemoteRenderer;
    private Context mContext;
    private EglBase mRootEglBase;
    /**
     * Created once in the constructor, and nearly every public method forwards to it. It stays
     * null when the redirect hook takes over the constructor.
     */
    private PeerConnectionClient mPeerClient;
    /**
     * The same object is handed to PeerConnectionClient. updateVideoFormat writes the new width,
     * height, fps and bitrate back into it, and setVideoMaxBitrate re-applies its bitrate.
     */
    private PeerConnectionClient.PeerConnectionParameters mPeerParams;
    /**
     * While null, errors and events are only logged.
     */
    private EventNotifier mEventNotifier = null;
    /**
     * Tracks the active camera facing. PeerConnectionHandler$2 writes it after a switch, and it is
     * combined with enableFrontMirror to decide mirroring.
     */
    boolean isFrontCamera = true;//default true
    /**
     * Mirroring of the local view is on only when both this and isFrontCamera are true.
     */
    boolean enableFrontMirror = true;//default true
    /**
     * Set by the constructor from the publish source and stays null when video is not sent.
     * onFrame acts on it only as a CustomVideoCapturer; setEnableFrontMirror acts on it only as a
     * CameraCapturePlugin.
     */
    private VideoCapturer videoCapturer = null;

    public PeerConnectionHandler(Context context, EglBase rootEglBase, PeerConnectionClient.PeerConnectionParameters peerParameters,
                                 VideoCapturer localVideoCapturer, VideoSink localRenderer, VideoSink remoteRenderer,
                                 PeerConnectionClient.PeerConnectionEvents events,
                                 EventNotifier eventNotifier,
                                 PeerConnectionFactory factory, PublishVideoSource pubSrc, AlipayRtcClient.RoomParameters roomParam, PeerConnectionHandlerOptions options) {
        // When the redirect hook returns constructor code, none of the fields below are assigned
        // and no peer connection is created.
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{context, rootEglBase, peerParameters,
                    localVideoCapturer, localRenderer, remoteRenderer, events, eventNotifier, factory, pubSrc, roomParam, options});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Instance field initializers, including cameraEventsHandlerAdapter and the proxy sinks
        // declared further down, run before this body, so they are already non-null here.
        mContext = context;
        mRootEglBase = rootEglBase;
        mPeerParams = peerParameters;
        mLocalRenderer = localRenderer;
        mRemoteRenderer = remoteRenderer;
        mPeerConnectionEvents = events;
        // The notifier is stored before any capturer setup so that the notifyError calls below
        // reach it.
        mEventNotifier = eventNotifier;
        // The client is built before the capturer is chosen. An early return on a missing capturer
        // therefore leaves the client in place but without a peer connection.
        mPeerClient = new PeerConnectionClient(mContext, mRootEglBase, mPeerParams, mPeerConnectionEvents, factory, options);
        // With videoSend off, this whole block is skipped and videoCapturer stays null when it is
        // passed to createPeerConnection.
        if (mPeerParams.videoSend) {
            if (pubSrc == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                // A caller-supplied CameraCapturePlugin gets the shared camera event listener and
                // the requested facing before it is used.
                if (localVideoCapturer instanceof CameraCapturePlugin) {
                    ((CameraCapturePlugin) localVideoCapturer).setCameraEventHandler(cameraEventsHandlerAdapter);
                    ((CameraCapturePlugin)localVideoCapturer).setFrontCamera(mPeerParams.frontCamera);
                }
                // The enumerator path runs only when no capturer was supplied. It may return null,
                // which is reported just below.
                videoCapturer = (localVideoCapturer == null ? createVideoCapturer() : localVideoCapturer);
            } else if (pubSrc == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
                // MediaProjection screen capture needs API level 21. On older devices the error is
                // reported here, and because the capturer stays null, the -1007 check below
                // reports again.
                if (Build.VERSION.SDK_INT < 21){
                    notifyError(PublishEventCode.PUBLISH_FAIL.getVal(), "Api level < 21.", null);
                } else {
                    // The permission result data is read from the static field in AlipayRtcClient,
                    // so it has to be set before screen publishing starts. PeerConnectionHandler$1
                    // turns the end of the projection into a PUBLISH_FAIL error.
                    videoCapturer = ScreenCapturerAndroid.getInstance(AlipayRtcClient.mediaProjectionPermissionResultData,
                            new PeerConnectionHandler$1(this), options.functionCallback);
                }
            } else if (pubSrc == PublishVideoSource.VIDEO_SOURCE_CUSTOM) {
                // Frames for a custom source are pushed later through onFrame, which hands them to
                // this capturer.
                videoCapturer = new CustomVideoCapturer();
            }

            // Any other publish source with videoSend on also ends here, since no branch above set
            // the capturer. Returning skips the renderer wiring and createPeerConnection.
            if (videoCapturer == null) {
                notifyError(-1007, "Failed to open camera!", null);
                return;
            }

            // Sets the initial mirror for a front camera on the renderer type that matches the
            // textureView config only. The setWebrtcViewMirror call below sets the mirror again
            // for any camera publish, without that config check.
            if (pubSrc == PublishVideoSource.VIDEO_SOURCE_CAMERA && mPeerParams.frontCamera) {
                if(!ConfigManager.getInstance().getCommonConfig().textureView) {
                    if (mLocalRenderer instanceof SurfaceViewRenderer) {
                        ((SurfaceViewRenderer) mLocalRenderer).setMirror(enableFrontMirror);
                    }
                } else {
                    if (mLocalRenderer instanceof TextureViewRenderer) {
                        ((TextureViewRenderer) mLocalRenderer).setMirror(enableFrontMirror);
                    }
                }
            }
        }

        List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
        ConfigManager.getInstance().getBloxExperiment().getParams(roomParam.bizName, roomParam.subBiz);

        // Only the remote relay gets the EventNotifier, so first-frame, stutter and size callbacks
        // describe remote video. The local relay just forwards frames.
        remoteProxyRenderer.setmEventNotifier(mEventNotifier);
        if (mLocalRenderer != null) {
            // With no local renderer, the local relay keeps a null target and drops frames,
            // logging once per 100 drops.
            localProxyVideoSink.setTarget(mLocalRenderer);
            if (pubSrc == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                // For camera publishing, the local view is mirrored only for a front camera with
                // enableFrontMirror set. Later calls combine the flag with isFrontCamera.
                this.setWebrtcViewMirror(mLocalRenderer, mPeerParams.frontCamera && enableFrontMirror);
            }
        }
        if (mRemoteRenderer != null) {
            remoteProxyRenderer.setTarget(mRemoteRenderer);
        }
        // The peer connection renders remote video into this relay, which forwards frames to
        // mRemoteRenderer when one was given.
        remoteSinks.add(remoteProxyRenderer);
        // Reached only when capturer selection succeeded or video sending is off. The client
        // receives both relays and the chosen capturer.
        mPeerClient.createPeerConnection(localProxyVideoSink, remoteSinks, videoCapturer, null);
    }
    /**
     * Package-private so the camera and screen callbacks can report through it. It logs at error
     * level and forwards to the notifier when one is set.
     */
    final void notifyError(int code, String msg, Bundle extra) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{code, msg, extra, int.class, String.class, Bundle.class, void.class},
                this, instantRunRedirect, "20").isSupported) {
            return;
        }
        Log.E(TAG, "notifyError, code = " + code + ", msg = " + msg + ", extra = " + extra);
        if (mEventNotifier != null) {
            mEventNotifier.onError(code, msg, extra);
        }
    }
    /**
     * Follows the same flow as notifyError, but logs at debug level and forwards to onEvent.
     */
    private void notifyEvent(int code, String msg, Bundle extra) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{code, msg, extra, int.class, String.class, Bundle.class, void.class},
                this, instantRunRedirect, "21").isSupported) {
            return;
        }
        Log.D(TAG, "notifyEvent, code = " + code + ", msg = " + msg + ", extra = " + extra);
        if (mEventNotifier != null) {
            mEventNotifier.onEvent(code, msg, extra);
        }
    }
    /**
     * Returns false unless the redirect hook supplies a value. createVideoCapturer uses it for the
     * Camera1Enumerator texture mode and to gate camera2.
     */
    private boolean captureToTexture() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "6", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }
    /**
     * Returns false unless the redirect hook supplies a value, so createVideoCapturer uses camera1
     * by default.
     */
    private boolean useCamera2() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "53", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }
    private boolean getPermissionCheckSwitch() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "12", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return true;
    }
    /**
     * Uses camera2 only when useCamera2 and captureToTexture are both true; otherwise it uses
     * Camera1Enumerator. With the defaults (false, false) it builds Camera1Enumerator(false). With
     * useCamera2 true but captureToTexture false it returns null, which the constructor reports as
     * -1007.
     */
    private VideoCapturer createVideoCapturer() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "11", VideoCapturer.class);
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        Log.W("stats|a_capture_webrtc", "true");
        CameraEnumerator enumerator;
        if (useCamera2()) {
            if (!captureToTexture()) {
                return null;
            }
            Log.D(TAG, "createVideoCapturer using camera2 API.");
            enumerator = new Camera2Enumerator(mContext);
        } else {
            Log.D(TAG, "createVideoCapturer using camera1 API.");
            enumerator = new Camera1Enumerator(captureToTexture());
        }
        return createCameraCapturer(enumerator);
    }
    /**
     * Walks the device names twice in preference order and returns the first capturer that comes
     * back non-null. Example with frontCamera true, a back camera B and a front camera F: F is
     * tried first, and B only if creating F yields null. The result is null for an empty device
     * list or when every creation fails.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(enumerator, this, instantRunRedirect, "9", CameraEnumerator.class, VideoCapturer.class);
            if (result.isSupported) {
                return (VideoCapturer) result.result;
            }
        }
        final String[] deviceNames = enumerator.getDeviceNames();
        CameraVideoCapturer capturer;
        if (mPeerParams.frontCamera) {
            // Prefer a front facing camera, fall back to any other one.
            Log.D(TAG, "Looking for front facing cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating front facing camera capturer.");
                    // Every capturer made here reports to the shared cameraEventsHandlerAdapter,
                    // so its camera errors reach notifyError.
                    capturer = enumerator.createCapturer(deviceName, cameraEventsHandlerAdapter);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
            Log.D(TAG, "Looking for other cameras.");
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating other camera capturer.");
                    capturer = enumerator.createCapturer(deviceName, cameraEventsHandlerAdapter);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
        } else {
            // Prefer a back facing camera, fall back to a front facing one.
            Log.D(TAG, "Looking for back facing camera.");
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating other camera capturer.");
                    capturer = enumerator.createCapturer(deviceName, cameraEventsHandlerAdapter);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
            Log.D(TAG, "Looking for front facing cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Log.D(TAG, "Creating front facing camera capturer.");
                    capturer = enumerator.createCapturer(deviceName, cameraEventsHandlerAdapter);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
        }
        return null;
    }
    /**
     * One instance is shared by every camera capturer this handler configures. As an instance
     * initializer it is set before the constructor body runs, even though it is declared after the
     * constructor.
     */
    private CameraEventsHandlerAdapter cameraEventsHandlerAdapter = new PeerConnectionHandler$3(this);
    /**
     * Set by close and read by isClosed; nothing here resets it.
     */
    private boolean isPeerConnectionClosed = false;
    /**
     * Last value passed to setRemoteAudioEnabled.
     */
    private boolean remoteAudioEnabled = true;
    public int getVideoDegradationPreference(){
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "14", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return mPeerClient.getVideoDegradationPreference();
    }
    public void setVideoDegradationPreference(int type){
        if (instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(type), this, instantRunRedirect, "44", int.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setVideoDegradationPreference(type);
    }
    /**
     * Passes the list to the client's createPeerConnection overload that takes ICE servers. That
     * overload is separate from the one the constructor calls with the relays and capturer.
     */
    public void setICEServers(List<PeerConnection.IceServer> iceServers) {
        if (instantRunRedirect != null && PatchProxy.proxy(iceServers, this, instantRunRedirect, "33", List.class, void.class).isSupported) {
            return;
        }
        mPeerClient.createPeerConnection(iceServers);
    }

    public void createOffer() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "10", void.class).isSupported) {
            return;
        }
        mPeerClient.createOffer();
    }

    public void createAnswer() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "8", void.class).isSupported) {
            return;
        }
        mPeerClient.createAnswer();
    }

    public void setRemoteDescription(SessionDescription remoteSdp) {
        if (instantRunRedirect != null && PatchProxy.proxy(remoteSdp, this, instantRunRedirect, "40", SessionDescription.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setRemoteDescription(remoteSdp);
    }

    public void addRemoteCandidate(IceCandidate candidate) {
        if (instantRunRedirect != null && PatchProxy.proxy(candidate, this, instantRunRedirect, "5", IceCandidate.class, void.class).isSupported) {
            return;
        }
        mPeerClient.addRemoteIceCandidate(candidate);
    }
    public void removeRemoteCandidates(final IceCandidate[] candidates) {
        if (instantRunRedirect != null && PatchProxy.proxy(candidates, this, instantRunRedirect, "25", IceCandidate[].class, void.class).isSupported) {
            return;
        }
        mPeerClient.removeRemoteIceCandidates(candidates);
    }
    /**
     * setVideoEnable below has the same effect; both call the client's setVideoEnabled.
     */
    public void setVideoEnabled(boolean enable) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "46", boolean.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setVideoEnabled(enable);
    }
    public void setVideoEnable(boolean enable) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "45", boolean.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setVideoEnabled(enable);
    }
    public void setRemoteVideoEnabled(boolean enable){
        if (instantRunRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "41", boolean.class, void.class);
        }
    }
    public void setAudioEnable(boolean enable) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "27", boolean.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setAudioEnabled(enable);
    }

    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener msgListener) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(msgListener, this, instantRunRedirect, "39", AlipayRtcEngineAudioTrackListener.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mPeerClient.setRemoteAudioListener(msgListener);
    }
    /**
     * Starts or stops the video source first, through onResume or onPause, then sets the client's
     * video enable flag to the same value.
     */
    public void setCameraEnable(boolean enable){
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "28", boolean.class, void.class).isSupported) {
            return;
        }
        if(enable){
            onResume();
        }else{
            onPause();
        }
        mPeerClient.setVideoEnabled(enable);
    }

    /**
     * Forwards the audio source type to the client's setAudioSource.
     */
    public void setVideoSource(@NonNull PublishAudioSource type){
        if (instantRunRedirect != null && PatchProxy.proxy(type, this, instantRunRedirect, "48", PublishAudioSource.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setAudioSource(type);
    }

    /**
     * The value is cached after forwarding so that isRemoteAudioEnabled can answer without asking
     * the client. A call taken over by the redirect hook leaves the cache unchanged.
     */
    public void setRemoteAudioEnabled(boolean enabled) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(enabled), this, instantRunRedirect, "38", boolean.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setRemoteAudiosEnable(enabled);
        remoteAudioEnabled = enabled;
    }

    public void setVolume(int volume) {
        if (instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(volume), this, instantRunRedirect, "49", int.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setVolume(volume);
    }

    public void setRtpSendActive(boolean audioSend) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(audioSend), this, instantRunRedirect, "42", boolean.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setRtpSendActive(audioSend);
    }

    public void setCustomAudioOptions(CustomAudioOptions options) {
        if (instantRunRedirect != null && PatchProxy.proxy(options, this, instantRunRedirect, "29", CustomAudioOptions.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setCustomAudioOptions(options);
    }

    /**
     * Assigns the client's listener field directly, so the latest listener replaces any earlier
     * one.
     */
    public void setOnDatachannelMsgListener(OnMessageListener onMessageListener) {
        if (instantRunRedirect != null && PatchProxy.proxy(onMessageListener, this, instantRunRedirect, "36", OnMessageListener.class, void.class).isSupported) {
            return;
        }
        mPeerClient.onMessageListener = onMessageListener;
    }

    /**
     * Order: closing the remote relay fires the notifier's onClose, then the client is closed with
     * the callback, and the closed flag is set last. The relays keep their targets.
     */
    public void close(OnPcCloseFinishListener callback) {
        if (instantRunRedirect != null && PatchProxy.proxy(callback, this, instantRunRedirect, "7", OnPcCloseFinishListener.class, void.class).isSupported) {
            return;
        }
        remoteProxyRenderer.close();
        mPeerClient.close(callback);
        isPeerConnectionClosed = true;
    }
    public boolean isClosed() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "15", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return isPeerConnectionClosed;
    }
    public void setLocalAudioEnabled(boolean enable){
        if (instantRunRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "34", boolean.class, void.class);
        }
    }
    public void setLocalVideoEnabled(boolean enable){
        if (instantRunRedirect != null) {
            PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "35", boolean.class, void.class);
        }
    }
    public boolean isLocalAudioEnabled() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "16", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mPeerClient.isAudioEnabled();
    }
    public boolean isLocalVideoEnabled() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "17", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mPeerClient.isVideoEnabled();
    }

    /**
     * Answers from the cached value, which starts true, instead of asking the client.
     */
    public boolean isRemoteAudioEnabled() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "18", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return remoteAudioEnabled;
    }

    public boolean isRemoteVideoEnabled() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "19", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mPeerClient.isVideoEnabled();
    }

    /**
     * Each switch gets a new PeerConnectionHandler$2, which records the new facing and re-mirrors
     * the local view when the switch completes.
     */
    public void switchCamera() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "51", void.class).isSupported) {
            return;
        }
        mPeerClient.switchCamera(new PeerConnectionHandler$2(this));
    }

    /**
     * The flag is stored first so later camera switches use it. A SurfaceViewRenderer or
     * TextureViewRenderer is mirrored directly, without the textureView config check used
     * elsewhere. For any other or null renderer, the flag goes to a CameraCapturePlugin capturer
     * instead. Example: with the back camera active, enable true still gives setMirror(false).
     */
    public void setEnableFrontMirror(boolean enable) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this, instantRunRedirect, "30", boolean.class, void.class).isSupported) {
            return;
        }
        this.enableFrontMirror = enable;
        if(mLocalRenderer instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) mLocalRenderer).setMirror(isFrontCamera && enableFrontMirror);
        } else if(mLocalRenderer instanceof TextureViewRenderer) {
            ((TextureViewRenderer) mLocalRenderer).setMirror(isFrontCamera && enableFrontMirror);
        } else {
            if(videoCapturer instanceof CameraCapturePlugin) {
                ((CameraCapturePlugin) videoCapturer).setEnableFrontMirror(this.enableFrontMirror);
            }
        }
    }
    /**
     * Mirrors only the two known renderer types; any other sink, or null, is left alone.
     */
    public void setWebrtcViewMirror(VideoSink sink, boolean mirror) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{sink, mirror, VideoSink.class, boolean.class, void.class},
                this, instantRunRedirect, "50").isSupported) {
            return;
        }
        if (sink instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) sink).setMirror(mirror);
        } else if (sink instanceof TextureViewRenderer) {
            ((TextureViewRenderer) sink).setMirror(mirror);
        }
    }
    /**
     * Stops the client's video source. setCameraEnable(false) reaches this, including through
     * updateVideoFormat with a null source.
     */
    public void onPause() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "23", void.class).isSupported) {
            return;
        }
        mPeerClient.stopVideoSource();
    }
    public void onResume() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "24", void.class).isSupported) {
            return;
        }
        mPeerClient.startVideoSource();
    }
    /**
     * Turns on the client's stats events at the STATS_REPORT_PERIOD_MS period of 1000 ms.
     */
    public void setStatsReportEnable(){
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "43", void.class).isSupported) {
            return;
        }
        mPeerClient.enableStatsEvents(true, STATS_REPORT_PERIOD_MS);
    }
    public ResultType sendWithDataChannel(byte[] buffer, boolean binary) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, binary, byte[].class, boolean.class, ResultType.class},
                    this, instantRunRedirect, "26");
            if (result.isSupported) {
                return (ResultType) result.result;
            }
        }
        return mPeerClient.sendWithDataChannel(buffer, binary);
    }
    public VideoCodecInfo getVideoCodecInfoNowUsed(){
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "13", VideoCodecInfo.class);
            if (result.isSupported) {
                return (VideoCodecInfo) result.result;
            }
        }
        return mPeerClient.getVideoCodecInfoNowUsed();
    }
    public void setPrefVideoCodec(VideoCodecInfo videoCodec) {
        if (instantRunRedirect != null && PatchProxy.proxy(videoCodec, this, instantRunRedirect, "37", VideoCodecInfo.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setPrefVideoCodec(videoCodec);
    }
    /**
     * For any source other than VIDEO_SOURCE_NULL, the new capture size, fps and bitrate are
     * applied and also stored in mPeerParams, so a later setVideoMaxBitrate re-applies this
     * bitrate. For VIDEO_SOURCE_NULL, the video source is stopped and video sending is disabled
     * through setCameraEnable(false); the stored format is left as it was.
     */
    public void updateVideoFormat(@NonNull AudioVideoFormat format, PublishVideoSource videoSource){
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{format, videoSource, AudioVideoFormat.class, PublishVideoSource.class, void.class},
                this, instantRunRedirect, "52").isSupported) {
            return;
        }
        if(videoSource != PublishVideoSource.VIDEO_SOURCE_NULL) {
            mPeerClient.changeCaptureFormat(format.videoWidth, format.videoHeight, format.videoFps);
            mPeerClient.setVideoMaxBitrate(format.videoBitrate);
            mPeerParams.videoMaxBitrate = format.videoBitrate;
            mPeerParams.videoWidth = format.videoWidth;
            mPeerParams.videoHeight = format.videoHeight;
            mPeerParams.videoFps = format.videoFps;
        } else {
            mPeerClient.stopVideoSource();
            setCameraEnable(false);
        }
    }

    /**
     * Re-applies the bitrate stored in mPeerParams. It is the constructor value until
     * updateVideoFormat changes it.
     */
    public void setVideoMaxBitrate() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "47", void.class).isSupported) {
            return;
        }
        Log.V(TAG, "setVideoMaxBitrate");
        mPeerClient.setVideoMaxBitrate(mPeerParams.videoMaxBitrate);
    }

    public void setForceRelay(Boolean forceRelay) {
        if (instantRunRedirect != null && PatchProxy.proxy(forceRelay, this, instantRunRedirect, "32", Boolean.class, void.class).isSupported) {
            return;
        }
        mPeerClient.forceRelay = forceRelay;
    }

    public void setEncoderNegotiator(EncoderNegotiator encoderNegotiator) {
        if (instantRunRedirect != null && PatchProxy.proxy(encoderNegotiator, this, instantRunRedirect, "31", EncoderNegotiator.class, void.class).isSupported) {
            return;
        }
        mPeerClient.setEncoderNegotiator(encoderNegotiator);
    }

    /**
     * Holder for an audio source choice. The constructor sets nothing, so audioSource starts null.
     */
    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
    public static class PcHandlerAudioFormat{
        public static ChangeQuickRedirect instantRunRedirect;
        public PublishAudioSource audioSource;

        public PcHandlerAudioFormat() {
            if (instantRunRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
    /**
     * Mutable format holder; updateVideoFormat reads its width, height, fps and bitrate. The
     * fields start at zero and false.
     */
    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
    public static class AudioVideoFormat {
        public static ChangeQuickRedirect instantRunRedirect;
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        public int videoBitrate;
        public boolean audioEnable;
        public boolean videoEnable;

        public AudioVideoFormat() {
            if (instantRunRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
    /**
     * Pushes one externally produced frame into the custom capturer. Frames are ignored when the
     * publish source was not VIDEO_SOURCE_CUSTOM, since videoCapturer is then not a
     * CustomVideoCapturer.
     */
    public void onFrame(byte[] data, int width, int height, int rotation, String pixelFmt) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{data, width, height, rotation, pixelFmt,
                byte[].class, int.class, int.class, int.class, String.class, void.class}, this, instantRunRedirect, "22").isSupported) {
            return;
        }
        if (videoCapturer instanceof CustomVideoCapturer) {
            ((CustomVideoCapturer) videoCapturer).onFrame(data, width, height, rotation, pixelFmt);
        }
    }
    /**
     * remoteSinks ends up holding only remoteProxyRenderer. All three are created before the
     * constructor body runs.
     */
    private List<VideoSink> remoteSinks = new ArrayList<>();
    private ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    private ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();

    /**
     * Relays frames to a replaceable target and, when it has an EventNotifier, reports render
     * timing for each frame. onFrame, close and setTarget share this object's lock, so a target
     * change never lands in the middle of forwarding a frame.
     */
    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
    public static class ProxyVideoSink implements VideoSink {
        public static ChangeQuickRedirect instantRunRedirect;
        private VideoSink target;
        /**
         * Gap in ms above which two consecutive frames count as a stutter.
         */
        private long LONG_TIME_DURATION_MS = 250;
        /**
         * Zero means no frame has been seen while a notifier was set; the next such frame is
         * reported as the first.
         */
        private long lastFrameTimePoint = 0;
        private EventNotifier mEventNotifier = null;

        public ProxyVideoSink() {
            if (instantRunRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (instantRunRedirect != null && PatchProxy.proxy(frame, this, instantRunRedirect, "3", VideoFrame.class, void.class).isSupported) {
                return;
            }
            if (target == null) {
                // Log the dropped frame only once every 100 frames.
                if(times <= 0) {
                    Log.D("PeerConnectionHandler", "Dropping frame in proxy because target is null.");
                    // times starts at 0, so the first dropped frame logs and resets it to 100.
                    // After the decrement it is 99 and reaches 0 after 99 more drops, so the 101st
                    // dropped frame logs next.
                    times = 100;
                }
                --times;
                return;
            }
            if (mEventNotifier != null){
                // width and height start at 0, so the first forwarded frame always reports its
                // size. After that, only a change in rotated size is reported, for example 640x480
                // turning into 480x640.
                if (height != frame.getRotatedHeight() || width != frame.getRotatedWidth()) {
                    height = frame.getRotatedHeight();
                    width = frame.getRotatedWidth();
                    mEventNotifier.onViewFrameSizeChanged(width, height);
                }
            }
            if (mEventNotifier != null){
                long curr = System.currentTimeMillis();
                // Example: frames at 1000 ms and 1300 ms give a 300 ms gap, above 250, so
                // onRemoteVideoStutter(1300, 300) fires; a 200 ms gap does not.
                // onRemoteVideoFrameRender follows in either case.
                if (lastFrameTimePoint != 0){
                    long duration = curr - lastFrameTimePoint;
                    if (duration > LONG_TIME_DURATION_MS){
                        mEventNotifier.onRemoteVideoStutter(curr, duration);
                    }
                } else {
                    mEventNotifier.onFirstFrameArrived();
                }
                mEventNotifier.onRemoteVideoFrameRender(curr);
                lastFrameTimePoint = curr;
            }
            // Forwarded last, after the timing callbacks, still under the lock.
            target.onFrame(frame);
        }
        /**
         * Only notifies onClose. The target stays set, so frames arriving afterwards are still
         * forwarded.
         */
        synchronized public void close() {
            if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
                return;
            }
            if (mEventNotifier != null) {
                mEventNotifier.onClose();
            }
        }
        synchronized public void setTarget(VideoSink target) {
            if (instantRunRedirect != null && PatchProxy.proxy(target, this, instantRunRedirect, "4", VideoSink.class, void.class).isSupported) {
                return;
            }
            this.target = target;
        }

        /**
         * The handler's constructor calls this for the remote relay only.
         */
        void setmEventNotifier(EventNotifier mEventNotifier){
            if (instantRunRedirect != null && PatchProxy.proxy(mEventNotifier, this, instantRunRedirect, "5", EventNotifier.class, void.class).isSupported) {
                return;
            }
            this.mEventNotifier = mEventNotifier;
        }

        /**
         * Last rotated frame size seen; onFrame compares against it to detect size changes.
         */
        int height = 0;
        int width = 0;
        /**
         * Countdown between dropped-frame log lines.
         */
        int times = 0;
    }

    /**
     * Callbacks raised to the owner: errors and events from notifyError and notifyEvent, plus
     * close, size, first-frame, render time and stutter from the remote relay.
     */
    @MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
    public static interface EventNotifier{
        public void onError(int code, String msg, Bundle ext);
        public void onEvent(int code, String msg, Bundle ext);
        public void onClose();
        public void onViewFrameSizeChanged(int width, int height);
        public void onRemoteVideoCation(long cation);
        public void onRemoteVideoFrameRender(long cationTimeMs);
        /**
         * The remote relay passes the current time in ms first and the gap in ms since the
         * previous frame second.
         */
        public void onRemoteVideoStutter(long window, long stutter);

        void onFirstFrameArrived();

        void setStatisticManager(StatisticsManager statisticsManager);
    }
}
