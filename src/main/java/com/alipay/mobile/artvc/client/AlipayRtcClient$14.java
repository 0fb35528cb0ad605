/*
 * Receives signalling callbacks for a real-time audio and video client and turns each one into
 * changes on the owning client and calls to its app listener. One path runs from device
 * registration to room creation; another runs from a room lookup to joining. Both continue through
 * participant, publisher, publish and subscribe replies, which build peer connections with ICE,
 * relay and codec settings. Every method reads and writes shared state on rtcClient, such as
 * isInRoom, isWaitingEnterRoom, the handler maps and the statistics managers. Some notices can
 * arrive early: remote P2P info for an unknown stream waits in pendingP2PInfos, and a publisher
 * seen before its participant waits in participantOnEnterTaskWrapper.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.SigOptimizationConfig;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatResp;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterResp;
import com.alipay.mobile.artvc.dragonfly.transfer.EventReportResp;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoResp;
import com.alipay.mobile.artvc.e2ee.RTCE2EEManagerAdapter;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteNotifyInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.artvc.plugin.ArtvcViewPlugin;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.plugin.MindalgoPluginFactory;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.utils.floating.compatible.FloatingPermission;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoSink;

/**
 * Every callback below starts with the same PatchProxy check and then works only through
 * rtcClient. Apart from that client reference and the static redirectTarget, the class holds no
 * state, so each handler's behaviour depends entirely on what earlier callbacks and the client
 * itself have stored.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
/* 
* 处理业务层的signal信息
 */
public class AlipayRtcClient$14 implements SignalReceiver {

    /**
     * Shared by all instances. While it is null, every method skips PatchProxy and runs its own
     * body. When it is set, each method first calls PatchProxy.proxy with its own index string,
     * from "0" for the constructor to "37" for the last callback, and returns early when the
     * result reports isSupported.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Client whose fields and methods every callback reads and changes. It is assigned once in the
     * constructor, on both the normal path and the PatchProxy path.
     */
    final AlipayRtcClient rtcClient;
    /**
     * Holds the same reference as rtcClient when the normal constructor path runs.
     */
    AlipayRtcClient this$0;

    public AlipayRtcClient$14(AlipayRtcClient client) {
        if (redirectTarget != null) {
            // On the PatchProxy path the client comes from field 0 of the returned
            // ConstructorCode, and afterSuper completes construction, so the two assignments below
            // are skipped.
            ConstructorCode ctorSp = PatchProxy.proxy(redirectTarget, "0", new Object[]{client});
            if (ctorSp != null) {
                this.rtcClient = (AlipayRtcClient) ctorSp.getFieldValue(0);
                ctorSp.afterSuper(this);
                return;
            }
        }
        this.rtcClient = client;
        this.this$0 = client;
    }

