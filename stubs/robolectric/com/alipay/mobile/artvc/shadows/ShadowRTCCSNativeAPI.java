// Stand-in for the native cross-platform engine behind RTCCSNativeAPI's native methods (the
// artvc_jingle_peerconnection_so library, which cannot be loaded here). A plain engine: it keeps
// one state per handle and answers each call through the callbacks the call carries, computed from
// the call (rooms, feeds, completions), and renders plain frames of a video feed's size into the
// view the engine callback gives for it; it sends no media and reaches no server, but its pings time
// a real probe of the host they name (the room server's for a time ping).
package com.alipay.mobile.artvc.shadows;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;

import org.elsavia.JavaI420Buffer;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each nativeInitEngine takes the next handle from a counter starting at 1 and stores a fresh
 * Engine under it, and every other instance native looks that handle up, answering -1 or doing
 * nothing when it is gone after nativeDestroy or reset, both of which also mark the engine
 * destroyed. Publishing and subscribing fail until nativeEnterRoom has set a room, and
 * nativeLeaveRoom clears the room, its feeds and their profiles. Frames are drawn on one shared
 * daemon thread with a period of 1000 ms divided by the fps clamped to 1..30, so fps 15 gives 66
 * ms and fps 0 gives 1000 ms. Each render task cancels itself once its engine is destroyed or no
 * longer holds the feed. A subscribed feed takes its size from whichever engine published that
 * feed id, so only feeds published through this same shadow render. Ping replies average the
 * probes that succeeded using integer division, so 10 ms and 13 ms give 11.
 */
@Implements(className = "com.alipay.mobile.artvc.crossplatform.api.RTCCSNativeAPI", isInAndroidSdk = false)
public class ShadowRTCCSNativeAPI {

    /**
     * The state of one native engine.
     */
    public static class Engine {
        public final long handle;
        public final RTCCSEngineDefine.RTCCSEngineOptions options;
        public final RTCCSEngineDefine.EngineCallback callback;
        public final RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions;
        public final long audioDeviceModule;
        public RTCCSEngineDefine.RTCCSRoomInfo roomInfo;
        public final List<RTCCSEngineDefine.RTCCSFeed> publishFeeds = Collections.synchronizedList(new ArrayList<RTCCSEngineDefine.RTCCSFeed>());
        public final List<RTCCSEngineDefine.RTCCSFeed> subscribeFeeds = Collections.synchronizedList(new ArrayList<RTCCSEngineDefine.RTCCSFeed>());
        /**
         * Events passed to nativeReportEvent, in order: event id and its parameters.
         */
        public final List<Map.Entry<Integer, Map>> reportedEvents = Collections.synchronizedList(new ArrayList<Map.Entry<Integer, Map>>());
        /**
         * The video profile each published feed was sent with, by feed id.
         */
        public final Map<String, RTCCSEngineDefine.RTCCSVideoProfile> publishProfiles = new ConcurrentHashMap<String, RTCCSEngineDefine.RTCCSVideoProfile>();
        public final Map<String, Boolean> remoteVideoMuted = new ConcurrentHashMap<String, Boolean>();
        public final Map<String, Boolean> remoteAudioMuted = new ConcurrentHashMap<String, Boolean>();
        public final Map<Integer, Boolean> localVideoMuted = new ConcurrentHashMap<Integer, Boolean>();
        public volatile boolean allRemoteVideoMuted;
        public volatile boolean allRemoteAudioMuted;
        public volatile int networkType = -1;
        /**
         * The server the engine was last pointed at (init or room entry).
         */
        public volatile RTCCSEngineDefine.RTCCSNetEnv netEnv;
        public volatile String offlineDecodeTest;
        public volatile boolean destroyed;

        Engine(long handle, RTCCSEngineDefine.RTCCSEngineOptions options,
               RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions, long audioDeviceModule) {
            this.handle = handle;
            this.options = options;
            this.callback = options == null ? null : options.callback;
            this.cloudRenderOptions = cloudRenderOptions;
            this.audioDeviceModule = audioDeviceModule;
        }

