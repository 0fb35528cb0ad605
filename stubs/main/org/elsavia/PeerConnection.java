// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// PeerConnection: offers and answers are SDP text built from the tracks added and the data channel
// created; a remote description of the type the signaling state allows is accepted and its sending media
// sections become remote tracks; local ICE candidates (host, 127.0.0.1) follow setLocalDescription; once
// both descriptions are set the connection reports CONNECTED and data channels open. Each remote video
// track then delivers black frames of the size its SDP announces (a=imageattr) at its a=framerate, else
// 30 a second, and each remote audio track 10 ms of silence every 10 ms (both paced by wall-clock time).
// When the remote description came from a stand-in connection in this process (its DTLS fingerprint,
// which the room server passes through, is that connection's), that connection's video
// and recorded audio (silence while its audio track is disabled) are delivered instead, and data channel messages flow both ways (a publisher's reach
// each of its subscribers).
// Observer callbacks run on the factory's signaling thread.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnection {
    private static final String TAG = "PeerConnection";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger NEXT_PORT = new AtomicInteger(50000);
    /** Connections in this process by their DTLS fingerprint, so two stand-in ends can find each other. */
    private static final Map<String, PeerConnection> BY_FINGERPRINT = new ConcurrentHashMap<>();

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
        }

        default void onVideoCodecPerformanceProbingWillStartOrStopped(boolean willStart) {
        }

        /** The codec video is encoded with has changed. */
        default void onEncoderChanged() {
        }

        default void onWeakNetDetected() {
        }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }


        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** One m= section of a description. */
    private static class Section {
        String kind;
        String mid;
        String direction = "sendrecv";
        final List<String> payloads = new ArrayList<>();
        final List<String> attributes = new ArrayList<>();
        long ssrc;
        String streamId;
        String trackId;
        int width;
        int height;
        int fps;

        boolean sends() {
            return "sendrecv".equals(direction) || "sendonly".equals(direction);
        }

        boolean receives() {
            return "sendrecv".equals(direction) || "recvonly".equals(direction);
        }
    }

    /** A parsed description: its ICE credentials and sections. */
    private static class Parsed {
        String iceUfrag;
        String fingerprint;
        final List<Section> sections = new ArrayList<>();
    }

    private final PeerConnectionFactory factory;
    private final RTCConfiguration configuration;
    private final Observer observer;
    private final String iceUfrag = randomToken(4);
    private final String icePwd = randomToken(24);
    private final String fingerprint = randomFingerprint();
    private final long sessionId = Math.abs(RANDOM.nextLong() % 1000000000000000000L);
    private int sessionVersion = 1;

    private final List<RtpSender> senders = new CopyOnWriteArrayList<>();
    private final List<RtpReceiver> receivers = new CopyOnWriteArrayList<>();
    private final List<DataChannel> dataChannels = new CopyOnWriteArrayList<>();
    private final List<IceCandidate> remoteCandidates = new CopyOnWriteArrayList<>();
    private final List<ScheduledFuture<?>> mediaTasks = new CopyOnWriteArrayList<>();
    private boolean sendingAudio;
    /** Each removes a sink this connection added to its own recorded audio or to the video or recorded audio of the connection it receives from. */
    private final List<Runnable> forwardRemovals = new CopyOnWriteArrayList<>();
    private boolean receivingAudio;

    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private Parsed remoteParsed;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private volatile PeerConnection peer;
    private boolean disposed;
    private int nextDataChannelId;
    /** When the statistics were last collected (at first, when the connection was created). */
    private long lastStatsMs = System.currentTimeMillis();
    /** The frames each video track had counted then (a sent track's, from when it was added). */
    private final Map<MediaStreamTrack, Long> framesAtLastStats = new ConcurrentHashMap<>();
    /** Bytes of recorded audio this connection has sent. */
    private volatile long audioBytesSent;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration configuration, Observer observer) {
        this.factory = factory;
        this.configuration = configuration;
        this.observer = observer;
        BY_FINGERPRINT.put(fingerprint, this);
    }

    private static String randomToken(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return builder.toString();
    }

    private static String randomFingerprint() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append(i == 0 ? "" : ":").append(String.format(Locale.US, "%02X", RANDOM.nextInt(256)));
        }
        return builder.toString();
    }

    private void post(Runnable runnable) {
        factory.signalingHandler.post(runnable);
    }

    // ---- tracks and channels ----

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        if (track == null || streamIds == null) {
            throw new NullPointerException("No MediaStreamTrack specified in addTrack.");
        }
        for (RtpSender sender : senders) {
            if (sender.track() == track) {
                throw new IllegalStateException("C++ addTrack failed.");
            }
        }
        RtpSender sender = new RtpSender(randomToken(8), track, streamIds, (RANDOM.nextInt() & 0x7fffffff) + 1L);
        senders.add(sender);
        if (track instanceof VideoTrack) {
            framesAtLastStats.put(track, ((VideoTrack) track).frames);
        }
        post(observer::onRenegotiationNeeded);
        return sender;
    }




    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        int id = init != null && init.id >= 0 ? init.id : nextDataChannelId++;
        DataChannel channel = new DataChannel(label, id, factory.signalingHandler);
        dataChannels.add(channel);
        if (connectionState == PeerConnectionState.CONNECTED) {
            channel.setState(DataChannel.State.OPEN);
        } else {
            post(observer::onRenegotiationNeeded);
        }
        return channel;
    }

    // ---- descriptions ----






    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        post(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildOffer(constraints)));
        });
    }

    public void createAnswer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        post(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER || remoteParsed == null) {
                sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + signalingState);
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildAnswer()));
        });
    }

    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            SignalingState next = nextState(sdp.type, true);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: "
                        + signalingState);
                return;
            }
            localDescription = sdp;
            setSignalingState(next);
            sdpObserver.onSetSuccess();
            gatherCandidates(parse(sdp.description));
            connectIfReady();
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            SignalingState next = nextState(sdp.type, false);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm()
                        + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            Parsed parsed = parse(sdp.description);
            if (parsed.sections.isEmpty()) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm()
                        + " sdp: Session description has no media section.");
                return;
            }
            remoteDescription = sdp;
            remoteParsed = parsed;
            setSignalingState(next);
            addRemoteTracks(parsed);
            sdpObserver.onSetSuccess();
            connectIfReady();
        });
    }

    /** The state after setting a description of this type, or null when the current state does not allow it. */
    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        switch (type) {
            case OFFER:
                if (signalingState == SignalingState.STABLE
                        || signalingState == (local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER)) {
                    return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
                }
                return null;
            case ANSWER:
                if (signalingState == (local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER)) {
                    return SignalingState.STABLE;
                }
                return null;
            default:
                return null;
        }
    }

    private void setSignalingState(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private Section sectionForSender(String kind, String mid, RtpSender sender, boolean receive) {
        Section section = new Section();
        section.kind = kind;
        section.mid = mid;
        section.direction = sender != null && sender.isActive() ? (receive ? "sendrecv" : "sendonly")
                : (receive ? "recvonly" : "inactive");
        if (sender != null) {
            section.ssrc = sender.ssrc;
            section.streamId = sender.streamIds.isEmpty() ? "-" : sender.streamIds.get(0);
            section.trackId = sender.track().id();
            if (sender.track() instanceof VideoTrack) {
                VideoTrack track = (VideoTrack) sender.track();
                // The size is announced from the frames sent: a started camera's first frame may still be on its way.
                try {
                    track.awaitFirstFrame(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                section.width = track.lastWidth;
                section.height = track.lastHeight;
            }
        }
        if ("audio".equals(kind)) {
            section.payloads.add("111");
            section.attributes.add("a=rtpmap:111 opus/48000/2");
            section.attributes.add("a=fmtp:111 minptime=10;useinbandfec=1");
        } else {
            addVideoCodecs(section, factory.videoCodecs(), null);
        }
        return section;
    }

    /** Lists the codecs, numbering payload types from 96, or keeping the numbers of the remote offer. */
    private static void addVideoCodecs(Section section, List<VideoCodecInfo> codecs, Map<String, String> remotePayloads) {
        int payload = 96;
        for (VideoCodecInfo codec : codecs) {
            String pt;
            if (remotePayloads != null) {
                pt = remotePayloads.get(codecKey(codec.name, codec.params));
                if (pt == null) {
                    continue;
                }
            } else {
                pt = String.valueOf(payload++);
            }
            section.payloads.add(pt);
            section.attributes.add("a=rtpmap:" + pt + " " + codec.name + "/90000");
            if (codec.params != null && !codec.params.isEmpty()) {
                StringBuilder fmtp = new StringBuilder("a=fmtp:" + pt + " ");
                boolean first = true;
                for (Map.Entry<String, String> entry : new java.util.TreeMap<>(codec.params).entrySet()) {
                    fmtp.append(first ? "" : ";").append(entry.getKey()).append("=").append(entry.getValue());
                    first = false;
                }
                section.attributes.add(fmtp.toString());
            }
        }
    }

    private static String codecKey(String name, Map<String, String> params) {
        String profile = params == null ? null : params.get("profile-level-id");
        return name.toUpperCase(Locale.US) + (profile == null ? "" : "/" + profile.substring(0, Math.min(2, profile.length())).toLowerCase(Locale.US));
    }

    private RtpSender senderOf(String kind) {
        for (RtpSender sender : senders) {
            if (kind.equals(sender.track().kind())) {
                return sender;
            }
        }
        return null;
    }

    private boolean wants(MediaConstraints constraints, String key, boolean hasSender) {
        String value = constraints == null ? null : constraints.find(key);
        return value == null || Boolean.parseBoolean(value);
    }

    private String buildOffer(MediaConstraints constraints) {
        List<Section> sections = new ArrayList<>();
        RtpSender audio = senderOf(MediaStreamTrack.AUDIO_TRACK_KIND);
        RtpSender video = senderOf(MediaStreamTrack.VIDEO_TRACK_KIND);
        boolean receiveAudio = wants(constraints, "OfferToReceiveAudio", audio != null);
        boolean receiveVideo = wants(constraints, "OfferToReceiveVideo", video != null);
        if (audio != null || receiveAudio) {
            sections.add(sectionForSender("audio", String.valueOf(sections.size()), audio, receiveAudio));
        }
        if (video != null || receiveVideo) {
            sections.add(sectionForSender("video", String.valueOf(sections.size()), video, receiveVideo));
        }
        if (!dataChannels.isEmpty()) {
            Section data = new Section();
            data.kind = "application";
            data.mid = String.valueOf(sections.size());
            sections.add(data);
        }
        return write(sections, "actpass");
    }

    private String buildAnswer() {
        List<Section> sections = new ArrayList<>();
        for (Section remote : remoteParsed.sections) {
            if ("application".equals(remote.kind)) {
                Section data = new Section();
                data.kind = "application";
                data.mid = remote.mid;
                sections.add(data);
                continue;
            }
            RtpSender sender = senderOf(remote.kind);
            Section section = sectionForSender(remote.kind, remote.mid, remote.receives() ? sender : null, remote.sends());
            if ("video".equals(remote.kind)) {
                section.payloads.clear();
                section.attributes.clear();
                Map<String, String> remotePayloads = new HashMap<>();
                for (Map.Entry<String, VideoCodecInfo> entry : codecsOf(remote).entrySet()) {
                    remotePayloads.put(codecKey(entry.getValue().name, entry.getValue().params), entry.getKey());
                }
                List<VideoCodecInfo> ours = new ArrayList<>();
                for (VideoCodecInfo codec : codecsOf(remote).values()) {
                    for (VideoCodecInfo supported : factory.videoCodecs()) {
                        if (codecKey(supported.name, supported.params).equals(codecKey(codec.name, codec.params))) {
                            ours.add(codec);
                            break;
                        }
                    }
                }
                addVideoCodecs(section, ours, remotePayloads);
            }
            sections.add(section);
        }
        return write(sections, "active");
    }

    /** The codecs a section lists, by payload type, in m-line order. */
    private static Map<String, VideoCodecInfo> codecsOf(Section section) {
        Map<String, VideoCodecInfo> codecs = new java.util.LinkedHashMap<>();
        for (String pt : section.payloads) {
            String name = null;
            Map<String, String> params = new HashMap<>();
            for (String attribute : section.attributes) {
                if (attribute.startsWith("a=rtpmap:" + pt + " ")) {
                    name = attribute.substring(("a=rtpmap:" + pt + " ").length()).split("/")[0];
                } else if (attribute.startsWith("a=fmtp:" + pt + " ")) {
                    for (String param : attribute.substring(("a=fmtp:" + pt + " ").length()).split(";")) {
                        String[] kv = param.trim().split("=", 2);
                        if (kv.length == 2) {
                            params.put(kv[0], kv[1]);
                        }
                    }
                }
            }
            if (name != null) {
                codecs.put(pt, new VideoCodecInfo(name, params));
            }
        }
        return codecs;
    }

    private String write(List<Section> sections, String setup) {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(' ').append(sessionVersion++).append(" IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        for (Section section : sections) {
            bundle.append(' ').append(section.mid);
        }
        sdp.append(bundle).append("\r\n");
        sdp.append("a=msid-semantic: WMS\r\n");
        for (Section section : sections) {
            if ("application".equals(section.kind)) {
                sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
            } else {
                sdp.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF");
                for (String pt : section.payloads) {
                    sdp.append(' ').append(pt);
                }
                sdp.append("\r\n");
            }
            sdp.append("c=IN IP4 0.0.0.0\r\n");
            sdp.append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
            sdp.append("a=ice-pwd:").append(icePwd).append("\r\n");
            sdp.append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n");
            sdp.append("a=setup:").append(setup).append("\r\n");
            sdp.append("a=mid:").append(section.mid).append("\r\n");
            if ("application".equals(section.kind)) {
                sdp.append("a=sctp-port:5000\r\n");
                continue;
            }
            sdp.append("a=").append(section.direction).append("\r\n");
            sdp.append("a=rtcp-mux\r\n");
            for (String attribute : section.attributes) {
                sdp.append(attribute).append("\r\n");
            }
            if (section.sends() && section.width > 0 && section.height > 0) {
                sdp.append("a=imageattr:* send [x=").append(section.width).append(",y=").append(section.height)
                        .append("]\r\n");
            }
            if (section.sends() && section.ssrc != 0) {
                sdp.append("a=ssrc:").append(section.ssrc).append(" cname:").append(iceUfrag).append("\r\n");
                sdp.append("a=ssrc:").append(section.ssrc).append(" msid:").append(section.streamId).append(' ')
                        .append(section.trackId).append("\r\n");
            }
        }
        return sdp.toString();
    }

    private static Parsed parse(String description) {
        Parsed parsed = new Parsed();
        Section current = null;
        String sessionUfrag = null;
        for (String line : description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new Section();
                String[] parts = line.substring(2).split(" ");
                current.kind = parts[0];
                current.mid = String.valueOf(parsed.sections.size());
                for (int i = 3; i < parts.length && !"application".equals(current.kind); i++) {
                    current.payloads.add(parts[i]);
                }
                parsed.sections.add(current);
            } else if (line.startsWith("a=ice-ufrag:")) {
                if (current == null) {
                    sessionUfrag = line.substring("a=ice-ufrag:".length()).trim();
                } else if (parsed.iceUfrag == null) {
                    parsed.iceUfrag = line.substring("a=ice-ufrag:".length()).trim();
                }
            } else if (line.startsWith("a=fingerprint:") && parsed.fingerprint == null) {
                parsed.fingerprint = line.substring(line.indexOf(' ') + 1).trim();
            } else if (current != null) {
                if (line.startsWith("a=mid:")) {
                    current.mid = line.substring("a=mid:".length()).trim();
                } else if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly")
                        || line.equals("a=inactive")) {
                    current.direction = line.substring(2);
                } else if (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:")) {
                    current.attributes.add(line.trim());
                } else if (line.startsWith("a=ssrc:") && line.contains(" msid:")) {
                    String[] parts = line.substring("a=ssrc:".length()).split(" ");
                    current.ssrc = Long.parseLong(parts[0]);
                    String[] msid = line.substring(line.indexOf(" msid:") + " msid:".length()).trim().split(" ");
                    current.streamId = msid[0];
                    current.trackId = msid.length > 1 ? msid[1] : msid[0];
                } else if (line.startsWith("a=imageattr:") && line.contains("send [x=")) {
                    String size = line.substring(line.indexOf("send [x=") + "send [x=".length());
                    current.width = Integer.parseInt(size.substring(0, size.indexOf(',')).trim());
                    current.height = Integer.parseInt(size.substring(size.indexOf("y=") + 2, size.indexOf(']')).trim());
                } else if (line.startsWith("a=framerate:")) {
                    current.fps = (int) Double.parseDouble(line.substring("a=framerate:".length()).trim());
                }
            }
        }
        if (parsed.iceUfrag == null) {
            parsed.iceUfrag = sessionUfrag;
        }
        return parsed;
    }

    // ---- remote media ----

    private void addRemoteTracks(Parsed parsed) {
        for (Section section : parsed.sections) {
            if (!section.sends() || "application".equals(section.kind)) {
                continue;
            }
            boolean known = false;
            for (RtpReceiver receiver : receivers) {
                known |= receiver.id().equals(section.mid);
            }
            if (known) {
                continue;
            }
            String trackId = section.trackId != null ? section.trackId : section.kind + section.mid;
            MediaStream stream = new MediaStream(section.streamId != null ? section.streamId : "remote" + section.mid);
            MediaStreamTrack track;
            if ("audio".equals(section.kind)) {
                AudioTrack audioTrack = new AudioTrack(trackId, null);
                stream.addTrack(audioTrack);
                track = audioTrack;
            } else {
                VideoTrack videoTrack = new VideoTrack(trackId, null);
                stream.addTrack(videoTrack);
                track = videoTrack;
            }
            RtpReceiver receiver = new RtpReceiver(section.mid, track, section.ssrc);
            receivers.add(receiver);
            observer.onAddTrack(receiver, new MediaStream[]{stream});
            observer.onAddStream(stream);
        }
    }

    private Section remoteSection(String mid) {
        if (remoteParsed == null) {
            return null;
        }
        for (Section section : remoteParsed.sections) {
            if (section.mid.equals(mid)) {
                return section;
            }
        }
        return null;
    }

    // ---- ICE and connection ----

    private void gatherCandidates(Parsed local) {
        if (iceGatheringState == IceGatheringState.COMPLETE) {
            return;
        }
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        if (configuration == null || configuration.iceTransportsType != IceTransportsType.RELAY) {
            int port = NEXT_PORT.getAndIncrement();
            for (int index = 0; index < local.sections.size(); index++) {
                String candidate = "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0 ufrag "
                        + iceUfrag + " network-id 1";
                observer.onIceCandidate(new IceCandidate(local.sections.get(index).mid, index, candidate));
            }
        }
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null || remoteDescription == null || signalingState == SignalingState.CLOSED) {
            return false;
        }
        // In this stub a remote candidate is only stored, and collectStats later reads its address
        // from it. No connectivity check is ever run on it.
        remoteCandidates.add(candidate);
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        boolean removed = false;
        for (IceCandidate candidate : candidates) {
            for (IceCandidate known : remoteCandidates) {
                if (known.sdp.equals(candidate.sdp)) {
                    removed |= remoteCandidates.remove(known);
                }
            }
        }
        return removed;
    }

    private void connectIfReady() {
        if (signalingState != SignalingState.STABLE || localDescription == null || remoteDescription == null
                || connectionState == PeerConnectionState.CONNECTED) {
            return;
        }
        // In this stub the connection passes from CHECKING to CONNECTED in one step once signaling
        // is STABLE and both descriptions are set, with no connectivity checks. A real ICE agent
        // reaches CONNECTED only after a check succeeds, and it can end in FAILED.
        iceConnectionState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        connectionState = PeerConnectionState.CONNECTING;
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        iceConnectionState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onIceConnectionReceivingChange(true);
        connectionState = PeerConnectionState.CONNECTED;
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
        PeerConnection other = remoteParsed.fingerprint == null ? null : BY_FINGERPRINT.get(remoteParsed.fingerprint);
        if (other != this) {
            peer = other;
        }
        openDataChannels();
        startMedia();
    }

    private void openDataChannels() {
        Section remoteData = null;
        for (Section section : remoteParsed.sections) {
            if ("application".equals(section.kind)) {
                remoteData = section;
            }
        }
        if (remoteData == null) {
            return;
        }
        PeerConnection other = peer;
        if (other != null) {
            for (DataChannel channel : other.dataChannels) {
                if (findChannel(channel.label()) == null) {
                    DataChannel announced = new DataChannel(channel.label(), channel.id(), factory.signalingHandler);
                    dataChannels.add(announced);
                    observer.onDataChannel(announced);
                }
            }
        }
        for (DataChannel channel : dataChannels) {
            if (other != null) {
                channel.link(other.findChannel(channel.label()));
            }
            channel.setState(DataChannel.State.OPEN);
        }
    }

    private DataChannel findChannel(String label) {
        for (DataChannel channel : dataChannels) {
            if (channel.label().equals(label)) {
                return channel;
            }
        }
        return null;
    }

    /** Starts received media. */
    private void startMedia() {
        if (senderOf(MediaStreamTrack.AUDIO_TRACK_KIND) != null) {
            sendingAudio = true;
            factory.onAudioSend(true);
            if (factory.audioDeviceModule instanceof JavaAudioDeviceModule) {
                JavaAudioDeviceModule.SamplesReadyCallback send = (data, sampleRate, channels) -> audioBytesSent += data.length;
                List<JavaAudioDeviceModule.SamplesReadyCallback> sinks = ((JavaAudioDeviceModule) factory.audioDeviceModule).recordedAudioSinks;
                sinks.add(send);
                forwardRemovals.add(() -> sinks.remove(send));
            }
        }
        PeerConnection other = peer;
        for (RtpReceiver receiver : receivers) {
            final Section section = remoteSection(receiver.id());
            if (section == null) {
                continue;
            }
            if (receiver.track() instanceof VideoTrack) {
                final VideoTrack remoteTrack = (VideoTrack) receiver.track();
                if (other != null) {
                    RtpSender far = other.senderOf(MediaStreamTrack.VIDEO_TRACK_KIND);
                    if (far != null && far.track() instanceof VideoTrack) {
                        VideoSink forward = remoteTrack::deliver;
                        VideoTrack farTrack = (VideoTrack) far.track();
                        farTrack.addSink(forward);
                        forwardRemovals.add(() -> farTrack.removeSink(forward));
                    }
                } else if (section.width > 0 && section.height > 0) {
                    paceFrames(remoteTrack, section.width, section.height, section.fps > 0 ? section.fps : 30);
                }
            } else if (receiver.track() instanceof AudioTrack) {
                final AudioTrack remoteTrack = (AudioTrack) receiver.track();
                RtpSender farSender = other != null ? other.senderOf(MediaStreamTrack.AUDIO_TRACK_KIND) : null;
                if (farSender != null && other.factory.audioDeviceModule instanceof JavaAudioDeviceModule) {
                    MediaStreamTrack farTrack = farSender.track();
                    JavaAudioDeviceModule.SamplesReadyCallback forward = (data, sampleRate, channels) -> {
                        byte[] heard = farTrack == null || farTrack.isDisposed() || !farTrack.enabled() ? new byte[data.length] : data;
                        remoteTrack.deliver(heard);
                        factory.onMixedAudio(heard);
                    };
                    List<JavaAudioDeviceModule.SamplesReadyCallback> sinks = ((JavaAudioDeviceModule) other.factory.audioDeviceModule).recordedAudioSinks;
                    sinks.add(forward);
                    forwardRemovals.add(() -> sinks.remove(forward));
                } else {
                    paceAudio(remoteTrack);
                }
                if (!receivingAudio) {
                    receivingAudio = true;
                    factory.onAudioReceive(true);
                }
            }
        }
    }

    /** A remote video track without a stand-in peer: black frames of the announced size and rate. */
    private void paceFrames(final VideoTrack track, final int width, final int height, final int fps) {
        long periodMs = Math.max(1, 1000 / fps);
        mediaTasks.add(factory.mediaTimer.scheduleAtFixedRate(() -> {
            if (track.isDisposed()) {
                return;
            }
            JavaI420Buffer buffer = JavaI420Buffer.allocate(width, height);
            fill(buffer.getDataY(), (byte) 16);
            fill(buffer.getDataU(), (byte) 128);
            fill(buffer.getDataV(), (byte) 128);
            VideoFrame frame = new VideoFrame(buffer, 0,
                    TimeUnit.MILLISECONDS.toNanos(android.os.SystemClock.elapsedRealtime()));
            track.deliver(frame);
            frame.release();
        }, 0, periodMs, TimeUnit.MILLISECONDS));
    }

    /** A remote audio track: 10 ms of silence (48 kHz mono, 16 bit) every 10 ms. */
    private void paceAudio(final AudioTrack track) {
        mediaTasks.add(factory.mediaTimer.scheduleAtFixedRate(() -> {
            if (track.isDisposed()) {
                return;
            }
            byte[] pcm = new byte[960];
            track.deliver(pcm);
            factory.onMixedAudio(pcm);
        }, 0, 10, TimeUnit.MILLISECONDS));
    }

    private static void fill(java.nio.ByteBuffer buffer, byte value) {
        while (buffer.hasRemaining()) {
            buffer.put(value);
        }
    }

    void onVideoCodecSwitched() {
        if (connectionState == PeerConnectionState.CONNECTED && senderOf(MediaStreamTrack.VIDEO_TRACK_KIND) != null) {
            post(observer::onEncoderChanged);
        }
    }

    /**
     * The share of the requested bitrate an AV1 encoder needs (for screen or camera content). The
     * encoders here do not differ in efficiency, so it is the whole bitrate.
     */
    public float getAv1BitrateFactor(boolean isScreencast) {
        return 1.0f;
    }

    // ---- statistics ----

    public boolean getStats(final StatsObserver statsObserver, final MediaStreamTrack track) {
        if (disposed) {
            return false;
        }
        post(() -> statsObserver.onComplete(collectStats(track)));
        return true;
    }

    private StatsReport[] collectStats(MediaStreamTrack selector) {
        long now = System.currentTimeMillis();
        double timestamp = now;
        double elapsedSec = Math.max(0.001, (now - lastStatsMs) / 1000.0);
        lastStatsMs = now;
        List<StatsReport> reports = new ArrayList<>();
        long bytesSent = 0;
        long bytesReceived = 0;
        for (RtpSender sender : senders) {
            MediaStreamTrack track = sender.track();
            if (selector != null && selector != track) {
                continue;
            }
            List<StatsReport.Value> values = new ArrayList<>();
            values.add(new StatsReport.Value("ssrc", String.valueOf(sender.ssrc)));
            values.add(new StatsReport.Value("mediaType", track.kind()));
            values.add(new StatsReport.Value("googTrackId", track.id()));
            long bytes = 0;
            if (track instanceof VideoTrack) {
                VideoTrack video = (VideoTrack) track;
                bytes = video.bytes;
                values.add(new StatsReport.Value("googFrameWidthSent", String.valueOf(video.lastWidth)));
                values.add(new StatsReport.Value("googFrameHeightSent", String.valueOf(video.lastHeight)));
                values.add(new StatsReport.Value("framesEncoded", String.valueOf(video.frames)));
                String fps = String.valueOf(Math.round(framesSinceLastStats(video) / elapsedSec));
                values.add(new StatsReport.Value("googFrameRateSent", fps));
                values.add(new StatsReport.Value("googFrameRateInput", fps));
                values.add(new StatsReport.Value("googCodecName", currentVideoCodec()));
            } else {
                // In this stub the audio bytesSent counts the raw recorded PCM handed to the sink
                // added in startMedia. A real sender counts the encoded packets it puts on the
                // network.
                bytes = audioBytesSent;
                values.add(new StatsReport.Value("googCodecName", "opus"));
            }
            bytesSent += bytes;
            values.add(new StatsReport.Value("bytesSent", String.valueOf(bytes)));
            // Loss is always reported as zero in this stub, because no packet ever crosses a
            // network.
            values.add(new StatsReport.Value("packetsLost", "0"));
            reports.add(new StatsReport("ssrc_" + sender.ssrc + "_send", "ssrc", timestamp,
                    values.toArray(new StatsReport.Value[0])));
        }
        for (RtpReceiver receiver : receivers) {
            MediaStreamTrack track = receiver.track();
            if (selector != null && selector != track) {
                continue;
            }
            List<StatsReport.Value> values = new ArrayList<>();
            values.add(new StatsReport.Value("ssrc", String.valueOf(receiver.ssrc)));
            values.add(new StatsReport.Value("mediaType", track.kind()));
            values.add(new StatsReport.Value("googTrackId", track.id()));
            long bytes;
            if (track instanceof VideoTrack) {
                VideoTrack video = (VideoTrack) track;
                bytes = video.bytes;
                values.add(new StatsReport.Value("googFrameWidthReceived", String.valueOf(video.lastWidth)));
                values.add(new StatsReport.Value("googFrameHeightReceived", String.valueOf(video.lastHeight)));
                values.add(new StatsReport.Value("framesDecoded", String.valueOf(video.frames)));
                String fps = String.valueOf(Math.round(framesSinceLastStats(video) / elapsedSec));
                values.add(new StatsReport.Value("googFrameRateReceived", fps));
                values.add(new StatsReport.Value("googFrameRateDecoded", fps));
                values.add(new StatsReport.Value("googFrameRateOutput", fps));
            } else {
                bytes = ((AudioTrack) track).bytes;
            }
            bytesReceived += bytes;
            values.add(new StatsReport.Value("bytesReceived", String.valueOf(bytes)));
            values.add(new StatsReport.Value("packetsLost", "0"));
            reports.add(new StatsReport("ssrc_" + receiver.ssrc + "_recv", "ssrc", timestamp,
                    values.toArray(new StatsReport.Value[0])));
        }
        for (DataChannel channel : dataChannels) {
            bytesSent += channel.bytesSent;
            bytesReceived += channel.bytesReceived;
        }
        if (connectionState == PeerConnectionState.CONNECTED) {
            String remoteAddress = "127.0.0.1:0";
            for (IceCandidate candidate : remoteCandidates) {
                String[] parts = candidate.sdp.split(" ");
                if (parts.length > 5) {
                    remoteAddress = parts[4] + ":" + parts[5];
                    break;
                }
            }
            StatsReport.Value[] pair = {
                    new StatsReport.Value("googActiveConnection", "true"),
                    new StatsReport.Value("googLocalAddress", "127.0.0.1:" + (NEXT_PORT.get() - 1)),
                    new StatsReport.Value("googRemoteAddress", remoteAddress),
                    new StatsReport.Value("googLocalCandidateType", "local"),
                    new StatsReport.Value("googRemoteCandidateType", "local"),
                    new StatsReport.Value("googReadable", "true"),
                    new StatsReport.Value("googWritable", "true"),
                    new StatsReport.Value("bytesSent", String.valueOf(bytesSent)),
                    new StatsReport.Value("bytesReceived", String.valueOf(bytesReceived)),
            };
            reports.add(new StatsReport("Conn-0-1-0", "googCandidatePair", timestamp, pair));
        }
        return reports.toArray(new StatsReport[0]);
    }

    private long framesSinceLastStats(VideoTrack video) {
        long frames = video.frames;
        Long before = framesAtLastStats.put(video, frames);
        return frames - (before == null ? 0 : before);
    }

    private String currentVideoCodec() {
        SessionDescription answer = localDescription != null && localDescription.type == SessionDescription.Type.ANSWER
                ? localDescription : remoteDescription;
        if (answer == null) {
            return "";
        }
        for (Section section : parse(answer.description).sections) {
            if ("video".equals(section.kind) && !section.payloads.isEmpty()) {
                VideoCodecInfo codec = codecsOf(section).get(section.payloads.get(0));
                return codec == null ? "" : codec.name;
            }
        }
        return "";
    }

    // ---- closing ----

    public void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        for (ScheduledFuture<?> task : mediaTasks) {
            task.cancel(false);
        }
        mediaTasks.clear();
        if (sendingAudio) {
            sendingAudio = false;
            factory.onAudioSend(false);
        }
        if (receivingAudio) {
            receivingAudio = false;
            factory.onAudioReceive(false);
        }
        for (Runnable removal : forwardRemovals) {
            removal.run();
        }
        forwardRemovals.clear();
        for (DataChannel channel : dataChannels) {
            channel.unlink();
            channel.setState(DataChannel.State.CLOSED);
        }
        signalingState = SignalingState.CLOSED;
        BY_FINGERPRINT.remove(fingerprint);
        post(() -> {
            observer.onSignalingChange(SignalingState.CLOSED);
            iceConnectionState = IceConnectionState.CLOSED;
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
            connectionState = PeerConnectionState.CLOSED;
            observer.onConnectionChange(PeerConnectionState.CLOSED);
        });
    }

    public void dispose() {
        close();
        if (disposed) {
            return;
        }
        disposed = true;
        for (RtpReceiver receiver : receivers) {
            if (!receiver.track().isDisposed()) {
                receiver.track().dispose();
            }
        }
        senders.clear();
        receivers.clear();
        factory.onConnectionDisposed(this);
    }
}