    private boolean isIceServerTurnValid(String iceServer) {
        if (redirectTarget != null) {
            PatchProxyResult patchRet = PatchProxy.proxy(iceServer, this, redirectTarget, "1", String.class, boolean.class);
            if (patchRet.isSupported) {
                return (Boolean) patchRet.result;
            }
        }
        try {
            JSONArray iceArray = JSONObject.parseArray(iceServer);
            for (int i = 0; i < iceArray.size(); i++) {
                JSONObject iceJSON = iceArray.getJSONObject(i);
                String turnServer = iceJSON.getString("server");
                if (turnServer.contains("turn")) {
                    try {
                        // indexOf(":") + 1 drops everything up to and including the first colon;
                        // the second indexOf then finds the colon before the port in what remains.
                        String remain = turnServer.substring(turnServer.indexOf(":") + 1);
                        turnServer = remain.substring(0, remain.indexOf(":"));
                    } catch (StringIndexOutOfBoundsException e) {
                        Log.D("iceServer", "find turn server failed, " + e.getMessage());
                        turnServer = null;
                    }
                }
                if (turnServer != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Post-entry work shared by the create and join replies, and it does nothing unless isInRoom
     * is set. It clears the waiting flag and reports the enter time and the floating-window
     * permission. It then starts the mindalgo download and the volume poll.
     */
    private void onRecvCreateOrJoinRoomReply() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            return;
        }
        // Both the create and the join handlers call this method whatever the outcome. The
        // isInRoom guard limits entry reporting and plugin startup to calls made while the client
        // already counts as in the room.
        if (this.rtcClient.isInRoom) {
            this.rtcClient.isWaitingEnterRoom = false;
            SigOptimizationConfig config = ConfigManager.getInstance().getSigOptimizationConfig();
            // Packs the three signalling options into one bit mask: heartBeatDelay is 1,
            // candidateCut is 2 and eventDelay is 4. For example, heartBeatDelay and eventDelay on
            // with candidateCut off gives 1 | 4 = 5.
            StatsGlobalReportManager.getInstance().roomReporter.optimizeHCE = (config.heartBeatDelay ? 1 : 0)
                    | (config.candidateCut ? 2 : 0)
                    | (config.eventDelay ? 4 : 0);
            StatsGlobalReportManager reportManager = StatsGlobalReportManager.getInstance();
            JSONObject enterRoomParams = new JSONObject();
            // inRoomE is a System.currentTimeMillis() value. The join handler stamps it on every
            // reply, and the create handler stamps it only on success, before either one calls
            // this method.
            enterRoomParams.put("duration", reportManager.roomReporter.inRoomE - reportManager.roomReporter.inRoomB);
            this.rtcClient.reportEventToServer(ReportEventEnum.ENTER_ROOM_COSTTIME, true, enterRoomParams);
            //悬浮窗权限上报
            JSONObject permissionParams = new JSONObject();
            Context context = ContextUtility.getContext();
            // Without an application context the condition is the literal "no_context"; otherwise
            // the result of the permission check is sent in its string form.
            permissionParams.put("cond",
                    context == null ? "no_context" : "" + FloatingPermission.checkFloatingWindowPermission(context));
            this.rtcClient.reportEventToServer(ReportEventEnum.FW_PERMSSION, true, permissionParams);
            // Screen sharing is switched off again on every room entry that reaches this point.
            this.rtcClient.isScreenShareEnabled = false;

            // A new factory is built on every call; its result arrives through $14$6.
            this.rtcClient.mindalgoPluginFactory = new MindalgoPluginFactory(rtcClient.reportEventToServerListener, rtcClient.handler);
            // mindalgoInitedOnIdle is set before the download starts. The $14$7 task is handed to
            // postTaskDelayed with a delay of 0 through taskHandler's wrapper, not run inline
            // here.
            this.rtcClient.mindalgoInitedOnIdle = true;
            this.rtcClient.mindalgoPluginFactory.downloadMindalgo(new AlipayRtcClient$14$6(this));
            this.rtcClient.postTaskDelayed(this.rtcClient.taskHandler.createRunnableWrapper(new AlipayRtcClient$14$7(this)), 0);

        }
    }

    @Override
    public void onError(int code, String msg) {
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[]{code, msg, Integer.TYPE, String.class, Void.TYPE}, this, redirectTarget, "2").isSupported) {
                return;
            }
        }
        // Every transport error is logged and forwarded with the same code; only the message gains
        // the "network transfer error, " prefix. For example, code 5 with msg "timeout" reaches
        // notifyErrorOccured as (5, "network transfer error, timeout").
        Log.E("AlipayRtcClient", "signal error, code = " + code + ", msg = " + msg);
        rtcClient.notifyErrorOccured(code, "network transfer error, " + msg);
    }

    /**
     * A publisher stopped a feed. The subscribe handler info is looked up before anything is
     * removed, so the reconnect attempt and removeSubscribeHandlerInfo both get the same entry.
     * That entry can be null when this client never subscribed to the feed. The app listener hears
     * about the change only for userType 0; other user types are cleaned up without a callback.
     */
    @Override
    public void recvCancelPublisherNotify(FeedInfo feedInfo) {
        if (redirectTarget != null && PatchProxy.proxy(feedInfo, this, redirectTarget, "4", FeedInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvCancelPublisherNotify, " + feedInfo);
        // A null feed or feedId stops here, before any lookup, because the subscribe handler is
        // found by feedId.
        if (feedInfo == null || feedInfo.feedId == null) {
            return;
        }
        StreamHandlerInfo handlerInfo = rtcClient.findSubscribeStreamHandlerInfo(feedInfo.feedId);
        rtcClient.findCachedP2PInfoAndTryToReconnect(handlerInfo);

        // Order: the reconnect attempt sees the handler info first, then onPublisherCanceled runs,
        // and only then is the handler info dropped from the client.
        rtcClient.onPublisherCanceled(feedInfo);
        rtcClient.removeSubscribeHandlerInfo(handlerInfo);
        if (feedInfo.userType == 0 && rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onUnpublishNotify(feedInfo);
        }
    }

    /**
     * Tells the app that subscriber s stopped receiving a feed. The notice is dropped unless
     * userType is 0, the feed carries a uid and that uid is still a known participant, so notices
     * about departed publishers never reach the listener.
     */
    @Override
    public void recvCancelSubscribeNotify(String s, int userType, FeedInfo feedInfo) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{s, userType, feedInfo, String.class, Integer.TYPE, FeedInfo.class, Void.TYPE}, this, redirectTarget, "5").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvCancelSubscribeNotify, subscriber = " + s + ", userType = " + userType + ", publisher = " + feedInfo);
        if (userType != 0 || feedInfo == null || feedInfo.uid == null) {
            return;
        }
        if (!rtcClient.isParticipantExist(feedInfo.uid)) {
            return;
        }
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onUnsubscribeNotify(feedInfo, s);
        }
    }

    /**
     * Server answer to this client's create-room request. Statistics are logged first, then stale
     * replies are discarded. On success the E2EE answer, room config, peer connection factory,
     * session, codecs and auto publish are applied and the listener gets onRoomInfo. On failure
     * the listener gets -115 and resources are released. Both outcomes end in
     * onRecvCreateOrJoinRoomReply.
     */
    @Override
    public void recvCreateRoomReply(CreateRoomRespInfo createRoomRespInfo) {
        if (redirectTarget != null && PatchProxy.proxy(createRoomRespInfo, this, redirectTarget, "6", CreateRoomRespInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvCreateRoomReply, " + createRoomRespInfo);
        // Statistics are recorded before the waiting check, so a reply that arrives after the user
        // left is still logged. createOrJoinResponse is the elapsed time in milliseconds since
        // beginTimestamp, cast to int: 1250 when now is 1250 ms past beginTimestamp.
        rtcClient.businessLayerStatisticsManager.roomId = createRoomRespInfo.roomId == null ? "" : createRoomRespInfo.roomId;
        rtcClient.businessLayerStatisticsManager.roomResult = createRoomRespInfo.baseResponseInfo.code;
        rtcClient.businessLayerStatisticsManager.createOrJoinResponse = (int) (System.currentTimeMillis() - rtcClient.businessLayerStatisticsManager.beginTimestamp);
        rtcClient.reportRoomToLog();

        // isWaitingEnterRoom false means the room attempt was abandoned before this reply arrived.
        // The flag is reset to pauseVideoWhenRoomCreate and nothing else runs, not even
        // onRecvCreateOrJoinRoomReply.
        if (!rtcClient.isWaitingEnterRoom) {
            rtcClient.setIsWaitingEnterRoom(rtcClient.pauseVideoWhenRoomCreate);
            Log.I("AlipayRtcClient", "create room Reply已经离开了房间，不开启摄像头");
            return;
        } else {
            if (createRoomRespInfo.baseResponseInfo.code == 0) {
                JSONObject e2eeParams = null;
                if (createRoomRespInfo.extraInfo != null) {
                    // extraInfo is parsed once here and reused below for the E2EE answer,
                    // vCodecAnswer and recordId. A null extraInfo hands null to
                    // processE2EEAnswerParams, and that method's result alone decides whether room
                    // setup proceeds.
                    e2eeParams = JSON.parseObject(createRoomRespInfo.extraInfo);
                }
                RTCE2EEManagerAdapter rtcE2eeManager = RTCE2EEManagerAdapter.getInstance();
                // A rejected E2EE answer is reported as -115 and the factory release listener is
                // told. setJoinedRoom is not called, and none of the room setup in the else branch
                // runs.
                if (!rtcE2eeManager.processE2EEAnswerParams(e2eeParams)) {
                    if (rtcClient.rtcClientEventListener != null) {
                        rtcClient.rtcClientEventListener.onError(-115, "e2ee answer error", null);
                    }
                    rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("createRoomFailed e2ee");

                } else {
                    // Room config is applied and field trials are installed before the peer
                    // connection factory may be created, so a factory built here starts after
                    // both. An existing factory is reused as it is.
                    ConfigManager.getInstance().updateConfigFromRoom(createRoomRespInfo.config, rtcClient.initParams.bizName, rtcClient.initParams.subBiz);
                    PeerConnectionFactory.initializeFieldTrials(rtcClient.fieldTrialsString());
                    if (rtcClient.peerConnectionFactory == null) {
                        rtcClient.createPeerConnectionFactory();
                    }
                    // The joined flag and inRoomE are set only on this success path, so the entry
                    // cost reported later measures up to this point.
                    rtcClient.setJoinedRoom(true);
                    StatsGlobalReportManager.getInstance().roomReporter.inRoomE = System.currentTimeMillis();

                    // The session id stored here is what later publish and subscribe handlers
                    // copy, and what recvUserEventReportNotify compares incoming events against.
                    rtcClient.currentSessionId = createRoomRespInfo.sessionId;
                    rtcClient.updateLastRoomConfig(createRoomRespInfo.config);
                    try {
                        // A codec answer already held in roomCodecInfo.roomResponse wins over
                        // vCodecAnswer from extraInfo. This call passes true, whereas
                        // recvNewParticipantNotify passes false for answers carried in a
                        // participant's extra. Any exception is only logged, so room entry
                        // continues without negotiation.
                        if (rtcClient.roomCodecInfo.roomResponse != null) {
                            rtcClient.encoderNegotiator.onCodecParam(rtcClient.roomCodecInfo.roomResponse, true);
                        } else if (e2eeParams != null) {
                            JSONArray vcodecList = e2eeParams.getJSONArray("vCodecAnswer");
                            rtcClient.encoderNegotiator.onCodecParam(vcodecList, true);
                        }
                    } catch (Exception e) {
                        Log.E("AlipayRtcClient", e.getMessage());
                    }
                    // Auto publish and data-channel publishing are posted to handler rather than
                    // run inline. The data-channel switch is an InfoManager flag keyed by the
                    // string form of VIDEO_SOURCE_DATACHANNEL.
                    if (rtcClient.isAutoPublish()) {
                        rtcClient.handler.post(new AlipayRtcClient$14$1(this));
                    }
                    if (InfoManager.getInstance().getBool("" + PublishVideoSource.VIDEO_SOURCE_DATACHANNEL)) {
                        rtcClient.handler.post(new AlipayRtcClient$14$2(this));
                    }
                    if (rtcClient.rtcClientEventListener != null) {
                        //当前收到创建房间回包、通话是否在电话中
                        StatsGlobalReportManager.getInstance().roomReporter.isPhoneEnterRoom = InterruptMonitor.isOnPhoneCall();
                        // The room id and rtoken from the reply are delivered before
                        // processRoomConfig runs. Both steps, and the phone-call flag above,
                        // happen only when a listener is registered.
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.roomId = createRoomRespInfo.roomId;
                        roomInfo.rtoken = createRoomRespInfo.rtoken;
                        rtcClient.rtcClientEventListener.onRoomInfo(roomInfo);
                        rtcClient.processRoomConfig();
                    }
                    // recordId is optional. A missing key gives null and no callback, and any
                    // failure while reading it is logged without affecting entry.
                    if (e2eeParams != null) {
                        try {
                            String recordId = e2eeParams.getString("recordId");
                            if (recordId != null && rtcClient.rtcClientEventListener != null) {
                                rtcClient.rtcClientEventListener.onRecordInfo(recordId);
                            }
                        } catch (Exception e) {
                            Log.E("AlipayRtcClient", "get recordId failed, " + e.getMessage());
                        }
                    }
                    // initParams now holds the created room's id and token, so later code that
                    // reads initParams sees this room.
                    rtcClient.initParams.roomId = createRoomRespInfo.roomId;
                    rtcClient.initParams.token = createRoomRespInfo.rtoken;
                    // With roomCodeDelay set, a room code is requested right after creation, using
                    // the signalling token obtained at registration. The answer arrives in
                    // recvRoomCode, which keeps rescheduling the request.
                    if (rtcClient.roomCodeDelay) {
                        RoomCodeReq req = new RoomCodeReq();
                        req.roomId = createRoomRespInfo.roomId;
                        req.bizName = rtcClient.bizName;
                        req.subBiz = rtcClient.subBiz;
                        req.token = rtcClient.signalToken;
                        req.uid = rtcClient.uid;
                        rtcClient.signal.getRoomCode(req);
                    }
                    //测试alipayUid空的问题
                    if (InfoManager.getInstance().getBool("alipayUidNull")) {
                        Map<String, String> params = new HashMap<>();
                        params.put("roomId", createRoomRespInfo.roomId);
                        rtcClient.reportEventToServer(400, "AlipayUid_Fail_Debug", params);
                    }
                }
            } else {
                // create failed
                if (rtcClient.rtcClientEventListener != null) {
                    // Failure: the server code and message reach the listener as -115, the factory
                    // release listener is told, and a publish report built from the business-layer
                    // statistics is sent with type 0.
                    rtcClient.rtcClientEventListener.onError(-115,
                            "code = " + createRoomRespInfo.baseResponseInfo.code + ", msg = " + createRoomRespInfo.baseResponseInfo.msg, null);
                }
                rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("createRoomFailed code!=0");
                PublishReportInfo reportInfo = new PublishReportInfo();
                reportInfo = rtcClient.businessLayerStatisticsManager.setValuesToPublishReportInfo(reportInfo);
                if (rtcClient.reportSdk != null) {
                    rtcClient.reportSdk.reportData(0, reportInfo);
                }
                // After a failed create, the room is created again 2000 ms later.
                if (rtcClient.roomCodeDelay) {
                    rtcClient.handler.postDelayed(new AlipayRtcClient$14$3(this), 2000L);
                }
            }

            // Runs for success and failure alike; it does work only if isInRoom is already true,
            // which the failure and E2EE-rejection branches above never set.
            onRecvCreateOrJoinRoomReply();
        }
    }

    /**
     * Passes a raw response straight through. With no customRawRespListener registered, the data
     * is only logged.
     */
    @Override
    public void recvCustomRawResp(long requestId, int opCmd, JSONObject data) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{requestId, opCmd, data, Long.TYPE, Integer.TYPE, JSONObject.class, Void.TYPE}, this, redirectTarget, "7").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvCustomRawResp requestId=" + requestId + " opcmd=" + opCmd + " jsonObject=" + data);
        if (rtcClient.customRawRespListener != null) {
            rtcClient.customRawRespListener.onCustomRawResp(requestId, opCmd, data);
        }
    }

    /**
     * Any nonzero heartbeat code is treated as a lost registration. A fresh DeviceRegisterReq is
     * built from the client's bizName, subBiz, signature and uid and sent through doRegister; its
     * answer comes back in recvDeviceRegisterReply. A zero code does nothing beyond the log line.
     */
    @Override
    public void recvDeviceHeartbeatReply(DeviceHeartbeatResp resp) {
        if (redirectTarget != null && PatchProxy.proxy(resp, this, redirectTarget, "8", DeviceHeartbeatResp.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvDeviceHeartbeatReply, " + resp);
        if (resp.code != 0) {
            DeviceRegisterReq req = new DeviceRegisterReq();

            req.bizName = rtcClient.bizName;
            req.subBiz = rtcClient.subBiz;
            req.sign = rtcClient.signature;
            req.uid = rtcClient.uid;
            rtcClient.doRegister(req);
        }
    }

    /**
     * On success the new token and heartbeat interval are stored before restartHeartbeat, so they
     * are in place when the heartbeat restarts. A room is then created with the client's own
     * identity, and that answer arrives in recvCreateRoomReply. On failure, $14$12 is posted to
     * run 5000 ms later.
     */
    @Override
    public void recvDeviceRegisterReply(DeviceRegisterResp resp) {
        if (redirectTarget != null && PatchProxy.proxy(resp, this, redirectTarget, "9", DeviceRegisterResp.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvDeviceRegisterReply, " + resp);

        if (resp.code == 0) {
            rtcClient.signalToken = resp.token;
            rtcClient.heartbeatInterval = resp.heartbeatInterval;
            rtcClient.restartHeartbeat(rtcClient.heartbeatTask);

            CreateRoomParams params = new CreateRoomParams();
            params.signature = rtcClient.signature;
            params.subBiz = rtcClient.subBiz;
            params.bizName = rtcClient.bizName;
            params.uid = rtcClient.uid;
            rtcClient.createRoom(params);
        } else {
            //retry later
            rtcClient.handler.postDelayed(new AlipayRtcClient$14$12(this), 5000L);
        }
    }

    /**
     * Event-report replies are only logged; their code has no effect on the client.
     */
    @Override
    public void recvEventReoprtReply(EventReportResp resp) {
        if (redirectTarget != null && PatchProxy.proxy(resp, this, redirectTarget, "10", EventReportResp.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvEventReoprtReply reply=" + resp);
    }

    /**
     * The first heartbeat reply measures the signalling round trip. While isInvalid holds for
     * hearBeatE, hearBeatE is set to now and now minus hearBeatB is reported; hearBeatB 1000 and
     * now 1180 gives 180. A nonzero code means the room is no longer valid: the waiting flag is
     * reset, -114 is raised, the client disconnects and -114 is recorded as the last event.
     */
    @Override
    public void recvHeartbeatReply(BaseResponseInfo responseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(responseInfo, this, redirectTarget, "11", BaseResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvHeartbeatReply, " + responseInfo);
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.hearBeatE)) {
            long now = System.currentTimeMillis();
            StatsGlobalReportManager.getInstance().roomReporter.hearBeatE = now;
            JSONObject params = new JSONObject();
            params.put("duration", now - StatsGlobalReportManager.getInstance().roomReporter.hearBeatB);
            rtcClient.reportEventToServer(ReportEventEnum.SIGNALING_RTT_COSTTIME, true, params);
        }
        if (responseInfo.code != 0) {
            // The waiting flag is reset before the error is raised and before disconnect, so a
            // create or join reply arriving afterwards is treated as stale.
            rtcClient.setIsWaitingEnterRoom(rtcClient.pauseVideoWhenRoomCreate);
            rtcClient.notifyErrorOccured(-114, "Room is invalid, code = " + responseInfo.code + ", msg = " + responseInfo.msg);
            rtcClient.disconnect();
            if (rtcClient.businessLayerStatisticsManager != null) {
                rtcClient.businessLayerStatisticsManager.lastEventCode = -114;
            }
        }
    }

    /**
     * Copies an incoming invitation into an InviteInfo for the app. The notice is dropped when
     * there is no listener or it is null, and nothing is stored on the client.
     */
    @Override
    public void recvInviteNotify(InviteNotifyInfo inviteNotifyInfo) {
        if (redirectTarget != null && PatchProxy.proxy(inviteNotifyInfo, this, redirectTarget, "12", InviteNotifyInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvInviteNotify, " + inviteNotifyInfo);
        if (rtcClient.rtcClientEventListener != null && inviteNotifyInfo != null) {
            InviteInfo info = new InviteInfo();
            info.roomId = inviteNotifyInfo.roomId;
            info.rtoken = inviteNotifyInfo.rtoken;
            info.inviterUid = inviteNotifyInfo.inviterUid;
            info.extraInfo = inviteNotifyInfo.extraInfo;
            info.inviteId = inviteNotifyInfo.inviteId;

            rtcClient.rtcClientEventListener.onInviteNotify(info);
        }
    }

    /**
     * Result of an invite this client sent, keyed by task id s. Replies for ids that
     * checkInviteTaskId does not know, or that arrive with no listener, are ignored. A nonzero
     * code reaches the listener as status 4 with the server's code and message, then
     * removeInviteTaskId runs. Success reaches it as status 0, then removeInvitedTaskId runs
     * instead.
     */
    @Override
    public void recvInviteReply(BaseResponseInfo baseResponseInfo, String s) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{baseResponseInfo, s, BaseResponseInfo.class, String.class, Void.TYPE}, this, redirectTarget, "13").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvInviteReply, " + baseResponseInfo + ", " + s);

        if (rtcClient.rtcClientEventListener != null && rtcClient.checkInviteTaskId(s)) {
            if (baseResponseInfo.code != 0) {
                rtcClient.rtcClientEventListener.onInviteResponse(s, 4, "code = " + baseResponseInfo.code + ", msg = " + baseResponseInfo.msg);
                rtcClient.removeInviteTaskId(s);
            } else {
                rtcClient.rtcClientEventListener.onInviteResponse(s, 0, null);
                rtcClient.removeInvitedTaskId(s);
            }
        }
    }

    /**
     * Join counterpart of recvCreateRoomReply. The listener always gets onEnterRoom with a status
     * code instead of onRoomInfo. inRoomE is stamped on success and failure alike. Any failure,
     * including an E2EE rejection behind a zero server code, raises -116 and sends the publish
     * report.
     */
    @Override
    public void recvJoinRoomReply(JoinRoomRespInfo joinRoomRespInfo) {
        if (redirectTarget != null && PatchProxy.proxy(joinRoomRespInfo, this, redirectTarget, "14", JoinRoomRespInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvJoinRoomReply, " + joinRoomRespInfo);

        rtcClient.businessLayerStatisticsManager.roomResult = joinRoomRespInfo.baseResponseInfo.code;
        rtcClient.businessLayerStatisticsManager.createOrJoinResponse = (int) (System.currentTimeMillis() - rtcClient.businessLayerStatisticsManager.beginTimestamp);
        rtcClient.reportRoomToLog();

        if (!rtcClient.isWaitingEnterRoom) {
            rtcClient.setIsWaitingEnterRoom(rtcClient.pauseVideoWhenRoomCreate);
            Log.I("AlipayRtcClient", "join room Reply已经离开了房间，不开启摄像头");
            return;
        } else {
            // Set when the server accepted the join but the E2EE answer was rejected; it turns a
            // zero server code into a failure further down.
            boolean e2eeError = false;
            if (joinRoomRespInfo.baseResponseInfo.code == 0) {
                JSONObject e2eeParams = null;
                if (joinRoomRespInfo.extraInfo != null) {
                    e2eeParams = JSON.parseObject(joinRoomRespInfo.extraInfo);
                }
                RTCE2EEManagerAdapter rtcE2eeManager = RTCE2EEManagerAdapter.getInstance();
                if (!rtcE2eeManager.processE2EEAnswerParams(e2eeParams)) {
                    e2eeError = true;
                    rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("joinRoomFailed e2ee");

                } else {
                    // Same order as the create path: room config and field trials first, then the
                    // factory if none exists, then the joined flag, session id and last room
                    // config.
                    ConfigManager.getInstance().updateConfigFromRoom(joinRoomRespInfo.config, rtcClient.initParams.bizName, rtcClient.initParams.subBiz);
                    PeerConnectionFactory.initializeFieldTrials(rtcClient.fieldTrialsString());
                    if (rtcClient.peerConnectionFactory == null) {
                        rtcClient.createPeerConnectionFactory();
                    }
                    rtcClient.setJoinedRoom(true);
                    rtcClient.currentSessionId = joinRoomRespInfo.sessionId;
                    rtcClient.updateLastRoomConfig(joinRoomRespInfo.config);
                    try {
                        // Same precedence as on the create path: the room-level response first,
                        // then vCodecAnswer from extraInfo. Errors are only logged.
                        if (rtcClient.roomCodecInfo.roomResponse != null) {
                            rtcClient.encoderNegotiator.onCodecParam(rtcClient.roomCodecInfo.roomResponse, true);
                        } else if (e2eeParams != null) {
                            JSONArray vcodecList = e2eeParams.getJSONArray("vCodecAnswer");
                            rtcClient.encoderNegotiator.onCodecParam(vcodecList, true);
                        }
                    } catch (Exception e) {
                        Log.E("AlipayRtcClient", e.getMessage());
                    }
                    if (rtcClient.isAutoPublish()) {
                        rtcClient.handler.post(new AlipayRtcClient$14$4(this));
                    }
                    if (InfoManager.getInstance().getBool("" + PublishVideoSource.VIDEO_SOURCE_DATACHANNEL)) {
                        rtcClient.handler.post(new AlipayRtcClient$14$5(this));
                    }
                    //录制功能透传
                    if (joinRoomRespInfo.extraInfo != null) {
                        // recordId is read only when the reply carried extraInfo; a missing key
                        // yields no callback.
                        try {
                            String recordId = e2eeParams.getString("recordId");
                            if (recordId != null && rtcClient.rtcClientEventListener != null) {
                                rtcClient.rtcClientEventListener.onRecordInfo(recordId);
                            }
                        } catch (Exception e) {
                            Log.E("AlipayRtcClient", "get recordId failed, " + e.getMessage());
                        }
                    }
                    //测试alipayUid空的问题
                    if (InfoManager.getInstance().getBool("alipayUidNull")) {
                        Map<String, String> params = new HashMap<>();
                        // Unlike the create path, this handler does not write the joined room into
                        // initParams, so the debug event reports initParams.roomId as it already
                        // stands.
                        params.put("roomId", rtcClient.initParams.roomId);
                        rtcClient.reportEventToServer(400, "AlipayUid_Fail_Debug", params);
                    }
                }
            }
            // Worked cases: server code 0 with the E2EE answer accepted gives statusCode 0. Code 0
            // with the answer rejected gives -116 and "e2ee answer error". A server code of 3
            // stays 3 with the server's own message.
            int statusCode = joinRoomRespInfo.baseResponseInfo.code;
            String msg = joinRoomRespInfo.baseResponseInfo.msg;
            if (statusCode == 0 && e2eeError) {
                statusCode = -116;
                msg = "e2ee answer error";
            }
            if (rtcClient.rtcClientEventListener != null) {
                //当前加入房间回包、通话是否在电话中
                StatsGlobalReportManager.getInstance().roomReporter.isPhoneEnterRoom = InterruptMonitor.isOnPhoneCall();
                // The listener hears the final status before the error path below runs, and
                // processRoomConfig runs for failed joins too.
                rtcClient.rtcClientEventListener.onEnterRoom(statusCode);
                rtcClient.processRoomConfig();
            }
            StatsGlobalReportManager.getInstance().roomReporter.inRoomE = System.currentTimeMillis();
            // Any nonzero status raises -116 with that status in the message, for example "server
            // error, code = -116, msg = e2ee answer error" after an E2EE rejection. It then tells
            // the release listener and sends the publish report with type 0. On that E2EE path the
            // release listener has already been told once, with "joinRoomFailed e2ee".
            if (statusCode != 0) {
                rtcClient.notifyErrorOccured(-116, "server error, code = " + statusCode + ", msg = " + msg);
                rtcClient.pcfactoryResourceReleaseCompleteListener.onFinish("joinRoomFailed code!=0");

                PublishReportInfo reportInfo = new PublishReportInfo();
                reportInfo = rtcClient.businessLayerStatisticsManager.setValuesToPublishReportInfo(reportInfo);
                if (rtcClient.reportSdk != null) {
                    rtcClient.reportSdk.reportData(0, reportInfo);
                }
            }
            // Called for every non-stale join reply; it acts only while isInRoom is true.
            onRecvCreateOrJoinRoomReply();
        }
    }

    /**
     * Every departing participant, whatever its userType, is removed through
     * onRemoteParticipantLeave. Only userType 0 is passed to the listener, as a one-element list
     * holding the uid and exit type.
     */
    @Override
    public void recvLeaveRoomParticipantNotify(String s, int exitType, int userType) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{s, exitType, userType, String.class, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirectTarget, "15").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvLeaveRoomParticipantNotify, " + s + ", exitType = " + exitType + ", userType = " + userType);
        rtcClient.onRemoteParticipantLeave(s);

        if (userType == 0) {
            if (rtcClient.rtcClientEventListener != null) {
                List<ParticipantLeaveInfo> list = new ArrayList<>();
                ParticipantLeaveInfo info = new ParticipantLeaveInfo();
                info.uid = s;
                info.exitType = exitType;
                list.add(info);
                rtcClient.rtcClientEventListener.onParticipantsLeave(list);
            }
        }
    }

    /**
     * Leave replies are only logged; leaving does not wait on this answer.
     */
    @Override
    public void recvLeaveRoomReply(BaseResponseInfo baseResponseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(baseResponseInfo, this, redirectTarget, "16", BaseResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvLeaveRoomReply, " + baseResponseInfo);
    }

    /**
     * Incoming room messages are forwarded unchanged; without a listener they are only logged.
     */
    @Override
    public void recvMsgNotify(Msg4Receive msg4Receive) {
        if (redirectTarget != null && PatchProxy.proxy(msg4Receive, this, redirectTarget, "17", Msg4Receive.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvMsgNotify, " + msg4Receive);
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onMsgReceive(msg4Receive);
        }
    }

    /**
     * The send result reaches the listener as code, message and msgId, which lets the app match it
     * to the message it sent.
     */
    @Override
    public void recvMsgSendReply(BaseResponseInfo baseResponseInfo, long msgId) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{baseResponseInfo, msgId, BaseResponseInfo.class, Long.TYPE, Void.TYPE}, this, redirectTarget, "18").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvMsgSendReply, " + baseResponseInfo + ", msgid = " + msgId);
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onMsgSend(baseResponseInfo.code, baseResponseInfo.msg, msgId);
        }
    }

    /**
     * A participant joined. The steps keep this order: register the participant; tell the listener
     * for userType 0; apply E2EE algorithm updates from a non-empty extra; apply any vCodecAnswer
     * in extra as a per-participant codec answer. Last, it runs any task recvNewPublisherNotify
     * parked for this uid because the publisher notice came first.
     */
    @Override
    public void recvNewParticipantNotify(String s, int userType, String extra) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{s, userType, extra, String.class, Integer.TYPE, String.class, Void.TYPE}, this, redirectTarget, "19").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvNewParticipantNotify, " + s);
        ParticipantInfo participantInfo = new ParticipantInfo();
        participantInfo.uid = s;
        participantInfo.userType = userType;

        // The uid is the key under which recvNewPublisherNotify parks deferred work.
        String key = participantInfo.uid;
        rtcClient.onRemoteParticipantEnter(participantInfo);

        // Users of other types are still registered above but are never reported to the listener.
        if (userType == 0) {
            if (rtcClient.rtcClientEventListener != null) {
                List<ParticipantInfo> list = new ArrayList<>();
                list.add(participantInfo);
                rtcClient.rtcClientEventListener.onParticipantsEnter(list);
            }

        }
        if (extra != null && !extra.isEmpty()) {
            JSONObject e2eeParams = JSONObject.parseObject(extra);
            RTCE2EEManagerAdapter.getInstance().processUpdateE2EEAlgorithms(e2eeParams);
        }


        // A null or unparsable extra ends in the catch and is only logged, so the deferred task
        // below still runs. An extra without vCodecAnswer hands null to onCodecParam.
        try {
            JSONObject extraJson = JSONObject.parseObject(extra);
            rtcClient.encoderNegotiator.onCodecParam(extraJson.getJSONArray("vCodecAnswer"), false);
        } catch (Exception e) {
            Log.E("AlipayRtcClient", e.getMessage());
        }

        // The task is removed before it runs, so a later notice for the same uid cannot run it
        // again.
        Runnable enterRunnable = rtcClient.participantOnEnterTaskWrapper.get(key);
        if (enterRunnable != null) {
            rtcClient.participantOnEnterTaskWrapper.remove(key);
            Log.D("AlipayRtcClient", "run participantOnEnterTask");
            enterRunnable.run();
        }
    }

    /**
     * A participant started publishing. The receive time is stored per feedId as milliseconds
     * since beginTimestamp. If setPublisherExistIfExist cannot attach the feed to a known
     * participant, the work is parked under the uid until recvNewParticipantNotify runs it. Known
     * publishers with userType 0 update publishers and notify the listener. userType 101 goes to
     * checkAndUpdateMRFFPublishers without a listener call, and other types are ignored.
     */
    @Override
    public void recvNewPublisherNotify(FeedInfo feedInfo) {
        if (redirectTarget != null && PatchProxy.proxy(feedInfo, this, redirectTarget, "20", FeedInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvNewPublisherNotify, " + feedInfo);
        if (rtcClient.businessLayerStatisticsManager != null) {
            rtcClient.businessLayerStatisticsManager.recvFeedsTimestamp.put(feedInfo.feedId, (int) (System.currentTimeMillis() - rtcClient.businessLayerStatisticsManager.beginTimestamp));
        }

        if (!rtcClient.setPublisherExistIfExist(feedInfo)) {
            Log.D("AlipayRtcClient", "recvNewPublisherNotify user not found，wait user join");

            // The task already stored for this uid is handed to the new $14$11, because put would
            // otherwise replace it.
            Runnable originalRunnable = rtcClient.participantOnEnterTaskWrapper.get(feedInfo.uid);
            rtcClient.participantOnEnterTaskWrapper.put(feedInfo.uid, new AlipayRtcClient$14$11(this, originalRunnable, feedInfo));
        } else {
            // Each branch wraps the single feed in a one-element list, because the publisher
            // update methods take lists, as recvParticipantsInfoNotify also shows.
            if (feedInfo.userType == 0) {
                List<FeedInfo> list = new ArrayList<>();
                list.add(feedInfo);
                rtcClient.checkAndUpdatePublishers(list);
                if (rtcClient.rtcClientEventListener != null) {
                    rtcClient.rtcClientEventListener.onPublishNotify(feedInfo);
                }
            } else if (feedInfo.userType == 101) {
                List<FeedInfo> list = new ArrayList<>();
                list.add(feedInfo);
                rtcClient.checkAndUpdateMRFFPublishers(list);
            }
        }
    }

    /**
     * Tells the app that subscriber s started receiving a feed. The same filter as for
     * cancel-subscribe applies: userType 0, a feed with a uid, and a uid that is still a known
     * participant.
     */
    @Override
    public void recvNewSubscriberNotify(String subscriber, int userType, FeedInfo feedInfo) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{subscriber, userType, feedInfo, String.class, Integer.TYPE, FeedInfo.class, Void.TYPE}, this, redirectTarget, "21").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvNewSubscriberNotify, subscribe = " + subscriber + ", userType = " + userType + ", publisher = " + feedInfo);
        if (userType != 0 || feedInfo == null || feedInfo.uid == null) {
            return;
        }
        if (!rtcClient.isParticipantExist(feedInfo.uid)) {
            return;
        }
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onSubscribeNotify(feedInfo, subscriber);
        }
    }

    /**
     * The online device list from the server is handed to the listener as it is; without a
     * listener it is only logged.
     */
    @Override
    public void recvOnlineDevices(OnlineDevicesResp resp) {
        if (redirectTarget != null && PatchProxy.proxy(resp, this, redirectTarget, "22", OnlineDevicesResp.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvOnlineDevices, " + resp);
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onCurrentOnlineUsers(resp.devices);
        }
    }

    /**
     * Routes remote peer connection info by streamId. E2EE processing sees every message first. A
     * known subscribe stream takes priority. Otherwise, a publish stream gets answerTime stamped
     * and the offer-to-answer time reported before the info is forwarded. Info for a stream with
     * no handler yet is parked in pendingP2PInfos under its streamId.
     */
    @Override
    public void recvP2PInfoNotify(P2PInfo lastRemoteP2PInfo) {
        if (redirectTarget != null && PatchProxy.proxy(lastRemoteP2PInfo, this, redirectTarget, "23", P2PInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvP2PInfoNotify, " + lastRemoteP2PInfo);
        RTCE2EEManagerAdapter rtcE2eeManager = RTCE2EEManagerAdapter.getInstance();
        rtcE2eeManager.processE2EEStreamIdAndSdpMessage(lastRemoteP2PInfo);
        boolean isProcessed = false;
        //订阅
        if (rtcClient.findSubscribeHandlerInfoByStreamId(lastRemoteP2PInfo.streamId) != null) {
            Log.D("AlipayRtcClient", "recvP2PInfoNotify:is sub");
            rtcClient.sendRemoteP2PInfoMsg(lastRemoteP2PInfo);
            isProcessed = true;
        }
        //发布
        StreamHandlerInfo publishHandlerInfo = rtcClient.findPublishHandlerInfo(lastRemoteP2PInfo.streamId);
        // isProcessed keeps a stream that matched as a subscription from also being handled as a
        // publish stream.
        if (!isProcessed && publishHandlerInfo != null) {
            Log.D("AlipayRtcClient", "recvP2PInfoNotify:is pub");
            publishHandlerInfo.answerTime = System.currentTimeMillis();
            JSONObject params = new JSONObject();
            // Duration runs from publishReportInfo.sendOfferTime to now: an offer sent at 5000 and
            // answered here at 5320 gives 320.
            params.put("duration", System.currentTimeMillis() - publishHandlerInfo.publishReportInfo.sendOfferTime);
            rtcClient.reportEventToServer(ReportEventEnum.OFFER_ANSWER_COSTTIME, true, params);

            rtcClient.sendRemoteP2PInfoMsg(lastRemoteP2PInfo);
            isProcessed = true;
        }
        Log.D("AlipayRtcClient", "recvP2PInfoNotify:isProcessed = " + isProcessed);
        if (!isProcessed) {
            // The map is locked while the set is created and filled, so two early messages for one
            // stream share one set. The HashSet collapses infos that P2PInfo's equals and hashCode
            // treat as equal.
            synchronized (rtcClient.pendingP2PInfos) {
                if (!rtcClient.pendingP2PInfos.containsKey(lastRemoteP2PInfo.streamId)) {
                    rtcClient.pendingP2PInfos.put(lastRemoteP2PInfo.streamId, new HashSet<P2PInfo>());
                }
                rtcClient.pendingP2PInfos.get(lastRemoteP2PInfo.streamId).
                        add(lastRemoteP2PInfo);
            }
        }
    }

    /**
     * Bulk list of participants already in the room. Each one is registered. userType 0 members
     * update publishers and are collected for the listener; userType 101 members update MRFF
     * publishers only; others are only registered. Every member's feed receive times are recorded.
     * The listener gets a single call with the userType 0 list, even when that list is empty.
     */
    @Override
    public void recvParticipantsInfoNotify(List<ParticipantInfo> participantInfos) {
        if (redirectTarget != null && PatchProxy.proxy(participantInfos, this, redirectTarget, "24", List.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvParticipantsInfoNotify infos=" + participantInfos);

        List<ParticipantInfo> participantInfoList = new ArrayList<ParticipantInfo>();
        // subB marks the first non-empty participant list; an empty list leaves it untouched.
        if (participantInfos.size() != 0 && StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.subB)) {
            StatsGlobalReportManager.getInstance().roomReporter.subB = System.currentTimeMillis();
        }
        for (ParticipantInfo info : participantInfos) {
            rtcClient.onRemoteParticipantEnter(info);

            Log.I("AlipayRtcClient", "info.userType = " + info.userType);

            if (info.userType == 0) {
                rtcClient.checkAndUpdatePublishers(info.feedList);
                participantInfoList.add(info);
            } else if (info.userType == 101) {
                rtcClient.checkAndUpdateMRFFPublishers(info.feedList);
            }
            // Receive times are stored for every member's feeds, including userType 101 and other
            // types, as int milliseconds since beginTimestamp.
            if (rtcClient.businessLayerStatisticsManager != null) {
                for (FeedInfo feedInfo : info.feedList) {
                    rtcClient.businessLayerStatisticsManager.recvFeedsTimestamp.put(feedInfo.feedId, (int) (System.currentTimeMillis() - rtcClient.businessLayerStatisticsManager.beginTimestamp));
                }
            }

        }
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onParticipantsEnter(participantInfoList);
        }
    }

    /**
     * Server answer to a publish request for a local source. A null reply becomes a failure, and
     * the reply is dropped outside the room. Otherwise the publish handler is found by video
     * source and timings are recorded. On success, ICE and relay are set up, the offer is created
     * and statistics start. The listener gets PUBLISH_START or PUBLISH_FAIL, failures are sent to
     * reportSdk, and a reply whose handler cannot be found is only logged.
     */
    @Override
    public void recvPublishReply(PublishRespInfo infoRaw) {
        if (redirectTarget != null && PatchProxy.proxy(infoRaw, this, redirectTarget, "25", PublishRespInfo.class, Void.TYPE).isSupported) {
            return;
        }
        PublishRespInfo info = infoRaw;
        if (info != null) {
            rtcClient.uploadUrl = info.uploadUrl;
            Log.I("AlipayRtcClient", "recvPublishReply, " + info);
        } else {
            //mock a publish info
            Log.E("AlipayRtcClient", "recvPublishReply, info == null!");
            // A null reply becomes code -1, so the rest of the method treats it as a server
            // failure; uploadUrl keeps its previous value in that case.
            info = new PublishRespInfo();
            info.baseResponseInfo = new BaseResponseInfo();
            info.baseResponseInfo.code = -1;
            info.baseResponseInfo.msg =
                    " recv publish reply with null";
        }

        StreamHandlerInfo publishStreamHandlerInfo = null;
        // Outside the room the reply is dropped before any timing or listener call, including the
        // mocked failure built above.
        if (!rtcClient.isInRoom) {
            return;
        } else {
            //上报推流信令应答时间
            if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.pubRecvT)) {
                StatsGlobalReportManager.getInstance().roomReporter.pubRecvT = System.currentTimeMillis();
            }

            PublishVideoSource videoSource = null;
            //mediaSource为空时从tag获取mediaSource
            if (info.mediaSource != null && !"null".equals(info.mediaSource)) {
                videoSource = rtcClient.getVideoSourceFromTag(info.mediaSource);
            } else {
                videoSource = rtcClient.getVideoSourceFromTag(info.getTag());
                if (videoSource != null) {
                    info.mediaSource = info.getTag();
                }
            }
            if (videoSource != null) {
                Log.D("AlipayRtcClient", "videoSource!=null");
                // Publish handlers are found here by video source, because the stream id is only
                // assigned further down on success.
                publishStreamHandlerInfo = rtcClient.findPublishHandlerInfo(videoSource);
                Log.D("AlipayRtcClient", "publishStreamHandlerInfo.hash=" + (publishStreamHandlerInfo == null ? null : publishStreamHandlerInfo.hashCode()));
                if (publishStreamHandlerInfo != null) {
                    // publishResponse is the int milliseconds from
                    // publishReportInfo.beginTimeStamp to now. signalResult keeps the server code,
                    // so the failure report at the end carries it.
                    publishStreamHandlerInfo.publishReportInfo.publishResponse = (int) (System.currentTimeMillis() - publishStreamHandlerInfo.publishReportInfo.beginTimeStamp);
                    publishStreamHandlerInfo.publishReportInfo.signalResult = info.baseResponseInfo.code;
                    publishStreamHandlerInfo.publishReportInfo.feedId = info.streamId;
                    rtcClient.bindPublishHandlerInfoIfNeed(publishStreamHandlerInfo);
                }
            }
            if (publishStreamHandlerInfo == null) {
                Log.E("AlipayRtcClient", "recvPublishReply, publishStreamHandlerInfo not found ，tag=" + videoSource);
            } else {

                Log.I("stats|recvPubReply", info.baseResponseInfo.code + "");
                JSONObject params = new JSONObject();
                params.put("duration", System.currentTimeMillis() - publishStreamHandlerInfo.publishStartTime);
                // The event counts as a success only for code 0; its duration is measured from
                // publishStartTime.
                rtcClient.reportEventToServer(ReportEventEnum.PUB_SIGNALING_COSTTIME, info.baseResponseInfo.code == 0, params);

                if (info.baseResponseInfo.code == 0) {
                    try {
                        // The session id and stream id are stored first, so that lookups by stream
                        // id, as in recvP2PInfoNotify and recvUnpublishReply, find this handler.
                        publishStreamHandlerInfo.sessionId = rtcClient.currentSessionId;
                        //save stream Id
                        publishStreamHandlerInfo.streamId = info.streamId;
                        Log.D("AlipayRtcClient", "publishStreamHandlerInfo.streamId.set=" + info.streamId);
                        // isOfferSdp true marks this side as the offerer on publish streams;
                        // subscribe streams set it false.
                        publishStreamHandlerInfo.isOfferSdp = true;
                        // If iceServers is missing or not an array, the resulting exception lands
                        // in the catch below and the publish fails with a parse message.
                        JSONArray iceServerList = JSONObject.parseArray(info.iceServers);
                        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
                        for (int i = 0; i < iceServerList.size(); i++) {
                            JSONObject jsonObject = iceServerList.getJSONObject(i);
                            PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(jsonObject.getString("server")).
                                    setUsername(jsonObject.getString("username")).
                                    setPassword(jsonObject.getString("password")).createIceServer();
                            iceServers.add(iceServer);
                            Log.D("iceServer", jsonObject.getString("server") + ":" + jsonObject.getString("username"));
                            String turnServer = jsonObject.getString("server");
                            if (turnServer.contains("turn")) {
                                try {
                                    // 只检查turn地址格式，结果不使用
                                    String remain = turnServer.substring(turnServer.indexOf(":") + 1);
                                    remain.substring(0, remain.indexOf(":"));
                                } catch (StringIndexOutOfBoundsException e) {
                                    Log.D("iceServer", "find turn server failed, " + e.getMessage());
                                }
                            }
                        }
                        //判断是否强制中继
                        boolean isForseRelay = false;
                        // forceRelay is honoured only when isIceServerTurnValid accepts the server
                        // list. A missing config or key makes the null unboxing of getBoolean
                        // throw, which is caught here and leaves relay off.
                        try {
                            JSONObject config = JSONObject.parseObject(info.config);
                            isForseRelay = config.getBoolean("forceRelay");
                            if (isForseRelay && !isIceServerTurnValid(info.iceServers)) {
                                isForseRelay = false;
                            }
                        } catch (Exception e) {
                            Log.E("AlipayRtcClient", "pubResp forceRelay config exception:" + e.getMessage());
                        }
                        // Relay mode, ICE servers and the encoder negotiator are all set on the
                        // handler before createOffer is called.
                        publishStreamHandlerInfo.handler.setForceRelay(isForseRelay);
                        //setup ice server to create pc.
                        publishStreamHandlerInfo.handler.setICEServers(iceServers);
                        publishStreamHandlerInfo.handler.setEncoderNegotiator(rtcClient.encoderNegotiator);

                        //creating offer
                        publishStreamHandlerInfo.handler.createOffer();

                        // triggerEnterRoom receives the new streamId once the offer is under way;
                        // the subscribe path calls it the same way.
                        rtcClient.triggerEnterRoom(info.streamId);
                        // Publish statistics are built with true where the subscribe path passes
                        // false. The first publish stream's manager also becomes the client-wide
                        // publishStatisticManager, and later streams do not replace it.
                        publishStreamHandlerInfo.statisticsManager = new StatisticsManager<>(rtcClient.statisticsListener,
                                rtcClient.peerConnectionParameters, publishStreamHandlerInfo, rtcClient.statisticsReporter, true);
                        publishStreamHandlerInfo.statisticsManager.streamId = info.streamId;
                        publishStreamHandlerInfo.statisticsManager.enableVideo = ToolSet.isVideo(videoSource);
                        if (rtcClient.publishStatisticManager == null) {
                            rtcClient.publishStatisticManager = publishStreamHandlerInfo.statisticsManager;
                        }
                        rtcClient.applyStatisticIntervalFromRoomConfig(publishStreamHandlerInfo.statisticsManager, info.config);

                        publishStreamHandlerInfo.statisticsManager.startEstablishConnecting();
                        Log.D("AlipayRtcClient", "recvPublishReply.end find info=" + String.valueOf(rtcClient.findPublishHandlerInfo(info.streamId)));
                        publishStreamHandlerInfo.feedInfo.uid = rtcClient.initParams.uid;
                        Log.D("AlipayRtcClient", "recvPublishReply.end");
                        publishStreamHandlerInfo.feedInfo.feedId = info.streamId;
                        Log.D("AlipayRtcClient", "recvPublishReply.end info.streamid=" + info.streamId + " handlerinfo.streamid=" + publishStreamHandlerInfo.streamId);
                        // When the client knows no participants, it adds itself by initParams.uid
                        // and records its own feed, so its stream is tracked like a remote
                        // publisher's.
                        if (rtcClient.isParticipantsEmpty) {
                            rtcClient.participantManager.addParticipantsIfNeed(rtcClient.initParams.uid);
                            FeedInfo myFeedInfo = new FeedInfo();
                            myFeedInfo.uid = rtcClient.initParams.uid;
                            myFeedInfo.mediaSource = rtcClient.getVideoSourceFromTag(info.mediaSource);
                            myFeedInfo.feedId = info.streamId;
                            rtcClient.setPublisherExistIfExist(myFeedInfo);
                        }

                    } catch (Exception e) {
                        Log.E("AlipayRtcClient", ToolSet.getStackTraceString(e));
                        Log.E("AlipayRtcClient", "recvPublishReply failed, " + e.getMessage());
                        // Any exception during setup reports PUBLISH_FAIL with the exception
                        // message, sends the report with signalResult -1 and returns, so
                        // PUBLISH_START below is never sent for this reply.
                        if (rtcClient.rtcClientEventListener != null) {
                            rtcClient.rtcClientEventListener.onPublishEvent(publishStreamHandlerInfo.publishConfig,
                                    PublishEventCode.PUBLISH_FAIL,
                                    "error from parse params, msg = " + e.getMessage(), publishStreamHandlerInfo.feedInfo);
                        }
                        if (rtcClient.reportSdk != null) {
                            publishStreamHandlerInfo.publishReportInfo.signalResult = -1;
                            rtcClient.reportSdk.reportData(0, publishStreamHandlerInfo.publishReportInfo);
                        }
                        return;
                    }
                }
                // Reached after successful setup or a server error. Code 0 gives PUBLISH_START;
                // any other code gives PUBLISH_FAIL with the server's code and message.
                if (rtcClient.rtcClientEventListener != null) {
                    if (info.baseResponseInfo.code == 0) {
                        rtcClient.rtcClientEventListener.onPublishEvent(publishStreamHandlerInfo.publishConfig,
                                PublishEventCode.PUBLISH_START, "publish start", publishStreamHandlerInfo.feedInfo);
                    } else {
                        rtcClient.rtcClientEventListener.onPublishEvent(publishStreamHandlerInfo.publishConfig,
                                PublishEventCode.PUBLISH_FAIL,
                                "error from server, code = " + info.baseResponseInfo.code + ", msg = " + info.baseResponseInfo.msg,
                                publishStreamHandlerInfo.feedInfo);
                    }
                }
                // Only failures are reported at this point, with signalResult holding the server
                // code stored earlier.
                if (info.baseResponseInfo.code != 0) {
                    if (rtcClient.reportSdk != null) {
                        rtcClient.reportSdk.reportData(0, publishStreamHandlerInfo.publishReportInfo);
                    }
                }
            }
        }

    }

    /**
     * Quality statistic acknowledgements are only logged.
     */
    @Override
    public void recvQualityStatisticReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(baseStreamResponseInfo, this, redirectTarget, "26", BaseStreamResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvQualityStatisticReply, " + baseStreamResponseInfo);
    }

    /**
     * The finished recording's id is passed to the listener unchanged.
     */
    @Override
    public void recvRecordFinishNotify(String recordId) {
        if (redirectTarget != null && PatchProxy.proxy(recordId, this, redirectTarget, "27", String.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvRecordFinishNotify, " + recordId);
        if (rtcClient.rtcClientEventListener != null) {
            rtcClient.rtcClientEventListener.onRecordFinished(recordId);
        }
    }

    /**
     * An invitee answered one of this client's invites. The answer counts only if its inviteTaskId
     * matches the key of an entry in inviteExpireInfoMap, checked under that map's lock; unmatched
     * answers are dropped. A match fires onInviteReply and onReplyOfInviteNotiry with the same
     * ReplyOfInviteInfo. The task id is then removed even when no listener is set.
     */
    @Override
    public void recvReplyOfInviteNotify(ReplyOfInviteNotifyInfo replyOfInviteNotifyInfo) {
        if (redirectTarget != null && PatchProxy.proxy(replyOfInviteNotifyInfo, this, redirectTarget, "28", ReplyOfInviteNotifyInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvReplyOfInviteNotify, " + replyOfInviteNotifyInfo);

        if (replyOfInviteNotifyInfo != null) {
            boolean validTaskId = false;
            synchronized (rtcClient.inviteExpireInfoMap) {
                for (Map.Entry<AlipayRtcClient.InviteTimeoutParams, ?> entry : rtcClient.inviteExpireInfoMap.entrySet()) {
                    if (entry != null && entry.getKey() != null && entry.getKey().inviteTaskId != null
                            && entry.getKey().inviteTaskId.equals(replyOfInviteNotifyInfo.inviteTaskId)) {
                        validTaskId = true;
                        break;
                    }
                }
            }

            if (validTaskId) {
                if (rtcClient.rtcClientEventListener != null) {
                    ReplyOfInviteInfo info = new ReplyOfInviteInfo();
                    info.inviteeUid = replyOfInviteNotifyInfo.invitee;
                    info.reply = replyOfInviteNotifyInfo.reply;
                    info.roomId = replyOfInviteNotifyInfo.roomId;
                    info.inviteId = replyOfInviteNotifyInfo.inviteTaskId;
                    info.enableAudio = replyOfInviteNotifyInfo.audioEnable;
                    info.enableVideo = replyOfInviteNotifyInfo.videoEnable;

                    rtcClient.rtcClientEventListener.onInviteReply(info);
                    rtcClient.rtcClientEventListener.onReplyOfInviteNotiry(info);
                }
                rtcClient.removeInviteTaskId(replyOfInviteNotifyInfo.inviteTaskId);
            }
        }
    }

    /**
     * Result of this client's own reply to an invitation. A nonzero code reaches the listener as
     * status 4 with code and message, and zero as status 0. The participate-invite task id s is
     * removed whether or not a listener exists.
     */
    @Override
    public void recvReplyOfInviteReply(BaseResponseInfo baseResponseInfo, String s) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{baseResponseInfo, s, BaseResponseInfo.class, String.class, Void.TYPE}, this, redirectTarget, "29").isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvReplyOfInviteReply, " + baseResponseInfo);
        if (rtcClient.rtcClientEventListener != null) {
            if (baseResponseInfo.code != 0) {
                rtcClient.rtcClientEventListener.onReplyResponse(s, 4, "code = " + baseResponseInfo.code + ", msg = " + baseResponseInfo.msg);
            } else {
                rtcClient.rtcClientEventListener.onReplyResponse(s, 0, null);
            }
        }
        rtcClient.removeParticipateInviteTaskId(s);
    }

    /**
     * Room code refresh loop, which runs only while a listener is registered. On code 0 the code
     * is delivered, and the next request runs five seconds before expiry: expired 60 gives a delay
     * of (60 - 5) * 1000 = 55000 ms. An expiry of 5 or less schedules nothing and ends the loop,
     * and so does a failure code.
     */
    @Override
    public void recvRoomCode(RoomCodeResp resp) {
        if (redirectTarget != null && PatchProxy.proxy(resp, this, redirectTarget, "30", RoomCodeResp.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvRoomCode, " + resp);
        if (rtcClient.rtcClientEventListener != null) {
            if (resp.code == 0) {
                rtcClient.rtcClientEventListener.onRoomCode(resp.roomCode);
                // Any pending getRoomCodeRunnable is removed first, so only one refresh is ever
                // scheduled.
                rtcClient.handler.removeCallbacks(rtcClient.getRoomCodeRunnable);

                if (resp.expired > 5) {
                    //提前5s
                    rtcClient.handler.postDelayed(rtcClient.getRoomCodeRunnable, (resp.expired - 5) * 1000);
                } else {
                    Log.E("AlipayRtcClient", "roomCode invalid time too short, < 5s");
                }
            } else {
                Log.E("AlipayRtcClient", "get roomCode failed, code " + resp.code + ", msg = " + resp.msg);
            }
        }
    }

    /**
     * Answer to a room lookup. Code 0 joins the room with the returned roomId and rtoken plus the
     * client's own bizName, subBiz, uid and signature, and that answer lands in recvJoinRoomReply.
     * Any other code raises -116 without joining.
     */
    @Override
    public void recvRoomInfo(RoomInfoResp roomInfoResp) {
        if (redirectTarget != null && PatchProxy.proxy(roomInfoResp, this, redirectTarget, "31", RoomInfoResp.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvRoomInfo, " + roomInfoResp);
        if (roomInfoResp.code == 0) {
            JoinRoomParams params = new JoinRoomParams();
            params.bizName = rtcClient.bizName;
            params.subBiz = rtcClient.subBiz;
            params.roomId = roomInfoResp.roomId;
            params.rtoken = roomInfoResp.rtoken;
            params.uid = rtcClient.uid;
            params.signature = rtcClient.signature;
            rtcClient.joinRoom(params);
        } else {
            rtcClient.notifyErrorOccured(-116,
                    "recvRoomInfo failed, code = " + roomInfoResp.code + ", msg = " + roomInfoResp.msg);
        }
    }

    /**
     * Server answer to a subscribe request, matched by feedId and request id. It is ignored when
     * null, outside the room, unknown or stale. A feed that went away fails the subscription. A
     * subscription the app cancelled while it was pending is unsubscribed now. Code 0 builds a
     * peer connection handler with its view, statistics and ICE setup; other codes fail and clean
     * up.
     */
    @Override
    public void recvSubscribeReply(SubscribeRespInfo info) {
        if (redirectTarget != null && PatchProxy.proxy(info, this, redirectTarget, "32", SubscribeRespInfo.class, Void.TYPE).isSupported) {
            return;
        }
        if (info != null) {
            Log.I("AlipayRtcClient", "recvSubscribeReply, " + info);
            if (!rtcClient.isInRoom) {
                return;
            }

            if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.subRecvT)) {
                StatsGlobalReportManager.getInstance().roomReporter.subRecvT = System.currentTimeMillis();
            }

            // The handler is found by feedId, because the streamId is only learned from this
            // reply.
            StreamHandlerInfo streamHandlerInfo = rtcClient.findSubscribeStreamHandlerInfo(info.feedId);
            if (streamHandlerInfo != null) {
                // A reply whose request id differs from the handler's current subscribeRequestId
                // belongs to another request for this feed; it is ignored without touching the
                // handler.
                if (streamHandlerInfo.subscribeRequestId != info.reqeustId) {
                    Log.I("AlipayRtcClient", "request not match:" + streamHandlerInfo.subscribeRequestId + " and " + info.reqeustId);
                    return;
                }
                rtcClient.checkReportSubscribeDuration(info.feedId);

                FeedInfo feedInfo = rtcClient.getSubscribedFeedInfo(info.feedId);
                // No subscribed FeedInfo means the feed is gone. The handler's own feedInfo is
                // used for the failure event, and the handler is left in place.
                if (feedInfo == null) {
                    Log.E("AlipayRtcClient", "recvSubscribeReply failed, get feedInfo failed!");
                    if (rtcClient.rtcClientEventListener != null) {
                        rtcClient.rtcClientEventListener.onSubscribeEvent(
                                streamHandlerInfo.feedInfo,
                                SubscribeEventCode.SUBSCRIBE_FAIL,
                                "feed is canceled", null);
                    }
                    return;
                }
                // Timing is recorded before the branch, so all three outcomes below carry it;
                // subscribeResponse is int milliseconds since beginTimeStamp.
                streamHandlerInfo.subscribeReportInfo.signalResult = info.baseResponseInfo.code;
                streamHandlerInfo.subscribeReportInfo.subscribeResponse = (int) (System.currentTimeMillis() - streamHandlerInfo.subscribeReportInfo.beginTimeStamp);

                // isUnsubscribe marks a subscription the app cancelled before this reply arrived.
                // condition is set to 1 under unsubscribeLock before unsubscribe runs. The success
                // event, finish listeners and removal follow, whatever the server code was.
                if (streamHandlerInfo.isUnsubscribe) {
                    //subscribe finish, unsub
                    Log.I("AlipayRtcClient", "isUnsub");
                    synchronized (rtcClient.unsubscribeLock) {
                        streamHandlerInfo.condition = 1;
                    }
                    UnsubscribeConfig config = new UnsubscribeConfig();
                    config.feedInfo = streamHandlerInfo.feedInfo;
                    rtcClient.unsubscribe(config);
                    if (rtcClient.rtcClientEventListener != null) {
                        rtcClient.rtcClientEventListener.onUnsubscribeEvent(
                                feedInfo,
                                SubscribeEventCode.UNSUBSCRIBE_SUCCESS, "canceled in reply");
                    }
                    streamHandlerInfo.callAllUnsubscribeFinishListener(rtcClient.rtcClientEventListener);

                    rtcClient.removeSubscribeHandlerInfo(streamHandlerInfo);

                } else if (info.baseResponseInfo.code == 0) {
                    // The global reporter notes that the call reached a successful subscribe.
                    StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSubscribeSuccess;

                    RTCE2EEManagerAdapter rtcE2eeManager = RTCE2EEManagerAdapter.getInstance();
                    // The E2EE layer learns which uid and feedId the new streamId belongs to
                    // before the connection is built.
                    rtcE2eeManager.processE2EEStreamIdAndUid(info.streamId, feedInfo.uid, info.feedId);

                    JSONObject params = new JSONObject();
                    params.put("duration", System.currentTimeMillis() - streamHandlerInfo.subscribeStartTime);
                    rtcClient.reportEventToServer(ReportEventEnum.SUB_SIGNALING_COSTTIME, true, params);
                    String feedId = info.feedId;
                    ArtvcViewInner artvcView = null;
                    VideoSink viewRenderer = null;
                    boolean isUseBloxRenderer = ConfigManager.getInstance().getBloxExperiment().getParams(rtcClient.initParams.bizName, rtcClient.initParams.subBiz).enable;
                    // A feed whose mediaSource is VIDEO_SOURCE_NULL never receives video:
                    // recvVideo is cleared and no view is made, so viewRenderer stays null.
                    if (feedInfo.mediaSource == PublishVideoSource.VIDEO_SOURCE_NULL) {
                        streamHandlerInfo.subscribeConfig.options.recvVideo = false;
                    } else if (streamHandlerInfo.subscribeConfig.options.recvVideo) {
                        //create a view to display the remote video stream
                        RendererEventsAdapter artvcViewRenderListener = new AlipayRtcClient$14$8(this, feedId, streamHandlerInfo, feedInfo);
                        ArtvcViewPluginFactory vpl = rtcClient.viewPluginManager.artvcViewPluginFactory;
                        Log.V("AlipayRtcClient", "sub useBloxRenderer=" + isUseBloxRenderer + ",artvcViewPluginFactory=" + vpl);
                        // The plugin renderer is used only when the experiment is enabled for this
                        // bizName and subBiz and a plugin factory exists; otherwise the view comes
                        // from videoParticipantPluginLoader.
                        if (isUseBloxRenderer && vpl != null) {
                            ArtvcViewPlugin artvcViewPlugin = vpl.createView(ContextUtility.getContext(), false, artvcViewRenderListener);
                            artvcView = artvcViewPlugin;
                            viewRenderer = artvcViewPlugin.getViewRenderer();
                        } else {
                            ArtvcViewWebrtc videoView = rtcClient.videoParticipantPluginLoader.getVideoView(artvcViewRenderListener);
                            artvcView = videoView;
                            // Create a renderer
                            viewRenderer = videoView.getViewRenderer();
                        }
                        Log.W("debug", "创建远端画面view=" + artvcView);

                        artvcView.setKeepScreenOn(true);
                    }

                    // peerConnectionParameters is shared by the whole client. It is overwritten
                    // with this subscription's receive options right before the handler that
                    // receives the same object is built, so the order of these lines matters.
                    rtcClient.peerConnectionParameters.audioRecv = streamHandlerInfo.subscribeConfig.options.recvAudio;
                    rtcClient.peerConnectionParameters.videoRecv = streamHandlerInfo.subscribeConfig.options.recvVideo;
                    rtcClient.peerConnectionParameters.datachannelEnable = streamHandlerInfo.subscribeConfig.options.recvDatachannel;

                    //创建PeerConnectionHandler对象，负责处理订阅方PeerConnection的事件
                    boolean isForseRelay = false;
                    try {
                        JSONObject config = JSONObject.parseObject(info.config);
                        isForseRelay = config.getBoolean("forceRelay");
                        if (isForseRelay && !isIceServerTurnValid(info.iceServers)) {
                            isForseRelay = false;
                        }
                    } catch (Exception e) {
                        Log.E("AlipayRtcClient", "subResp forceRelay config exception:" + e.getMessage());
                    }
                    // The handler gets VIDEO_SOURCE_NULL as its video source and viewRenderer,
                    // null when no video is received, as its sink. Relay is decided the same way
                    // as for publishing.
                    PeerConnectionHandler.EventNotifier selfEventNotifier = new AlipayRtcClient$14$9(this, streamHandlerInfo);
                    PeerConnectionHandler handler = new PeerConnectionHandler(ContextUtility.getContext(), rtcClient.videoParticipantPluginLoader.getRootEglBase(),
                            rtcClient.peerConnectionParameters, null, null, viewRenderer, rtcClient.new PeerConnectionEvents(streamHandlerInfo),
                            selfEventNotifier, rtcClient.peerConnectionFactory, PublishVideoSource.VIDEO_SOURCE_NULL, rtcClient.initParams, rtcClient.peerConnectionCallback);
                    handler.setOnDatachannelMsgListener(new AlipayRtcClient$14$10(this, streamHandlerInfo));
                    handler.setForceRelay(isForseRelay);
                    // The handler info takes the handler, streamId, resolved feedInfo, session and
                    // view here; later lookups by streamId, such as those for P2P info and
                    // unsubscribe replies, rely on these fields.
                    streamHandlerInfo.handler = handler;
                    streamHandlerInfo.streamId = info.streamId;
                    streamHandlerInfo.feedInfo = feedInfo;
                    streamHandlerInfo.sessionId = rtcClient.currentSessionId;
                    streamHandlerInfo.isOfferSdp = false;
                    streamHandlerInfo.artvcView = artvcView;
                    // Subscribe statistics pass false where publishing passes true. The first
                    // subscription's manager is kept as subscribeStatisticManager, and
                    // selfEventNotifier receives this manager only after it exists.
                    streamHandlerInfo.statisticsManager = new StatisticsManager<>(rtcClient.statisticsListener, rtcClient.peerConnectionParameters,
                            streamHandlerInfo, rtcClient.statisticsReporter, false);
                    streamHandlerInfo.statisticsManager.streamId = streamHandlerInfo.streamId;
                    streamHandlerInfo.statisticsManager.enableVideo = ToolSet.isVideo(streamHandlerInfo.subscribeConfig.info.mediaSource);
                    if (rtcClient.subscribeStatisticManager == null) {
                        rtcClient.subscribeStatisticManager = streamHandlerInfo.statisticsManager;
                    }
                    selfEventNotifier.setStatisticManager(streamHandlerInfo.statisticsManager);


                    try {
                        JSONArray iceServerList = JSONObject.parseArray(info.iceServers);
                        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
                        // Unlike the publish path, a null list is tolerated here and leaves
                        // iceServers empty.
                        if (iceServerList != null) {
                            for (int i = 0; i < iceServerList.size(); i++) {
                                JSONObject jsonObject = iceServerList.getJSONObject(i);
                                PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(jsonObject.getString("server")).
                                        setUsername(jsonObject.getString("username")).
                                        setPassword(jsonObject.getString("password")).createIceServer();
                                iceServers.add(iceServer);
                                Log.D("iceServer", jsonObject.getString("server") + ":" + jsonObject.getString("username"));

                                String turnServer = jsonObject.getString("server");
                                if (turnServer.contains("turn")) {
                                    try {
                                        // 只检查turn地址格式，结果不使用
                                        String remain = turnServer.substring(turnServer.indexOf(":") + 1);
                                        remain.substring(0, remain.indexOf(":"));
                                    } catch (StringIndexOutOfBoundsException e) {
                                        Log.D("iceServer", "find turn server failed, " + e.getMessage());
                                    }
                                }
                            }

                        }
                        Log.I("AlipayRtcClient", "parseIceServer, " + info);
                        //setup ice server to create pc.
                        handler.setICEServers(iceServers);

                        // triggerEnterRoom and the statistics interval from info.config are
                        // applied once the ICE servers are in place, before connection tracking
                        // starts.
                        rtcClient.triggerEnterRoom(info.streamId);

                        rtcClient.applyStatisticIntervalFromRoomConfig(streamHandlerInfo.statisticsManager, info.config);

                        streamHandlerInfo.statisticsManager.startEstablishConnecting();
                        Log.I("AlipayRtcClient", "subscribe start");

                        // SUBSCRIBE_START is reported only for feeds that needAutoStartSubscribe
                        // accepts; the same check gates both failure events below.
                        if (rtcClient.needAutoStartSubscribe(info.feedId)) {
                            if (rtcClient.rtcClientEventListener != null) {
                                rtcClient.rtcClientEventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_START, "subscribe start", null);
                            }
                        }
                    } catch (Exception e) {
                        // Setup failure: send the fail event if that check passes, then
                        // unsubscribe the feed and report signalResult -1 with type 1, the
                        // subscribe counterpart of the publish report's type 0.
                        Log.E("AlipayRtcClient", ToolSet.getStackTraceString(e));
                        Log.E("AlipayRtcClient", "recvSubscribeReply failed, " + e.getMessage());
                        if (rtcClient.needAutoStartSubscribe(info.feedId)) {
                            if (rtcClient.rtcClientEventListener != null) {
                                rtcClient.rtcClientEventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe failed with params parse failed, " + e.getMessage(), null);
                            }
                        }
                        UnsubscribeConfig unsubscribeConfig = new UnsubscribeConfig();
                        unsubscribeConfig.feedInfo = feedInfo;
                        rtcClient.unsubscribe(unsubscribeConfig);
                        if (rtcClient.reportSdk == null) {
                            return;
                        }
                        streamHandlerInfo.subscribeReportInfo.signalResult = -1;
                        rtcClient.reportSdk.reportData(1, streamHandlerInfo.subscribeReportInfo);
                    }
                } else {
                    // Server rejection: send the fail event if applicable, call the finish
                    // listeners, remove the handler and send a report whose signalResult holds the
                    // server code.
                    if (rtcClient.needAutoStartSubscribe(info.feedId)) {
                        if (rtcClient.rtcClientEventListener != null) {
                            rtcClient.rtcClientEventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe failed with server error, code = " + info.baseResponseInfo.code + ", msg = " + info.baseResponseInfo.msg, null);
                        }
                    }
                    streamHandlerInfo.callAllUnsubscribeFinishListener(rtcClient.rtcClientEventListener);
                    rtcClient.removeSubscribeHandlerInfo(streamHandlerInfo);

                    if (rtcClient.reportSdk == null) {
                        return;
                    }
                    rtcClient.reportSdk.reportData(1, streamHandlerInfo.subscribeReportInfo);
                }
            } else {
                Log.E("AlipayRtcClient", "recvSubscribeReply failed, get streamHandlerInfo failed!");
            }
        } else {
            Log.E("AlipayRtcClient", "recvSubscribeReply failed with info == null");
        }
    }

    @Override
    public void recvTimeStatisticReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(baseStreamResponseInfo, this, redirectTarget, "33", BaseStreamResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvTimeStatisticReply, " + baseStreamResponseInfo);
    }

    @Override
    public void recvTransferP2PInfoReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(baseStreamResponseInfo, this, redirectTarget, "34", BaseStreamResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvTransferP2PInfoReply, " + baseStreamResponseInfo);

    }

    /**
     * Server answer to an unpublish request. Everything, including removal of the publish handler
     * info, runs only while a listener is registered. The handler is found by streamId, and its
     * publish config's video and audio sources are echoed in an UnpublishConfig.
     */
    @Override
    public void recvUnpublishReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(baseStreamResponseInfo, this, redirectTarget, "35", BaseStreamResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvUnpublishReply, " + baseStreamResponseInfo);
        if (rtcClient.rtcClientEventListener != null) {
            StreamHandlerInfo handlerInfo = rtcClient.getPublishHandlerInfo(baseStreamResponseInfo.streamId);
            if (handlerInfo != null) {
                UnpublishConfig config = new UnpublishConfig();
                config.videoSource = handlerInfo.publishConfig.videoSource;
                config.audioSource = handlerInfo.publishConfig.audioSource;
                // Code 0 gives UNPUBLISH_SUCCESS with an empty message; any other code gives
                // UNPUBLISH_FAIL with the server's code and message.
                if (baseStreamResponseInfo.info.code == 0) {

                    rtcClient.rtcClientEventListener.onUnpublishEvent(
                            config,
                            PublishEventCode.UNPUBLISH_SUCCESS, "");
                } else {
                    rtcClient.rtcClientEventListener.onUnpublishEvent(
                            config,
                            PublishEventCode.UNPUBLISH_FAIL, "unpublish failed with server error, code = " + baseStreamResponseInfo.info.code + ", msg = " + baseStreamResponseInfo.info.msg);
                }

                // Removal happens after the listener call, whatever the server code was.
                rtcClient.removePublishHandlerInfoIfValid(handlerInfo);
            } else {
                Log.E("AlipayRtcClient", "recvUnpublishReply, handlerInfo not found");
            }
        }
    }

    /**
     * Removes the subscribe handler whose streamId matches the reply, only the first match, and
     * stops iterating right after the removal. When nothing matches, only an error is logged. The
     * server code is not inspected.
     */
    @Override
    public void recvUnsubscribeReply(BaseStreamResponseInfo baseStreamResponseInfo) {
        if (redirectTarget != null && PatchProxy.proxy(baseStreamResponseInfo, this, redirectTarget, "36", BaseStreamResponseInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvUnsubscribeReply, " + baseStreamResponseInfo);
        if (baseStreamResponseInfo != null) {
            // 注意 此处如果已经收到过cancelPublish通知 可能已经从maps中移除了 导致无法找到原始的feedId
            FeedInfo feedInfo = null;
            for (StreamHandlerInfo handlerInfo : rtcClient.subscribeHandlerInfoMap) {
                if (handlerInfo != null &&
                        handlerInfo.streamId != null && handlerInfo.streamId.equals(baseStreamResponseInfo.streamId)) {
                    feedInfo = handlerInfo.feedInfo;
                    rtcClient.subscribeHandlerInfoMap.remove(handlerInfo); // 确保真正释放
                    break;
                }
            }
            if (feedInfo == null) {
                Log.E("AlipayRtcClient", "recvUnsubscribeReply with error, feedInfo == null, streamId = " + baseStreamResponseInfo.streamId);
            }
        }
    }

    /**
     * User event notify for a session. Notifies whose sessionId differs from currentSessionId are
     * dropped. eventExtra is parsed to JSON when present; a parse failure leaves it null and the
     * event is still dispatched.
     */
    @Override
    public void recvUserEventReportNotify(UserEventReportNotifyInfo notifyInfo) {
        if (redirectTarget != null && PatchProxy.proxy(notifyInfo, this, redirectTarget, "37", UserEventReportNotifyInfo.class, Void.TYPE).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "recvUserEventReportNotify notifyInfo=" + notifyInfo);
        // Only events for the session stored by the last create or join reply are handled;
        // anything else is logged and ignored.
        if (!notifyInfo.sessionId.equals(rtcClient.currentSessionId)) {
            Log.I("AlipayRtcClient", "!responseInfo.sessionId.equals(currentSessionId)");
            return;
        }

        JSONObject callExtraParams = null;
        try {
            if (notifyInfo.eventExtra != null) {
                callExtraParams = JSON.parseObject(notifyInfo.eventExtra);
            }

        } catch (Exception e) {
            Log.E("AlipayRtcClient", "recvUserEventReportNotify:parseObject failed:" + e.getMessage());
        }
        // Type 602 goes to encoderNegotiator.onRecvRemoteDegradeAv1Request and not to the generic
        // listener. Every other type reaches signalReportListener with its type, description and
        // parsed extra, or is dropped when no such listener is set.
        switch (notifyInfo.eventType) {
            case 602:
                Log.W("debug", "收到av1降级请求");
                rtcClient.encoderNegotiator.onRecvRemoteDegradeAv1Request(null);
                break;
            default:
                if (rtcClient.signalReportListener != null) {
                    rtcClient.signalReportListener.onEvent(notifyInfo.eventType, notifyInfo.eventDesc, callExtraParams);
                }
                break;
        }

    }
}