        public List<Integer> reportedEventIds() {
            List<Integer> ids = new ArrayList<Integer>();
            synchronized (reportedEvents) {
                for (Map.Entry<Integer, Map> event : reportedEvents) {
                    ids.add(event.getKey());
                }
            }
            return ids;
        }

        String uid() {
            return options == null ? null : options.uid;
        }
    }

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final AtomicLong nextId = new AtomicLong(1);
    private static final Map<Long, Engine> engines = new ConcurrentHashMap<Long, Engine>();

    /**
     * The engine behind a handle, or null when there is none (never created or destroyed).
     */
    public static Engine engine(long handle) {
        return engines.get(handle);
    }

    /**
     * The engine behind a RTCCSNativeAPI's handle, or null.
     */
    public static Engine engineFor(Object nativeApi) {
        Long handle = ReflectionHelpers.getField(nativeApi, "engineId");
        return engines.get(handle);
    }

    @Resetter
    public static void reset() {
        for (Engine engine : engines.values()) {
            engine.destroyed = true;
        }
        engines.clear();
    }

    private static RTCCSEngineDefine.RTCCSFeed findFeed(List<RTCCSEngineDefine.RTCCSFeed> feeds, String feedId) {
        synchronized (feeds) {
            for (RTCCSEngineDefine.RTCCSFeed feed : feeds) {
                if (feedId != null && feedId.equals(feed.feedId)) {
                    return feed;
                }
            }
        }
        return null;
    }

