/*
 * Sends and receives a room's signaling messages over one virtual websocket channel, running on
 * the thread of a HandlerWrapper. Public request methods post their work to that handler. Outgoing
 * text goes through sendMessage, which caches each request by requestId, starts or throttles
 * connection attempts, and queues unsent text in msgRetry for resendMsg to flush after connecting.
 * Incoming replies are matched to their cached request by requestId and checked against the
 * expected opcmd. Notifications pass only when their sessionId equals currentSessionId, which
 * create and join replies set, and both kinds go to the inherited signalReceiver. Connection setup
 * chooses among the online, gray and quic addresses, falls back to online through resetToOnline,
 * retries a limited number of times, and reports the first link result once.
 */
package com.alipay.mobile.artvc.websocket;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.GrayServerConfig;
import com.alipay.mobile.artvc.config.SignalingChannelExperiment;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatResp;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterResp;
import com.alipay.mobile.artvc.dragonfly.transfer.EventReportResp;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoResp;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteNotifyInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.artvc.websocket.virtual.WssVirtualChannel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import lombok.SneakyThrows;

/**
 * A SignalSender whose state is confined to the handler thread. Most public methods only post a
 * runnable there, so calls from any thread are run in the order they were posted.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor extends SignalSender {
    /**
     * Written by the create and join reply handlers and compared by every notification handler. It
     * is volatile, so threads other than the handler thread see the latest value.
     */
    volatile String currentSessionId = null;
    /**
     * Static, so it is shared by every instance. resetToOnline only falls back from quic to online
     * while it is true.
     */
    static boolean enableQuicDegradation = true;
    /**
     * Created and registered with ConfigManager on first use, then reused by all later instances
     * for the rest of the process.
     */
    private static GrayServerConfig grayServerConfig = null;
    /**
     * Created on the first changeServerAddr call. startConnectionSocket reads its
     * quicTimeoutDegradeIntervalSec, so the constructor must have run first, which it always does.
     */
    private static SignalingChannelExperiment signalingChannelExperiment = null;
    /**
     * Null means the channel flag has not been read yet. canUseAlipayWss fills it, and
     * cleanWssConfig resets it so the next call reads the config again.
     */
    private static Boolean isAlipayWssChannelConfigStatic = null;
    private static final String STATIC_TAG = "WebSocketProcessor";
    /**
     * Starts at the online address. changeServerAddr may switch it to the gray or quic address,
     * and resetToOnline may switch it back.
     */
    String mServerAddr = ServerAddressUtility.SERVER_ONLINE;
    /**
     * Null until the first startConnectionSocket call, and null again after disconnect clears it.
     * Every use checks for null first.
     */
    @Nullable
    WssVirtualChannel wssChannelVirtual = null;
    HandlerWrapper handlerWrapper = null;
    HandlerWrapper.HandlerWrapperRunnable timeoutRunnable;
    /**
     * Keeps each sent request under its requestId as a string, so replies can find the opcmd and
     * msgId they answer. Entries stay until removeMsg drops them.
     */
    private LinkedHashMap<String, String> msgMap = new LinkedHashMap<String, String>();
    /**
     * Messages that could not be sent, in send order. resendMsg flushes them from the front. Adds
     * stop at msgRetry_SIZE_MAX (1024), and anything past that is only logged.
     */
    ArrayList<String> msgRetry = new ArrayList<String>();
    private int msgRetry_SIZE_MAX = 1024;
    /**
     * Size of the reconnect budget. currentRetryTimes is reset to this value on connect, and
     * sendMessage compares against it to detect an ongoing retry.
     */
    private int CONNECT_RETRY_TIMES = 3;
    private int RETRY_INTERVAL = 2000;
    /**
     * Counts down in tryToReconnect. A value between 1 and CONNECT_RETRY_TIMES - 1 means a retry
     * is pending, so sendMessage does not start another connection.
     */
    int currentRetryTimes = CONNECT_RETRY_TIMES;

    /**
     * Latch that makes the -1004 socket error reach signalReceiver only once until it is cleared
     * again.
     */
    boolean isSocketError = false;


    /**
     * lastRetryTime and lastRetryAddr throttle sendMessage. Within RETRY_INTERVAL ms of an attempt
     * on the same address, no new connection is started.
     */
    private long lastRetryTime = -1;
    @NonNull
    private String lastRetryAddr = "";
    /**
     * Set when a channel is created and reset to -1 after reportWssLink measures the connection
     * time from it.
     */
    long wssBuildLinkTimeCostBegin = -1;

    private ReportManager reportManager = null;

    /**
     * Bounded history of recently seen requestIds used by isDuplicate. The capacity of 501 fits
     * the 500 kept entries plus the one added before the oldest is trimmed.
     */
    private ArrayList<Long> requestIdQueue = new ArrayList<Long>(500 + 1);
    private static final int MAX_QUEUE = 500;


    /**
     * Set through access$002. Once true, tryToReconnect and resetToOnline no longer start
     * connections.
     */
    boolean isClosed = false;
    /**
     * Three-state value: null means changeServerAddr decides from the experiment, while true or
     * false comes from the caller or a fallback. startConnectionSocket asserts it is non-null.
     */
    Boolean enableQuic = null;

    /**
     * Makes reportWssLink report only the first link result of this instance. Nothing in this
     * class resets it.
     */
    private boolean isWssLinkReported = false;

    /**
     * 3 once a channel has connected; a later connect is then reported as a reconnection.
     */
    int wssLinkState = 0;

    String TAG;

    /**
     * The address and quic choice are settled before the handler is stored. changeServerAddr only
     * touches configuration and needs no handler, but timeoutRunnable must be built from the
     * wrapper, so it comes last.
     */
    public WebSocketProcessor(String inputServerAddr, Boolean enableQuic, @NonNull HandlerWrapper handlerWrapper) {
        // Appends the current millis modulo 10000 to the tag. For example, a time ending in 12345
        // gives "WebSocketProcessor2345", so logs from two instances usually differ.
        TAG = STATIC_TAG + System.currentTimeMillis() % 10000;
        Log.D(TAG, "WebSocketProcessor init,serverAddr=" + inputServerAddr + " ,enableQuic=" + enableQuic);
        super.inputServerAddr = inputServerAddr;
        this.enableQuic = enableQuic;
        // A null address only trips the assertion. mServerAddr then keeps its online default.
        ToolSet.assertTrue(inputServerAddr != null, "WebSocketProcessor serverAddr!=null");
        if (inputServerAddr != null) {
            mServerAddr = inputServerAddr;
        }
        changeServerAddr();
        this.handlerWrapper = handlerWrapper;
        // fires when the connection has not been established in time and falls back from quic
        timeoutRunnable = this.handlerWrapper.createRunnableWrapper(new WebSocketProcessor$4(this, enableQuic));
    }

    /**
     * Posts the acknowledgement to the handler thread, so it is ordered after work already queued
     * there.
     */
    final void ack(final long requestId) {
        handlerWrapper.post(new WebSocketProcessor$27(this, requestId));
    }

    private void addMsgToQueue(long requestId, String msg) {
        msgMap.put(String.valueOf(requestId), msg);
    }

    /**
     * Reads the common config's channel flag once and caches it in a static, under the class lock.
     * If ToolSet.isSocketcraftExists() is false, the result is false, but the cached flag is left
     * unchanged.
     */
    public static boolean canUseAlipayWss() {
        boolean ableWss;
        synchronized (WebSocketProcessor.class) {
            if (null == isAlipayWssChannelConfigStatic) {
                isAlipayWssChannelConfigStatic = ConfigManager.getInstance().getCommonConfig().alipayWssChannel;
            }
            ableWss = isAlipayWssChannelConfigStatic;
            if (!ToolSet.isSocketcraftExists()) {
                Log.D(STATIC_TAG, "no socketcraft");
                ableWss = false;
            }
        }

        return ableWss;
    }

    /**
     * Runs once from the constructor. The gray switch applies only when the start address is the
     * online one, and it forces enableQuic to false, which later makes the quic branch below skip.
     * With enableQuic null, quic is chosen only when the experiment enables it, the address is
     * still online, and canUseAlipayWss is true. For example, a gray config that is on leaves the
     * gray address with quic off. A caller who forces quic without channel support only trips the
     * assertion.
     */
    private void changeServerAddr() {
        if (ServerAddressUtility.SERVER_ONLINE.equals(mServerAddr)) {
            if (null == grayServerConfig) {
                Log.I(TAG, "regist GrayServerConfig");
                grayServerConfig = new GrayServerConfig();
                ConfigManager.getInstance().registerSubConfig(grayServerConfig);
            }
            boolean grayV = grayServerConfig.enable;
            InfoManager.getInstance().put("grayV", String.valueOf(grayV));
            Log.I(TAG, "gray=" + grayV);
            if (grayV) {
                mServerAddr = "wss://signal-gray.example/ws";
                Log.I(TAG, "mServerAddr reset to Gray=" + mServerAddr);
                enableQuic = false;
            }
        }

        if (signalingChannelExperiment == null) {
            signalingChannelExperiment = new SignalingChannelExperiment(ToolSet.getBizName(), ToolSet.getSubBiz());
            ConfigManager.getInstance().registerSubConfig(signalingChannelExperiment);
        }

        if (null == enableQuic) {
            Log.D(TAG, "isOverQuic=" + signalingChannelExperiment.isOverQuic + " ServerAddressUtility.SERVER_ONLINE=" +
                    ServerAddressUtility.SERVER_ONLINE);
            enableQuic =
                    signalingChannelExperiment.isOverQuic && ServerAddressUtility.SERVER_ONLINE.equals(mServerAddr) && canUseAlipayWss();
            if (enableQuic) {
                mServerAddr = "wss://signal-quic.example/ws";
                Log.I(TAG, "mServerAddr reset to quic=" + mServerAddr);
            }
        } else if (enableQuic && !canUseAlipayWss()) {
            ToolSet.assertTrue(false, "cannot use sockcraft, so Cannot use quic");
        }
        Log.I(TAG, "changeServerAddr enableQuic=" + enableQuic + " mServerAddr=" + mServerAddr);
    }

    /**
     * Asserts that the caller is running on handlerWrapper's thread.
     */
    private void checkOnNetworkThread() {
        ToolSet.checkOnHandlerThread(handlerWrapper);
    }

    /**
     * Clears the cached channel flag for every instance, so the next canUseAlipayWss call reads
     * the config again.
     */
    public static void cleanWssConfig() {
        synchronized (WebSocketProcessor.class) {
            isAlipayWssChannelConfigStatic = null;
        }
    }

    /**
     * Returns the cached request text for this requestId, or null when it was never cached or has
     * been removed.
     */
    private String getMsg(long requestId) {
        if (msgMap.containsKey(String.valueOf(requestId))) {
            return msgMap.get(String.valueOf(requestId));
        }
        return null;
    }

    /**
     * Finds the reply's requestId, then reads msgId from the request that was sent with that id.
     * It returns -1 when no request is cached or the cached text cannot be parsed. A missing msgId
     * field reads as 0 through getLongValue.
     */
    private long getMsgId(String json) {
        JSONObject root = JSON.parseObject(json);
        long requestId = root.getLongValue("requestId");
        String sendMsg = getMsg(requestId);
        if (sendMsg != null) {
            try {
                JSONObject root1 = JSON.parseObject(sendMsg);
                return root1.getLongValue("msgId");
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }

    }

    /**
     * Every reply handler uses this to learn which request a reply answers. It looks up the cached
     * request by the reply's requestId and returns its opcmd. For example, a reply with requestId
     * 7 whose cached request had opcmd 1003 yields 1003, so only handleJoinRoomReply acts on it.
     * It returns -1 when nothing is cached, or when parsing fails or opcmd is absent, because
     * unboxing a null Integer throws inside the try.
     */
    private int getReqMsgOpcmd(String json) {
        JSONObject root = JSON.parseObject(json);
        long requestId = root.getLongValue("requestId");
        String sendMsg = getMsg(requestId);
        if (sendMsg != null) {
            try {
                JSONObject root1 = JSON.parseObject(sendMsg);
                return root1.getInteger("opcmd");
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 when parsing yields null. A present JSON without a requestId also gives 0.
     */
    private long getRequestId(String json) {
        JSONObject root = JSON.parseObject(json);
        return root == null ? 0 : root.getLongValue("requestId");
    }

    private WssCallbackInterface getWssCallbackInterface() {
        return new WebSocketProcessor$28(this);
    }

    /**
     * The feed fields are copied one by one. If any read throws, for example when "feed" is
     * absent, the receiver still gets the notify, but with a null FeedInfo.
     */
    final void handleCancelPublish(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            FeedInfo feedInfo = new FeedInfo();
            try {
                JSONObject tmp = root.getJSONObject("feed");
                String uid = tmp.getString("uid");
                String feedId = tmp.getString("feedId");
                int type = tmp.getIntValue("userType");
                feedInfo.uid = uid;
                feedInfo.feedId = feedId;
                feedInfo.userType = type;
            } catch (Exception e) {
                Log.E(TAG, "handleCancelPublish, " + e.getMessage());
                feedInfo = null;
            }
            signalReceiver.recvCancelPublisherNotify(feedInfo);
        }
    }

    /**
     * Exceptions are swallowed, so the receiver may get a null uid or a partly filled FeedInfo.
     * userType is read from the root, not from the feed.
     */
    final void handleCancelSubscribe(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            String uid = null;
            FeedInfo feedInfo = new FeedInfo();
            int type = 0;
            try {
                uid = root.getString("unsubscriber");
                type = root.getIntValue("userType");
                JSONObject feed = root.getJSONObject("feed");
                feedInfo.uid = feed.getString("uid");
                feedInfo.feedId = feed.getString("feedId");
            } catch (Exception e) {
            }
            signalReceiver.recvCancelSubscribeNotify(uid, type, feedInfo);
        }
    }

    /**
     * Opcmd 1001 is the create-room request. The session id taken from the reply becomes the one
     * all later notifications must carry.
     */
    final void handleCreateRoomReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int CREATE_ROOM = 1001;
        if (CREATE_ROOM == msgId) {
            CreateRoomRespInfo createRoomRespInfo = ProtocolUtils.convertToCreateRoomRespInfo(text);
            currentSessionId = createRoomRespInfo.sessionId;
            signalReceiver.recvCreateRoomReply(createRoomRespInfo);
        }
    }

    /**
     * Forwards any reply whose request is still cached, passing the cached request's opcmd and the
     * parsed reply. A reply with no cached request is logged and dropped.
     */
    final void handleCustomRawResp(String text) {
        JSONObject root1 = JSON.parseObject(text);
        int pendingTagId = getReqMsgOpcmd(text);
        if (pendingTagId != -1) {
            signalReceiver.recvCustomRawResp(root1.getLongValue("requestId"), pendingTagId, root1);
        } else {
            Log.W(TAG, "handleCustomRawResp drop=" + text);
        }
    }

    final void handleDeviceHeartbeatResponse(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int DEVICE_HEARTBEAT_REQ = 1203;
        if (DEVICE_HEARTBEAT_REQ == msgId) {
            DeviceHeartbeatResp resp = ProtocolUtils.convertToDeviceHeartbeatResp(text);
            signalReceiver.recvDeviceHeartbeatReply(resp);
        }
    }

    final void handleDeviceRegisterResponse(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int DEVICE_REGISTER_REQ_OPCODE = 1201;
        if (DEVICE_REGISTER_REQ_OPCODE == msgId) {
            DeviceRegisterResp resp = ProtocolUtils.convertToDeviceRegisterResp(text);
            signalReceiver.recvDeviceRegisterReply(resp);
        }
    }

    final void handleHeartbeatReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int HEARTBEAT_REQ = 1017;
        if (HEARTBEAT_REQ == msgId) {
            BaseResponseInfo baseResponseInfo = ProtocolUtils.convertToBaseResponseInfo(text);
            signalReceiver.recvHeartbeatReply(baseResponseInfo);
        }
    }

    /**
     * Unlike most handlers, this one does no session check and no opcmd check. The converted info
     * always goes to the receiver.
     */
    final void handleInviteNotify(String text) {
        InviteNotifyInfo inviter = ProtocolUtils.convertToInviteNotifyInfo(text);
        signalReceiver.recvInviteNotify(inviter);
    }

    /**
     * inviteId is read from the raw reply only when the base response parsed, otherwise it stays
     * null.
     */
    final void handleInviteReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int INVITE_REQ = 1025;
        if (INVITE_REQ == msgId) {
            BaseResponseInfo baseResponseInfo = ProtocolUtils.convertToBaseResponseInfo(text);
            String inviteId = null;
            if (baseResponseInfo != null) {
                JSONObject root = JSON.parseObject(text);
                inviteId = root.getString("inviteId");
            }
            signalReceiver.recvInviteReply(baseResponseInfo, inviteId);
        }
    }

    /**
     * Like create room, a join reply (opcmd 1003) replaces currentSessionId. Notifications from
     * the previous session then fail isMessageValid.
     */
    final void handleJoinRoomReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int JOIN_ROOM = 1003;
        if (JOIN_ROOM == msgId) {
            JoinRoomRespInfo joinRoomRespInfo = ProtocolUtils.convertToJoinRoomRespInfo(text);
            currentSessionId = joinRoomRespInfo.sessionId;
            signalReceiver.recvJoinRoomReply(joinRoomRespInfo);
        }
    }

    final void handleLeaveRoomReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int LEAVE_ROOM = 1005;
        if (LEAVE_ROOM == msgId) {
            BaseResponseInfo baseResponseInfo = ProtocolUtils.convertToBaseResponseInfo(text);
            signalReceiver.recvLeaveRoomReply(baseResponseInfo);
        }
    }

    final void handleMsgNotify(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            Msg4Receive msg4Receive = new Msg4Receive();
            msg4Receive.msg = root.getString("msg");
            msg4Receive.user = root.getString("uid");
            msg4Receive.msgId = root.getLongValue("msgId");
            msg4Receive.timestamp = root.getLongValue("timestamp");
            signalReceiver.recvMsgNotify(msg4Receive);
        }
    }

    /**
     * The receiver gets the msgId of the request being answered, taken from the cached request
     * text, not from the reply. It is -1 when the request is no longer cached.
     */
    final void handleMsgResponse(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int SEND_MSG_REQ = 1029;
        if (SEND_MSG_REQ == msgId) {
            BaseResponseInfo baseResponseInfo = ProtocolUtils.convertToBaseResponseInfo(text);
            long sendMsgId = getMsgId(text);
            signalReceiver.recvMsgSendReply(baseResponseInfo, sendMsgId);
        }
    }

    /**
     * A feed that is missing or cannot be parsed becomes a null FeedInfo, and the notify is still
     * delivered.
     */
    final void handleNewPublisher(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            FeedInfo feedInfo = null;
            try {
                JSONObject tmp = root.getJSONObject("feed");
                feedInfo = new FeedInfo(tmp);
            } catch (Exception e) {
                Log.E(TAG, "handleNewPublisher, " + e.getMessage());
                feedInfo = null;
            }

            signalReceiver.recvNewPublisherNotify(feedInfo);
        }
    }

    /**
     * On any parse failure all three values are reset together, so the receiver never sees a
     * partly filled result from this path.
     */
    final void handleNewSubscribe(String text) {
        JSONObject root = JSON.parseObject(text);
        String subscriber = null;
        if (isMessageValid(root)) {
            FeedInfo feedInfo = new FeedInfo();
            int type = 0;
            try {
                subscriber = root.getString("subscriber");
                type = root.getIntValue("userType");
                JSONObject feed = root.getJSONObject("feed");
                feedInfo.uid = feed.getString("uid");
                feedInfo.feedId = feed.getString("feedId");
            } catch (Exception e) {
                Log.E(TAG, "handleNewSubscribe, " + e.getMessage());
                subscriber = null;
                type = 0;
                feedInfo = null;
            }
            signalReceiver.recvNewSubscriberNotify(subscriber, type, feedInfo);
        }
    }

    final void handleNewUser(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            String uid = root.getString("participant");
            int type = root.getIntValue("userType");
            String extra = root.getString("extra");
            signalReceiver.recvNewParticipantNotify(uid, type, extra);
        }
    }

    final void handleOnlineDevideResponse(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int GET_ONLINE_DEVICES_REQ = 1205;
        if (GET_ONLINE_DEVICES_REQ == msgId) {
            OnlineDevicesResp resp = ProtocolUtils.convertToOnlineDevicesResp(text);
            signalReceiver.recvOnlineDevices(resp);
        }
    }

    /**
     * Expects a participants array in which every entry has publish and subscribe arrays.
     * Published feeds take the participant's own uid. Subscribed feeds take the feedUid of the
     * publisher being watched. The whole list is delivered in one call after all entries are
     * built.
     */
    final void handleOtherUsers(String text) {
        JSONObject root = JSON.parseObject(text);
        List<ParticipantInfo> participants = new ArrayList<ParticipantInfo>();
        if (isMessageValid(root)) {
            JSONArray tmp = root.getJSONArray("participants");
            for (int i = 0; i < tmp.size(); i++) {
                ParticipantInfo participantInfo = new ParticipantInfo();
                participantInfo.uid = tmp.getJSONObject(i).getString("uid");
                participantInfo.userType = tmp.getJSONObject(i).getIntValue("userType");
                JSONArray psub = tmp.getJSONObject(i).getJSONArray("publish");
                for (int j = 0; j < psub.size(); j++) {
                    JSONObject item = psub.getJSONObject(j);
                    FeedInfo publishFeedInfo = new FeedInfo(participantInfo.uid,
                            item.getString("feedId"),
                            item.getString("tag"),
                            ToolSet.StringToVideoSource(item.getString("mediaSource"))
                    );
                    participantInfo.feedList.add(publishFeedInfo);
                }
                psub = tmp.getJSONObject(i).getJSONArray("subscribe");
                for (int j = 0; j < psub.size(); j++) {
                    JSONObject item = psub.getJSONObject(j);
                    FeedInfo subscribeFeedInfo = new FeedInfo(item.getString("feedUid"),
                            item.getString("feedId"),
                            item.getString("tag"),
                            ToolSet.StringToVideoSource(item.getString("mediaSource"))
                    );
                    participantInfo.subscribeIdList.add(subscribeFeedInfo);
                }

                participants.add(participantInfo);
            }

            signalReceiver.recvParticipantsInfoNotify(participants);
        }
    }

    final void handleP2PInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            P2PInfo p2PInfo = ProtocolUtils.convertToP2PInfo(root);
            signalReceiver.recvP2PInfoNotify(p2PInfo);
        }
    }

    final void handlePublishReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int PUBLISH_REQ = 1007;
        if (PUBLISH_REQ == msgId) {
            PublishRespInfo publishRespInfo = ProtocolUtils.convertToPublishRespInfo(text);
            signalReceiver.recvPublishReply(publishRespInfo);
        }
    }

    final void handleQualityStatisticReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int QUALITY_REPORT_REQ = 1021;
        if (QUALITY_REPORT_REQ == msgId) {
            BaseStreamResponseInfo baseStreamResponseInfo = ProtocolUtils.convertToBaseStreamResponseInfo(text);
            signalReceiver.recvQualityStatisticReply(baseStreamResponseInfo);
        }
    }

    final void handleRecordFinish(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            String recordId = root.getString("recordId");
            signalReceiver.recvRecordFinishNotify(recordId);
        }
    }

    /**
     * audioEnable and videoEnable are true only when the value is exactly 1. Without inviteInfo
     * they keep their defaults.
     */
    final void handleReplyOfInviteNotify(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            ReplyOfInviteNotifyInfo replyOfInviteNotifyInfo = new ReplyOfInviteNotifyInfo();
            replyOfInviteNotifyInfo.roomId = root.getString("roomId");
            replyOfInviteNotifyInfo.invitee = root.getString("invitee");
            replyOfInviteNotifyInfo.reply = root.getIntValue("reply");
            replyOfInviteNotifyInfo.inviteTaskId = root.getString("inviteId");
            JSONObject config = root.getJSONObject("inviteInfo");
            if (null != config) {
                replyOfInviteNotifyInfo.audioEnable = 1 == config.getIntValue("audioEnable");
                replyOfInviteNotifyInfo.videoEnable = 1 == config.getIntValue("videoEnable");
            }
            signalReceiver.recvReplyOfInviteNotify(replyOfInviteNotifyInfo);
        }
    }

    /**
     * Same as handleInviteReply, but for opcmd 1027. inviteId is null when the base response does
     * not parse.
     */
    final void handleReplyOfInviteReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int REPLY_OF_INVITE_REQ = 1027;
        if (REPLY_OF_INVITE_REQ == msgId) {
            BaseResponseInfo baseResponseInfo = ProtocolUtils.convertToBaseResponseInfo(text);
            String inviteId = null;
            if (baseResponseInfo != null) {
                JSONObject root = JSON.parseObject(text);
                inviteId = root.getString("inviteId");
            }
            signalReceiver.recvReplyOfInviteReply(baseResponseInfo, inviteId);
        }
    }

    final void handleRoomCodeResponse(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int GET_ROOM_CODE_REQ = 1207;
        if (GET_ROOM_CODE_REQ == msgId) {
            RoomCodeResp resp = ProtocolUtils.convertToRoomCodeResp(text);
            signalReceiver.recvRoomCode(resp);
        }
    }

    final void handleRoomInfoResponse(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int GET_ROOM_INFO_REQ = 1209;
        if (GET_ROOM_INFO_REQ == msgId) {
            RoomInfoResp resp = ProtocolUtils.convertToRoomInfoResp(text);
            signalReceiver.recvRoomInfo(resp);
        }
    }

    final void handleSubscribeReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int SUBSCRIBE_REQ = 1009;
        if (SUBSCRIBE_REQ == msgId) {
            SubscribeRespInfo subscribeRespInfo = ProtocolUtils.convertToSubscribeRespInfo(text);
            signalReceiver.recvSubscribeReply(subscribeRespInfo);
        }
    }


    final void handleTimeStatisticReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int TIME_REPORT_REQ = 1023;
        if (TIME_REPORT_REQ == msgId) {
            BaseStreamResponseInfo baseStreamResponseInfo = ProtocolUtils.convertToBaseStreamResponseInfo(text);
            signalReceiver.recvTimeStatisticReply(baseStreamResponseInfo);
        }
    }

    final void handleTransferP2PInfoReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int P2PINFO_REQ = 1011;
        if (P2PINFO_REQ == msgId) {
            BaseStreamResponseInfo baseStreamResponseInfo = ProtocolUtils.convertToBaseStreamResponseInfo(text);
            signalReceiver.recvTransferP2PInfoReply(baseStreamResponseInfo);
        }
    }

    final void handleUnpublishReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int UNPUBLISH_REQ = 1013;
        if (UNPUBLISH_REQ == msgId) {
            BaseStreamResponseInfo baseStreamResponseInfo = ProtocolUtils.convertToBaseStreamResponseInfo(text);
            signalReceiver.recvUnpublishReply(baseStreamResponseInfo);
        }
    }

    final void handleUnsubscribeReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int UNSUBSCRIBE_REQ = 1015;
        if (UNSUBSCRIBE_REQ == msgId) {
            BaseStreamResponseInfo baseStreamResponseInfo = ProtocolUtils.convertToBaseStreamResponseInfo(text);
            signalReceiver.recvUnsubscribeReply(baseStreamResponseInfo);
        }
    }

    /**
     * This checks the session itself instead of using isMessageValid. An empty or null sessionId,
     * or one that differs from currentSessionId, drops the report.
     */
    final void handleUserEventReportNotify(String text) {
        UserEventReportNotifyInfo userEventReportNotifyInfo = ProtocolUtils.convertToUserEventReportNotifyInfo(text);
        if (!ToolSet.isStrEmpty(userEventReportNotifyInfo.sessionId) && userEventReportNotifyInfo.sessionId.equals(currentSessionId)) {
            signalReceiver.recvUserEventReportNotify(userEventReportNotifyInfo);
        }
    }

    /**
     * Any read failure resets all three values, and the notify is still sent.
     */
    final void handleUserLeaves(String text) {
        JSONObject root = JSON.parseObject(text);
        if (isMessageValid(root)) {
            String uid = null;
            int exitType = 0;
            int type = 0;
            try {
                uid = root.getString("participant");
                exitType = root.getIntValue("exitType");
                type = root.getIntValue("userType");
            } catch (Exception e) {
                Log.E(TAG, "handleUserLeaves, " + e.getMessage());
                uid = null;
                exitType = 0;
                type = 0;
            }

            signalReceiver.recvLeaveRoomParticipantNotify(uid, exitType, type);
        }
    }

    final void handlerEventReportReply(String text) {
        int msgId = getReqMsgOpcmd(text);
        final int EVENT_REPORT_REQ = 1069;
        if (EVENT_REPORT_REQ == msgId) {
            EventReportResp eventReportResp = ProtocolUtils.convertToEventReportResp(text);
            signalReceiver.recvEventReoprtReply(eventReportResp);
        }
    }

    /**
     * Records the id and returns false the first time. It returns true while the id is still among
     * the last 500 recorded. For example, after ids 1 through 501 are added, 1 is trimmed, so a
     * repeated 1 counts as new again.
     */
    final boolean isDuplicate(long requestId) {
        boolean isDup = false;
        if (requestIdQueue.contains(requestId)) {
            Log.I(TAG, "isDuplicate requestId=" + requestId);
            isDup = true;
        } else {
            Log.I(TAG, "is not isDuplicate requestId=" + requestId);
            requestIdQueue.add(requestId);
            if (requestIdQueue.size() > MAX_QUEUE) {
                requestIdQueue.remove(0);
            }
        }
        return isDup;
    }

    /**
     * Requires a non-null sessionId equal to currentSessionId. A null msg makes getString throw,
     * and that is caught and returns false.
     */
    private boolean isMessageValid(JSONObject msg) {
        try {
            String sessionId = msg.getString("sessionId");
            boolean valid = false;
            if (sessionId != null) {
                valid = sessionId.equals(currentSessionId);
            }
            return valid;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isOnNetworkThread() {
        return ToolSet.isOnHandlerThread(handlerWrapper);
    }

    /**
     * The precedence is "null || (disconnected && !connecting)". An existing channel that is
     * connecting or connected suppresses a new connection.
     */
    final boolean needStartConnection() {
        boolean startSocket = wssChannelVirtual == null || wssChannelVirtual.isDisconnected() && !wssChannelVirtual.isConnecting();
        Log.I(TAG, "needStartConnection " + startSocket + " wssChannelVirtual=" + wssChannelVirtual);
        return startSocket;
    }

    final void removeMsg(long requestId) {
        if (msgMap.containsKey(String.valueOf(requestId))) {
            msgMap.remove(String.valueOf(requestId));
        }
    }


    /**
     * Only the first call on an instance reports anything. The connection time is now minus
     * wssBuildLinkTimeCostBegin. For example, a channel created at t = 1000 and reported at t =
     * 1350 gives 350 ms, which is stored in roomReporter and reported as data type 2.
     */
    final void reportWssLink(int wssLinkResult, String wssLinkResultMsg) {
        if (isWssLinkReported) {
            Log.D(TAG, "reportWssLink return");
            return;
        }
        Log.D(TAG, "reportWssLink");

        isWssLinkReported = true;

        long wssConnTime = System.currentTimeMillis() - wssBuildLinkTimeCostBegin;
        StatsGlobalReportManager.getInstance().roomReporter.wssConnTime = wssConnTime;

        WssBuildLinkReportInfo wssBuildLinkReportInfo = new WssBuildLinkReportInfo();
        wssBuildLinkReportInfo.wssLinkResult = wssLinkResult;
        wssBuildLinkReportInfo.wssLinkTime = String.valueOf(wssConnTime);
        wssBuildLinkReportInfo.wssLinkResultMsg = wssLinkResultMsg;
        // Link type is -1 while quic is still undecided, 1 for quic and 0 for plain websocket.
        if (null == enableQuic) {
            wssBuildLinkReportInfo.wssLinkType = -1;
        } else if (enableQuic) {
            wssBuildLinkReportInfo.wssLinkType = 1;
        } else {
            wssBuildLinkReportInfo.wssLinkType = 0;
        }
        wssBuildLinkReportInfo.mrtcUid = InfoManager.getInstance().getString("uid");
        reportManager.reportData(2, wssBuildLinkReportInfo);
        wssBuildLinkTimeCostBegin = -1;
        Log.D(TAG, "wssConnTime:" + wssConnTime);

    }

    /**
     * Sends queued messages oldest first and removes each one that was sent. It stops at the first
     * failure, so the later messages stay queued in their order.
     */
    final void resendMsg() {
        for (Iterator<String> iter = msgRetry.iterator(); iter.hasNext(); ) {
            String item = iter.next();
            Log.I(TAG, "resendMsg:" + item);
            boolean success = sendMessageOverConnectionInner(item);
            if (success) {
                iter.remove();
            } else {
                Log.W(TAG, "resend fail");
                break;
            }
        }
    }

    /**
     * Falls back to the online address and reconnects, either from the gray address or, when
     * degradation is allowed, from the quic address, which also turns quic off. It does nothing
     * once closed. isDegraded and its reason are set only on the first quic fallback. It returns
     * whether a fallback started.
     */
    final boolean resetToOnline(String description) {
        boolean ableDegrade = false;
        Log.I(TAG, "resetToOnline description=" + description);
        if ("wss://signal-gray.example/ws".equals(mServerAddr) && !isClosed) {
            Log.I(TAG, "use grayAddr,reset to online");
            ableDegrade = true;
            mServerAddr = ServerAddressUtility.SERVER_ONLINE;
            startConnectionSocket();
            Log.D(TAG, "isDegraded:2");
        } else {
            if (enableQuic && "wss://signal-quic.example/ws".equals(mServerAddr) && !isClosed) {
                if (enableQuicDegradation) {
                    ableDegrade = true;
                    mServerAddr = ServerAddressUtility.SERVER_ONLINE;
                    enableQuic = false;
                    startConnectionSocket();
                    Log.D(TAG, "isDegraded:1");
                    if (null == StatsGlobalReportManager.getInstance().roomReporter.isDegraded ||
                            !StatsGlobalReportManager.getInstance().roomReporter.isDegraded) {
                        StatsGlobalReportManager.getInstance().roomReporter.isDegraded = true;
                        StatsGlobalReportManager.getInstance().roomReporter.quicDegradedReason = description;
                    }
                }
            }
        }

        return ableDegrade;
    }

    private void sendMessage(String msg) {
        sendMessage(msg, true);
    }

    /**
     * With needCache true the request is remembered by requestId so its reply can be matched.
     * Callers pass false for messages whose replies need no lookup.
     */
    final void sendMessage(String msg, boolean needCache) {
        sendMessage(msg, needCache, false);
    }

    /**
     * Connection start is gated. While a reconnect is pending (budget 1 to 2 of 3), nothing
     * starts. Otherwise a retry to the same address within 2000 ms is skipped. For example, if
     * tryToReconnect has dropped the budget to 2, a send now only queues its message.
     */
    final void sendMessage(String msg, boolean needCache, boolean isHeart) {
        Log.D(TAG, "sendMessage msg=" + msg + " needCache=" + needCache + " heart=" + isHeart);
        if (msg != null) {
            if (needCache) {
                // The message must be JSON when needCache is true. A missing requestId caches it
                // under "0".
                long requestId = JSON.parseObject(msg).getLongValue("requestId");
                addMsgToQueue(requestId, msg);
            }

            if (needStartConnection()) {
                if (currentRetryTimes > 0 && currentRetryTimes != CONNECT_RETRY_TIMES) {
                    Log.D(TAG, "in retry or isfirst " + currentRetryTimes);
                } else if (lastRetryAddr.equals(mServerAddr) && lastRetryTime != -1 &&
                        (System.currentTimeMillis() - lastRetryTime) < RETRY_INTERVAL) {
                    Log.D(TAG, "RETRY_INTERVAL limit");
                } else {
                    startConnectionSocket();
                }
            }

            boolean sendSuccess = false;
            // The send is tried even right after startConnectionSocket. A connection that is still
            // opening fails canSendMessage, and the message falls to the retry queue.
            if (canSendMessage()) {
                Log.D(TAG, "canSendMessage");
                sendSuccess = sendMessageOverConnection(msg);
            }
            if (!sendSuccess) {
                Log.I(TAG, "sendMessage cannot");
                // When the queue is empty and the client is in a room, a heartbeat with the
                // current session id goes first, so it is resent ahead of the queued message.
                if (msgRetry.size() == 0 && isInRoom) {
                    HeartbeatReqInfo heartbeatReqInfo = new HeartbeatReqInfo();
                    heartbeatReqInfo.sessionId = currentSessionId;
                    String heartbeat = ProtocolUtils.convertHeartbeatReqInfo(heartbeatReqInfo);
                    if (msgRetry.size() < msgRetry_SIZE_MAX) {
                        msgRetry.add(heartbeat);
                    } else {
                        Log.W(TAG, "msgRetry_SIZE_MAX limit!");
                    }
                }
                // heartbeats are not queued for resending
                if (!isHeart) {
                    if (msgRetry.size() < msgRetry_SIZE_MAX) {
                        msgRetry.add(msg);
                    } else {
                        Log.W(TAG, "msgRetry_SIZE_MAX limit!");
                    }
                }
            }
        } else {
            Log.D(TAG, "sendMessage failed with msg == null");
        }
    }

    private boolean sendMessageOverConnection(String msg) {
        Log.I(TAG, "sendMessageOverConnection msg=" + msg);
        return sendMessageOverConnectionInner(msg);
    }

    /**
     * Returns false when there is no channel, after the assertion reports it.
     */
    private boolean sendMessageOverConnectionInner(String msg) {
        ToolSet.assertTrue(wssChannelVirtual != null, "wssChannelVirtual != null");
        return wssChannelVirtual != null && wssChannelVirtual.sendMessage(msg);
    }

    /**
     * Always records the attempt time and address for the throttle in sendMessage, even when no
     * new channel is created. The first attempt's start time is stored once in roomReporter. A
     * channel already connected to the same address is kept as it is.
     */
    final void startConnectionSocket() {
        Log.I(TAG, "startConnectionSocket mServerAddr=" + mServerAddr);
        lastRetryTime = System.currentTimeMillis();
        lastRetryAddr = mServerAddr;
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT = System.currentTimeMillis();
        }

        if (wssChannelVirtual != null && wssChannelVirtual.isConnected() && wssChannelVirtual.getServerAddr().equals(mServerAddr)) {
            Log.W(TAG, "no need to create startConnectionSocket wss=" + wssChannelVirtual);
        } else {
            wssBuildLinkTimeCostBegin = System.currentTimeMillis();
            ToolSet.assertTrue(null != enableQuic, "enableQuic != null");
            // Builds the channel from the current address and quic choice, with a callback that
            // reports back to this instance.
            wssChannelVirtual = new WssVirtualChannel(mServerAddr, handlerWrapper, getWssCallbackInterface(), enableQuic, canUseAlipayWss());
            wssChannelVirtual.connect();
            // Arms the fallback timeout. For example, a 5 s interval fires timeoutRunnable after
            // 5000 ms unless it is removed first.
            handlerWrapper.postDelayed(timeoutRunnable, signalingChannelExperiment.quicTimeoutDegradeIntervalSec * 1000);
        }
    }

    /**
     * Does nothing once closed or when a channel is still usable. Otherwise it schedules a retry
     * after RETRY_INTERVAL while the budget lasts. For example, a budget of 3 allows three delayed
     * retries, and a fourth failure raises onError -1004 once, guarded by isSocketError.
     */
    final void tryToReconnect(final int source, final String msg) {
        Log.D(TAG, "currentRetryTimes=" + currentRetryTimes);
        if (isClosed) {
            return;
        }
        if (!needStartConnection()) {
            Log.D(TAG, "no need reTry/callback");
        } else if (currentRetryTimes > 0) {
            handlerWrapper.postDelayed(new WebSocketProcessor$29(this), RETRY_INTERVAL);
            currentRetryTimes--;
        } else {
            if (signalReceiver != null && !isSocketError) {
                isSocketError = true;
                signalReceiver.onError(-1004, "onSocketError:msg=" + msg + " from=" + source);
            }
        }
    }

    /**
     * True only when a channel exists and reports itself connected.
     */
    @Override
    public boolean canSendMessage() {
        return wssChannelVirtual != null && wssChannelVirtual.isConnected();
    }

    /**
     * Posted rather than run directly, so closing happens on the handler thread after work already
     * queued there.
     */
    @Override
    public void close() {
        Log.W("event@sig", "close");
        handlerWrapper.post(new WebSocketProcessor$1(this));
    }

    /**
     * Standard zlib deflate of the whole input, read out 1024 bytes at a time until the deflater
     * reports that it is finished.
     */
    @SneakyThrows
    public byte[] compress(byte[] data) {
        Deflater compresser = new Deflater();
        compresser.setInput(data);
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            compresser.end();
        } finally {
            bos.close();
        }
        return bos.toByteArray();
    }

    /**
     * Publishes the address that was actually chosen (online, gray or quic) as inputServerAddr
     * before the connect work is posted.
     */
    @Override
    public void connect() {
        Log.I(TAG, "connect");
        inputServerAddr = mServerAddr;
        handlerWrapper.post(new WebSocketProcessor$3(this));
    }

    @Override
    public void createRoom(final CreateRoomReqInfo createRoomReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$5(this, createRoomReqInfo));
    }

    /**
     * The request text and its requestId are built on the caller's thread, so the id is returned
     * at once while the send itself runs later on the handler thread.
     */
    @Override
    public long customRequest(final int opcmd, final String cid, final JSONObject customMessage) {
        String customReq = ProtocolUtils.convertCustomReq(opcmd, cid, customMessage);
        final String finalCustomReq = customReq;
        handlerWrapper.post(new WebSocketProcessor$25(this, finalCustomReq));
        return getRequestId(finalCustomReq);
    }

    /**
     * Inflates until the stream ends. A zero-byte inflate, for example when input runs out or a
     * preset dictionary is needed, stops the loop with whatever was produced so far. Exceptions
     * are logged, and the partial output is returned.
     */
    @SneakyThrows
    public byte[] decompress(byte[] data) {
        Inflater decompresser = new Inflater();
        decompresser.setInput(data);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                if (i == 0) {
                    break;
                }
                bos.write(buf, 0, i);
            }
        } catch (Exception e) {
            Log.E(TAG, "decompress:" + e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
        } finally {
            decompresser.end();
            bos.close();
        }
        return bos.toByteArray();
    }

    @Override
    public void deviceHeartbeat(final DeviceHeartbeatReq req) {
        handlerWrapper.post(new WebSocketProcessor$21(this, req));
    }

    @Override
    public void deviceRegister(final DeviceRegisterReq req) {
        handlerWrapper.post(new WebSocketProcessor$20(this, req));
    }

    /**
     * Re-posts itself when called off the handler thread. On it, the call cancels the fallback
     * timeout and then tears down and forgets any channel that is not already disconnected.
     */
    @Override
    public void disconnect() {
        if (!isOnNetworkThread()) {
            handlerWrapper.post(new WebSocketProcessor$2(this));
        } else {
            Log.I(TAG, "disconnect");
            handlerWrapper.removeCallbacks(timeoutRunnable);
            if (wssChannelVirtual != null && !wssChannelVirtual.isDisconnected()) {
                wssChannelVirtual.disconnect();
                wssChannelVirtual.clear();
                wssChannelVirtual = null;
            }
        }

    }

    @Override
    public void eventReport(final EventReportReqInfo eventReportReqInfo) {
        Log.D(TAG, "eventReport " + eventReportReqInfo);
        handlerWrapper.post(new WebSocketProcessor$19(this, eventReportReqInfo));
    }

    @Override
    public HandlerWrapper getHandlerWrapper() {
        return handlerWrapper;
    }

    @Override
    public void getOnlineDevices(final OnlineDevicesReq req) {
        handlerWrapper.post(new WebSocketProcessor$22(this, req));
    }

    @Override
    public void getRoomCode(final RoomCodeReq req) {
        handlerWrapper.post(new WebSocketProcessor$23(this, req));
    }

    @Override
    public void getRoomInfo(final RoomInfoReq req) {
        handlerWrapper.post(new WebSocketProcessor$24(this, req));
    }

    /**
     * Received text is handled on the handler thread, in the order it was received.
     */
    public void handleRecvMsg(final String text) {
        handlerWrapper.post(new WebSocketProcessor$26(this, text));

    }

    @Override
    public void heartbeat(final HeartbeatReqInfo heartbeatReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$13(this, heartbeatReqInfo));
    }

    @Override
    public void invite(final InviteReqInfo inviteReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$16(this, inviteReqInfo));
    }

    /**
     * The log records whether the handler's looper thread is alive and its state before the join
     * work is posted to it.
     */
    @Override
    public void joinRoom(final JoinRoomReqInfo joinRoomReqInfo) {
        Log.I(TAG, "joinRoom thread alive=" + handlerWrapper.getHandler().getLooper().getThread().isAlive() + ",state=" +
                handlerWrapper.getHandler().getLooper().getThread().getState());
        handlerWrapper.post(new WebSocketProcessor$6(this, joinRoomReqInfo));
    }

    @Override
    public void leaveRoom(final LeaveRoomReqInfo leaveRoomReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$7(this, leaveRoomReqInfo));
    }

    @Override
    public void publish(final PublishReqInfo publishReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$8(this, publishReqInfo));
    }

    @Override
    public void qualityStatistic(final QualityReportReqInfo qualityReportReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$14(this, qualityReportReqInfo));
    }

    @Override
    public void replayOfInvite(final ReplyOfInviteReqInfo replyOfInviteReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$17(this, replyOfInviteReqInfo));
    }

    @Override
    public void sendMessage(final Msg4SendReqInfo msg4SendReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$18(this, msg4SendReqInfo));
    }

    /**
     * Only the reference is replaced. Work posted later goes to the new handler.
     */
    @Override
    public void setHandlerWrapper(HandlerWrapper handlerWrapper) {
        Log.I(TAG, "setHandlerWrapper handlerWrapper=" + handlerWrapper);
        this.handlerWrapper = handlerWrapper;
    }


    @Override
    public void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    /**
     * The message is converted on the caller's thread, so its requestId can be returned before the
     * post runs.
     */
    @Override
    public long subscribe(final SubscribeReqInfo subscribeReqInfo) {
        final ProtocalMessage message = ProtocolUtils.convertSubscribeReqInfo(subscribeReqInfo);
        handlerWrapper.post(new WebSocketProcessor$9(this, message));
        return message.requestId;
    }

    @Override
    public void timeStatistic(final TimeReportReqInfo timeReportReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$15(this, timeReportReqInfo));
    }

    /**
     * Appends the instance tag, so an instance can be matched to its log lines.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString() + "@=" + TAG;
    }

    @Override
    public void transferP2PInfo(final P2PInfo p2PInfo) {
        handlerWrapper.post(new WebSocketProcessor$10(this, p2PInfo));
    }


    @Override
    public void unpublish(final UnpublishReqInfo unpublishReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$11(this, unpublishReqInfo));
    }


    @Override
    public void unsubscribe(final UnsubscribeReqInfo unsubscribeReqInfo) {
        handlerWrapper.post(new WebSocketProcessor$12(this, unsubscribeReqInfo));
    }


    /**
     * What a handshake leaves to do once the callback has cancelled the degrade timeout and
     * cleared the error latch: report the link, restore the full retry budget, then flush queued
     * messages.
     */
    final void onWssConnected() {
        reportWssLink(WssCallbackInterface.SocketCode.SOCKET_CONNECTED.value, "");
        // Restoring the full budget also lets sendMessage start connections again without treating
        // itself as mid-retry.
        currentRetryTimes = CONNECT_RETRY_TIMES;
        resendMsg();
    }

    /**
     * Static accessors give the numbered helper classes access to private fields and methods.
     * Those whose names end in 02 write a field and return the value they wrote.
     */
    static boolean access$002(WebSocketProcessor p, boolean v) { p.isClosed = v; return v; }
    static HandlerWrapper.HandlerWrapperRunnable access$100(WebSocketProcessor p) { return p.timeoutRunnable; }
    static HandlerWrapper access$200(WebSocketProcessor p) { return p.handlerWrapper; }
    static String access$302(WebSocketProcessor p, String v) { p.lastRetryAddr = v; return v; }
    static String access$400(WebSocketProcessor p) { return p.mServerAddr; }
    static String access$500(WebSocketProcessor p) { return p.TAG; }
    static boolean access$600(WebSocketProcessor p) { return p.needStartConnection(); }
    static void access$700(WebSocketProcessor p) { p.startConnectionSocket(); }
    /**
     * Reads the static degradation switch shared by all instances.
     */
    static boolean access$800() { return enableQuicDegradation; }
    static WssVirtualChannel access$900(WebSocketProcessor p) { return p.wssChannelVirtual; }
    /**
     * Runs resetToOnline and returns whether a fallback connection started.
     */
    static boolean access$1000(WebSocketProcessor p, String description) { return p.resetToOnline(description); }
    /**
     * Returns the live dedup list, not a copy, so changes made through it affect isDuplicate.
     */
    static ArrayList<Long> access$1100(WebSocketProcessor p) { return p.requestIdQueue; }
    static void access$1200(WebSocketProcessor p, String msg) { p.sendMessage(msg); }
    static void access$1300(WebSocketProcessor p, String msg, boolean needCache, boolean isHeart) { p.sendMessage(msg, needCache, isHeart); }
    /**
     * Returns the inherited receiver, which may be null if none has been set.
     */
    static SignalReceiver access$1400(WebSocketProcessor p) { return p.signalReceiver; }
    static boolean access$1500(WebSocketProcessor p, long requestId) { return p.isDuplicate(requestId); }
    static void access$1600(WebSocketProcessor p, String text) { p.handlerEventReportReply(text); }
    static void access$1700(WebSocketProcessor p, String text) { p.handleUserEventReportNotify(text); }
    static void access$1800(WebSocketProcessor p, String text) { p.handleCreateRoomReply(text); }
    static void access$1900(WebSocketProcessor p, String text) { p.handleJoinRoomReply(text); }
    static void access$2000(WebSocketProcessor p, String text) { p.handleLeaveRoomReply(text); }
    static void access$2100(WebSocketProcessor p, String text) { p.handlePublishReply(text); }
    static void access$2200(WebSocketProcessor p, String text) { p.handleSubscribeReply(text); }
    static void access$2300(WebSocketProcessor p, String text) { p.handleTransferP2PInfoReply(text); }
    static void access$2400(WebSocketProcessor p, String text) { p.handleUnpublishReply(text); }
    static void access$2500(WebSocketProcessor p, String text) { p.handleUnsubscribeReply(text); }
    static void access$2600(WebSocketProcessor p, String text) { p.handleHeartbeatReply(text); }
    static void access$2700(WebSocketProcessor p, String text) { p.handleQualityStatisticReply(text); }
    static void access$2800(WebSocketProcessor p, String text) { p.handleTimeStatisticReply(text); }
    static void access$2900(WebSocketProcessor p, String text) { p.handleInviteReply(text); }
    static void access$3000(WebSocketProcessor p, String text) { p.handleReplyOfInviteReply(text); }
    static void access$3100(WebSocketProcessor p, String text) { p.handleInviteNotify(text); }
    static void access$3200(WebSocketProcessor p, String text) { p.handleNewUser(text); }
    static void access$3300(WebSocketProcessor p, String text) { p.handleUserLeaves(text); }
    static void access$3400(WebSocketProcessor p, String text) { p.handleOtherUsers(text); }
    static void access$3500(WebSocketProcessor p, String text) { p.handleNewPublisher(text); }
    static void access$3600(WebSocketProcessor p, String text) { p.handleNewSubscribe(text); }
    static void access$3700(WebSocketProcessor p, String text) { p.handleP2PInfo(text); }
    static void access$3800(WebSocketProcessor p, String text) { p.handleCancelPublish(text); }
    static void access$3900(WebSocketProcessor p, String text) { p.handleCancelSubscribe(text); }
    static void access$4000(WebSocketProcessor p, String text) { p.handleReplyOfInviteNotify(text); }
    static void access$4100(WebSocketProcessor p, String text) { p.handleDeviceRegisterResponse(text); }
    static void access$4200(WebSocketProcessor p, String text) { p.handleDeviceHeartbeatResponse(text); }
    static void access$4300(WebSocketProcessor p, String text) { p.handleOnlineDevideResponse(text); }
    static void access$4400(WebSocketProcessor p, String text) { p.handleRoomCodeResponse(text); }
    static void access$4500(WebSocketProcessor p, String text) { p.handleRoomInfoResponse(text); }
    static void access$4600(WebSocketProcessor p, String text) { p.handleMsgNotify(text); }
    static void access$4700(WebSocketProcessor p, String text) { p.handleMsgResponse(text); }
    static void access$4800(WebSocketProcessor p, String text) { p.handleRecordFinish(text); }
    static void access$4900(WebSocketProcessor p, String text) { p.handleCustomRawResp(text); }
    /**
     * Drops the cached request for this id, so later replies with the same id no longer match an
     * opcmd.
     */
    static void access$5000(WebSocketProcessor p, long requestId) { p.removeMsg(requestId); }
    static void access$5100(WebSocketProcessor p, long requestId) { p.ack(requestId); }
    static String access$5200(WebSocketProcessor p) { return p.currentSessionId; }
    static void access$5300(WebSocketProcessor p, String msg, boolean needCache) { p.sendMessage(msg, needCache); }
    /**
     * Sets the socket error latch. Writing false lets tryToReconnect report the -1004 error again.
     */
    static boolean access$5402(WebSocketProcessor p, boolean v) { p.isSocketError = v; return v; }
    static WssVirtualChannel access$5500(WebSocketProcessor p) { return p.wssChannelVirtual; }
    static int access$5600(WebSocketProcessor p) { return p.wssLinkState; }
    /**
     * Writes the link state, where 3 marks an instance that has connected before.
     */
    static int access$5602(WebSocketProcessor p, int v) { p.wssLinkState = v; return v; }
    static long access$5700(WebSocketProcessor p) { return p.wssBuildLinkTimeCostBegin; }
    static void access$5800(WebSocketProcessor p, int result, String msg) { p.reportWssLink(result, msg); }
    /**
     * Runs the connected steps: report the link, restore the retry budget, and flush the queue.
     */
    static void access$5900(WebSocketProcessor p) { p.onWssConnected(); }
    static WssVirtualChannel access$6000(WebSocketProcessor p) { return p.wssChannelVirtual; }
    /**
     * Runs tryToReconnect with the source code and message that are passed into any -1004 error.
     */
    static void access$6100(WebSocketProcessor p, int source, String msg) { p.tryToReconnect(source, msg); }
    static WssVirtualChannel access$6200(WebSocketProcessor p) { return p.wssChannelVirtual; }
    static WssVirtualChannel access$6300(WebSocketProcessor p) { return p.wssChannelVirtual; }
    static WssVirtualChannel access$6400(WebSocketProcessor p) { return p.wssChannelVirtual; }
    static WssVirtualChannel access$6500(WebSocketProcessor p) { return p.wssChannelVirtual; }
    /**
     * Returns the quic choice, which may still be null before a decision is made.
     */
    static Boolean access$6600(WebSocketProcessor p) { return p.enableQuic; }
    static SignalReceiver access$6700(WebSocketProcessor p) { return p.signalReceiver; }
    static SignalReceiver access$6800(WebSocketProcessor p) { return p.signalReceiver; }
}
