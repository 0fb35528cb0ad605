/*
 * Runs one real-time audio and video room session on the Java path, from entering a room to
 * publishing, subscribing, inviting and leaving. Public calls such as joinRoom, publish, subscribe
 * and invite build request objects and send them through the signal channel, mostly from work
 * posted onto one client handler thread so that it runs in posting order. Peer connection
 * callbacks come back through PeerConnectionEvents and are reposted to that same thread. Room
 * flags, the session id, the publish map keyed by video source and the subscribe list are shared
 * between these paths. Locks guard the invite maps, pendingTasks, unsentEvents and the cached P2P
 * infos. Publish and subscribe need the room to be entered first; a publish asked for while entry
 * is still pending is queued and replayed once setJoinedRoom(true) runs.
 */
package com.alipay.mobile.artvc.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.config.CodecExperiments;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.FieldTrialExperiments;
import com.alipay.mobile.artvc.config.SvcExperiment;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSLogCommonParams;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.params.VideoFormat;
import com.alipay.mobile.artvc.plugin.MindalgoPluginFactory;
import com.alipay.mobile.artvc.plugin.PluginCollector;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.report.params.SubscribeReportInfo;
import com.alipay.mobile.artvc.statistic.QualityReport;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utilities.BooleanChangeable;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;
import com.alipay.mobile.artvc.websocket.WebSocketProcessor;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.DefaultVideoDecoderFactory;
import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.EglBase;
import org.elsavia.IceCandidate;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RTCVideoCodecPerformanceProbeResult;
import org.elsavia.SessionDescription;
import org.elsavia.StatsReport;
import org.elsavia.VideoCodecInfo;
import org.elsavia.VideoSink;
import org.elsavia.audio.JavaAudioDeviceModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Java-path room and stream controller: holds the signaling channel, the peer connection
 * factory and one StreamHandlerInfo per published or subscribed stream. Signaling replies come
 * back through its SignalReceiver (AlipayRtcClient$14) on the client's handler thread.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient {
    private static final String TAG = "AlipayRtcClient";
    /**
     * Seconds before a create or join that has not finished is reported as failed.
     * startRoomTimeout uses this value when the caller passes zero or a negative timeout.
     */
    private static final int DEFAULT_ROOM_TIMEOUT_S = 30;

    /** The screen-capture consent result, read by PeerConnectionHandler. */
    public static Intent mediaProjectionPermissionResultData;

    // ---- threads ----
    private final HandlerThread handlerThread;
    /**
     * Besides the client thread, a task thread receives postTaskDelayed's wrapped work. A
     * statistics thread carries the delayed timeout messages, and leaveRoomInner uses it to wait
     * for work queued there before the leave is sent.
     */
    private final HandlerThread taskThread;
    private final HandlerThread statisticsThread;
    /**
     * Handler on the client thread. publish, subscribe, leaveRoom and most room work post onto it,
     * so the relative order of posts decides what runs first.
     */
    HandlerWrapper handler;
    HandlerWrapper taskHandler;
    /**
     * Handler on the statistics thread. sendTimeout and startRoomTimeout send their delayed
     * messages to it, using the timeout index as the message's what.
     */
    HandlerWrapper statisticsListener;
    /**
     * Handler on the Android main looper. setJoinedRoom reaches it by a post from the client
     * thread.
     */
    private final HandlerWrapper mainHandler;

    // ---- signaling ----
    SignalSender signal;
    private final SignalReceiver signalReceiver;
    /**
     * Set just before connect(), so repeated connectSignalIfNeed calls open the channel once. Only
     * disconnect() clears it, which lets a later call reconnect.
     */
    private volatile boolean signalConnected = false;

    // ---- room state ----
    volatile boolean isInRoom = false;
    /**
     * True from prepareEnterRoom until the room is joined, the room timeout fires or
     * leaveRoomInner runs. While it is set and isInRoom is false, publish queues itself in
     * pendingTasks instead of failing.
     */
    volatile boolean isWaitingEnterRoom = false;
    boolean pauseVideoWhenRoomCreate = false;
    /**
     * Becomes true once screen capture consent is granted in onActivityResult. A screen publish
     * asks for consent only while this is false.
     */
    boolean isScreenShareEnabled = false;
    /** The server's participant lists leave out the local user: add it when publishing. */
    boolean isParticipantsEmpty = true;
    /**
     * Set by registerDevice before the register request goes out.
     */
    boolean roomCodeDelay = false;
    boolean mindalgoInitedOnIdle = false;
    String bizName;
    String subBiz;
    String uid;
    String signature;
    String signalToken;
    /**
     * Null until a session exists and again after leaveRoomInner. Event reports made while it is
     * null are held in unsentEvents, leaveRoomInner skips the leave request, and invite is
     * refused.
     */
    volatile String currentSessionId;
    String uploadUrl;
    int heartbeatInterval = 10;
    /**
     * Defaults to 5000 ms. processRoomConfig replaces it with the config's heartbeatInterval in
     * seconds times 1000, so a value of 8 becomes 8000.
     */
    private long heartbeatDelayMs = 5000L;
    /**
     * Handed to every PeerConnectionHandler at creation. storeRoomIdentity fills its identity
     * fields, and prepareEnterRoom fills roomId and token, which stay null for a create.
     */
    RoomParameters initParams = new RoomParameters();
    /**
     * Raw JSON text kept by updateLastRoomConfig and parsed by processRoomConfig.
     */
    private String lastRoomConfig;
    /**
     * Holds a RoomReportInfo, not a statistics manager. joinRoom replaces it on each join. The
     * object itself is the token carried by the room timeout message, and onTimeout compares
     * against it.
     */
    RoomReportInfo businessLayerStatisticsManager;
    /**
     * Publishes asked for while entry is pending. It is guarded by its own monitor and emptied by
     * setJoinedRoom(true).
     */
    private final List<Runnable> pendingTasks = new LinkedList<>();
    /**
     * Event reports made without a session. reReportEventToServer drains it under its own monitor.
     */
    final List<EventReportReqInfo> unsentEvents = new ArrayList<>();
    private UserLeaveConditionEnum userLeaveCondition;

    // ---- tasks ----
    HandlerWrapper.HandlerWrapperRunnable heartbeatTask;
    /**
     * Kept unwrapped as well, so destroy can remove it from the handler directly.
     */
    private Runnable deviceHeartbeatRunnable;
    HandlerWrapper.HandlerWrapperRunnable roomHeartbeatTask;
    HandlerWrapper.HandlerWrapperRunnable getRoomCodeRunnable;

    // ---- listeners ----
    AlipayRtcClientEventListener rtcClientEventListener;
    /**
     * setEventExtendListener stores the same listener in both this field and
     * customRawRespListener.
     */
    AlipayRtcClientEventExtendListener rtcClientEventExtendListener;
    AlipayRtcClientEventExtendListener customRawRespListener;
    RemoteUserEventListener signalReportListener;
    ReportEventToServerListener reportEventToServerListener;
    ReportManager reportSdk;

    // ---- media ----
    final Object mutexObject = new Object();
    /**
     * Held while unsubscribeInner decides, from streamId and condition, whether the subscribe
     * reply is still outstanding.
     */
    final Object unsubscribeLock = new Object();
    /**
     * Created lazily by the first publish or subscribe that finds it null, inside
     * createPeerConnectionFactory under mutexObject.
     */
    PeerConnectionFactory peerConnectionFactory;
    /**
     * Tracks named holders of the factory's resources. prepareEnterRoom adds "enterRoom", and
     * every StreamHandlerInfo receives this listener to report its own release. leaveRoomInner and
     * the room timeout call onFinish.
     */
    ResourceReleaseCompleteListener pcfactoryResourceReleaseCompleteListener;
    /**
     * Client-wide defaults. publishWithNoCheck writes the latest publish's width, height, fps and
     * max bitrate back into it.
     */
    PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    public PeerConnectionHandlerOptions peerConnectionCallback;
    EncoderNegotiator encoderNegotiator;
    /**
     * The constructor registers these three with ConfigManager. fieldTrialsString reads the
     * field-trial and SVC ones.
     */
    CodecExperiments roomCodecInfo = new CodecExperiments();
    private final FieldTrialExperiments fieldTrialExperiments = new FieldTrialExperiments();
    private final SvcExperiment svcExperiment = new SvcExperiment();
    /**
     * An ARTVCViewHandler that supplies the root EGL base for codecs and the preview views for
     * publishes.
     */
    ARTVCViewHandler videoParticipantPluginLoader;
    PluginCollector viewPluginManager = new PluginCollector();
    MindalgoPluginFactory mindalgoPluginFactory;
    private PeerConnectionFactory.AudioDataObserver mindalgoAudioDataObserver;
    /**
     * Set to true by createMindalgoObserver. access$4002 can also change it.
     */
    private boolean mindalgoProcessEnabled = false;
    /**
     * Set when createPeerConnectionFactory throws and cleared when it succeeds.
     */
    private boolean isFactoryError = false;
    private AppRTCAudioManager appRTCAudioManager;
    /**
     * CpuMonitor stored by updateMonitor.
     */
    CpuMonitor statisticsReporter;
    /**
     * Config used by auto publish. isAutoPublish returns true only while both this and autoPublish
     * are set.
     */
    PublishConfig publishConfig;
    private boolean autoPublish = false;
    private boolean autoSubscribe = false;
    /**
     * Keeps its last non-null value: setAutoSubscribe(null) turns auto subscribe off but leaves
     * this config in place.
     */
    private SubscribeConfig autoSubscribeConfig = new SubscribeConfig();
    /**
     * Holds one publish stream per video source, and publish refuses a second stream of the same
     * source. It is read from caller threads by muteLocalVideo, switchCamera and
     * pushCustomVideoData, which do not post to the client thread.
     */
    private final Map<PublishVideoSource, StreamHandlerInfo> publishHandlerInfoMap = new ConcurrentHashMap<>();
    /**
     * A list despite its name, looked up by feedId or stream id by linear scan. Because it is
     * copy-on-write, loops such as leaveRoomInner's and onRemoteParticipantLeave's can remove
     * entries while iterating over their snapshot.
     */
    final List<StreamHandlerInfo> subscribeHandlerInfoMap = new CopyOnWriteArrayList<>();
    /**
     * Remote offers, answers and candidates grouped by stream id, guarded by its own monitor.
     * findCachedP2PInfoAndTryToReconnect removes a stream's set and delivers it.
     */
    final Map<String, Set<P2PInfo>> pendingP2PInfos = new HashMap<>();
    /**
     * Cleared by leaveRoomInner together with the participant list.
     */
    final Map<String, Runnable> participantOnEnterTaskWrapper = new ConcurrentHashMap<>();
    final RoomManager participantManager = new RoomManager();
    StatisticsManager publishStatisticManager;
    StatisticsManager subscribeStatisticManager;
    /**
     * Maps a timeout's key to its armed message index. The key is a StreamHandlerInfo for publish
     * and subscribe, an InviteTimeoutParams for invites, or the reply id string. onTimeout and
     * cancelTimeout act only after removing the entry, so only one of them handles a given
     * timeout.
     */
    private final Map<Object, Integer> timeoutIndexes = new ConcurrentHashMap<>();

    // ---- invites ----
    final Map<InviteTimeoutParams, Integer> inviteExpireInfoMap = new HashMap<>();
    /**
     * Ids of invites in flight. Its monitor also guards inviteSeq when invite ids are built.
     */
    private final Set<String> inviteTaskIds = new HashSet<>();
    /**
     * Replies to invites still waiting for the server, mapped to their timeout index. A null id is
     * stored as "".
     */
    private final Map<String, Integer> participateInviteTaskIds = new HashMap<>();
    private long inviteSeq = 0;

    /**
     * Kept so access$12100 can hand the current consent fragment to its callback.
     */
    private PermissionFragment permissionFragment;
    /** A screen publish waiting for the user's consent. */
    private volatile PublishConfig screenPublishConfig;

    /**
     * Starts three handler threads and wires the listeners and configs. It loads the native
     * library with field trials if needed, then builds the signal channel and, unless
     * disablePreConnect is set, connects it right away.
     */
    public AlipayRtcClient(AlipayRtcOptions options) {
        Log.I(TAG, "AlipayRtcClient init, options=" + options);
        handlerThread = new HandlerThread("AlipayRtcClient");
        handlerThread.start();
        handler = new HandlerWrapper(new Handler(handlerThread.getLooper()), null);
        taskThread = new HandlerThread("AlipayRtcClientTask");
        taskThread.start();
        taskHandler = new HandlerWrapper(new Handler(taskThread.getLooper()), null);
        statisticsThread = new HandlerThread("AlipayRtcClientStatistic");
        statisticsThread.start();
        statisticsListener = new HandlerWrapper(new AlipayRtcClient$4(this, statisticsThread.getLooper()), null);
        mainHandler = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);

        reportEventToServerListener = new AlipayRtcClient$1(this);
        ListenerManager.registListenerByName(ReportEventToServerListener.class.getName(), reportEventToServerListener);
        pcfactoryResourceReleaseCompleteListener = new AlipayRtcClient$2(this);
        peerConnectionCallback = new PeerConnectionHandlerOptions();
        peerConnectionCallback.eventListener = new AlipayRtcClient$39(this);
        peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters();
        // The client-wide parameters start with video send off, because each publish builds its
        // own parameters.
        peerConnectionParameters.videoSend = false;
        videoParticipantPluginLoader = new ARTVCViewHandler();
        ConfigManager.getInstance().registerSubConfig(roomCodecInfo);
        ConfigManager.getInstance().registerSubConfig(fieldTrialExperiments);
        ConfigManager.getInstance().registerSubConfig(svcExperiment);
        deviceHeartbeatRunnable = new AlipayRtcClient$20(this);
        heartbeatTask = handler.createRunnableWrapper(deviceHeartbeatRunnable);
        roomHeartbeatTask = handler.createRunnableWrapper(new AlipayRtcClient$19(this));
        getRoomCodeRunnable = handler.createRunnableWrapper(new AlipayRtcClient$21(this));
        // Initialization happens once per process: a later client finds the library loaded, and
        // its own field trials are not passed again.
        if (!PeerConnectionFactory.nativeLibraryHasLoaded()) {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(ContextUtility.getContext())
                    .setFieldTrials(fieldTrialsString()).createInitializationOptions());
        }
        RTCCSSignalRemoteLogSPIProviderImpl.sharedInstance().setDelegateRemoteLog(new AlipayRtcClient$5(this));
        RTCCSLogCommonParams.setRoomEnvDelegate(new AlipayRtcClient$6(this));
        RTCCSSignalCircleRemoteLogSPIProviderImpl.sharedInstance().setDelegateRemoteLog(new AlipayRtcClient$7(this));

        // The address falls back in order: options.serverAddr, then the app's configured address,
        // then SERVER_ONLINE. A null options goes straight to the app setting.
        String serverAddr = options == null ? null : options.serverAddr;
        if (ToolSet.isStrEmpty(serverAddr)) {
            serverAddr = AppCommonUtility.getSeverAddress();
        }
        if (ToolSet.isStrEmpty(serverAddr)) {
            serverAddr = ServerAddressUtility.SERVER_ONLINE;
        }
        boolean isQuic = options != null && options.isQuicAddr;
        // The receiver is attached to the channel before connectSignalIfNeed below, so the first
        // replies already have a receiver.
        signalReceiver = new AlipayRtcClient$14(this);
        signal = new WebSocketProcessor(serverAddr, isQuic, handler);
        signal.signalReceiver = signalReceiver;
        // This must follow the channel's creation, because setReportManager also hands the manager
        // to signal.
        setReportManager(new ReportManager());
        // With null options the channel is pre-connected. disablePreConnect delays the connect
        // until the first call that needs it.
        if (options == null || !options.disablePreConnect) {
            connectSignalIfNeed();
        }
    }

    // nested types

    /** The room the client is in: passed to every PeerConnectionHandler. */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RoomParameters {
        public String bizName;
        public String subBiz;
        public String roomId;
        public String uid;
        public String token;

        @Override
        public String toString() {
            return "RoomParameters{bizName=" + bizName + ", subBiz=" + subBiz + ", roomId=" + roomId + ", uid=" + uid + "}";
        }
    }

    /** Key of a pending invite whose invitee has not replied yet. */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class InviteTimeoutParams {
        public String inviteTaskId;

        /**
         * Only inviteTaskId matters, so removeInviteTaskId can build a fresh key that finds both
         * the map entry and the armed timeout.
         */
        public InviteTimeoutParams(String inviteTaskId) {
            this.inviteTaskId = inviteTaskId;
        }

        /**
         * Two keys are equal when their ids are both null or equal strings. This matches hashCode,
         * which maps a null id to 0.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InviteTimeoutParams)) {
                return false;
            }
            String other = ((InviteTimeoutParams) o).inviteTaskId;
            return inviteTaskId == null ? other == null : inviteTaskId.equals(other);
        }

        @Override
        public int hashCode() {
            return inviteTaskId == null ? 0 : inviteTaskId.hashCode();
        }
    }

    /** The room-level statistics of one create or join, copied into the publish report. */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public class RoomReportInfo {
        /**
         * -44444 marks a value not yet known. onTimeout treats a roomResult still at -44444 as the
         * room reply not having arrived.
         */
        public String bizName = "";
        public String subBiz = "";
        public String uid = "";
        public String roomId = "";
        public int roomType = -44444;
        public int roomRole = -44444;
        public int roomEngine = -44444;
        public int roomResult = -44444;
        public int createOrJoinResponse = -44444;
        public int lastEventCode = 0;
        public long beginTimestamp = -44444;
        /**
         * Keyed by feedId. checkReportSubscribeDuration removes an entry when it logs it, so a
         * feed is logged at most once.
         */
        public Map<String, Integer> recvFeedsTimestamp = new ConcurrentHashMap<>();

        RoomReportInfo(Object unused) {
        }

        /**
         * Copies the identity and room fields but not the timestamps or event codes. It returns
         * the same object so callers can chain.
         */
        public PublishReportInfo setValuesToPublishReportInfo(PublishReportInfo info) {
            info.bizName = bizName;
            info.subBiz = subBiz;
            info.uid = uid;
            info.roomId = roomId;
            info.roomType = roomType;
            info.roomRole = roomRole;
            info.roomEngine = roomEngine;
            info.roomResult = roomResult;
            return info;
        }

        @Override
        public String toString() {
            return "RoomReportInfo{roomId=" + roomId + ", roomType=" + roomType + ", roomRole=" + roomRole
                    + ", roomResult=" + roomResult + ", createOrJoinResponse=" + createOrJoinResponse
                    + ", lastEventCode=" + lastEventCode + "}";
        }
    }

    /** The events of one stream's peer connection, handed back to the client. */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public class PeerConnectionEvents implements PeerConnectionClient.PeerConnectionEvents {
        final AlipayRtcClient rtcClient;
        final StreamHandlerInfo handlerInfo;

        /**
         * Each instance is bound to one stream. Its callbacks come from the peer connection's
         * threads, so most of them repost to the client thread.
         */
        public PeerConnectionEvents(StreamHandlerInfo handlerInfo) {
            this.rtcClient = AlipayRtcClient.this;
            this.handlerInfo = handlerInfo;
        }

        @Override
        public void onLocalDescription(SessionDescription sdp) {
            // The local description is sent before cached remote infos are replayed. Both are
            // posted in order onto the client thread, so the replay sees any stream id set while
            // sending.
            Log.I(TAG, "onLocalDescription, streamId=" + handlerInfo.streamId + ", type=" + sdp.type);
            handler.post(new AlipayRtcClient$22(rtcClient, handlerInfo, handlerInfo.isOfferSdp, sdp));
            handler.post(() -> findCachedP2PInfoAndTryToReconnect(handlerInfo));
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Candidates and removals are forwarded on the client thread in the order they arrive.
            handler.post(new AlipayRtcClient$23(rtcClient, handlerInfo, candidate));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            handler.post(new AlipayRtcClient$24(rtcClient, handlerInfo, candidates));
        }

        @Override
        public void onIceConnected() {
            Log.I(TAG, "onIceConnected, streamId=" + handlerInfo.streamId);
        }

        @Override
        public void onIceDisconnected() {
            Log.I(TAG, "onIceDisconnected, streamId=" + handlerInfo.streamId);
        }

        @Override
        public void onConnected() {
            // Connection bookkeeping is posted before the roomId-bound task, and it captures
            // initParams.roomId as it is at callback time.
            handler.post(() -> onStreamConnected(handlerInfo));
            handler.post(new AlipayRtcClient$PeerConnectionEvents$1(this, initParams.roomId));
        }

        @Override
        public void onDisconnected() {
            handler.post(() -> onStreamDisconnected(handlerInfo));
        }

        @Override
        public void onPeerConnectionClosed() {
            Log.I(TAG, "onPeerConnectionClosed, streamId=" + handlerInfo.streamId);
        }

        /**
         * Runs on the thread that delivers the stats, not the client thread. It returns at once
         * when the stream has no statistics manager yet.
         */
        @Override
        public void onPeerConnectionStatsReady(StatsReport[] reports) {
            StatisticsManager manager = handlerInfo.statisticsManager;
            if (manager == null) {
                return;
            }
            // Each report is parsed one way. SSRC reports go by SSRC. An active candidate pair
            // goes to the selected-channel values. Video BWE reports go to bandwidth info. Every
            // other report goes by selected candidate pair id.
            for (StatsReport report : reports) {
                if (StatisticsManager.SSRC_KEY_STR.equalsIgnoreCase(report.type)) {
                    manager.parseValueWithSSRC(report);
                    continue;
                }
                // A candidate pair counts as active unless it carries the active-connection value
                // set to something other than "true". A pair without that value keeps the flag
                // true, while any non-pair report starts and stays false.
                boolean activePair = StatisticsManager.CANDIDATE_PAIR_KEY_STR.equalsIgnoreCase(report.type);
                for (StatsReport.Value value : report.values) {
                    if (StatisticsManager.ACTIVE_CONNNECTION_KEY_STR.equalsIgnoreCase(value.name)) {
                        activePair &= "true".equalsIgnoreCase(value.value);
                    }
                }
                for (StatsReport.Value value : report.values) {
                    if (activePair) {
                        manager.parseSelectChannelValues(true, value, report.timestamp);
                    } else if (StatisticsManager.VIDEOBWE_TYPE_KEY_STR.equalsIgnoreCase(report.type)) {
                        manager.parseVideoBweInfo(true, value);
                    } else {
                        manager.parseValueWithSelectCandidatePairId(true, value);
                    }
                }
            }
            // After the single reports, the whole array goes through the SSRC pass as well.
            manager.parseValueWithSSRCArray(reports);
            // CPU use is sampled and the real-time report is built only when an event listener is
            // set, and the result goes to that listener with the stream's feed.
            if (rtcClientEventListener != null) {
                manager.recordCpuUsage();
                RealTimeStatisticReport report = manager.getRealTimeStatisticReport(new RealTimeStatisticReport());
                rtcClientEventListener.onRealTimeStatisticInfo(report, handlerInfo.feedInfo);
            }
        }

        @Override
        public void onPeerConnectionError(String description) {
            Log.E(TAG, "onPeerConnectionError, " + description);
            // Errors are reported on the client thread, where onStreamError ignores streams
            // already released.
            handler.post(() -> onStreamError(handlerInfo, description));
        }

        @Override
        public void onRemoteSdpCodec(VideoCodecInfo codecInfo) {
            Log.I(TAG, "onRemoteSdpCodec, " + codecInfo);
        }

        @Override
        public void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
            // The probe result is reported on the client thread through ProbeResultReportTask.
            handler.post(new ProbeResultReportTask(rtcClient, result));
        }

        @Override
        public void onEncoderChanged() {
            Log.I(TAG, "onEncoderChanged, streamId=" + handlerInfo.streamId);
        }

        @Override
        public void onWeakNetDetected() {
            // Called directly on the callback thread, without a post.
            if (rtcClientEventExtendListener != null) {
                rtcClientEventExtendListener.onWeakNetDetected();
            }
        }
    }

    // listeners and settings

    public void setEventListener(AlipayRtcClientEventListener listener) {
        this.rtcClientEventListener = listener;
    }

    /**
     * The same listener serves both extend events and custom raw responses.
     */
    public void setEventExtendListener(AlipayRtcClientEventExtendListener listener) {
        this.rtcClientEventExtendListener = listener;
        this.customRawRespListener = listener;
    }

    public void setRemoteUserEventListener(RemoteUserEventListener listener) {
        this.signalReportListener = listener;
    }

    /** Hands the listener to every subscribed stream; true when one of them has remote audio. */
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener) {
        // Uses |= instead of returning early, so every subscribed handler gets the listener even
        // after one has reported remote audio.
        boolean set = false;
        for (StreamHandlerInfo info : subscribeHandlerInfoMap) {
            if (info.handler != null) {
                set |= info.handler.setRemoteAudioListener(listener);
            }
        }
        return set;
    }

    /**
     * Also passes the manager to the signal channel, so signal must already exist.
     */
    public void setReportManager(ReportManager reportManager) {
        this.reportSdk = reportManager;
        signal.setReportManager(reportManager);
    }

    /**
     * A null config turns auto publish off.
     */
    public void setAutoPublish(PublishConfig config) {
        this.publishConfig = config;
        this.autoPublish = config != null;
    }

    /**
     * A null config turns auto subscribe off but keeps the previous autoSubscribeConfig.
     */
    public void setAutoSubscribe(SubscribeConfig config) {
        this.autoSubscribe = config != null;
        if (config != null) {
            this.autoSubscribeConfig = config;
        }
    }

    /**
     * Needs both the flag and a stored config.
     */
    public boolean isAutoPublish() {
        return autoPublish && publishConfig != null;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    public void updateMonitor(AppRTCAudioManager audioManager, CpuMonitor cpuMonitor) {
        Log.I(TAG, "updateMonitor, audioManager=" + audioManager + ", cpuMonitor=" + cpuMonitor);
        this.appRTCAudioManager = audioManager;
        this.statisticsReporter = cpuMonitor;
    }

    public void setUserLeaveReturnCondition(UserLeaveConditionEnum condition) {
        this.userLeaveCondition = condition;
    }

    public List<ParticipantInfo> getCurrentRoomParticipants() {
        return participantManager.getCurrentRoomParticipants();
    }

    // room

    private void connectSignalIfNeed() {
        // The flag is set before connect() and cleared only by disconnect(), so later calls return
        // without reconnecting.
        if (!signalConnected) {
            signalConnected = true;
            signal.connect();
        }
    }

    /**
     * Identity goes both into fields used by register and room-code requests and into initParams
     * handed to stream handlers. ToolSet also receives the biz pair.
     */
    private void storeRoomIdentity(String bizName, String subBiz, String uid, String signature) {
        this.bizName = bizName;
        this.subBiz = subBiz;
        this.uid = uid;
        this.signature = signature;
        initParams.bizName = bizName;
        initParams.subBiz = subBiz;
        initParams.uid = uid;
        ToolSet.setBiz(bizName, subBiz);
    }

    /**
     * The request is built on the caller thread. prepareEnterRoom and the request work are then
     * posted in that order, so identity and the waiting flag are set before the create is sent.
     */
    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, uid=" + params.uid + ", biz=" + params.bizName + ", subBiz=" + params.subBiz);
        CreateRoomReqInfo reqInfo = new CreateRoomReqInfo();
        reqInfo.uid = params.uid;
        reqInfo.bizName = params.bizName;
        reqInfo.subBiz = params.subBiz;
        reqInfo.roomType = params.type;
        reqInfo.signature = params.signature;
        reqInfo.extra = params.extraInfo;
        reqInfo.appId = params.appid;
        reqInfo.workspaceId = params.worksapceId;
        // A create has no room id or token yet, so both are passed as null.
        handler.post(() -> prepareEnterRoom(params.bizName, params.subBiz, params.uid, params.signature, null, null));
        handler.post(new AlipayRtcClient$10(this, reqInfo, params));
    }

    /**
     * Start of both create and join. It marks entry as pending, makes sure the channel is
     * connected and records the room-entry start time for the global report.
     */
    private void prepareEnterRoom(String bizName, String subBiz, String uid, String signature, String roomId, String rtoken) {
        storeRoomIdentity(bizName, subBiz, uid, signature);
        initParams.roomId = roomId;
        initParams.token = rtoken;
        setIsWaitingEnterRoom(true);
        connectSignalIfNeed();
        // This "enterRoom" holder is finished later by leaveRoomInner or by the room timeout.
        pcfactoryResourceReleaseCompleteListener.Add("enterRoom");
        StatsGlobalReportManager.getInstance().roomReporter.inRoomB = System.currentTimeMillis();
    }

    /**
     * The request fields are copied on the caller thread. The rest runs on the client thread in
     * order: prepare, send the join, start a fresh room report, then arm the room timeout.
     */
    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, uid=" + params.uid + ", roomId=" + params.roomId);
        JoinRoomReqInfo reqInfo = new JoinRoomReqInfo();
        reqInfo.uid = params.uid;
        reqInfo.bizName = params.bizName;
        reqInfo.subBiz = params.subBiz;
        reqInfo.roomId = params.roomId;
        reqInfo.signature = params.signature;
        reqInfo.rtoken = params.rtoken;
        reqInfo.appId = params.appid;
        reqInfo.extraInfo = params.extraInfo;
        reqInfo.workspaceId = params.worksapceId;
        reqInfo.envType = params.envType;
        handler.post(() -> {
            prepareEnterRoom(params.bizName, params.subBiz, params.uid, params.signature, params.roomId, params.rtoken);
            signal.joinRoom(reqInfo);
            // A new object for each join. The timeout armed below carries it, so a later join
            // makes an older room timeout no longer match in onTimeout.
            businessLayerStatisticsManager = new RoomReportInfo(null);
            businessLayerStatisticsManager.bizName = params.bizName;
            businessLayerStatisticsManager.subBiz = params.subBiz;
            businessLayerStatisticsManager.uid = params.uid;
            businessLayerStatisticsManager.roomId = params.roomId;
            businessLayerStatisticsManager.roomRole = 1;
            businessLayerStatisticsManager.roomEngine = 0;
            businessLayerStatisticsManager.beginTimestamp = System.currentTimeMillis();
            // Armed after the report object exists, because the message carries it and onTimeout
            // checks its roomResult.
            startRoomTimeout(params.timeout);
        });
    }

    /**
     * onLeaveRoom(0) is reported after the inner leave, even when the client was not in a room.
     */
    public void leaveRoom() {
        Log.I(TAG, "leaveRoom, isInRoom=" + isInRoom);
        handler.post(() -> {
            leaveRoomInner(true);
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onLeaveRoom(0);
            }
        });
    }

    /** Heartbeat failure: the room is gone, so the client leaves it without telling the server. */
    void disconnect() {
        Log.I(TAG, "disconnect");
        // Passing false skips the leave request, and clearing the flag below lets
        // connectSignalIfNeed reconnect later.
        leaveRoomInner(false);
        signal.disconnect();
        signalConnected = false;
    }

    /**
     * Tears down in this order: publish streams, subscribe streams, leave request, room flags,
     * timers, invites, participants, cached P2P info, plugin, session and statistics managers.
     */
    private void leaveRoomInner(boolean sendLeave) {
        boolean wasInRoom = isInRoom || isWaitingEnterRoom;
        // Iterates over a copy, since entries are removed in the loop. Each stream is marked
        // unpublished before removal, so later timeouts and disconnect callbacks for it stay
        // silent.
        for (StreamHandlerInfo info : new ArrayList<>(publishHandlerInfoMap.values())) {
            info.isUnpublish = true;
            publishHandlerInfoMap.remove(info.feedInfo.mediaSource);
            new AlipayRtcClient$11(this, info).run();
        }
        // Removing from the copy-on-write list during this loop is allowed, because the loop walks
        // a snapshot.
        for (StreamHandlerInfo info : subscribeHandlerInfoMap) {
            removeSubscribeHandlerInfo(info);
        }
        // The wait lasts at most one second. If it is interrupted, the thread's interrupt flag is
        // restored and the leave request is still sent.
        if (sendLeave && currentSessionId != null) {
            // The streams' final time reports pass the statistics thread to the signal before the leave.
            CountDownLatch reported = new CountDownLatch(1);
            statisticsListener.post(reported::countDown);
            try {
                reported.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LeaveRoomReqInfo reqInfo = new LeaveRoomReqInfo();
            reqInfo.sessionId = currentSessionId;
            signal.leaveRoom(reqInfo);
        }
        // Clearing the joined state also stops the room heartbeat through setJoinedRoom.
        setJoinedRoom(false);
        isWaitingEnterRoom = false;
        handler.post(new AlipayRtcClient$17(this, getRoomCodeRunnable));
        // Drops a pending room timeout, so leaving during entry reports no timeout error
        // afterwards.
        statisticsListener.getHandler().removeMessages(TimeoutEventIndex.MSG_TIMEOUT_ROOM);
        cancelInvitesOnLeave();
        participantManager.clean();
        participantOnEnterTaskWrapper.clear();
        // Locked because other threads may add cached P2P info while this clears it.
        synchronized (pendingP2PInfos) {
            pendingP2PInfos.clear();
        }
        handler.post(new AlipayRtcClient$8(this));
        if (mindalgoPluginFactory != null) {
            mindalgoPluginFactory.leaveRoom();
            mindalgoPluginFactory = null;
        }
        // The session is cleared last, after the leave request above has used it.
        currentSessionId = null;
        publishStatisticManager = null;
        subscribeStatisticManager = null;
        // wasInRoom was read before the flags were cleared. A second call with nothing joined or
        // pending therefore does not finish the "enterRoom" holder again.
        if (wasInRoom) {
            pcfactoryResourceReleaseCompleteListener.onFinish("leaveRoom");
            StatsGlobalReportManager.moveToHistory();
        }
    }

    /**
     * Ids are copied out first, because removeInviteTaskId removes entries from the map being
     * iterated. Every pending invite and reply is reported with code 6.
     */
    private void cancelInvitesOnLeave() {
        List<String> invites = new ArrayList<>();
        synchronized (inviteExpireInfoMap) {
            for (Map.Entry<InviteTimeoutParams, Integer> entry : inviteExpireInfoMap.entrySet()) {
                invites.add(entry.getKey().inviteTaskId);
            }
        }
        for (String id : invites) {
            removeInviteTaskId(id);
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onInviteResponse(id, 6, "canceled when leave room");
            }
        }
        // The reply keys are copied under their lock for the same reason, and the listener runs
        // after the lock is released.
        List<String> replies;
        synchronized (participateInviteTaskIds) {
            replies = new ArrayList<>(participateInviteTaskIds.keySet());
        }
        for (String id : replies) {
            removeParticipateInviteTaskId(id);
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onReplyResponse(id, 6, "canceled when leave room");
            }
        }
    }

    /** Releases the client's threads and signaling; the client cannot be used afterwards. */
    public void destroy() {
        // Work runs on the client thread in order: leave if needed, stop the device heartbeat,
        // close the signal channel, then quit the threads. After the threads quit, posted calls no
        // longer run.
        Log.I(TAG, "destroy");
        handler.post(() -> {
            if (isInRoom || isWaitingEnterRoom) {
                leaveRoomInner(true);
            }
            handler.post(new AlipayRtcClient$17(this, heartbeatTask));
            // The raw runnable is also removed, since it is kept apart from its wrapper.
            handler.removeCallbacks(deviceHeartbeatRunnable);
            signal.close();
            handler.post(new AlipayRtcClient$3(this));
            // Quitting is posted last, so the posts above run first. quitSafely runs messages
            // already due but drops delayed ones, so pending timeouts on the statistics thread are
            // discarded.
            handler.post(() -> {
                handlerThread.quitSafely();
                taskThread.quitSafely();
                statisticsThread.quitSafely();
            });
        });
    }

    /**
     * Keeps signal.isInRoom in step with isInRoom. On join it cancels the room timeout and
     * restarts the room heartbeat, and on leave it posts work with the room heartbeat task.
     */
    void setJoinedRoom(boolean joined) {
        Log.I(TAG, "setJoinedRoom " + joined);
        isInRoom = joined;
        signal.isInRoom = joined;
        if (joined) {
            statisticsListener.getHandler().removeMessages(TimeoutEventIndex.MSG_TIMEOUT_ROOM);
            restartHeartbeat(roomHeartbeatTask);
            // Queued behind the reply that joined, so the held leave-room reports go out under its session.
            handler.post(() -> mainHandler.post(new AlipayRtcClient$9(this)));
            // Queued publishes are copied out and the list is cleared under its lock, then each
            // one is reposted behind the current task. Since isInRoom is now true, a replayed
            // publish runs instead of queueing again.
            List<Runnable> tasks;
            synchronized (pendingTasks) {
                tasks = new ArrayList<>(pendingTasks);
                pendingTasks.clear();
            }
            for (Runnable task : tasks) {
                handler.post(task);
            }
        } else {
            handler.post(new AlipayRtcClient$17(this, roomHeartbeatTask));
        }
    }

    void setIsWaitingEnterRoom(boolean waiting) {
        isWaitingEnterRoom = waiting;
    }

    /**
     * Keeps one room timeout at a time. Older messages are removed before the new one is sent.
     */
    private void startRoomTimeout(int timeout) {
        // For example, a timeout of 0 gives 30 seconds, so the message is delayed 30000 ms.
        int seconds = timeout > 0 ? timeout : DEFAULT_ROOM_TIMEOUT_S;
        Handler h = statisticsListener.getHandler();
        h.removeMessages(TimeoutEventIndex.MSG_TIMEOUT_ROOM);
        h.sendMessageDelayed(Message.obtain(h, TimeoutEventIndex.MSG_TIMEOUT_ROOM, businessLayerStatisticsManager), seconds * 1000L);
    }

    void restartHeartbeat(HandlerWrapper.HandlerWrapperRunnable task) {
        handler.post(new AlipayRtcClient$18(this, task));
    }

    /**
     * Records the code as the room's last event before telling the listener.
     */
    void notifyErrorOccured(int code, String msg) {
        Log.E(TAG, "notifyErrorOccured, code=" + code + ", msg=" + msg);
        if (businessLayerStatisticsManager != null) {
            businessLayerStatisticsManager.lastEventCode = code;
        }
        if (rtcClientEventListener != null) {
            rtcClientEventListener.onError(code, msg, null);
        }
    }

    private void notifyEvent(int code, String msg, Bundle extra) {
        Log.I(TAG, "notifyEvent, code=" + code + ", msg=" + msg);
        if (rtcClientEventListener != null) {
            rtcClientEventListener.onCommonEvent(code, msg, extra);
        }
    }

    private void notifyError(int code, String msg, Bundle extra) {
        Log.E(TAG, "notifyError, code=" + code + ", msg=" + msg);
        if (rtcClientEventListener != null) {
            rtcClientEventListener.onError(code, msg, extra);
        }
    }

    void reportRoomToLog() {
        Log.I(TAG, "room report: " + businessLayerStatisticsManager);
    }

    void updateLastRoomConfig(String config) {
        lastRoomConfig = config;
    }

    /** Reads the room-level settings of the last create/join reply. */
    void processRoomConfig() {
        // Nothing happens until a create or join reply has stored a config. A missing key keeps
        // the earlier value.
        if (lastRoomConfig == null) {
            return;
        }
        try {
            JSONObject config = JSON.parseObject(lastRoomConfig);
            if (config == null) {
                return;
            }
            // For example, "heartbeatInterval": 15 becomes 15000 ms of heartbeat delay.
            if (config.containsKey("heartbeatInterval")) {
                heartbeatDelayMs = config.getLongValue("heartbeatInterval") * 1000L;
            }
            if (config.containsKey("participantsEmpty")) {
                isParticipantsEmpty = config.getBooleanValue("participantsEmpty");
            }
        } catch (Exception e) {
            Log.E(TAG, "processRoomConfig failed, " + e.getMessage());
        }
    }

    /**
     * The two parts are joined with no separator, and a null part counts as empty. For example,
     * trials "A/1/" and svc null give "A/1/".
     */
    String fieldTrialsString() {
        String trials = fieldTrialExperiments.getFieldTrials();
        String svc = svcExperiment.getFieldTrailStr();
        return (trials == null ? "" : trials) + (svc == null ? "" : svc);
    }

    /** The first stream of the room marks the call as entered. */
    void triggerEnterRoom(String streamId) {
        // The status only moves forward: if it is already at or past EnterRoom in enum order, it
        // is left unchanged.
        Log.I(TAG, "triggerEnterRoom, streamId=" + streamId);
        SGRoomReporter reporter = StatsGlobalReportManager.getInstance().roomReporter;
        if (reporter.mrtcCallEstablishStatus == null
                || reporter.mrtcCallEstablishStatus.ordinal() < SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom.ordinal()) {
            reporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom;
        }
    }

    /** A stream's media is flowing: the call is established. */
    private void onCallEstablished() {
        // The status is set to Success without checking the current value.
        Log.I(TAG, "call established");
        StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSuccess;
    }

    /**
     * Statistics intervals from the room config ("statistic": step1StartTime, interval1,
     * sampleInterval1, step2StartTime, interval2, sampleInterval2, totalTimerLength, in seconds).
     */
    void applyStatisticIntervalFromRoomConfig(StatisticsManager manager, String config) {
        // Defaults used when there is no "statistic" object: step 1 from 0 s, reporting every 10 s
        // and sampling every 2 s, and step 2 from 60 s, every 30 s and sampling every 5 s, with
        // total length 0.
        QualityReport report = new QualityReport();
        report.step1StartTime = 0;
        report.interval1 = 10;
        report.sampleInterval1 = 2;
        report.step2StartTime = 60;
        report.interval2 = 30;
        report.sampleInterval2 = 5;
        report.totalTimerLength = 0;
        try {
            JSONObject json = config == null ? null : JSON.parseObject(config);
            JSONObject stat = json == null ? null : json.getJSONObject("statistic");
            // Once "statistic" is present, every field is read from it. fastjson's getIntValue
            // returns 0 for a missing key, so an absent key becomes 0, not the default.
            if (stat != null) {
                report.step1StartTime = stat.getIntValue("step1StartTime");
                report.interval1 = stat.getIntValue("interval1");
                report.sampleInterval1 = stat.getIntValue("sampleInterval1");
                report.step2StartTime = stat.getIntValue("step2StartTime");
                report.interval2 = stat.getIntValue("interval2");
                report.sampleInterval2 = stat.getIntValue("sampleInterval2");
                report.totalTimerLength = stat.getIntValue("totalTimerLength");
            }
        } catch (Exception e) {
            Log.E(TAG, "statistic config parse failed, " + e.getMessage());
        }
        manager.setConfig(report);
    }

    // timeouts (handled on the statistics thread, dispatched by AlipayRtcClient$4)

    private void sendTimeout(int index, Object obj, int seconds) {
        // A negative index means no slot was free, so nothing is armed. Otherwise the message's
        // what is the index and obj is the key, and 60 seconds become a 60000 ms delay.
        if (index < 0) {
            return;
        }
        Handler h = statisticsListener.getHandler();
        h.sendMessageDelayed(Message.obtain(h, index, obj), seconds * 1000L);
    }

    /**
     * Removes the key first, so onTimeout will ignore a message that is already being delivered. A
     * null or unarmed key returns without effect, and the index is recycled after its message is
     * removed.
     */
    private void cancelTimeout(Object key) {
        Integer index = key == null ? null : timeoutIndexes.remove(key);
        if (index == null) {
            return;
        }
        statisticsListener.getHandler().removeMessages(index);
        recycleTimeoutIndex(index);
    }

    /**
     * Index ranges are ordered publish, then subscribe, invite and reply. The first upper bound at
     * or above the index decides which pool gets it back.
     */
    private static void recycleTimeoutIndex(int index) {
        if (index <= TimeoutEventIndex.TIMEOUT_PUBLISH_END) {
            TimeoutEventIndex.recyclePublishTimeoutIndex(index);
        } else if (index <= TimeoutEventIndex.TIMEOUT_SUBSCRIBE_END) {
            TimeoutEventIndex.recycleSubscribeTimeoutIndex(index);
        } else if (index <= TimeoutEventIndex.TIMEOUT_INVITE_END) {
            TimeoutEventIndex.recycleInviteTimeoutIndex(index);
        } else {
            TimeoutEventIndex.recycleReplyTimeoutIndex(index);
        }
    }

    /**
     * Runs where the timeout message is handled, and reposts the listener work onto the client
     * thread.
     */
    private void onTimeout(int what, Object obj) {
        Log.W(TAG, "onTimeout, what=" + what + ", obj=" + obj);
        // The room timeout fails entry only if the message carries the current report object,
        // entry is still pending, and no room result has been recorded.
        if (what == TimeoutEventIndex.MSG_TIMEOUT_ROOM) {
            handler.post(() -> {
                if (obj == businessLayerStatisticsManager && isWaitingEnterRoom && !isInRoom
                        && (businessLayerStatisticsManager == null || businessLayerStatisticsManager.roomResult == -44444)) {
                    setIsWaitingEnterRoom(false);
                    notifyErrorOccured(-108, "create or join room timeout");
                    pcfactoryResourceReleaseCompleteListener.onFinish("room timeout");
                }
            });
            return;
        }
        // A stream or invite timeout counts only if its key is still armed. If cancelTimeout
        // already removed it, the message is ignored.
        if (timeoutIndexes.remove(obj) == null) {
            return;
        }
        recycleTimeoutIndex(what);
        // A publish timeout is reported only for a stream that never connected and is not being
        // unpublished.
        if (what <= TimeoutEventIndex.TIMEOUT_PUBLISH_END) {
            StreamHandlerInfo info = (StreamHandlerInfo) obj;
            handler.post(() -> {
                if (!info.isConnected && !info.isUnpublish && rtcClientEventListener != null) {
                    rtcClientEventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_FAIL, "publish timeout", info.feedInfo);
                }
            });
        } else if (what <= TimeoutEventIndex.TIMEOUT_SUBSCRIBE_END) {
            StreamHandlerInfo info = (StreamHandlerInfo) obj;
            handler.post(() -> {
                if (!info.isConnected && !info.isUnsubscribe && rtcClientEventListener != null) {
                    rtcClientEventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe timeout", null);
                }
            });
        } else if (what <= TimeoutEventIndex.TIMEOUT_INVITE_END) {
            // The invite is dropped from both invite tables. Code 5 is reported only if it was
            // still waiting for an answer.
            String id = ((InviteTimeoutParams) obj).inviteTaskId;
            handler.post(() -> {
                boolean pending;
                synchronized (inviteExpireInfoMap) {
                    pending = inviteExpireInfoMap.remove(obj) != null;
                }
                synchronized (inviteTaskIds) {
                    inviteTaskIds.remove(id);
                }
                if (pending && rtcClientEventListener != null) {
                    rtcClientEventListener.onInviteResponse(id, 5, "invite timeout");
                }
            });
        } else {
            // The reply key is the id string, with "" for a null id, matching replyOfInvite.
            String id = (String) obj;
            handler.post(() -> {
                boolean pending;
                synchronized (participateInviteTaskIds) {
                    pending = participateInviteTaskIds.remove(id) != null;
                }
                if (pending && rtcClientEventListener != null) {
                    rtcClientEventListener.onReplyResponse(id, 5, "reply timeout");
                }
            });
        }
    }

    // invites

    /** Invites a user into the current room; returns the invite id (null when refused). */
    public String invite(InviteParams params) {
        // Invalid input is reported with code 1 and a null id before anything is posted.
        if (params == null || ToolSet.isStrEmpty(params.inviteeUid)) {
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onInviteResponse(null, 1, "bad parameters");
            }
            return null;
        }
        String inviteTaskId;
        synchronized (inviteTaskIds) {
            // Builds the id as uid_millis_seq under the lock, so two invites in the same
            // millisecond still differ by seq.
            inviteTaskId = uid + "_" + System.currentTimeMillis() + "_" + (++inviteSeq);
        }
        final String id = inviteTaskId;
        // The id is returned before the request is sent. Later failures, such as code 2 when no
        // room or session exists, reach onInviteResponse with this id.
        handler.post(() -> {
            if (!isInRoom || currentSessionId == null) {
                if (rtcClientEventListener != null) {
                    rtcClientEventListener.onInviteResponse(id, 2, "not in a valid room");
                }
                return;
            }
            InviteReqInfo reqInfo = new InviteReqInfo();
            reqInfo.sessionId = currentSessionId;
            reqInfo.inviteeUid = params.inviteeUid;
            reqInfo.extraInfo = params.extraInfo;
            reqInfo.channelType = params.channelType;
            reqInfo.inviteTaskId = id;
            reqInfo.videoEnable = params.videoEnable;
            reqInfo.audioEnable = params.audioEnable;
            InviteTimeoutParams key = new InviteTimeoutParams(id);
            // If no index is free, the invite is still tracked and sent but has no timeout.
            int index = TimeoutEventIndex.getInviteTimeoutIndex();
            synchronized (inviteTaskIds) {
                inviteTaskIds.add(id);
            }
            synchronized (inviteExpireInfoMap) {
                inviteExpireInfoMap.put(key, index);
            }
            if (index >= 0) {
                timeoutIndexes.put(key, index);
                // A timeout of zero or less means 60 seconds.
                sendTimeout(index, key, params.timeout > 0 ? params.timeout : 60);
            }
            signal.invite(reqInfo);
        });
        return id;
    }

    /** Answers an invite received through onInviteNotify. */
    public void replyOfInvite(ReplyOfInviteParam param) {
        // A missing room id or inviter is reported with code 1 before posting.
        if (param == null || ToolSet.isStrEmpty(param.roomId) || ToolSet.isStrEmpty(param.inviterUid)) {
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onReplyResponse(param == null ? null : param.inviteTaskId, 1, "bad parameters");
            }
            return;
        }
        // A null task id is stored under "", so two replies without ids count as the same reply.
        final String id = param.inviteTaskId == null ? "" : param.inviteTaskId;
        handler.post(() -> {
            synchronized (participateInviteTaskIds) {
                // A second reply for the same id is refused with code 3 while the first is still
                // in flight.
                if (participateInviteTaskIds.containsKey(id)) {
                    if (rtcClientEventListener != null) {
                        rtcClientEventListener.onReplyResponse(param.inviteTaskId, 3, "previous reply still running");
                    }
                    return;
                }
            }
            // The reply may be the first request of this client, so the channel is connected
            // first.
            connectSignalIfNeed();
            ReplyOfInviteReqInfo reqInfo = new ReplyOfInviteReqInfo();
            reqInfo.bizName = param.bizName;
            reqInfo.subBiz = param.subBiz;
            reqInfo.uid = param.uid;
            reqInfo.roomId = param.roomId;
            reqInfo.inviterUid = param.inviterUid;
            reqInfo.reply = param.reply;
            reqInfo.inviteTaskId = param.inviteTaskId;
            reqInfo.audioEnable = param.enableAudio;
            reqInfo.videoEnable = param.enableVideo;
            reqInfo.appId = param.appid;
            reqInfo.workspaceId = param.workspaceId;
            reqInfo.extra = param.bizExtendInfo;
            int index = TimeoutEventIndex.getReplyTimeoutIndex();
            synchronized (participateInviteTaskIds) {
                participateInviteTaskIds.put(id, index);
            }
            if (index >= 0) {
                timeoutIndexes.put(id, index);
                // The reply timeout defaults to 60 seconds and fires under the same "" mapping
                // used for the key.
                sendTimeout(index, id, param.timeout > 0 ? param.timeout : 60);
            }
            signal.replayOfInvite(reqInfo);
        });
    }

    /**
     * A null id is never counted as in flight.
     */
    boolean checkInviteTaskId(String inviteTaskId) {
        synchronized (inviteTaskIds) {
            return inviteTaskId != null && inviteTaskIds.contains(inviteTaskId);
        }
    }

    /** The invite is over (failed, answered, expired or canceled). */
    void removeInviteTaskId(String inviteTaskId) {
        // A fresh key finds the map entry and armed timeout because InviteTimeoutParams compares
        // only the id.
        removeInvitedTaskId(inviteTaskId);
        InviteTimeoutParams key = new InviteTimeoutParams(inviteTaskId);
        synchronized (inviteExpireInfoMap) {
            inviteExpireInfoMap.remove(key);
        }
        cancelTimeout(key);
    }

    /** The server accepted the invite; it now waits for the invitee's reply. */
    void removeInvitedTaskId(String inviteTaskId) {
        // Only the in-flight id is dropped. The expiry entry and timeout stay armed until the
        // invitee replies or the time runs out.
        synchronized (inviteTaskIds) {
            inviteTaskIds.remove(inviteTaskId);
        }
    }

    /**
     * Maps null to "" like replyOfInvite, so the key matches the one that armed the timeout.
     */
    void removeParticipateInviteTaskId(String inviteTaskId) {
        String id = inviteTaskId == null ? "" : inviteTaskId;
        synchronized (participateInviteTaskIds) {
            participateInviteTaskIds.remove(id);
        }
        cancelTimeout(id);
    }

    // messages, custom requests, event reports, dragonfly

    /** Sends an instant message to the named users of the room; the result comes in onMsgSend. */
    public void sendMessage(Msg4Send msg) {
        // Outside a room, onMsgSend reports -1 with the message's id and nothing is sent.
        handler.post(() -> {
            if (!isInRoom) {
                if (rtcClientEventListener != null) {
                    rtcClientEventListener.onMsgSend(-1, "not in room", msg.msgId);
                }
                return;
            }
            Msg4SendReqInfo reqInfo = new Msg4SendReqInfo();
            reqInfo.sessionId = currentSessionId;
            reqInfo.msgId = msg.msgId;
            reqInfo.timestamp = System.currentTimeMillis();
            reqInfo.users = msg.users;
            reqInfo.msg = msg.msg;
            signal.sendMessage(reqInfo);
        });
    }

    /** Sends a raw request; the answer comes in onCustomRawResp with the returned id. */
    public long customRequest(int opcmd, JSONObject body) {
        // Runs on the caller thread. Before a room is joined, the session id passed along is null.
        connectSignalIfNeed();
        return signal.customRequest(opcmd, currentSessionId, body);
    }

    /**
     * These two overloads report success as 1.
     */
    public void reportEventToServer(int eventType, String desc) {
        sendEventReport(eventType, 1, desc, null);
    }

    public void reportEventToServer(int eventType, String desc, Map map) {
        sendEventReport(eventType, 1, desc, map);
    }

    /**
     * The enum's name serves as the description, and success maps to 1 or 0.
     */
    public void reportEventToServer(ReportEventEnum event, boolean success, Map map) {
        sendEventReport(event.eventType, success ? 1 : 0, event.name(), map);
    }

    /**
     * Builds the report on the caller thread, then either sends it or holds it until a session
     * exists.
     */
    private void sendEventReport(int eventType, int success, String desc, Map map) {
        EventReportReqInfo reqInfo = new EventReportReqInfo();
        reqInfo.sessionId = currentSessionId;
        reqInfo.success = success;
        reqInfo.eventType = eventType;
        reqInfo.eventDesc = desc;
        // The extra map is sent as JSON text, and a null map stays null.
        reqInfo.eventExtra = map == null ? null : JSON.toJSONString(map);
        reqInfo.clientTime = System.currentTimeMillis();
        // The extend listener hears of the event on the caller thread, whether or not it can be
        // sent yet.
        if (rtcClientEventExtendListener != null) {
            ReportEventMsg msg = new ReportEventMsg();
            msg.reportEventType = eventType;
            msg.eventResult = success;
            msg.msg = desc;
            msg.extra = reqInfo.eventExtra;
            rtcClientEventExtendListener.onLocalReportEvent(msg);
        }
        sendOrKeepEvent(reqInfo);
    }

    /**
     * A report without a session is held, not sent.
     */
    private void sendOrKeepEvent(EventReportReqInfo reqInfo) {
        if (reqInfo.sessionId == null) {
            synchronized (unsentEvents) {
                unsentEvents.add(reqInfo);
            }
            return;
        }
        signal.eventReport(reqInfo);
    }

    /** Sends the events reported before the session existed, now under the current session. */
    static void reReportEventToServer(AlipayRtcClient client) {
        // Events are copied out and the list is cleared under its lock. If the session is still
        // null, sendOrKeepEvent puts them back.
        List<EventReportReqInfo> events;
        synchronized (client.unsentEvents) {
            events = new ArrayList<>(client.unsentEvents);
            client.unsentEvents.clear();
        }
        for (EventReportReqInfo reqInfo : events) {
            reqInfo.sessionId = client.currentSessionId;
            client.sendOrKeepEvent(reqInfo);
        }
    }

    /**
     * Sent as an event report described "REMOTE_LOG", with success 1 and the given params. It is
     * held like any other report while there is no session.
     */
    static void reportLogToServer(AlipayRtcClient client, int logType, Map<String, String> params) {
        EventReportReqInfo reqInfo = new EventReportReqInfo();
        reqInfo.sessionId = client.currentSessionId;
        reqInfo.success = 1;
        reqInfo.eventType = logType;
        reqInfo.eventDesc = "REMOTE_LOG";
        reqInfo.eventLogParams = params;
        reqInfo.clientTime = System.currentTimeMillis();
        client.sendOrKeepEvent(reqInfo);
    }

    /** Dragonfly: registers this device; a room is created once the server answers. */
    public void registerDevice(String bizName, String subBiz, String uid, String signature) {
        // Runs on the caller thread, not posted. The identity is stored for joinRoomByRoomCode and
        // later room requests.
        storeRoomIdentity(bizName, subBiz, uid, signature);
        roomCodeDelay = true;
        DeviceRegisterReq req = new DeviceRegisterReq();
        req.bizName = bizName;
        req.subBiz = subBiz;
        req.uid = uid;
        req.sign = signature;
        doRegister(req);
    }

    /**
     * Makes sure the channel is connected before registering.
     */
    public void doRegister(DeviceRegisterReq req) {
        Log.I(TAG, "doRegister, uid=" + req.uid);
        connectSignalIfNeed();
        signal.deviceRegister(req);
    }

    /** Dragonfly: looks up the room of a room code; the room is joined when the server answers. */
    public void joinRoomByRoomCode(String roomCode) {
        // Uses the identity and signalToken stored earlier. If none were stored, those fields go
        // out null.
        connectSignalIfNeed();
        RoomInfoReq req = new RoomInfoReq();
        req.bizName = bizName;
        req.subBiz = subBiz;
        req.uid = uid;
        req.token = signalToken;
        req.roomCode = roomCode;
        signal.getRoomInfo(req);
    }

    // environment check, permission, audio device module

    public void checkRtcEnv(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        // The check runs on the client thread, and its result goes to the given listener.
        handler.post(new AlipayRtcClient$27(this, listener, param));
    }

    /**
     * A new fragment replaces any earlier one in the field.
     */
    public void requestScreenCapturePermission(Activity activity) {
        permissionFragment = PermissionFragment.newInstance();
        permissionFragment.setResultCallback(new AlipayRtcClient$45(this, activity));
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(permissionFragment, "PermissionFragment").commitAllowingStateLoss();
    }

    /**
     * Only request code 1027 is handled. publish also uses it to report a refusal when it cannot
     * ask.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.I(TAG, "onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (requestCode == 1027) {
            // The waiting screen publish is taken and cleared first, so it is used once whatever
            // the result.
            PublishConfig config = screenPublishConfig;
            screenPublishConfig = null;
            if (resultCode == Activity.RESULT_OK) {
                mediaProjectionPermissionResultData = data;
                isScreenShareEnabled = true;
                if (config != null) {
                    // With consent recorded, this publish passes the screen check and goes on to
                    // publishWithNoCheck.
                    publish(config);
                }
            } else {
                mediaProjectionPermissionResultData = null;
                if (config != null && rtcClientEventListener != null) {
                    rtcClientEventListener.onPublishEvent(config, PublishEventCode.PUBLISH_FAIL, "Can not get Screen Capture Permission!", null);
                }
            }
        }
    }

    /**
     * Asks for hardware echo cancelling and noise suppression, and routes record and playback
     * errors to their callbacks.
     */
    JavaAudioDeviceModule createJavaAudioDevice() {
        return JavaAudioDeviceModule.builder(ContextUtility.getContext())
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(new AlipayRtcClient$43(this))
                .setAudioTrackErrorCallback(new AlipayRtcClient$44(this))
                .createAudioDeviceModule();
    }

    /**
     * Serialized by mutexObject. The EGL context is null when there is no root EGL base.
     */
    void createPeerConnectionFactory() {
        synchronized (mutexObject) {
            try {
                // The encoder and decoder factories share the root EGL context with the preview
                // views.
                EglBase eglBase = videoParticipantPluginLoader.getRootEglBase();
                EglBase.Context eglContext = eglBase == null ? null : eglBase.getEglBaseContext();
                DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(eglContext, true, true);
                DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(eglContext);
                JavaAudioDeviceModule adm = createJavaAudioDevice();
                peerConnectionFactory = PeerConnectionFactory.builder()
                        .setAudioDeviceModule(adm)
                        .setVideoEncoderFactory(encoderFactory)
                        .setVideoDecoderFactory(decoderFactory)
                        .createPeerConnectionFactory();
                peerConnectionFactory.setAudioDataObserver(new AlipayRtcClient$41(this));
                adm.release();
                encoderNegotiator = new EncoderNegotiator(encoderFactory, new AlipayRtcClient$46(this), handler);
                encoderNegotiator.SetPeerconnectionFactory(peerConnectionFactory);
                // Cleared only after every step succeeded, including the negotiator.
                isFactoryError = false;
                Log.I(TAG, "createPeerConnectionFactory done, factory=" + peerConnectionFactory);
            } catch (Throwable t) {
                // Any Throwable is caught. The error is logged and flagged, and the caller goes
                // on.
                isFactoryError = true;
                Log.E(TAG, "createPeerConnectionFactory failed, " + t);
            }
        }
    }

    /**
     * Marks processing as enabled as a side effect of building the observer.
     */
    private PeerConnectionFactory.AudioDataObserver createMindalgoObserver(MindAudioProcPluginProtocol plugin) {
        mindalgoProcessEnabled = true;
        return new AlipayRtcClient$42(this, plugin);
    }

    private boolean isMindalgoProcessEnabled() {
        return mindalgoProcessEnabled;
    }

    /**
     * Record errors and record conflicts both use event code 101, and a conflict's message is
     * prefixed with "conflict: ".
     */
    private void onAudioRecordError(String msg) {
        notifyEvent(101, msg, null);
    }

    private void onAudioRecordConflict(String msg) {
        notifyEvent(101, "conflict: " + msg, null);
    }

    /**
     * Playback errors use event code 102.
     */
    private void onAudioTrackError(String msg) {
        notifyEvent(102, msg, null);
    }

    private void onPcError(int code, String msg, Bundle extra) {
        notifyError(code, msg, extra);
    }

    // publish

    public void publish(PublishConfig config) {
        // Checks run on the client thread in order: room state, duplicate source, then screen
        // consent.
        Log.I(TAG, "publish, " + config);
        handler.post(() -> {
            if (!isInRoom) {
                // During entry the publish is queued and replayed by setJoinedRoom. With no entry
                // pending, it fails at once.
                if (isWaitingEnterRoom) {
                    synchronized (pendingTasks) {
                        pendingTasks.add(() -> publish(config));
                    }
                } else if (rtcClientEventListener != null) {
                    rtcClientEventListener.onPublishEvent(config, PublishEventCode.PUBLISH_FAIL, "not in room", null);
                }
                return;
            }
            // A null videoSource is not found here, and publishWithNoCheck then treats it as the
            // camera.
            if (findPublishHandlerInfo(config.videoSource) != null) {
                if (rtcClientEventListener != null) {
                    rtcClientEventListener.onPublishEvent(config, PublishEventCode.PUBLISH_FAIL, "already published", null);
                }
                return;
            }
            // The config is parked until onActivityResult answers.
            if (config.videoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN && !isScreenShareEnabled) {
                screenPublishConfig = config;
                Context context = ContextUtility.getContext();
                if (context instanceof Activity) {
                    requestScreenCapturePermission((Activity) context);
                } else {
                    // Without an Activity, no consent can be asked, so a refusal is simulated and
                    // the app gets PUBLISH_FAIL.
                    onActivityResult(1027, Activity.RESULT_CANCELED, null);
                }
                return;
            }
            publishWithNoCheck(config);
        });
    }

    /**
     * Builds a stream record, its parameters, preview, connection handler, map entry, request and
     * timeout, then sends the publish.
     */
    private void publishWithNoCheck(PublishConfig config) {
        if (config == null) {
            return;
        }
        PublishVideoSource videoSource = config.videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : config.videoSource;
        Log.I(TAG, "publishWithNoCheck, source=" + videoSource + ", audio=" + config.audioSource);
        // If creation fails, peerConnectionFactory stays as it was and is passed on as is.
        if (peerConnectionFactory == null) {
            createPeerConnectionFactory();
        }
        // Each stream reports its own release to the shared factory release listener.
        StreamHandlerInfo handlerInfo = new StreamHandlerInfo(pcfactoryResourceReleaseCompleteListener);
        handlerInfo.publishConfig = config;
        handlerInfo.publishStartTime = System.currentTimeMillis();
        handlerInfo.feedInfo = new FeedInfo();
        handlerInfo.feedInfo.uid = uid;
        handlerInfo.feedInfo.mediaSource = videoSource;
        handlerInfo.feedInfo.setTag(config.getTag());
        handlerInfo.publishReportInfo = new PublishReportInfo();
        // The room fields are copied in only when a join created a report object.
        if (businessLayerStatisticsManager != null) {
            businessLayerStatisticsManager.setValuesToPublishReportInfo(handlerInfo.publishReportInfo);
        }
        handlerInfo.publishReportInfo.beginTimeStamp = System.currentTimeMillis();
        // Datachannel is its own source: dataSend is true only for VIDEO_SOURCE_DATACHANNEL.
        boolean videoSend = ToolSet.isVideo(videoSource);
        boolean audioSend = ToolSet.isAudioEnabled(config.audioSource);
        boolean dataSend = videoSource == PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;

        PeerConnectionClient.PeerConnectionParameters params = new PeerConnectionClient.PeerConnectionParameters();
        params.videoSend = videoSend;
        params.videoRecv = false;
        params.audioRecv = false;
        params.datachannelEnable = dataSend;
        params.frontCamera = true;
        VideoFormat format = new VideoFormat(config.videoProfile);
        // A custom value wins when it is above zero. For example, videoCustomWidth 0 uses the
        // profile's width, while 720 uses 720. The result is also written to the client-wide
        // parameters.
        params.videoWidth = peerConnectionParameters.videoWidth = config.videoCustomWidth > 0 ? config.videoCustomWidth : format.videoWidth;
        params.videoHeight = peerConnectionParameters.videoHeight = config.videoCustomHeight > 0 ? config.videoCustomHeight : format.videoHeight;
        params.videoFps = peerConnectionParameters.videoFps = config.videoCustomFps > 0 ? config.videoCustomFps : format.fps;
        params.videoMaxBitrate = peerConnectionParameters.videoMaxBitrate = config.videoCustomMaxBitrate > 0 ? config.videoCustomMaxBitrate : format.videoBitrate;

        VideoSink localRenderer = null;
        if (videoSend) {
            // The two flags and the first-frame task are shared with the view's callback.
            // hasBeenPreviewInfo is set under its own monitor only after the app has been given
            // the view.
            BooleanChangeable hasBeenPreviewInfo = new BooleanChangeable(false);
            BooleanChangeable needFirstFrameRendered = new BooleanChangeable(true);
            FirstFrameRenderedTask firstFrameTask = new FirstFrameRenderedTask(this, videoSource, handlerInfo);
            ArtvcViewWebrtc view = videoParticipantPluginLoader.getVideoView(
                    new AlipayRtcClient$37(this, hasBeenPreviewInfo, needFirstFrameRendered, firstFrameTask, videoSource));
            if (view != null) {
                handlerInfo.artvcView = view;
                localRenderer = view.getViewRenderer();
                if (rtcClientEventListener != null) {
                    if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                        rtcClientEventListener.onCameraPreviewInfo(view);
                    } else {
                        rtcClientEventListener.onCustomPublishPreviewInfo(videoSource, view);
                    }
                }
                // Locked on the flag object, the same monitor the view callback can use to read
                // it.
                synchronized (hasBeenPreviewInfo) {
                    hasBeenPreviewInfo.setBool(true);
                }
            }
        }

        // Created without a remote renderer, since a publish stream only sends.
        PeerConnectionHandler pcHandler = new PeerConnectionHandler(ContextUtility.getContext(),
                videoParticipantPluginLoader.getRootEglBase(), params, null, localRenderer, null,
                new PeerConnectionEvents(handlerInfo), new AlipayRtcClient$38(this), peerConnectionFactory,
                videoSource, initParams, peerConnectionCallback);
        if (config.audioSource != null) {
            pcHandler.setVideoSource(config.audioSource);
        }
        if (config.customAudioOptions != null) {
            pcHandler.setCustomAudioOptions(config.customAudioOptions);
        }
        if (dataSend) {
            pcHandler.setOnDatachannelMsgListener(new AlipayRtcClient$35(this, handlerInfo));
        }
        handlerInfo.handler = pcHandler;
        // The entry is added before the request goes out, so the reply and P2P info can find the
        // stream.
        publishHandlerInfoMap.put(videoSource, handlerInfo);

        PublishReqInfo reqInfo = new PublishReqInfo();
        reqInfo.sessionId = currentSessionId;
        reqInfo.StreamTag = config.getTag();
        // The enum value's string form is sent.
        reqInfo.mediaSource = "" + videoSource;
        reqInfo.audioEnable = audioSend;
        reqInfo.videoEnable = videoSend;
        reqInfo.dataEnable = dataSend;
        // Sent as "WIDTHxHEIGHT", for example "640x480".
        reqInfo.resolution = params.videoWidth + "x" + params.videoHeight;
        reqInfo.maxBitrate = params.videoMaxBitrate;
        reqInfo.fps = params.videoFps;
        handlerInfo.publishReportInfo.videoEnable = videoSend ? 1 : 0;
        handlerInfo.publishReportInfo.audioEnable = audioSend ? 1 : 0;
        handlerInfo.publishReportInfo.resolution = reqInfo.resolution;
        // A timeout of zero or less means 60 seconds. If no index is free, no timeout is armed.
        int index = TimeoutEventIndex.getPublishTimeoutIndex();
        if (index >= 0) {
            timeoutIndexes.put(handlerInfo, index);
            sendTimeout(index, handlerInfo, config.timeout > 0 ? config.timeout : 60);
        }
        signal.publish(reqInfo);
    }

    /**
     * Posts with no finish listener.
     */
    public void unpublish(UnpublishConfig config) {
        Log.I(TAG, "unpublish, source=" + config.videoSource);
        handler.post(() -> unpublishInner(config, null));
    }

    /**
     * The listener runs once the unpublish finishes, or at once if there is nothing to unpublish.
     */
    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        handler.post(() -> unpublishInner(config, listener));
    }

    /**
     * A null source means the camera.
     */
    private void unpublishInner(UnpublishConfig config, UnpublishFinishListener listener) {
        PublishVideoSource source = config.videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : config.videoSource;
        StreamHandlerInfo handlerInfo = findPublishHandlerInfo(source);
        // A missing stream or one already unpublishing is reported as UNPUBLISH_FAIL, and the
        // listener still finishes.
        if (handlerInfo == null || handlerInfo.isUnpublish) {
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onUnpublishEvent(config, PublishEventCode.UNPUBLISH_FAIL, "stream not published");
            }
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        // Marking the stream first keeps later timeouts and disconnect events for it silent.
        handlerInfo.isUnpublish = true;
        handlerInfo.unpublishFinishAutoListener = new UnpublishFinishAutoListener(listener);
        // The publish timeout is cancelled so it cannot fire for a stream being removed.
        cancelTimeout(handlerInfo);
        // The server knows the stream only once it has an id, so only then is an unpublish request
        // sent. The map entry stays until removePublishHandlerInfoIfValid drops it.
        if (handlerInfo.streamId != null) {
            UnpublishReqInfo reqInfo = new UnpublishReqInfo();
            reqInfo.sessionId = currentSessionId;
            reqInfo.streamId = handlerInfo.streamId;
            signal.unpublish(reqInfo);
            handlerInfo.unpublishFinishAutoListener.onReplyFinish();
        } else {
            publishHandlerInfoMap.remove(source);
            handlerInfo.unpublishFinishAutoListener.onReplyFinish();
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onUnpublishEvent(config, PublishEventCode.UNPUBLISH_SUCCESS, "");
            }
        }
        // Posted after the reply handling above, so it runs on the client thread once this call
        // returns.
        handler.post(new AlipayRtcClient$11(this, handlerInfo));
    }

    /** Unpublishes every stream that sends microphone audio. */
    public void unpublishAllAudio() {
        handler.post(() -> {
            // Iterates over a copy, since unpublishInner may remove entries. Streams with audio
            // disabled are skipped.
            for (StreamHandlerInfo info : new ArrayList<>(publishHandlerInfoMap.values())) {
                if (info.publishConfig != null && ToolSet.isAudioEnabled(info.publishConfig.audioSource)) {
                    UnpublishConfig config = new UnpublishConfig();
                    config.videoSource = info.publishConfig.videoSource;
                    config.audioSource = info.publishConfig.audioSource;
                    unpublishInner(config, null);
                }
            }
        });
    }

    /** Closes the stream's connection, capturer and preview. */
    void releasePublishSource(StreamHandlerInfo handlerInfo) {
        // The compare-and-set lets only the first call release. Later calls return at once.
        if (!handlerInfo.isReleased.compareAndSet(false, true)) {
            return;
        }
        Log.I(TAG, "releasePublishSource, " + handlerInfo.streamId);
        // Without a connection handler, the stream reports its release to the factory listener
        // directly.
        if (handlerInfo.handler != null) {
            handlerInfo.handler.close(new AlipayRtcClient$29(this, handlerInfo.unpublishFinishAutoListener,
                    handlerInfo.releaseCompleteListener, "pub:" + handlerInfo.streamId));
        } else {
            handlerInfo.releaseCompleteListener.onFinish("pcfactory.releaseResource finished:pub");
        }
        if (handlerInfo.artvcView != null) {
            PublishVideoSource source = handlerInfo.feedInfo.mediaSource;
            if (rtcClientEventListener != null) {
                if (source == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                    rtcClientEventListener.onCameraPreviewStop();
                } else {
                    rtcClientEventListener.onCustomPublishPreviewStop(source);
                }
            }
        }
        // The client's publish statistics reference is dropped if it pointed at this stream's
        // manager.
        if (publishStatisticManager == handlerInfo.statisticsManager) {
            publishStatisticManager = null;
        }
    }

    /**
     * A tag that names a source is read as that source. Otherwise the publish whose config has the
     * same tag is found. The result is null when neither matches.
     */
    PublishVideoSource getVideoSourceFromTag(String tag) {
        PublishVideoSource source = ToolSet.StringToVideoSource(tag);
        if (source != null) {
            return source;
        }
        for (StreamHandlerInfo info : publishHandlerInfoMap.values()) {
            if (tag != null && info.publishConfig != null && tag.equals(info.publishConfig.getTag())) {
                return info.feedInfo.mediaSource;
            }
        }
        return null;
    }

    /**
     * A null source finds nothing.
     */
    StreamHandlerInfo findPublishHandlerInfo(PublishVideoSource source) {
        return source == null ? null : publishHandlerInfoMap.get(source);
    }

    /**
     * Linear scan by server stream id. Streams without an id yet never match.
     */
    StreamHandlerInfo findPublishHandlerInfo(String streamId) {
        if (streamId == null) {
            return null;
        }
        for (StreamHandlerInfo info : publishHandlerInfoMap.values()) {
            if (streamId.equals(info.streamId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Same lookup as findPublishHandlerInfo(String).
     */
    StreamHandlerInfo getPublishHandlerInfo(String streamId) {
        return findPublishHandlerInfo(streamId);
    }

    /** Keeps the stream in the publish table while its reply is handled. */
    void bindPublishHandlerInfoIfNeed(StreamHandlerInfo handlerInfo) {
        PublishVideoSource source = handlerInfo.feedInfo.mediaSource;
        // Never overwrites an existing entry and never re-adds an unpublished stream.
        if (source != null && !handlerInfo.isUnpublish && publishHandlerInfoMap.get(source) == null) {
            publishHandlerInfoMap.put(source, handlerInfo);
        }
    }

    /** Drops the stream from the publish table once it has been unpublished. */
    void removePublishHandlerInfoIfValid(StreamHandlerInfo handlerInfo) {
        // Acts only on streams being unpublished.
        if (handlerInfo == null || !handlerInfo.isUnpublish) {
            return;
        }
        PublishVideoSource source = handlerInfo.feedInfo.mediaSource;
        // The entry is removed only if the map still holds this very object, so a newer publish of
        // the same source is kept.
        if (source != null && publishHandlerInfoMap.get(source) == handlerInfo) {
            publishHandlerInfoMap.remove(source);
        }
        // The feed is dropped from the participant records even if the map entry was already
        // replaced.
        participantManager.removeFeedInfo(handlerInfo.feedInfo);
    }

    /**
     * A null message gives -1. No open datachannel stream gives -2. Otherwise the handler's own
     * result is returned.
     */
    public ResultType sendDataChannelMessage(Msg4SendDc msg) {
        if (msg == null || msg.msg == null) {
            return new ResultType(-1, "invalid parameters");
        }
        StreamHandlerInfo info = findPublishHandlerInfo(PublishVideoSource.VIDEO_SOURCE_DATACHANNEL);
        if (info == null || info.handler == null) {
            return new ResultType(-2, "datachannel not open");
        }
        return info.handler.sendWithDataChannel(msg.msg, msg.isBinary);
    }

    /**
     * Runs on the caller thread. A null info means the camera stream.
     */
    public void muteLocalVideo(LocalVideoInfo info, boolean mute) {
        StreamHandlerInfo handlerInfo = findPublishHandlerInfo(info == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : info.videoSource);
        Log.I(TAG, "muteLocalVideo, mute=" + mute + ", found=" + (handlerInfo != null));
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setVideoEnabled(!mute);
        }
    }

    /**
     * A null info or null audio source mutes or unmutes every stream with audio enabled. Otherwise
     * only streams whose audio source matches are changed.
     */
    public void muteLocalAudio(LocalAudioInfo info, boolean mute) {
        for (StreamHandlerInfo handlerInfo : publishHandlerInfoMap.values()) {
            PublishAudioSource source = handlerInfo.publishConfig == null ? null : handlerInfo.publishConfig.audioSource;
            // Streams with audio disabled in their config are skipped.
            if (handlerInfo.handler != null && ToolSet.isAudioEnabled(source)
                    && (info == null || info.audioSource == null || info.audioSource == source)) {
                handlerInfo.handler.setAudioEnable(!mute);
            }
        }
    }

    /**
     * Acts only on the camera publish and does nothing without one.
     */
    public void switchCamera() {
        StreamHandlerInfo handlerInfo = findPublishHandlerInfo(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.switchCamera();
        }
    }

    /** Hands a frame of a custom video source to its publish stream. */
    public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String pixelFmt) {
        // Runs on the caller thread. Frames are dropped when no custom-source publish exists.
        StreamHandlerInfo handlerInfo = findPublishHandlerInfo(PublishVideoSource.VIDEO_SOURCE_CUSTOM);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.onFrame(data, width, height, rotation, pixelFmt);
        }
    }

    // subscribe

    public void subscribe(SubscribeConfig config) {
        // Checks and the request run on the client thread.
        Log.I(TAG, "subscribe, " + config);
        handler.post(() -> subscribeInner(config));
    }

    /**
     * Refuses invalid feeds and unknown feeds. A feed already subscribed is logged and ignored
     * without telling the listener.
     */
    private void subscribeInner(SubscribeConfig config) {
        FeedInfo feedInfo = config.info;
        // The feed and its id must be present and the room joined, otherwise SUBSCRIBE_FAIL is
        // reported.
        if (feedInfo == null || feedInfo.feedId == null || !isInRoom) {
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "invalid feed or not in room", null);
            }
            return;
        }
        // The feed must be known to the participant records.
        if (getSubscribedFeedInfo(feedInfo.feedId) == null) {
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "feed not exist", null);
            }
            return;
        }
        // One subscription per feed id.
        if (findSubscribeStreamHandlerInfo(feedInfo.feedId) != null) {
            Log.W(TAG, "subscribe, feed already subscribed: " + feedInfo.feedId);
            return;
        }
        if (peerConnectionFactory == null) {
            createPeerConnectionFactory();
        }
        // A null options object is filled with defaults, which the request below reads.
        if (config.options == null) {
            config.options = new SubscribeConfig.Option();
        }
        StreamHandlerInfo handlerInfo = new StreamHandlerInfo(pcfactoryResourceReleaseCompleteListener);
        handlerInfo.subscribeConfig = config;
        handlerInfo.feedInfo = feedInfo;
        handlerInfo.subscribeStartTime = System.currentTimeMillis();
        handlerInfo.subscribeReportInfo = new SubscribeReportInfo();
        handlerInfo.subscribeReportInfo.beginTimeStamp = handlerInfo.subscribeStartTime;
        // Records the room's first subscribe start time only while it is still unset.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB = handlerInfo.subscribeStartTime;
        }
        SubscribeReqInfo reqInfo = new SubscribeReqInfo();
        reqInfo.feedId = feedInfo.feedId;
        reqInfo.sessionId = currentSessionId;
        reqInfo.audioEnable = config.options.recvAudio;
        reqInfo.videoEnable = config.options.recvVideo;
        reqInfo.dataEnable = config.options.recvDatachannel;
        // Added before sending, so the reply can find the stream in the list.
        subscribeHandlerInfoMap.add(handlerInfo);
        // A timeout of zero or less means 60 seconds.
        int index = TimeoutEventIndex.getSubscribeTimeoutIndex();
        if (index >= 0) {
            timeoutIndexes.put(handlerInfo, index);
            sendTimeout(index, handlerInfo, config.options.timeout > 0 ? config.options.timeout : 60);
        }
        // The channel's request id is kept with the stream.
        handlerInfo.subscribeRequestId = signal.subscribe(reqInfo);
    }

    /**
     * A null config or feed is ignored.
     */
    public void unsubscribe(UnsubscribeConfig config) {
        if (config == null || config.feedInfo == null) {
            return;
        }
        // On the client thread it runs inline instead of queueing behind work already posted.
        if (handlerThread.getLooper().isCurrentThread()) {
            unsubscribeInner(config, null);
        } else {
            handler.post(() -> unsubscribeInner(config, null));
        }
    }

    /**
     * Always posted, even when called on the client thread.
     */
    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        handler.post(() -> unsubscribeInner(config, listener));
    }

    /**
     * With no subscription for the feed, the listener finishes at once.
     */
    private void unsubscribeInner(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        StreamHandlerInfo handlerInfo = findSubscribeStreamHandlerInfo(config.feedInfo.feedId);
        Log.I(TAG, "unsubscribe, feedId=" + config.feedInfo.feedId + ", found=" + (handlerInfo != null));
        if (handlerInfo == null) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        // The listener is stored with the stream and called once the unsubscribe finishes.
        if (listener != null) {
            handlerInfo.addUnsubscribeFinishListener(listener);
        }
        // Decided under unsubscribeLock: with no stream id and condition not 1, the stream is only
        // marked.
        synchronized (unsubscribeLock) {
            if (handlerInfo.streamId == null && handlerInfo.condition != 1) {
                // The subscribe reply has not come yet: it finishes the unsubscribe.
                handlerInfo.isUnsubscribe = true;
                return;
            }
        }
        // Marking first keeps later timeouts and disconnect events silent.
        handlerInfo.isUnsubscribe = true;
        cancelTimeout(handlerInfo);
        // The server knows the stream only once it has an id.
        if (handlerInfo.streamId != null) {
            UnsubscribeReqInfo reqInfo = new UnsubscribeReqInfo();
            reqInfo.sessionId = currentSessionId;
            reqInfo.streamId = handlerInfo.streamId;
            signal.unsubscribe(reqInfo);
        }
        // With condition 1, the method stops after sending the request, without releasing or
        // reporting.
        if (handlerInfo.condition == 1) {
            return;
        }
        // The stream stays in the list. Its handler and preview are released, and the listener
        // hears UNSUBSCRIBE_SUCCESS followed by the stored finish listeners.
        releaseSubscribeHandler(handlerInfo);
        if (rtcClientEventListener != null) {
            rtcClientEventListener.onUnsubscribeEvent(handlerInfo.feedInfo, SubscribeEventCode.UNSUBSCRIBE_SUCCESS, "");
            handlerInfo.callAllUnsubscribeFinishListener(rtcClientEventListener);
        }
    }

    /** Unsubscribes every stream that receives audio. */
    public void unsubscribeAllAudio() {
        handler.post(() -> {
            // Only streams whose options ask for audio are unsubscribed.
            for (StreamHandlerInfo info : subscribeHandlerInfoMap) {
                if (info.subscribeConfig != null && info.subscribeConfig.options != null && info.subscribeConfig.options.recvAudio) {
                    UnsubscribeConfig config = new UnsubscribeConfig();
                    config.feedInfo = info.feedInfo;
                    unsubscribeInner(config, null);
                }
            }
        });
    }

    /**
     * The compare-and-set lets only the first call release.
     */
    private void releaseSubscribeHandler(StreamHandlerInfo handlerInfo) {
        if (!handlerInfo.isReleased.compareAndSet(false, true)) {
            return;
        }
        // Reporting stops before the connection closes.
        if (handlerInfo.statisticsManager != null) {
            handlerInfo.statisticsManager.stopReport();
            handlerInfo.statisticsManager.conferenceDisconnectiong(null);
        }
        if (subscribeStatisticManager == handlerInfo.statisticsManager) {
            subscribeStatisticManager = null;
        }
        // Without a handler, the stream reports its release directly.
        if (handlerInfo.handler != null) {
            handlerInfo.handler.close(new AlipayRtcClient$29(this, null, handlerInfo.releaseCompleteListener,
                    "sub:" + handlerInfo.streamId));
        } else {
            handlerInfo.releaseCompleteListener.onFinish("pcfactory.releaseResource finished:sub");
        }
        // onRemoteViewStop is called only for streams that had a view and while a listener is set.
        if (handlerInfo.artvcView != null && rtcClientEventListener != null) {
            rtcClientEventListener.onRemoteViewStop(handlerInfo.feedInfo, handlerInfo.artvcView);
        }
    }

    /**
     * Linear scan by feed id. A null id finds nothing.
     */
    StreamHandlerInfo findSubscribeStreamHandlerInfo(String feedId) {
        if (feedId == null) {
            return null;
        }
        for (StreamHandlerInfo info : subscribeHandlerInfoMap) {
            if (info.feedInfo != null && feedId.equals(info.feedInfo.feedId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Linear scan by server stream id.
     */
    StreamHandlerInfo findSubscribeHandlerInfoByStreamId(String streamId) {
        if (streamId == null) {
            return null;
        }
        for (StreamHandlerInfo info : subscribeHandlerInfoMap) {
            if (streamId.equals(info.streamId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Looks the feed up in the participant records, not in the subscriptions.
     */
    FeedInfo getSubscribedFeedInfo(String feedId) {
        return participantManager.getFeedInfoFromFeedId(feedId);
    }

    /**
     * Order: drop from the list, cancel the timeout, then release.
     */
    void removeSubscribeHandlerInfo(StreamHandlerInfo handlerInfo) {
        if (handlerInfo == null) {
            return;
        }
        subscribeHandlerInfoMap.remove(handlerInfo);
        cancelTimeout(handlerInfo);
        releaseSubscribeHandler(handlerInfo);
    }

    /**
     * Only logs when the room report has a notify time for the feed, and removes it so it is
     * logged once.
     */
    void checkReportSubscribeDuration(String feedId) {
        if (businessLayerStatisticsManager == null || feedId == null) {
            return;
        }
        // For example, a feed notified at 1200 ms and subscribed 3000 ms after join logs both
        // numbers.
        Integer recvTime = businessLayerStatisticsManager.recvFeedsTimestamp.remove(feedId);
        if (recvTime != null) {
            Log.I(TAG, "subscribe duration, feedId=" + feedId + ", feed notified at " + recvTime + " ms, subscribed at "
                    + (System.currentTimeMillis() - businessLayerStatisticsManager.beginTimestamp) + " ms");
        }
    }

    /**
     * Auto-start and the subscribe success report apply only to feeds the participant records call
     * normal.
     */
    boolean needAutoStartSubscribe(String feedId) {
        return participantManager.isNormalFeed(feedId);
    }

    // participants and publishers

    void onRemoteParticipantEnter(ParticipantInfo info) {
        // Adds the participant to the room list kept by participantManager.
        participantManager.addParticipantInfo(info);
    }

    /**
     * Every subscription to the leaving user is removed and released before the participant is
     * dropped.
     */
    void onRemoteParticipantLeave(String leaveUid) {
        for (StreamHandlerInfo info : subscribeHandlerInfoMap) {
            if (info.feedInfo != null && leaveUid != null && leaveUid.equals(info.feedInfo.uid)) {
                removeSubscribeHandlerInfo(info);
            }
        }
        participantManager.removeParticipantInfo(leaveUid);
    }

    /**
     * Checks the current participant list. A null uid is never found.
     */
    boolean isParticipantExist(String participantUid) {
        if (participantUid == null) {
            return false;
        }
        for (ParticipantInfo info : participantManager.getCurrentRoomParticipants()) {
            if (participantUid.equals(info.uid)) {
                return true;
            }
        }
        return false;
    }

    /** Records the feed under its publisher; false when the publisher is not (yet) known. */
    boolean setPublisherExistIfExist(FeedInfo feedInfo) {
        // Returns true when the feed is already known. Otherwise it returns the result of adding
        // it.
        if (feedInfo == null || !isParticipantExist(feedInfo.uid)) {
            return false;
        }
        // A feed already recorded is not added twice.
        if (participantManager.getFeedInfoFromFeedId(feedInfo.feedId) != null) {
            return true;
        }
        return participantManager.addFeedInfo(feedInfo);
    }

    /**
     * Removes the canceled feed from the participant records.
     */
    void onPublisherCanceled(FeedInfo feedInfo) {
        participantManager.removeFeedInfo(feedInfo);
    }

    /**
     * The list is copied before posting, so the caller's later changes do not reach the task. A
     * null or empty list posts nothing.
     */
    void checkAndUpdatePublishers(List<FeedInfo> feeds) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        handler.post(new AlipayRtcClient$25(this, new ArrayList<>(feeds)));
    }

    /**
     * Same copy and empty check as checkAndUpdatePublishers.
     */
    void checkAndUpdateMRFFPublishers(List<FeedInfo> feeds) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        handler.post(new AlipayRtcClient$26(this, new ArrayList<>(feeds)));
    }

    // peer connection events and remote P2P info

    private void onStreamConnected(StreamHandlerInfo info) {
        // isConnected follows every connect, but the rest runs on the first connect only.
        info.isConnected = true;
        if (info.fstConnected) {
            return;
        }
        info.fstConnected = true;
        // The timeout is cancelled on first connect, so it cannot report a failure afterwards.
        cancelTimeout(info);
        if (info.statisticsManager != null) {
            info.statisticsManager.EndEstablishConnecting("connected");
            info.statisticsManager.startReport();
        }
        if (info.handler != null) {
            info.handler.setStatsReportEnable();
        }
        // isOfferSdp separates publish streams, which report PUBLISH_SUCCESS, from subscribe
        // streams.
        if (info.isOfferSdp) {
            Log.I(TAG, "publish success, streamId=" + info.streamId);
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_SUCCESS, "publish success", info.feedInfo);
            }
        } else {
            Log.I(TAG, "subscribe success, streamId=" + info.streamId);
            // Subscribe success is reported only for normal feeds.
            if (rtcClientEventListener != null && needAutoStartSubscribe(info.feedInfo.feedId)) {
                rtcClientEventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_SUCCESS, "subscribe success", info.artvcView);
            }
        }
    }

    private void onStreamDisconnected(StreamHandlerInfo info) {
        info.isConnected = false;
        // Streams being unpublished, unsubscribed or already released disconnect silently.
        if (info.isUnpublish || info.isUnsubscribe || info.isReleased.get() || rtcClientEventListener == null) {
            return;
        }
        if (info.isOfferSdp) {
            rtcClientEventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_DISCONNECT, "publish disconnect", info.feedInfo);
        } else {
            rtcClientEventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_DISCONNECT, "subscribe disconnect", info.artvcView);
        }
    }

    /**
     * Released streams report no errors.
     */
    private void onStreamError(StreamHandlerInfo info, String description) {
        if (rtcClientEventListener == null || info.isReleased.get()) {
            return;
        }
        // A stream is treated as a publish when it sent the offer or has a publish config.
        if (info.isOfferSdp || info.publishConfig != null) {
            rtcClientEventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_FAIL, description, info.feedInfo);
        } else {
            rtcClientEventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, description, info.artvcView);
        }
    }

    /** Hands a remote offer, answer or candidate to the stream it names. */
    void sendRemoteP2PInfoMsg(P2PInfo info) {
        // Subscribe streams are searched first, then publish streams. Info for an unknown stream
        // is logged and dropped.
        StreamHandlerInfo handlerInfo = findSubscribeHandlerInfoByStreamId(info.streamId);
        if (handlerInfo == null) {
            handlerInfo = findPublishHandlerInfo(info.streamId);
        }
        if (handlerInfo == null || handlerInfo.handler == null) {
            Log.W(TAG, "sendRemoteP2PInfoMsg, no stream for " + info.streamId);
            return;
        }
        PeerConnectionHandler pcHandler = handlerInfo.handler;
        // A remote offer is applied and answered, while a remote answer is only applied.
        if ("offer".equals(info.type)) {
            pcHandler.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, info.sdp));
            pcHandler.createAnswer();
        } else if ("answer".equals(info.type)) {
            pcHandler.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, info.sdp));
        } else if ("candidate".equals(info.type)) {
            for (P2PInfo.Candidate candidate : info.candidates) {
                pcHandler.addRemoteCandidate(new IceCandidate(candidate.id, candidate.label, candidate.candidate));
            }
        } else if ("remove-candidates".equals(info.type)) {
            // Removals are passed in one batch, in the order they were received.
            IceCandidate[] candidates = new IceCandidate[info.candidates.size()];
            for (int i = 0; i < candidates.length; i++) {
                P2PInfo.Candidate candidate = info.candidates.get(i);
                candidates[i] = new IceCandidate(candidate.id, candidate.label, candidate.candidate);
            }
            pcHandler.removeRemoteCandidates(candidates);
        } else {
            Log.W(TAG, "sendRemoteP2PInfoMsg, unknown type " + info.type);
        }
    }

    /** Delivers the remote P2P info that arrived before its stream existed. */
    void findCachedP2PInfoAndTryToReconnect(StreamHandlerInfo handlerInfo) {
        // Nothing happens until the stream has an id.
        if (handlerInfo == null || handlerInfo.streamId == null) {
            return;
        }
        Set<P2PInfo> cached;
        synchronized (pendingP2PInfos) {
            // The set is removed under the lock, so it is delivered at most once.
            cached = pendingP2PInfos.remove(handlerInfo.streamId);
        }
        if (cached == null) {
            return;
        }
        Log.I(TAG, "deliver " + cached.size() + " cached p2p infos of " + handlerInfo.streamId);
        List<P2PInfo> ordered = new ArrayList<>(cached);
        // Offers and answers come before candidates, so descriptions are set first. The sort is
        // stable, so within each group the set's iteration order is kept.
        ordered.sort((a, b) -> Integer.compare(p2pOrder(a), p2pOrder(b)));
        for (P2PInfo info : ordered) {
            sendRemoteP2PInfoMsg(info);
        }
    }

    /**
     * Returns 0 for offer and answer, and 1 for everything else.
     */
    private static int p2pOrder(P2PInfo info) {
        return "offer".equals(info.type) || "answer".equals(info.type) ? 0 : 1;
    }

    // snapshot

    public void snapshot(FeedInfo info) {
        // A null feed is ignored.
        if (info == null) {
            return;
        }
        // A feed with no uid or the local uid is taken from the local stream.
        if (info.uid == null || info.uid.equals(uid)) {
            handler.post(new AlipayRtcClient$12(this, info));
            return;
        }
        // A remote snapshot needs a subscription to the feed. Otherwise onSnapShotComplete gets
        // null.
        StreamHandlerInfo handlerInfo = findSubscribeStreamHandlerInfo(info.feedId);
        if (handlerInfo == null) {
            if (rtcClientEventListener != null) {
                rtcClientEventListener.onSnapShotComplete(null, info);
            }
            return;
        }
        handler.post(new AlipayRtcClient$13(this, handlerInfo, info));
    }

    // task helpers

    void postTaskDelayed(HandlerWrapper.HandlerWrapperRunnable runnable, int delay) {
        // The wrapper is posted to the task thread together with its delay.
        taskHandler.post(new AlipayRtcClient$15(this, runnable, delay));
    }

    // accessors used by the inner-class files

    static PeerConnectionFactory access$000(AlipayRtcClient c) {
        // Same field as getPcFactory.
        return c.peerConnectionFactory;
    }

    /**
     * Returns the value it stores, so callers can use it inside an expression.
     */
    static PeerConnectionFactory access$002(AlipayRtcClient c, PeerConnectionFactory f) {
        c.peerConnectionFactory = f;
        return f;
    }

    /**
     * Alias of access$000.
     */
    static PeerConnectionFactory getPcFactory(AlipayRtcClient c) {
        return c.peerConnectionFactory;
    }

    /**
     * Alias of access$002 without the return value.
     */
    static void setPcFactory(AlipayRtcClient c, PeerConnectionFactory f) {
        c.peerConnectionFactory = f;
    }

    /**
     * TimeReportTask runs inline on the calling thread.
     */
    static void access$100(AlipayRtcClient c, StatisticsManager.ReportInfo info) {
        new TimeReportTask(c, info).run();
    }

    /**
     * QualityReportTask is posted to the client thread.
     */
    static void access$200(AlipayRtcClient c, StatisticsManager.ReportInfo info) {
        c.handler.post(new QualityReportTask(c, info));
    }

    /**
     * Entry point into onTimeout.
     */
    static void access$300(AlipayRtcClient c, int what, Object obj) {
        c.onTimeout(what, obj);
    }

    static boolean access$500(AlipayRtcClient c) {
        return c.isInRoom;
    }

    /**
     * Same value as access$500.
     */
    static boolean isInRoom(AlipayRtcClient c) {
        return c.isInRoom;
    }

    static RoomParameters access$600(AlipayRtcClient c) {
        return c.initParams;
    }

    static RoomParameters getRoomInfo(AlipayRtcClient c) {
        return c.initParams;
    }

    static String access$700(AlipayRtcClient c) {
        return c.currentSessionId;
    }

    static String getCurrentSessionId(AlipayRtcClient c) {
        return c.currentSessionId;
    }

    static HandlerWrapper access$1100(AlipayRtcClient c) {
        return c.handler;
    }

    static HandlerWrapper getHandler(AlipayRtcClient c) {
        return c.handler;
    }

    static HandlerWrapper getMainHandler(AlipayRtcClient c) {
        return c.mainHandler;
    }

    static SignalSender access$1200(AlipayRtcClient c) {
        return c.signal;
    }

    static SignalSender getSignalChannel(AlipayRtcClient c) {
        return c.signal;
    }

    static RoomReportInfo access$1300(AlipayRtcClient c) {
        return c.businessLayerStatisticsManager;
    }

    static RoomReportInfo access$1302(AlipayRtcClient c, RoomReportInfo info) {
        c.businessLayerStatisticsManager = info;
        return info;
    }

    static void access$1500(AlipayRtcClient c, int timeout) {
        c.startRoomTimeout(timeout);
    }

    static AlipayRtcClientEventListener access$1700(AlipayRtcClient c) {
        return c.rtcClientEventListener;
    }

    static StreamHandlerInfo access$1800(AlipayRtcClient c, PublishVideoSource source) {
        return c.findPublishHandlerInfo(source);
    }

    static EncoderNegotiator access$2900(AlipayRtcClient c) {
        return c.encoderNegotiator;
    }

    static PublishConfig access$3000(AlipayRtcClient c) {
        return c.publishConfig;
    }

    static void access$3100(AlipayRtcClient c, PublishConfig config) {
        c.publishWithNoCheck(config);
    }

    static String access$3400(AlipayRtcClient c) {
        return c.bizName;
    }

    static String access$3500(AlipayRtcClient c) {
        return c.subBiz;
    }

    static String access$3600(AlipayRtcClient c) {
        return c.signalToken;
    }

    static String access$3700(AlipayRtcClient c) {
        return c.uid;
    }

    static String access$3900(AlipayRtcClient c) {
        return c.signature;
    }

    /**
     * Returns the value it stores.
     */
    static boolean access$4002(AlipayRtcClient c, boolean enabled) {
        c.mindalgoProcessEnabled = enabled;
        return enabled;
    }

    static PeerConnectionFactory.AudioDataObserver access$4100(AlipayRtcClient c) {
        return c.mindalgoAudioDataObserver;
    }

    static PeerConnectionFactory.AudioDataObserver access$4102(AlipayRtcClient c, PeerConnectionFactory.AudioDataObserver observer) {
        c.mindalgoAudioDataObserver = observer;
        return observer;
    }

    static boolean access$4200(AlipayRtcClient c) {
        return c.isMindalgoProcessEnabled();
    }

    /**
     * Also turns mindalgo processing on, through createMindalgoObserver.
     */
    static PeerConnectionFactory.AudioDataObserver access$4300(AlipayRtcClient c, MindAudioProcPluginProtocol plugin) {
        return c.createMindalgoObserver(plugin);
    }

    static AppRTCAudioManager access$4600(AlipayRtcClient c) {
        return c.appRTCAudioManager;
    }

    static HandlerWrapper access$4700(AlipayRtcClient c) {
        return c.taskHandler;
    }

    static HandlerWrapper access$5300(AlipayRtcClient c) {
        return c.statisticsListener;
    }

    static StatisticsManager access$5600(AlipayRtcClient c) {
        return c.publishStatisticManager;
    }

    static StatisticsManager access$7400(AlipayRtcClient c) {
        return c.subscribeStatisticManager;
    }

    static void access$6600(AlipayRtcClient c) {
        c.onCallEstablished();
    }

    static void access$7000(AlipayRtcClient c, int code, String msg, Bundle extra) {
        c.notifyError(code, msg, extra);
    }

    static void access$7100(AlipayRtcClient c, int code, String msg, Bundle extra) {
        c.notifyEvent(code, msg, extra);
    }

    static AlipayRtcClientEventExtendListener access$7200(AlipayRtcClient c) {
        return c.rtcClientEventExtendListener;
    }

    static int access$9500(AlipayRtcClient c) {
        return c.heartbeatInterval;
    }

    static long access$9900(AlipayRtcClient c) {
        return c.heartbeatDelayMs;
    }

    static void access$11500(AlipayRtcClient c, int code, String msg, Bundle extra) {
        c.onPcError(code, msg, extra);
    }

    static void access$11600(AlipayRtcClient c, String msg) {
        c.onAudioRecordError(msg);
    }

    static void access$11700(AlipayRtcClient c, String msg) {
        c.onAudioRecordConflict(msg);
    }

    static UserLeaveConditionEnum access$11800(AlipayRtcClient c) {
        return c.userLeaveCondition;
    }

    static void access$11900(AlipayRtcClient c, String msg) {
        c.onAudioTrackError(msg);
    }

    static boolean access$12000(AlipayRtcClient c) {
        return c.isFactoryError;
    }

    static PermissionFragment access$12100(AlipayRtcClient c) {
        return c.permissionFragment;
    }

    /**
     * Returns the list itself, so callers must lock on it as setJoinedRoom does.
     */
    static List<Runnable> getPendingTasks(AlipayRtcClient c) {
        return c.pendingTasks;
    }

    static SubscribeConfig getAutoSubscribeConfig(AlipayRtcClient c) {
        return c.autoSubscribeConfig;
    }

    /**
     * Publish streams are searched first, then subscribe streams, both by server stream id.
     */
    static StreamHandlerInfo findStreamHandler(AlipayRtcClient c, String streamId) {
        StreamHandlerInfo info = c.findPublishHandlerInfo(streamId);
        return info != null ? info : c.findSubscribeHandlerInfoByStreamId(streamId);
    }

    /**
     * Searches subscriptions by feed id, using the value passed as streamId.
     */
    static StreamHandlerInfo findStreamHandlerFallback(AlipayRtcClient c, String streamId) {
        return c.findSubscribeStreamHandlerInfo(streamId);
    }
}