    private static final ScheduledExecutorService renderer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "native-engine-render");
        thread.setDaemon(true);
        return thread;
    });

    private static RTCCSEngineDefine.RTCCSVideoProfile publishedProfile(String feedId) {
        for (Engine engine : engines.values()) {
            RTCCSEngineDefine.RTCCSVideoProfile profile = engine.publishProfiles.get(feedId);
            if (profile != null) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Renders plain frames of the feed's size into the view the engine callback gave for it, at the
     * feed's frame rate, while the engine keeps the feed.
     */
    private static void render(final Engine engine, final RTCCSEngineDefine.RTCCSFeed feed, RTCCSEngineDefine.RTCCSViewInterface view,
                               final RTCCSEngineDefine.RTCCSVideoProfile profile) {
        if (view == null || profile == null || profile.width <= 0 || profile.height <= 0) {
            return;
        }
        Object renderView = ReflectionHelpers.getField(view, "renderView");
        if (!(renderView instanceof ArtvcViewWebrtc)) {
            return;
        }
        final VideoSink sink = ((ArtvcViewWebrtc) renderView).getViewRenderer();
        if (sink == null) {
            return;
        }
        final ScheduledFuture<?>[] task = new ScheduledFuture<?>[1];
        synchronized (task) {
            task[0] = renderer.scheduleAtFixedRate(() -> {
                if (engine.destroyed || !(engine.publishFeeds.contains(feed) || engine.subscribeFeeds.contains(feed))) {
                    synchronized (task) {
                        task[0].cancel(false);
                    }
                    return;
                }
                VideoFrame frame = new VideoFrame(JavaI420Buffer.allocate(profile.width, profile.height), 0, System.nanoTime());
                sink.onFrame(frame);
                frame.release();
            }, 0, 1000L / Math.max(1, Math.min(profile.fps, 30)), TimeUnit.MILLISECONDS);
        }
    }

    private static ArrayList<RTCCSEngineDefine.RTCCSFeed> listOf(RTCCSEngineDefine.RTCCSFeed feed) {
        ArrayList<RTCCSEngineDefine.RTCCSFeed> list = new ArrayList<RTCCSEngineDefine.RTCCSFeed>();
        if (feed != null) {
            list.add(feed);
        }
        return list;
    }

    // MARK: - static natives

    @Implementation
    protected static long nativeGetRTCInstanceManager() {
        return engines.size();
    }

    @Implementation
    protected static long nativeInitEngine(RTCCSEngineDefine.RTCCSEngineOptions options,
                                           RTCCSEngineDefine.RTCCSNetEnv env,
                                           long eglContextAddr,
                                           VideoEncoderFactory encoderFactory,
                                           VideoDecoderFactory decoderFactory,
                                           PeerConnectionFactory.AudioDataObserver audioDataObserver,
                                           RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions,
                                           HashMap<String, String> rtconfig,
                                           long rendertHandle,
                                           RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni preferenceJni,
                                           RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        long handle = nextHandle.getAndIncrement();
        Engine engine = new Engine(handle, options, cloudRenderOptions, eglContextAddr);
        engine.netEnv = env;
        engines.put(handle, engine);
        if (callback != null) {
            callback.onComplete(0, "");
        }
        return handle;
    }

    /**
     * The milliseconds it took to reach the host from here (InetAddress.isReachable), or -1 when it
     * can't be resolved or reached.
     */
    private static int probe(String host) {
        if (host == null || host.isEmpty()) {
            return -1;
        }
        try {
            long start = System.nanoTime();
            return InetAddress.getByName(host).isReachable(3000) ? (int) ((System.nanoTime() - start) / 1000000L) : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private static String hostOf(String url) {
        try {
            return url == null ? null : new URI(url).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Answers each host with the mean time of count probes that reached it, -1 when none did.
     */
    @Implementation
    protected static void nativeTestPingRtt(String[] hosts, int count, RTCCSEngineDefine.TestPingRttCallback callback) {
        if (hosts == null || callback == null) {
            return;
        }
        for (String host : hosts) {
            int total = 0;
            int reached = 0;
            for (int i = 0; i < count; i++) {
                int rtt = probe(host);
                if (rtt >= 0) {
                    total += rtt;
                    reached++;
                }
            }
            callback.onComplete(host, reached == 0 ? -1 : total / reached);
        }
    }

    // MARK: - lifecycle

    @Implementation
    protected void nativeInitCloudRenderVqcPreference(long engineId, RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni preferenceJni,
                                                      RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        if (callback != null) {
            callback.onComplete(engine(engineId) != null ? 0 : -1, "");
        }
    }

    @Implementation
    protected void nativeDestroy(long engineId) {
        Engine engine = engines.remove(engineId);
        if (engine != null) {
            engine.destroyed = true;
        }
    }

    @Implementation
    protected void nativeEnterRoom(long engineId, RTCCSEngineDefine.RTCCSRoomEnterOptions options,
                                   RTCCSEngineDefine.RTCCSNetEnv env, RTCCSEngineDefine.EnterRoomCallback callback) {
        Engine engine = engine(engineId);
        if (engine == null) {
            if (callback != null) {
                callback.onEnterRoomComplete(-1, "no engine", null);
            }
            return;
        }
        long id = nextId.getAndIncrement();
        RTCCSEngineDefine.RTCCSRoomInfo info = new RTCCSEngineDefine.RTCCSRoomInfo();
        boolean join = options != null && options.roomId != null && !options.roomId.isEmpty();
        info.roomId = join ? options.roomId : "room-" + id;
        info.rtoken = join && options.rtoken != null ? options.rtoken : "rtoken-" + id;
        // A cloud render starts with the room its engine enters while in none; later entries only
        // change the room.
        boolean renderStart = engine.roomInfo == null && engine.cloudRenderOptions != null;
        engine.roomInfo = info;
        engine.netEnv = env;
        if (renderStart && engine.callback != null) {
            engine.callback.event_onCloudRenderStartComplete(0, "", info);
        }
        if (callback != null) {
            callback.onEnterRoomComplete(0, "", info);
        }
    }

    @Implementation
    protected void nativeLeaveRoom(long engineId, RTCCSEngineDefine.LeaveRoomCallback callback) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.roomInfo = null;
            engine.publishFeeds.clear();
            engine.publishProfiles.clear();
            engine.subscribeFeeds.clear();
        }
        if (callback != null) {
            callback.onComplete(engine != null ? 0 : -1, "");
        }
    }

    // MARK: - configuration

    @Implementation
    protected void nativeSetupNetManage(long engineId, RTCCSEngineDefine.RTCCSNetEnv netEnv, String manageJsonStr, String json) {
    }

    @Implementation
    protected void nativeSetNetworkType(long engineId, int netType) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.networkType = netType;
        }
    }

    @Implementation
    protected void nativeSetMockConfig(long engineId, String jsonstring) {
    }

    @Implementation
    protected void nativeSetVideoProfileWithSource(long engineId, RTCCSEngineDefine.RTCCSVideoProfile profile, int videoSource) {
    }

    @Implementation
    protected void nativeSetVideoProfile(long engineId, RTCCSEngineDefine.RTCCSVideoProfile profile) {
    }

    // MARK: - mute

    @Implementation
    protected void nativeMuteRemoteVideo(long engineId, String uid, boolean muted) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.remoteVideoMuted.put(uid, muted);
        }
    }

    @Implementation
    protected void nativeMuteRemoteAudio(long engineId, String uid, boolean muted) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.remoteAudioMuted.put(uid, muted);
        }
    }

    @Implementation
    protected void nativeMuteAllLocalVideo(long engineId, boolean muted) {
        Engine engine = engine(engineId);
        if (engine != null) {
            for (RTCCSEngineDefine.RTCCSVideoSource source : RTCCSEngineDefine.RTCCSVideoSource.values()) {
                engine.localVideoMuted.put(source.value(), muted);
            }
        }
    }

    @Implementation
    protected void nativeMuteLocalVideo(long engineId, int source, boolean muted) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.localVideoMuted.put(source, muted);
        }
    }

    @Implementation
    protected void nativeMuteAllRemoteVideos(long engineId, boolean muted) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.allRemoteVideoMuted = muted;
        }
    }

    @Implementation
    protected void nativeMuteAllRemoteAudios(long engineId, boolean muted) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.allRemoteAudioMuted = muted;
        }
    }

    // MARK: - getters

    @Implementation
    protected RTCCSEngineDefine.RTCCSViewInterface nativeGetRenderViewForFeed(long engineId, int source, String uid) {
        return null;
    }

    @Implementation
    protected ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllPublishFeeds(long engineId) {
        Engine engine = engine(engineId);
        return engine == null ? new ArrayList<RTCCSEngineDefine.RTCCSFeed>() : new ArrayList<RTCCSEngineDefine.RTCCSFeed>(engine.publishFeeds);
    }

    @Implementation
    protected ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllSubscribeFeeds(long engineId) {
        Engine engine = engine(engineId);
        return engine == null ? new ArrayList<RTCCSEngineDefine.RTCCSFeed>() : new ArrayList<RTCCSEngineDefine.RTCCSFeed>(engine.subscribeFeeds);
    }

    /**
     * This engine has no remote users of its own: nobody else joins its rooms.
     */
    @Implementation
    protected ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> nativeGetAllRemoteUsers(long engineId) {
        return new ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo>();
    }

    @Implementation
    protected RTCCSEngineDefine.RTCCSFeed nativeGetLocalFeed(long engineId, int source, String uid, boolean isScreenSource) {
        Engine engine = engine(engineId);
        if (engine == null) {
            return null;
        }
        synchronized (engine.publishFeeds) {
            for (RTCCSEngineDefine.RTCCSFeed feed : engine.publishFeeds) {
                if (feed.videoSource == source) {
                    return feed;
                }
            }
        }
        return null;
    }

    @Implementation
    protected long nativeGetFirstFrameDecodeStart(long engineId) {
        return 0;
    }

    @Implementation
    protected int nativeGetConfigRemoteVideoStatutterDuration(long engineId) {
        return 0;
    }

    @Implementation
    protected void nativeUpdateRemoteVideoStatStutters(long engineId, String uid, long timespan, long timespan2, long stutterDuration, boolean bNetStutter) {
    }

    // MARK: - media

    /**
     * Creates the local feed, asks the engine callback for its view when it carries video, and
     * reports the publish connection as connected.
     */
    @Implementation
    protected void nativePublish(long engineId, RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.PublishCallback callback) {
        Engine engine = engine(engineId);
        if (engine == null || engine.roomInfo == null) {
            callback.onPublishComplete(-1, engine == null ? "no engine" : "not in room", null);
            return;
        }
        RTCCSEngineDefine.RTCCSFeed feed = new RTCCSEngineDefine.RTCCSFeed();
        feed.uid = engine.uid();
        feed.feedId = "feed-" + nextId.getAndIncrement();
        feed.tag = options.tag;
        feed.videoSource = options.videoSource;
        feed.audioSource = options.audioSource;
        feed.dataEnable = options.dataEnable;
        feed.isLocal = true;
        engine.publishFeeds.add(feed);
        if (options.videoProfile != null) {
            engine.publishProfiles.put(feed.feedId, options.videoProfile);
        }
        callback.onPublishComplete(0, "", feed);
        if (engine.callback != null) {
            if (feed.videoSource != RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceNone.value()) {
                render(engine, feed, engine.callback.onRenderViewCreate(feed), options.videoProfile);
            }
            engine.callback.event_onPeerClientConnStatusChanged(feed.uid, RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value(),
                    listOf(feed), listOf(null), true);
        }
    }

    @Implementation
    protected void nativeCancelPublish(long engineId, int type, String uid, boolean isScreen, RTCCSEngineDefine.CancelPublishCallback callback) {
        Engine engine = engine(engineId);
        RTCCSEngineDefine.RTCCSFeed feed = null;
        if (engine != null) {
            feed = findFeed(engine.publishFeeds, uid);
            if (feed == null) {
                synchronized (engine.publishFeeds) {
                    for (RTCCSEngineDefine.RTCCSFeed candidate : engine.publishFeeds) {
                        if (candidate.videoSource == type) {
                            feed = candidate;
                            break;
                        }
                    }
                }
            }
            if (feed != null) {
                engine.publishFeeds.remove(feed);
                engine.publishProfiles.remove(feed.feedId);
            }
        }
        if (callback != null) {
            if (feed != null) {
                callback.onComplete(0, "");
            } else {
                callback.onComplete(RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value(), "feed has not been published");
            }
        }
    }

    /**
     * Creates the remote feed from what the options receive and reports the subscribe connection
     * as connected.
     */
    @Implementation
    protected void nativeSubscribe(long engineId, String feedId, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, RTCCSEngineDefine.SubscribeCallback callback) {
        Engine engine = engine(engineId);
        if (engine == null || engine.roomInfo == null) {
            callback.onSubscribeComplete(-1, engine == null ? "no engine" : "not in room", null);
            return;
        }
        RTCCSEngineDefine.RTCCSFeed feed = new RTCCSEngineDefine.RTCCSFeed();
        feed.feedId = feedId;
        feed.videoSource = options.receiveVideo ? RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()
                : RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceNone.value();
        feed.audioSource = options.receiveAudio ? RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault.value()
                : RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value();
        feed.dataEnable = options.receiveData;
        feed.isLocal = false;
        engine.subscribeFeeds.add(feed);
        callback.onSubscribeComplete(0, "", null);
        if (engine.callback != null) {
            if (options.receiveVideo) {
                render(engine, feed, engine.callback.onRenderViewCreate(feed), publishedProfile(feedId));
            }
            engine.callback.event_onPeerClientConnStatusChanged(engine.uid(), RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value(),
                    listOf(null), listOf(feed), false);
        }
    }

    @Implementation
    protected void nativeCancelSubscribe(long engineId, String feedId, RTCCSEngineDefine.CancelSubscribeCallback callback) {
        Engine engine = engine(engineId);
        RTCCSEngineDefine.RTCCSFeed feed = engine == null ? null : findFeed(engine.subscribeFeeds, feedId);
        if (feed != null) {
            engine.subscribeFeeds.remove(feed);
        }
        if (callback != null) {
            if (feed != null) {
                callback.onComplete(0, "");
            } else {
                callback.onComplete(RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value(), "feed has not been subscribed");
            }
        }
    }

    @Implementation
    protected void nativeSwitchTrackFeeds(long engineId, ArrayList<RTCCSEngineDefine.RTCCSSwitchTrackFeedPair> lists, RTCCSEngineDefine.SwitchTrackFeedsCallback callback) {
        if (callback != null) {
            callback.onComplete(engine(engineId) != null ? 0 : -1, "");
        }
    }

    @Implementation
    protected void nativeStopPlugin(long pluginAddr) {
    }

    @Implementation
    protected void nativeStartOfflineDecodeTest(long engineId, String url, boolean isDontLoopPlay, String audioCodec, String externalSettings) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.offlineDecodeTest = url + "|" + audioCodec + "|" + externalSettings;
        }
    }

    @Implementation
    protected void nativeStopOfflineDecodeTest(long engineId) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.offlineDecodeTest = null;
        }
    }

    /**
     * Accepted while a published or subscribed feed carries a data channel.
     */
    @Implementation
    protected boolean nativeSendDatachannelMessage(long engineId, byte[] data, boolean isText, int num) {
        Engine engine = engine(engineId);
        if (engine == null || data == null) {
            return false;
        }
        for (List<RTCCSEngineDefine.RTCCSFeed> feeds : new List[]{engine.publishFeeds, engine.subscribeFeeds}) {
            synchronized (feeds) {
                for (RTCCSEngineDefine.RTCCSFeed feed : (List<RTCCSEngineDefine.RTCCSFeed>) feeds) {
                    if (feed.dataEnable) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // MARK: - messaging and control

    @Implementation
    protected void nativeSendIMMessage(long engineId, List<String> peerIds, RTCCSEngineDefine.RTCCSIMMessage message, RTCCSEngineDefine.IMMessageSendCallback callback) {
        Engine engine = engine(engineId);
        if (callback != null) {
            if (engine == null || engine.roomInfo == null) {
                callback.onComplete(-1, "not in room");
            } else {
                callback.onComplete(0, "");
            }
        }
    }

    @Implementation
    protected void nativeInvite(long engineId, RTCCSEngineDefine.RTCCSInviteParams params, RTCCSEngineDefine.InviteCallback callback) {
        if (callback != null) {
            callback.onComplete(engine(engineId) != null ? 0 : -1, "");
        }
    }

    @Implementation
    protected void nativeReply(long engineId, RTCCSEngineDefine.RTCCSReplyParams params, RTCCSEngineDefine.ReplyCallback callback) {
        if (callback != null) {
            callback.onComplete(engine(engineId) != null ? 0 : -1, "");
        }
    }

    @Implementation
    protected void nativeSendRemoteCommand(long engineId, String command, Map<String, String> params, RTCCSEngineDefine.CommonCompleteCallback callback) {
        if (callback != null) {
            if (engine(engineId) == null || command == null || command.isEmpty()) {
                callback.onComplete(-1, "invalid command");
            } else {
                callback.onComplete(0, "");
            }
        }
    }

    /**
     * Answers with the time a probe of the engine's server host took, -1 when it can't be reached.
     */
    @Implementation
    protected void nativeSendTimePing(long engineId, String id, String pingId, RTCCSEngineDefine.TimeDelayPingCallback callback) {
        Engine engine = engine(engineId);
        if (callback != null) {
            if (engine == null) {
                callback.onComplete(-1, "no engine", -1);
                return;
            }
            RTCCSEngineDefine.RTCCSNetEnv env = engine.netEnv;
            int rtt = probe(env == null ? null : hostOf(env.serverUrl));
            callback.onComplete(rtt < 0 ? -1 : 0, rtt < 0 ? "server unreachable" : "", rtt);
        }
    }

    @Implementation
    protected void nativeReportEvent(long engineId, int eventId, Map params) {
        Engine engine = engine(engineId);
        if (engine != null) {
            engine.reportedEvents.add(new java.util.AbstractMap.SimpleEntry<Integer, Map>(eventId, params));
        }
    }
}
