/*
 * Runs one peer connection: local capture, offer/answer negotiation with codec preferences written
 * into the SDP text, remote tracks, a data channel, stats and sender parameters. Most public calls
 * and most observer callbacks post their work to one static single-thread executor shared by all
 * clients, so that work runs in order on one thread. The four-argument createPeerConnection must
 * run first: it builds the SDP constraints and local tracks that the one-argument overload
 * attaches to the new connection. SDPObserver munges created descriptions, keeps them in localSdp
 * and reports them once set.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.config.CandidateSelectingConfig;
import com.alipay.mobile.artvc.config.CaptureRenderConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.ErrorCode;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.video.capture.CameraCapturePlugin;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.elsavia.AudioSource;
import org.elsavia.AudioTrack;
import org.elsavia.CameraVideoCapturer;
import org.elsavia.DataChannel;
import org.elsavia.EglBase;
import org.elsavia.IceCandidate;
import org.elsavia.MediaConstraints;
import org.elsavia.MediaStream;
import org.elsavia.MediaStreamTrack;
import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RTCVideoCodecPerformanceProbeResult;
import org.elsavia.RtpParameters;
import org.elsavia.RtpReceiver;
import org.elsavia.RtpSender;
import org.elsavia.SdpObserver;
import org.elsavia.SessionDescription;
import org.elsavia.SurfaceTextureHelper;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoCodecInfo;
import org.elsavia.VideoSink;
import org.elsavia.VideoSource;
import org.elsavia.VideoTrack;
import org.elsavia.audio.WebRtcAudioRecord;

/**
 * Peer connection client: owns one PeerConnection with its local tracks, capturer and data
 * channel. Every call that touches the connection runs on one static executor.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient {
    private static final String TAG = "PCRTCClient";
    /**
     * The ids are fixed, so each connection carries its local audio track, local video track and
     * data channel under these names.
     */
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String DATA_CHANNEL_LABEL = "ARDAMSd0";
    private static final String VIDEO_CODEC_VP8 = "VP8";
    private static final String VIDEO_CODEC_VP9 = "VP9";
    private static final String VIDEO_CODEC_H264 = "H264";
    private static final String VIDEO_CODEC_AV1 = "AV1";
    private static final String AUDIO_CODEC_ISAC = "ISAC";
    /**
     * fmtp keys written by setStartBitrate: the video key takes kbps, the audio key takes bps.
     */
    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";

    /**
     * One thread serves every client in the process, so tasks posted by different clients run one
     * after another in posting order.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Both configs are created lazily and shared by all clients through their synchronized
     * getters.
     */
    private static CandidateSelectingConfig candidateSelectingConfig;
    private static CaptureRenderConfig captureRenderConfig;

    private final Context appContext;
    private final EglBase rootEglBase;
    private final PeerConnectionFactory factory;
    private final PeerConnectionHandlerOptions options;
    final PeerConnectionParameters peerConnectionParameters;
    final PeerConnectionEvents events;
    final SDPObserver sdpObserver;
    private final PCObserver pcObserver;

    PeerConnection peerConnection;
    /**
     * Once true, creating a connection, offers, stats, camera switches and format changes all stop
     * at their checks.
     */
    boolean isError;
    /**
     * Each createPeerConnection(iceServers) call makes a fresh list; drainCandidates adds the
     * entries to the connection and sets the field to null.
     */
    List<IceCandidate> queuedRemoteCandidates;
    SessionDescription answer;
    /**
     * When true, onCreateSuccess moves ISAC to the front of the audio m line.
     */
    boolean preferIsac;
    boolean videoCallEnabled;
    /**
     * The offer task that createOffer keeps while an earlier offer is still waiting for its
     * answer.
     */
    Runnable reOffersTask;
    /**
     * True while an offer is waiting for its answer; onSetSuccess clears it once the remote answer
     * is set.
     */
    boolean inProcessOffer;
    VideoCapturer videoCapturer;
    boolean videoCapturerStopped;
    /**
     * Frame rate passed to startCapture; changeCaptureFormat replaces it.
     */
    int videoFps;
    boolean enableAv1Codec;
    RtpSender localVideoSender;
    AlipayRtcEngineAudioTrackListener remoteAudioListener;
    /**
     * When set, its name overrides the parameters' codec in onCreateSuccess, and
     * getVideoCodecInfoNowUsed returns it while there is no SDP yet.
     */
    VideoCodecInfo preferredVideoCodecInfo;
    /**
     * Only Boolean.TRUE limits ICE to relay candidates; null and false keep the default
     * transports.
     */
    public Boolean forceRelay;
    public OnMessageListener onMessageListener;

    private MediaConstraints audioConstraints;
    private MediaConstraints sdpMediaConstraints;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private SurfaceTextureHelper surfaceTextureHelper;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrack;
    private VideoTrack remoteVideoTrack;
    private AudioTrack remoteAudioTrack;
    private RtpSender localAudioSender;
    private VideoSink localRender;
    private List<VideoSink> remoteSinks;
    private DataChannel dataChannel;
    /**
     * Replaced with a new Timer when stats are turned off, because a cancelled java.util.Timer
     * accepts no new tasks.
     */
    private Timer statsTimer = new Timer();
    private boolean enableAudio = true;
    private boolean renderVideo = true;
    private boolean isInitiator;
    /**
     * In an offering round, tells onSetSuccess whether the local offer has been set yet.
     */
    private boolean offerLocalSet;
    /**
     * The last created description after the codec preferences were applied.
     */
    private SessionDescription localSdp;
    private int degradationPreferenceCached;
    /**
     * -1 until a valid preference is set; it is applied to the video sender once that sender
     * exists.
     */
    private int videoDegradationPreference = -1;
    /**
     * -1 means no volume has been set, and onAddTrack applies the value only when it is 0 or more.
     */
    private double remoteVolume = -1;
    private EncoderNegotiator encoderNegotiator;
    private PublishAudioSource audioSourceType;
    private CustomAudioOptions customAudioOptions;

    public PeerConnectionClient(Context context, EglBase rootEglBase, PeerConnectionParameters peerConnectionParameters,
                                PeerConnectionEvents events, PeerConnectionFactory factory, PeerConnectionHandlerOptions options) {
        this.appContext = context;
        this.rootEglBase = rootEglBase;
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        this.factory = factory;
        this.options = options;
        this.pcObserver = new PCObserver(this);
        this.sdpObserver = new SDPObserver(this);
        // Video counts as on for either direction; camera switching and format changes check this
        // flag.
        this.videoCallEnabled = peerConnectionParameters.videoSend || peerConnectionParameters.videoRecv;
        this.videoFps = peerConnectionParameters.videoFps;
        // Capture runs at the preview size, which is the video size unless set apart.
        if (peerConnectionParameters.previewVideoWidth <= 0 || peerConnectionParameters.previewVideoHeight <= 0) {
            peerConnectionParameters.previewVideoWidth = peerConnectionParameters.videoWidth;
            peerConnectionParameters.previewVideoHeight = peerConnectionParameters.videoHeight;
        }
        // Example: videoCodec "AV1" gives true, while null or "H264 High" map to H264 and give
        // false.
        this.enableAv1Codec = VIDEO_CODEC_AV1.equals(getSdpVideoCodecName(peerConnectionParameters));
        Log.D(TAG, "PeerConnectionClient created, params=" + peerConnectionParameters);
    }

    public static void post(Runnable runnable) {
        DexAOPEntry.executorExecuteProxy(executor, runnable);
    }

    /**
     * Sets up the local media of this connection: the capturer, its source and track, the audio
     * track and the sinks. The connection itself is created by createPeerConnection(iceServers),
     * right away when iceServers is given.
     */
    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer,
                                     List<PeerConnection.IceServer> iceServers) {
        Log.D(TAG, "createPeerConnection local=" + localRender + " capturer=" + videoCapturer);
        // Stored before the factory check, so a later close still finds the capturer to stop and
        // dispose.
        this.localRender = localRender;
        this.remoteSinks = remoteSinks;
        this.videoCapturer = videoCapturer;
        if (factory == null) {
            reportError("PeerConnectionFactory is not created");
            return;
        }
        // Builds sdpMediaConstraints, which createOfferInternal passes to createOffer; without
        // this call, offers would get null constraints.
        createMediaConstraintsInternal();
        // Only a client that receives neither audio nor video opens local audio and video.
        if (isSending()) {
            audioSource = factory.createAudioSource(audioConstraints);
            localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            if (localAudioTrack != null) {
                // The new track follows enableAudio, which setAudioEnabled may have changed
                // already.
                localAudioTrack.setEnabled(enableAudio);
            }
            if (videoCapturer != null) {
                localVideoTrack = createVideoTrack(videoCapturer);
            }
            // Example: with a capturer given, a null video track reports ERROR_OPEN_TRACK even
            // when audio worked; setup then goes on with whatever tracks exist.
            if (localAudioTrack == null || (videoCapturer != null && localVideoTrack == null)) {
                notifyOpenTrackError("audio=" + localAudioTrack + " video=" + localVideoTrack);
            }
        }
        // With null iceServers the connection waits for a later createPeerConnection(iceServers)
        // call.
        if (iceServers != null) {
            createPeerConnection(iceServers);
        }
    }

    /**
     * Creates the connection with the given ICE servers and attaches the local tracks and the data
     * channel prepared before.
     */
    public void createPeerConnection(List<PeerConnection.IceServer> iceServers) {
        // After an error has been recorded, a failed client never builds another connection.
        if (factory == null || isError) {
            Log.E(TAG, "createPeerConnection: factory=" + factory + " isError=" + isError);
            return;
        }
        Log.D(TAG, "Create peer connection, iceServers=" + iceServers + " forceRelay=" + forceRelay);
        // Candidates for the new connection start from an empty queue.
        queuedRemoteCandidates = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        if (forceRelay != null && forceRelay) {
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.RELAY;
        }
        peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);
        if (peerConnection == null) {
            reportError("Failed to create peer connection");
            return;
        }
        // A new connection starts as answerer until createOfferInternal marks it as the initiator.
        isInitiator = false;
        // Audio and video join the same stream label.
        List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
        // The audio track is attached unless AUDIO_SOURCE_NULL was chosen before this point; a
        // type still null attaches it.
        if (localAudioTrack != null && audioSourceType != PublishAudioSource.AUDIO_SOURCE_NULL) {
            localAudioSender = peerConnection.addTrack(localAudioTrack, mediaStreamLabels);
            if (isCustomAudio()) {
                // A static setting on the audio recorder, shared by every client in the process;
                // closeInternal clears it again.
                WebRtcAudioRecord.setCustomAudioOptions(customAudioOptions);
            }
        }
        if (localVideoTrack != null) {
            localVideoSender = peerConnection.addTrack(localVideoTrack, mediaStreamLabels);
        }
        // Only the sending side creates the data channel; a receiving side gets the peer's channel
        // through onDataChannel.
        if (peerConnectionParameters.datachannelEnable && isSending()) {
            DataChannel.Init init = new DataChannel.Init();
            dataChannel = peerConnection.createDataChannel(DATA_CHANNEL_LABEL, init);
            dataChannel.registerObserver(new PeerConnectionClient$PCObserver$5(pcObserver, dataChannel));
        }
        // A preference set before localVideoSender existed was only stored, so it is applied here.
        if (videoDegradationPreference >= 0) {
            setVideoDegradationPreference(videoDegradationPreference);
        }
        Log.D(TAG, "Peer connection created.");
    }

    /**
     * A handler that asks to receive nothing sends: publishing handlers carry local tracks and
     * offer, subscribing ones only receive and answer.
     */
    private void notifyOpenTrackError(String msg) {
        Log.E(TAG, "open track failed, " + msg);
        if (options != null && options.eventListener != null) {
            options.eventListener.onError(ErrorCode.ERROR_OPEN_TRACK, "open track failed, " + msg);
        }
    }

    /**
     * True only when neither audio nor video is received. Example: audioRecv=false with
     * videoRecv=true gives false, so that client gets no local tracks and no data channel.
     */
    private boolean isSending() {
        return !peerConnectionParameters.audioRecv && !peerConnectionParameters.videoRecv;
    }

    /**
     * The offer constraints mirror the receive flags, e.g. audioRecv=true gives
     * OfferToReceiveAudio "true"; audioConstraints stays empty.
     */
    private void createMediaConstraintsInternal() {
        audioConstraints = new MediaConstraints();
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio",
                String.valueOf(peerConnectionParameters.audioRecv)));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                String.valueOf(peerConnectionParameters.videoRecv)));
    }

    /**
     * Creates the texture helper first because initialize takes it, then starts capture at the
     * preview size and videoFps. The returned track is enabled according to renderVideo.
     */
    private VideoTrack createVideoTrack(VideoCapturer capturer) {
        boolean isScreencast = capturer.isScreencast();
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",
                rootEglBase == null ? null : rootEglBase.getEglBaseContext());
        videoSource = factory.createVideoSource(isScreencast);
        // With localDirectRender on, the local view is not added as a sink of the track here.
        boolean localDirectRender = getCaptureRenderConfig().localDirectRender;
        capturer.initialize(surfaceTextureHelper, appContext, new PeerConnectionClient$17(this, localDirectRender));
        capturer.startCapture(peerConnectionParameters.previewVideoWidth, peerConnectionParameters.previewVideoHeight, videoFps);
        videoCapturerStopped = false;
        VideoTrack track = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        track.setEnabled(renderVideo);
        if (!localDirectRender && localRender != null) {
            track.addSink(localRender);
        }
        return track;
    }

    /**
     * Lazily creates the shared config and registers it with ConfigManager; being synchronized,
     * concurrent first calls cannot register two instances.
     */
    private static synchronized CaptureRenderConfig getCaptureRenderConfig() {
        if (captureRenderConfig == null) {
            captureRenderConfig = new CaptureRenderConfig();
            ConfigManager.getInstance().registerSubConfig(captureRenderConfig);
        }
        return captureRenderConfig;
    }

    private static synchronized CandidateSelectingConfig getCandidateSelectingConfig() {
        if (candidateSelectingConfig == null) {
            candidateSelectingConfig = new CandidateSelectingConfig();
            ConfigManager.getInstance().registerSubConfig(candidateSelectingConfig);
        }
        return candidateSelectingConfig;
    }

    public boolean isAudioEnabled() {
        return enableAudio;
    }

    public boolean isVideoEnabled() {
        return renderVideo;
    }

    /**
     * Posted to the executor, so the change takes effect only after tasks already queued there.
     */
    public void setAudioEnabled(boolean enable) {
        post(new PeerConnectionClient$6(this, enable));
    }

    public void setVideoEnabled(boolean enable) {
        post(new PeerConnectionClient$7(this, enable));
    }

    public void createOffer() {
        PeerConnectionClient$8 task = new PeerConnectionClient$8(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // An offer still waiting for its answer defers the new one until that answer is set.
        if (inProcessOffer) {
            Log.D(TAG, "createOffer deferred until the answer arrives");
            // Only one deferred task is kept: a later deferred call replaces an earlier one.
            reOffersTask = task;
            return;
        }
        post(task);
    }

    public void createAnswer() {
        post(new PeerConnectionClient$9(this));
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        post(new PeerConnectionClient$10(this, candidate));
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        post(new PeerConnectionClient$11(this, candidates));
    }

    public void setRemoteDescription(SessionDescription sdp) {
        post(new PeerConnectionClient$12(this, sdp));
    }

    public void stopVideoSource() {
        post(new PeerConnectionClient$13(this));
    }

    public void startVideoSource() {
        post(new PeerConnectionClient$14(this));
    }

    public void setVideoMaxBitrate(Integer maxBitrateKbps) {
        post(new PeerConnectionClient$15(this, maxBitrateKbps));
    }

    public void switchCamera(CameraSwitchHandler switchHandler) {
        post(new PeerConnectionClient$18(this, switchHandler));
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        post(new PeerConnectionClient$19(this, width, height, framerate));
    }

    public void setPrefVideoCodec(VideoCodecInfo videoCodec) {
        post(new PeerConnectionClient$1(this, videoCodec));
    }

    /**
     * The teardown is posted, so it runs after every task already queued, including pending offers
     * and candidates.
     */
    public void close(OnPcCloseFinishListener listener) {
        post(new PeerConnectionClient$3(this, listener));
    }

    public void setEncoderNegotiator(EncoderNegotiator encoderNegotiator) {
        this.encoderNegotiator = encoderNegotiator;
    }

    /**
     * Example: enableStatsEvents(true, 1000) runs the stats task at once and then every second. A
     * period of 0 or below, or a timer already cancelled by close, makes schedule throw, and that
     * is only logged.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            try {
                statsTimer.schedule(new PeerConnectionClient$5(this), 0, periodMs);
            } catch (Exception e) {
                Log.E(TAG, "Can not schedule statistics timer " + e);
            }
        } else {
            // Cancel and replace so that a later enable can schedule again.
            statsTimer.cancel();
            statsTimer = new Timer();
        }
    }

    /**
     * Registers the listener for decoded remote audio; false when there is no remote audio track
     * yet to take it.
     */
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener) {
        // The listener is stored even when false is returned, and onAddTrack attaches it when the
        // remote audio track arrives. Passing null detaches the sink from an existing track.
        remoteAudioListener = listener;
        if (remoteAudioTrack == null) {
            Log.W(TAG, "setRemoteAudioListener: no remote audio track");
            return false;
        }
        remoteAudioTrack.setRemoteAudioSink(listener == null ? null : new PeerConnectionClient$2(this));
        return true;
    }

    /**
     * A null source sends no audio; the microphone and custom sources feed the local track.
     */
    public void setAudioSource(PublishAudioSource type) {
        Log.D(TAG, "setAudioSource " + type);
        audioSourceType = type;
        // Before the connection exists, the type also decides whether the audio track is attached
        // at all; afterwards it only enables or disables the track. Example: enableAudio true with
        // AUDIO_SOURCE_NULL gives a disabled track.
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(enableAudio && type != PublishAudioSource.AUDIO_SOURCE_NULL);
        }
    }

    public void setCustomAudioOptions(CustomAudioOptions options) {
        Log.D(TAG, "setCustomAudioOptions " + options);
        customAudioOptions = options;
    }

    /** The local audio comes from the app's custom audio listener, pulled by the recording. */
    private boolean isCustomAudio() {
        return audioSourceType == PublishAudioSource.AUDIO_SOURCE_CUSTOM && customAudioOptions != null
                && customAudioOptions.customAudioListener != null;
    }

    /**
     * Nothing is stored, so a call made before the remote audio track arrives has no effect on it.
     */
    public void setRemoteAudiosEnable(boolean enable) {
        if (remoteAudioTrack != null) {
            remoteAudioTrack.setEnabled(enable);
        }
    }

    /**
     * Playout volume of the remote audio, 0-100 mapped onto the track's 0-10 gain.
     */
    public void setVolume(int volume) {
        // Example: 50 becomes a gain of 5.0. The value is kept, and onAddTrack applies it if the
        // track arrives later.
        remoteVolume = volume / 10.0;
        if (remoteAudioTrack != null) {
            remoteAudioTrack.setVolume(remoteVolume);
        }
    }

    /**
     * Turns the sending of the local audio on or off without renegotiating.
     */
    public void setRtpSendActive(boolean audioSend) {
        // Read once so that the null check and the use see the same sender.
        RtpSender sender = localAudioSender;
        if (sender == null || isError) {
            Log.W(TAG, "setRtpSendActive: audio sender not ready");
            return;
        }
        RtpParameters parameters = sender.getParameters();
        // Every encoding gets the same flag; the edited parameters are written back with
        // setParameters below, and a failure there is only logged.
        for (RtpParameters.Encoding encoding : parameters.encodings) {
            encoding.active = audioSend;
        }
        if (!sender.setParameters(parameters)) {
            Log.E(TAG, "setRtpSendActive: setParameters failed");
        }
    }

    public ResultType sendWithDataChannel(byte[] buffer, boolean binary) {
        // Each outcome maps to an error code: null buffer, a channel that is missing or not OPEN,
        // or send returning false. ERROR_NULL with "ok" means the data was handed to the channel.
        if (buffer == null) {
            return new ResultType(ErrorCode.ERROR_DATACHANNEL_PARAMETERS_INVALID, "no data");
        }
        // Read once so that the state check and send use the same channel even if onDataChannel
        // replaces the field.
        DataChannel channel = dataChannel;
        if (channel == null || channel.state() != DataChannel.State.OPEN) {
            return new ResultType(ErrorCode.ERROR_DATACHANNEL_UNOPEN,
                    "datachannel not open, state=" + (channel == null ? null : channel.state()));
        }
        if (!channel.send(new DataChannel.Buffer(ByteBuffer.wrap(buffer), binary))) {
            return new ResultType(ErrorCode.ERROR_DATACHANNEL_SEND_FAIL, "datachannel send failed");
        }
        return new ResultType(ErrorCode.ERROR_NULL, "ok");
    }

    /**
     * The video codec that the negotiation settled on: the first payload of the m=video line of
     * the answer, with its fmtp parameters.
     */
    public VideoCodecInfo getVideoCodecInfoNowUsed() {
        // Prefers answer and falls back to localSdp; with neither, the preferred codec is
        // returned, which may be null.
        SessionDescription sdp = answer != null ? answer : localSdp;
        if (sdp == null || sdp.description == null) {
            return preferredVideoCodecInfo;
        }
        String[] lines = sdp.description.split("\r\n");
        int mLineIndex = findMediaDescriptionLine(false, lines);
        if (mLineIndex == -1) {
            return null;
        }
        // Example: "m=video 9 UDP/TLS/RTP/SAVPF 96 97" splits into six parts, and parts[3] is the
        // first payload type, "96".
        String[] parts = lines[mLineIndex].split(" ");
        if (parts.length <= 3) {
            return null;
        }
        String payload = parts[3];
        String name = null;
        Map<String, String> params = new HashMap<>();
        for (String line : lines) {
            // Example: "a=rtpmap:96 VP8/90000" gives the name "VP8", and "a=fmtp:96
            // max-fs=12288;max-fr=60" gives the params max-fs=12288 and max-fr=60. Parts without
            // "=" are dropped.
            if (line.startsWith("a=rtpmap:" + payload + " ")) {
                name = line.substring(("a=rtpmap:" + payload + " ").length()).split("/")[0];
            } else if (line.startsWith("a=fmtp:" + payload + " ")) {
                for (String param : line.substring(("a=fmtp:" + payload + " ").length()).split(";")) {
                    String[] kv = param.trim().split("=", 2);
                    if (kv.length == 2) {
                        params.put(kv[0], kv[1]);
                    }
                }
            }
        }
        return name == null ? null : new VideoCodecInfo(name, params);
    }

    public int getVideoDegradationPreference() {
        if (localVideoSender != null) {
            // The sender's current preference wins; its ordinal is in the same numbering that
            // setVideoDegradationPreference accepts.
            RtpParameters.DegradationPreference preference = localVideoSender.getParameters().degradationPreference;
            if (preference != null) {
                return preference.ordinal();
            }
        }
        return videoDegradationPreference;
    }

    /**
     * Applies the degradation preference (an ordinal of RtpParameters.DegradationPreference) to
     * the video sender; kept and applied once the sender exists.
     */
    public void setVideoDegradationPreference(int type) {
        Log.D(TAG, "setVideoDegradationPreference " + type);
        // Valid types run from 0 to values.length - 1; anything else is logged and leaves the
        // stored value unchanged.
        RtpParameters.DegradationPreference[] values = RtpParameters.DegradationPreference.values();
        if (type < 0 || type >= values.length) {
            Log.W(TAG, "unknown degradation preference " + type);
            return;
        }
        videoDegradationPreference = type;
        RtpSender sender = localVideoSender;
        // Without a sender the value is only stored; createPeerConnection applies it after adding
        // the video track.
        if (sender == null) {
            return;
        }
        RtpParameters parameters = sender.getParameters();
        parameters.degradationPreference = values[type];
        if (!sender.setParameters(parameters)) {
            Log.E(TAG, "setVideoDegradationPreference: setParameters failed");
        }
    }

    /**
     * The codec probe measures the encoder at a steady resolution, so the frame rate gives way.
     */
    private void applyProbeDegradationPreference() {
        setVideoDegradationPreference(RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION.ordinal());
    }

    /**
     * The video bitrate cap in kbps, or null (no cap) for a value of zero or below.
     */
    Integer validVideoMaxBitrateKbps(int kbps) {
        // Example: 800 stays 800, while 0 or -5 give null.
        return kbps > 0 ? Integer.valueOf(kbps) : null;
    }

    /**
     * Hands each queued candidate to the connection and then drops the queue, so later calls do
     * nothing until createPeerConnection makes a new one. peerConnection must be set;
     * drainCandidatesIfConnected checks it first.
     */
    void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            Log.D(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Skips the drain when there is no connection or an error was recorded.
     */
    private void drainCandidatesIfConnected() {
        if (peerConnection != null && !isError) {
            drainCandidates();
        }
    }

    private void createOfferInternal() {
        if (peerConnection != null && !isError) {
            Log.D(TAG, "PC Create OFFER");
            // Set before createOffer so that onSetSuccess reads the coming successes as the local
            // offer and then the remote answer.
            isInitiator = true;
            peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
        }
    }

    private void getStats() {
        if (peerConnection == null || isError) {
            return;
        }
        boolean success = peerConnection.getStats(new PeerConnectionClient$4(this), null);
        if (!success) {
            Log.E(TAG, "getStats() returns false!");
        }
    }

    /**
     * The error is logged at once, but its handling is posted and runs after tasks already queued.
     */
    private void reportError(String errorMessage) {
        Log.E(TAG, "Peerconnection error: " + errorMessage);
        post(new PeerConnectionClient$16(this, errorMessage));
    }

    private void switchCameraInternal(CameraSwitchHandler switchHandler) {
        // A CameraCapturePlugin switches without the video and error checks that the plain camera
        // capturer goes through.
        if (videoCapturer instanceof CameraCapturePlugin) {
            ((CameraCapturePlugin) videoCapturer).switchCamera(switchHandler);
        } else if (videoCapturer instanceof CameraVideoCapturer) {
            if (!videoCallEnabled || isError) {
                Log.E(TAG, "Failed to switch camera. Video: " + videoCallEnabled + ". Error : " + isError);
                return;
            }
            Log.D(TAG, "Switch camera");
            ((CameraVideoCapturer) videoCapturer).switchCamera(switchHandler);
        } else {
            Log.D(TAG, "Will not switch camera, video capturer is not a camera");
        }
    }

    private void changeCaptureFormatInternal(int width, int height, int framerate) {
        // Refused when video is off, after an error, or when there is no capturer.
        if (!videoCallEnabled || isError || videoCapturer == null) {
            Log.E(TAG, "Failed to change capture format. Video: " + videoCallEnabled + ". Error : " + isError);
            return;
        }
        Log.D(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        videoFps = framerate;
        // The new size becomes the preview size that createVideoTrack passes to startCapture.
        peerConnectionParameters.previewVideoWidth = width;
        peerConnectionParameters.previewVideoHeight = height;
        videoCapturer.changeCaptureFormat(width, height, framerate);
    }

    /**
     * Releases in a fixed order: stats first, the data channel before the connection, the
     * connection closed before it is disposed, and capture stopped before the capturer, video
     * source and texture helper are disposed. The listener runs last. The local and remote track
     * fields keep their values.
     */
    private void closeInternal(OnPcCloseFinishListener listener) {
        Log.D(TAG, "Closing peer connection.");
        // The timer is not replaced here, so turning stats on after close only logs an exception.
        statsTimer.cancel();
        if (isCustomAudio()) {
            // Clears the recorder's static custom options that createPeerConnection set.
            WebRtcAudioRecord.setCustomAudioOptions(null);
        }
        if (dataChannel != null) {
            dataChannel.dispose();
            dataChannel = null;
        }
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
            peerConnection = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        Log.D(TAG, "Stopping capture.");
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            videoCapturerStopped = true;
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        localRender = null;
        remoteSinks = null;
        Log.D(TAG, "Closing peer connection done.");
        if (listener != null) {
            listener.onFinish();
        }
    }

    // ---- SDP munging ----

    public static String getSdpVideoCodecName(PeerConnectionParameters parameters) {
        // null becomes "" because a switch on a null String throws NullPointerException. Example:
        // "VP9" gives VP9, "H264 Baseline" gives H264, and "", null or any unknown name fall back
        // to H264.
        String codec = parameters.videoCodec == null ? "" : parameters.videoCodec;
        switch (codec) {
            case VIDEO_CODEC_VP8:
                return VIDEO_CODEC_VP8;
            case VIDEO_CODEC_VP9:
                return VIDEO_CODEC_VP9;
            case VIDEO_CODEC_AV1:
                return VIDEO_CODEC_AV1;
            case "H264 High":
            case "H264 Baseline":
            case VIDEO_CODEC_H264:
                return VIDEO_CODEC_H264;
            default:
                return VIDEO_CODEC_H264;
        }
    }

    /**
     * Adds the start bitrate of the codec to its fmtp line (x-google-start-bitrate in kbps for
     * video, maxaveragebitrate in bps for audio), or a new fmtp line after its rtpmap.
     */
    public static String setStartBitrate(String codec, boolean isVideoCodec, String sdpDescription, int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Matches rtpmap lines such as "a=rtpmap:96 VP8/90000" and captures the payload type "96";
        // the first match wins.
        Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        // Without an rtpmap line for the codec, the text is returned unchanged.
        if (codecRtpMap == null) {
            Log.W(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Log.D(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[rtpmapLineIndex]);
        // Only an fmtp line whose first parameter is name=digits counts, e.g. "a=fmtp:111
        // minptime=10;useinbandfec=1"; only the first such line is changed.
        Pattern fmtpPattern = Pattern.compile("^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$");
        for (int i = 0; i < lines.length; i++) {
            if (fmtpPattern.matcher(lines[i]).matches()) {
                Log.D(TAG, "Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    // Example: bitrateKbps 1000 appends "; x-google-start-bitrate=1000"; for
                    // audio, 32 appends "; maxaveragebitrate=32000".
                    lines[i] += "; " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                } else {
                    lines[i] += "; " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
                }
                Log.D(TAG, "Update remote SDP line: " + lines[i]);
                sdpFormatUpdated = true;
                break;
            }
        }
        // Rebuilt with CRLF after every line. If no fmtp line was updated, a new one such as
        // "a=fmtp:96 x-google-start-bitrate=1000" follows the rtpmap line.
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
                }
                Log.D(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * Index of the first line that starts with "m=audio " or "m=video ", or -1 when there is none.
     */
    private static int findMediaDescriptionLine(boolean isAudio, String[] sdpLines) {
        String mediaDescription = isAudio ? "m=audio " : "m=video ";
        for (int i = 0; i < sdpLines.length; i++) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: ["a","b"] with "\r\n" gives "a\r\nb\r\n" when delimiterAtEnd is true and "a\r\nb"
     * when it is false. An empty input gives "" or just the delimiter.
     */
    private static String joinString(Iterable<? extends CharSequence> parts, String delimiter, boolean delimiterAtEnd) {
        StringBuilder buffer = new StringBuilder();
        boolean first = true;
        for (CharSequence part : parts) {
            if (!first) {
                buffer.append(delimiter);
            }
            buffer.append(part);
            first = false;
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    /**
     * Example: "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with preferred [98] becomes "m=video 9
     * UDP/TLS/RTP/SAVPF 98 96 97". A line with three parts or fewer returns null.
     */
    private static String movePayloadTypesToFront(List<String> preferredPayloadTypes, String mLine) {
        // The m line is "m=<media> <port> <proto> <fmt> ...".
        List<String> origLineParts = Arrays.asList(mLine.split(" "));
        if (origLineParts.size() <= 3) {
            Log.E(TAG, "Wrong SDP media description format: " + mLine);
            return null;
        }
        // The first three fields are kept as they are. The payload list is copied out of the
        // fixed-size Arrays.asList view because that view does not support removeAll.
        List<String> header = origLineParts.subList(0, 3);
        List<String> unpreferredPayloadTypes = new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);
        List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(preferredPayloadTypes);
        newLineParts.addAll(unpreferredPayloadTypes);
        return joinString(newLineParts, " ", false);
    }

    /**
     * Moves the payload types of the codec to the front of the audio or video m line.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        // With no m line, no payload types for the codec, or a malformed m line, the input is
        // returned unchanged. Payload types are collected from the matching rtpmap lines in the
        // order they appear.
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = findMediaDescriptionLine(isAudio, lines);
        if (mLineIndex == -1) {
            Log.W(TAG, "No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        List<String> codecPayloadTypes = new ArrayList<>();
        Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        for (String line : lines) {
            Matcher codecMatcher = codecPattern.matcher(line);
            if (codecMatcher.matches()) {
                codecPayloadTypes.add(codecMatcher.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            Log.W(TAG, "No payload types with name " + codec);
            return sdpDescription;
        }
        String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdpDescription;
        }
        Log.D(TAG, "Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        // The trailing CRLF restores the line end that split removed from the last line.
        return joinString(Arrays.asList(lines), "\r\n", true);
    }

    // ---- accessors used by the inner classes ----

    static void access$300(PeerConnectionClient client, OnPcCloseFinishListener listener) {
        client.closeInternal(listener);
    }

    static PeerConnectionEvents access$400(PeerConnectionClient client) {
        return client.events;
    }

    static void access$500(PeerConnectionClient client) {
        client.getStats();
    }

    static ExecutorService access$600() {
        return executor;
    }

    static boolean access$700(PeerConnectionClient client) {
        return client.enableAudio;
    }

    /**
     * The access$…02 methods write a private field and return the value written; the other access
     * methods read a field or run a private method for the nested classes.
     */
    static boolean access$702(PeerConnectionClient client, boolean enable) {
        client.enableAudio = enable;
        return enable;
    }

    static AudioTrack access$800(PeerConnectionClient client) {
        return client.localAudioTrack;
    }

    static boolean access$900(PeerConnectionClient client) {
        return client.renderVideo;
    }

    static boolean access$902(PeerConnectionClient client, boolean enable) {
        client.renderVideo = enable;
        return enable;
    }

    static VideoTrack access$1000(PeerConnectionClient client) {
        return client.localVideoTrack;
    }

    static VideoTrack access$1100(PeerConnectionClient client) {
        return client.remoteVideoTrack;
    }

    static boolean access$1200(PeerConnectionClient client) {
        return client.inProcessOffer;
    }

    static boolean access$1202(PeerConnectionClient client, boolean inProcess) {
        client.inProcessOffer = inProcess;
        return inProcess;
    }

    static boolean access$1302(PeerConnectionClient client, boolean set) {
        client.offerLocalSet = set;
        return set;
    }

    static void access$1400(PeerConnectionClient client) {
        client.createOfferInternal();
    }

    static PeerConnection access$1500(PeerConnectionClient client) {
        return client.peerConnection;
    }

    static boolean access$1600(PeerConnectionClient client) {
        return client.isError;
    }

    static boolean access$1602(PeerConnectionClient client, boolean error) {
        client.isError = error;
        return error;
    }

    static boolean access$1702(PeerConnectionClient client, boolean initiator) {
        client.isInitiator = initiator;
        return initiator;
    }

    static SDPObserver access$1800(PeerConnectionClient client) {
        return client.sdpObserver;
    }

    static MediaConstraints access$1900(PeerConnectionClient client) {
        return client.sdpMediaConstraints;
    }

    static VideoSource access$3500(PeerConnectionClient client) {
        return client.videoSource;
    }

    static VideoSink access$3600(PeerConnectionClient client) {
        return client.localRender;
    }

    static void access$3700(PeerConnectionClient client, CameraSwitchHandler switchHandler) {
        client.switchCameraInternal(switchHandler);
    }

    static void access$3800(PeerConnectionClient client, int width, int height, int framerate) {
        client.changeCaptureFormatInternal(width, height, framerate);
    }

    static CandidateSelectingConfig access$3900() {
        return getCandidateSelectingConfig();
    }

    static void access$4000(PeerConnectionClient client, String errorMessage) {
        client.reportError(errorMessage);
    }

    static int access$4400(PeerConnectionClient client) {
        return client.degradationPreferenceCached;
    }

    static int access$4402(PeerConnectionClient client, int preference) {
        client.degradationPreferenceCached = preference;
        return preference;
    }

    static void access$4500(PeerConnectionClient client) {
        client.applyProbeDegradationPreference();
    }

    /**
     * Callbacks of one peer connection.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface PeerConnectionEvents {
        /** The local offer or answer has been set and is ready to be sent. */
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(org.elsavia.StatsReport[] reports);

        void onPeerConnectionError(String description);

        void onRemoteSdpCodec(VideoCodecInfo codecInfo);

        void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result);

        void onEncoderChanged();

        void onWeakNetDetected();
    }

    /**
     * Parameters of one peer connection. Sizes in pixels, bitrates in kbps; videoMaxBitrateFactor
     * turns the kbps of videoMaxBitrate into bps.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class PeerConnectionParameters {
        public boolean videoSend;
        public boolean videoRecv;
        /**
         * With audioRecv and videoRecv both false the client is a sender (isSending); the two
         * flags also fill the OfferToReceive constraints.
         */
        public boolean audioRecv;
        public boolean datachannelEnable;
        public boolean frontCamera = true;
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        public int videoMaxBitrate;
        /**
         * Example: videoMaxBitrate 800 with the factor 1000 stands for 800000 bps.
         */
        public int videoMaxBitrateFactor = 1000;
        public int audioStartBitrate;
        /**
         * If either preview side is 0 or below, the constructor copies videoWidth and videoHeight
         * into both.
         */
        public int previewVideoWidth;
        public int previewVideoHeight;
        /**
         * Read through getSdpVideoCodecName, so an unknown name ends up as H264.
         */
        public String videoCodec = VIDEO_CODEC_H264;

        @Override
        public String toString() {
            return "PeerConnectionParameters{videoSend=" + videoSend + ", videoRecv=" + videoRecv
                    + ", audioRecv=" + audioRecv + ", datachannelEnable=" + datachannelEnable
                    + ", frontCamera=" + frontCamera + ", video=" + videoWidth + "x" + videoHeight + "@" + videoFps
                    + ", preview=" + previewVideoWidth + "x" + previewVideoHeight
                    + ", videoMaxBitrate=" + videoMaxBitrate + ", videoMaxBitrateFactor=" + videoMaxBitrateFactor
                    + ", audioStartBitrate=" + audioStartBitrate + ", videoCodec=" + videoCodec + "}";
        }
    }

    /**
     * Connection observer: each callback is handed to the client's executor.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class PCObserver implements PeerConnection.Observer {
        /**
         * this$0 and peerConnectionClient hold the same client.
         */
        final PeerConnectionClient this$0;
        final PeerConnectionClient peerConnectionClient;

        PCObserver(PeerConnectionClient client) {
            this.this$0 = client;
            this.peerConnectionClient = client;
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            post(new PeerConnectionClient$PCObserver$1(this, candidate));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            post(new PeerConnectionClient$PCObserver$2(this, candidates));
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Log.D(TAG, "SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            post(new PeerConnectionClient$PCObserver$3(this, newState));
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            post(new PeerConnectionClient$PCObserver$4(this, newState));
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            Log.D(TAG, "IceGatheringState: " + newState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            Log.D(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        /**
         * The remote side's data channel: messages and state go to onMessageListener.
         */
        @Override
        public void onDataChannel(DataChannel dc) {
            Log.D(TAG, "New Data channel " + dc.label());
            // Runs directly, not on the executor. It replaces the client's data channel, so
            // sendWithDataChannel then uses the channel the peer opened.
            this$0.dataChannel = dc;
            dc.registerObserver(new PeerConnectionClient$PCObserver$5(this, dc));
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        /**
         * Remote tracks reach the remote sinks (video) and the remote audio listener (audio).
         */
        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // Handled directly in the callback rather than posted. A video track is enabled
            // according to renderVideo and feeds every remote sink given to createPeerConnection.
            MediaStreamTrack track = receiver.track();
            Log.D(TAG, "onAddTrack " + track);
            PeerConnectionClient client = this$0;
            if (track instanceof VideoTrack) {
                client.remoteVideoTrack = (VideoTrack) track;
                client.remoteVideoTrack.setEnabled(client.renderVideo);
                if (client.remoteSinks != null) {
                    for (VideoSink remoteSink : client.remoteSinks) {
                        client.remoteVideoTrack.addSink(remoteSink);
                    }
                }
            } else if (track instanceof AudioTrack) {
                client.remoteAudioTrack = (AudioTrack) track;
                // A volume set before the track arrived is applied now; -1 means none was set.
                if (client.remoteVolume >= 0) {
                    client.remoteAudioTrack.setVolume(client.remoteVolume);
                }
                // A listener registered before the track arrived is attached here.
                if (client.remoteAudioListener != null) {
                    client.remoteAudioTrack.setRemoteAudioSink(new PeerConnectionClient$2(client));
                }
            }
        }

        @Override
        public void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
            post(new PeerConnectionClient$PCObserver$6(this, result));
        }

        @Override
        public void onVideoCodecPerformanceProbingWillStartOrStopped(boolean willStart) {
            post(new PeerConnectionClient$PCObserver$7(this, willStart));
        }

        @Override
        public void onEncoderChanged() {
            post(new PeerConnectionClient$PCObserver$8(this));
        }

        @Override
        public void onWeakNetDetected() {
            post(new PeerConnectionClient$PCObserver$9(this));
        }
    }

    /**
     * Observer of the offer/answer calls: a created description (with the codec preference
     * applied) is set locally, and once set it is reported through onLocalDescription.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class SDPObserver implements SdpObserver {
        final PeerConnectionClient peerConnectionClient;

        SDPObserver(PeerConnectionClient client) {
            this.peerConnectionClient = client;
        }

        @Override
        public void onCreateSuccess(SessionDescription origSdp) {
            // Example: with preferredVideoCodecInfo named "VP9", VP9's payload types move to the
            // front of the m=video line; without it, the codec from the parameters is used.
            PeerConnectionClient client = peerConnectionClient;
            String sdpDescription = origSdp.description;
            if (client.preferIsac) {
                sdpDescription = preferCodec(sdpDescription, AUDIO_CODEC_ISAC, true);
            }
            if (client.videoCallEnabled) {
                String codec = client.preferredVideoCodecInfo != null ? client.preferredVideoCodecInfo.name
                        : getSdpVideoCodecName(client.peerConnectionParameters);
                sdpDescription = preferCodec(sdpDescription, codec, false);
            }
            SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);
            // Stored before posting, so onSetSuccess and getVideoCodecInfoNowUsed read the munged
            // text.
            client.localSdp = sdp;
            post(new PeerConnectionClient$SDPObserver$1(this, sdp));
        }

        /**
         * Runs on the engine's thread: which description was set is decided here, the report and
         * the candidate drain go to the executor.
         */
        @Override
        public void onSetSuccess() {
            PeerConnectionClient client = peerConnectionClient;
            // A success that arrives after close or after an error is ignored.
            if (client.peerConnection == null || client.isError) {
                return;
            }
            if (client.isInitiator) {
                // The first success of a round is the local offer; the next is the remote answer.
                if (!client.offerLocalSet) {
                    client.offerLocalSet = true;
                    Log.D(TAG, "Local SDP set successfully");
                    final SessionDescription offer = client.localSdp;
                    // The offer is captured in a local before posting, so a later change to
                    // localSdp does not change what is reported.
                    post(() -> client.events.onLocalDescription(offer));
                } else {
                    Log.D(TAG, "Remote SDP set successfully");
                    // Clearing inProcessOffer lets the next createOffer post at once. Candidates
                    // that were queued during the round are drained on the executor.
                    client.inProcessOffer = false;
                    post(client::drainCandidatesIfConnected);
                }
            } else if (client.localSdp != null) {
                // On the answering side the remote offer is set while localSdp is still null,
                // which leads to the last branch. The next success, after the answer has been
                // created and stored, is the local answer.
                Log.D(TAG, "Local SDP set successfully");
                final SessionDescription localAnswer = client.localSdp;
                post(() -> {
                    client.events.onLocalDescription(localAnswer);
                    // Candidates are drained only after the local answer has been reported.
                    client.drainCandidatesIfConnected();
                });
            } else {
                Log.D(TAG, "Remote SDP set successfully");
            }
        }

        @Override
        public void onCreateFailure(String error) {
            // Both failure kinds go through reportError, which posts the handling to the executor.
            peerConnectionClient.reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            peerConnectionClient.reportError("setSDP error: " + error);
        }
    }
}
