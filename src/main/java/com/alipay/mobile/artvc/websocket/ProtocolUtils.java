/*
 * Builds and parses the signaling frames for the rest of the SDK. Each request encoder takes the
 * same path: newRequest makes the envelope with the opcmd and a fresh id, the encoder copies the
 * caller's fields in under fixed key names, and toText serializes the object and logs it. Decoders
 * work the other way: they parse the text with fastjson and copy keys out. The room and stream
 * replies share toBaseResponseInfo for code and msg. The only shared state is the REQUEST_ID
 * counter, which every encoder and convertCustomReq draw from, so ids stay distinct across threads
 * without any locking.
 */
package com.alipay.mobile.artvc.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.alipay.mobile.artvc.params.AckReqInfo;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStatisticReportReqInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.artvc.transfer.OpcmdsUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Encodes the requests into the flat JSON text a websocket frame carries (opcmd and requestId at
 * the top level beside the request's fields) and decodes the server's replies and pushes.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ProtocolUtils {
    private static final String TAG = "ProtocolUtils";
    /**
     * Fixed version text handed out by getSdkV; no encoder in this class writes it into a frame.
     */
    private static final String SDK_V = "7.7";

    /**
     * Request ids start at the wall clock, so they stay far from the small ids the server gives
     * its pushes.
     */
    private static final AtomicLong REQUEST_ID = new AtomicLong(System.currentTimeMillis());

    public static String getSdkV() {
        return SDK_V;
    }

    /**
     * The envelope of every encoder except convertCustomReq. incrementAndGet gives each call its
     * own id even when callers run at once. If the counter started at N, the first request carries
     * N+1 and the next N+2.
     */
    private static JSONObject newRequest(int opcmd) {
        JSONObject root = new JSONObject();
        root.put("opcmd", opcmd);
        root.put("requestId", REQUEST_ID.incrementAndGet());
        return root;
    }

    /**
     * Serializes with fastjson's defaults, under which keys holding null are left out of the text,
     * so an unset field never appears in the frame. The whole request is logged at debug level
     * before it is returned.
     */
    private static String toText(JSONObject root) {
        String text = root.toJSONString();
        Log.D(TAG, "request=" + text);
        return text;
    }

    /**
     * Creation and join carry no sessionId. The replies decoded by convertToCreateRoomRespInfo and
     * convertToJoinRoomRespInfo return one, and the session-bound encoders below put a sessionId
     * into each of their frames.
     */
    public static String convertCreateRoomReqInfo(CreateRoomReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.CREATE_ROOM);
        root.put("uid", info.uid);
        root.put("bizName", info.bizName);
        root.put("subBiz", info.subBiz);
        root.put("roomType", info.roomType);
        root.put("signature", info.signature);
        root.put("extra", info.extra);
        root.put("appId", info.appId);
        root.put("workspaceId", info.workspaceId);
        return toText(root);
    }

    /**
     * Compared with creation, join adds roomId, rtoken and envType, sends extraInfo where creation
     * sends extra, and sends no roomType.
     */
    public static String convertJoinRoomReqInfo(JoinRoomReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.JOIN_ROOM);
        root.put("uid", info.uid);
        root.put("bizName", info.bizName);
        root.put("subBiz", info.subBiz);
        root.put("roomId", info.roomId);
        root.put("signature", info.signature);
        root.put("rtoken", info.rtoken);
        root.put("appId", info.appId);
        root.put("extraInfo", info.extraInfo);
        root.put("workspaceId", info.workspaceId);
        root.put("envType", info.envType);
        return toText(root);
    }

    public static String convertLeaveRoomReqInfo(LeaveRoomReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.LEAVE_ROOM);
        root.put("sessionId", info.sessionId);
        return toText(root);
    }

    /**
     * The request's StreamTag field goes out under the key tag, which is the same key
     * convertToPublishRespInfo reads back through setTag.
     */
    public static String convertPublishReqInfo(PublishReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.PUBLISH);
        root.put("sessionId", info.sessionId);
        root.put("tag", info.StreamTag);
        root.put("mediaSource", info.mediaSource);
        root.put("audioEnable", info.audioEnable);
        root.put("videoEnable", info.videoEnable);
        root.put("dataEnable", info.dataEnable);
        root.put("resolution", info.resolution);
        root.put("maxBitrate", info.maxBitrate);
        root.put("fps", info.fps);
        return toText(root);
    }

    /**
     * The id is returned with the text, so the caller can match the reply to this subscribe.
     */
    public static ProtocalMessage convertSubscribeReqInfo(SubscribeReqInfo info) {
        // The id is read back from root instead of being taken from REQUEST_ID again, because a
        // second incrementAndGet would return an id different from the one already in the frame.
        JSONObject root = newRequest(OpcmdsUtil.SUBSCRIBE);
        root.put("feedId", info.feedId);
        root.put("sessionId", info.sessionId);
        root.put("audioEnable", info.audioEnable);
        root.put("videoEnable", info.videoEnable);
        root.put("dataEnable", info.dataEnable);
        return new ProtocalMessage(root.getLongValue("requestId"), toText(root));
    }

    /**
     * Each candidate becomes an object with candidate, label and id, the same three keys
     * convertToP2PInfo reads back.
     */
    public static String convertP2PInfo(P2PInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.TRANSFER_P2P_INFO);
        root.put("sessionId", info.sessionId);
        root.put("streamId", info.streamId);
        root.put("type", info.type);
        root.put("sdp", info.sdp);
        JSONArray candidates = new JSONArray();
        // A null list still sends an empty candidates array rather than dropping the key.
        if (info.candidates != null) {
            for (P2PInfo.Candidate candidate : info.candidates) {
                JSONObject item = new JSONObject();
                item.put("candidate", candidate.candidate);
                item.put("label", candidate.label);
                item.put("id", candidate.id);
                candidates.add(item);
            }
        }
        root.put("candidates", candidates);
        return toText(root);
    }

    public static String convertUnpublishReqInfo(UnpublishReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.UNPUBLISH);
        root.put("sessionId", info.sessionId);
        root.put("streamId", info.streamId);
        return toText(root);
    }

    public static String convertUnsubscribeReqInfo(UnsubscribeReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.UNSUBSCRIBE);
        root.put("sessionId", info.sessionId);
        root.put("streamId", info.streamId);
        return toText(root);
    }

    public static String convertHeartbeatReqInfo(HeartbeatReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.HEARTBEAT);
        root.put("sessionId", info.sessionId);
        return toText(root);
    }

    /**
     * Shared body of the two statistic reports, which differ only in opcmd. The wrapped
     * BaseStatisticReportReqInfo must not be null, because its fields are read directly.
     */
    private static String convertStatisticReport(int opcmd, BaseStatisticReportReqInfo info) {
        JSONObject root = newRequest(opcmd);
        root.put("sessionId", info.sessionId);
        root.put("streamId", info.streamId);
        root.put("report", info.report);
        return toText(root);
    }

    public static String convertQualityReportReqInfo(QualityReportReqInfo info) {
        return convertStatisticReport(OpcmdsUtil.QUALITY_STATISTIC, info.info);
    }

    public static String convertTimeReportReqInfo(TimeReportReqInfo info) {
        return convertStatisticReport(OpcmdsUtil.TIME_STATISTIC, info.info);
    }

    public static String convertInviteReqInfo(InviteReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.INVITE);
        root.put("sessionId", info.sessionId);
        root.put("inviteeUid", info.inviteeUid);
        root.put("extraInfo", info.extraInfo);
        root.put("channelType", info.channelType);
        root.put("inviteTaskId", info.inviteTaskId);
        root.put("videoEnable", info.videoEnable);
        root.put("audioEnable", info.audioEnable);
        return toText(root);
    }

    /**
     * Like creation, answering an invite identifies the user by bizName, subBiz, uid and appId
     * instead of a sessionId. The answer itself goes in reply, and inviteTaskId is passed through
     * as given.
     */
    public static String convertReplyOfInviteReqInfo(ReplyOfInviteReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.REPLY_OF_INVITE);
        root.put("bizName", info.bizName);
        root.put("subBiz", info.subBiz);
        root.put("uid", info.uid);
        root.put("roomId", info.roomId);
        root.put("inviterUid", info.inviterUid);
        root.put("reply", info.reply);
        root.put("inviteTaskId", info.inviteTaskId);
        root.put("audioEnable", info.audioEnable);
        root.put("videoEnable", info.videoEnable);
        root.put("appId", info.appId);
        root.put("workspaceId", info.workspaceId);
        root.put("extra", info.extra);
        return toText(root);
    }

    public static String convertMsg4SendReqInfo(Msg4SendReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.SEND_MESSAGE);
        root.put("sessionId", info.sessionId);
        root.put("msgId", info.msgId);
        root.put("timestamp", info.timestamp);
        root.put("users", info.users);
        root.put("msg", info.msg);
        return toText(root);
    }

    public static String convertToEventReportReq(EventReportReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.EVENT_REPORT);
        root.put("sessionId", info.sessionId);
        root.put("success", info.success);
        root.put("eventType", info.eventType);
        root.put("eventDesc", info.eventDesc);
        root.put("eventExtra", info.eventExtra);
        root.put("clientTime", info.clientTime);
        root.put("eventLogParams", info.eventLogParams);
        return toText(root);
    }

    /**
     * The device and room-code requests below identify themselves by bizName, subBiz and uid.
     * Registration sends sign, while the others send a token key; convertToDeviceRegisterResp is
     * the decoder that reads a token.
     */
    public static String convertDeviceRegisterReq(DeviceRegisterReq req) {
        JSONObject root = newRequest(OpcmdsUtil.DEVICE_REGISTER);
        root.put("bizName", req.bizName);
        root.put("subBiz", req.subBiz);
        root.put("uid", req.uid);
        root.put("sign", req.sign);
        return toText(root);
    }

    public static String convertDeviceHeartbeatReq(DeviceHeartbeatReq req) {
        JSONObject root = newRequest(OpcmdsUtil.DEVICE_HEARTBEAT);
        root.put("bizName", req.bizName);
        root.put("subBiz", req.subBiz);
        root.put("uid", req.uid);
        root.put("token", req.token);
        return toText(root);
    }

    public static String convertOnlineDevicesReq(OnlineDevicesReq req) {
        JSONObject root = newRequest(OpcmdsUtil.GET_ONLINE_DEVICES);
        root.put("bizName", req.bizName);
        root.put("subBiz", req.subBiz);
        root.put("uid", req.uid);
        root.put("token", req.token);
        return toText(root);
    }

    public static String convertRoomCodeReq(RoomCodeReq req) {
        JSONObject root = newRequest(OpcmdsUtil.GET_ROOM_CODE);
        root.put("bizName", req.bizName);
        root.put("subBiz", req.subBiz);
        root.put("uid", req.uid);
        root.put("roomId", req.roomId);
        root.put("token", req.token);
        return toText(root);
    }

    public static String convertRoomInfoReq(RoomInfoReq req) {
        JSONObject root = newRequest(OpcmdsUtil.GET_ROOM_INFO);
        root.put("bizName", req.bizName);
        root.put("subBiz", req.subBiz);
        root.put("uid", req.uid);
        root.put("token", req.token);
        root.put("roomCode", req.roomCode);
        return toText(root);
    }

    /**
     * The frame carries two ids under separate keys: ackRequestId, copied from the caller, and its
     * own fresh requestId from newRequest.
     */
    public static String convertAckReqInfo(AckReqInfo info) {
        JSONObject root = newRequest(OpcmdsUtil.ACK);
        root.put("sessionId", info.sessionId);
        root.put("ackRequestId", info.ackRequestId);
        return toText(root);
    }

    /**
     * The custom body's fields go at the top level beside opcmd, requestId and cid.
     */
    public static String convertCustomReq(int opcmd, String cid, JSONObject customMessage) {
        // Built by hand rather than with newRequest because the custom fields must go in first.
        JSONObject root = new JSONObject();
        if (customMessage != null) {
            // A null body adds nothing, so the frame holds only the envelope keys, and cid is left
            // out too when it is null.
            root.putAll(customMessage);
        }
        // These three puts come after putAll, so they overwrite any keys of the same name in the
        // body. For example, a body with opcmd 5 and x 1, sent with opcmd 7, goes out with opcmd
        // 7, x 1, a fresh requestId and the cid.
        root.put("opcmd", opcmd);
        root.put("requestId", REQUEST_ID.incrementAndGet());
        root.put("cid", cid);
        return toText(root);
    }

    /**
     * Keeps only code and msg. With fastjson, a missing code reads as 0 and a missing msg as null.
     */
    public static BaseResponseInfo convertToBaseResponseInfo(String text) {
        return toBaseResponseInfo(JSON.parseObject(text));
    }

    /**
     * Shared by the room and stream decoders, whose replies keep code and msg at the top level
     * beside their own keys. The event and device decoders copy code and msg onto their own fields
     * instead.
     */
    private static BaseResponseInfo toBaseResponseInfo(JSONObject root) {
        BaseResponseInfo info = new BaseResponseInfo();
        info.code = root.getIntValue("code");
        info.msg = root.getString("msg");
        return info;
    }

    /**
     * getString returns the JSON text of a nested object, so config and extraInfo reach the caller
     * unparsed whatever shape the server sends.
     */
    public static CreateRoomRespInfo convertToCreateRoomRespInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        CreateRoomRespInfo info = new CreateRoomRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(root);
        info.roomId = root.getString("roomId");
        info.sessionId = root.getString("sessionId");
        info.rtoken = root.getString("rtoken");
        info.config = root.getString("config");
        info.extraInfo = root.getString("extraInfo");
        return info;
    }

    public static JoinRoomRespInfo convertToJoinRoomRespInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        JoinRoomRespInfo info = new JoinRoomRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(root);
        info.sessionId = root.getString("sessionId");
        info.config = root.getString("config");
        info.extraInfo = root.getString("extraInfo");
        return info;
    }

    /**
     * Reads requestId as a string, unlike convertToSubscribeRespInfo, which reads a long. For a
     * numeric id, getString gives its decimal digits, so 42 becomes "42".
     */
    public static BaseStreamResponseInfo convertToBaseStreamResponseInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        BaseStreamResponseInfo info = new BaseStreamResponseInfo();
        info.info = toBaseResponseInfo(root);
        info.streamId = root.getString("streamId");
        info.requestId = root.getString("requestId");
        return info;
    }

    public static PublishRespInfo convertToPublishRespInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        PublishRespInfo info = new PublishRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(root);
        info.streamId = root.getString("streamId");
        info.setTag(root.getString("tag"));
        info.mediaSource = root.getString("mediaSource");
        info.uploadUrl = root.getString("uploadUrl");
        info.iceServers = root.getString("iceServers");
        info.config = root.getString("config");
        return info;
    }

    /**
     * The long read here matches the id returned in ProtocalMessage only when the server echoes
     * the key. A reply without the key yields 0, which no request id from REQUEST_ID equals while
     * the counter stays positive.
     */
    public static SubscribeRespInfo convertToSubscribeRespInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        SubscribeRespInfo info = new SubscribeRespInfo();
        info.baseResponseInfo = toBaseResponseInfo(root);
        info.feedId = root.getString("feedId");
        info.streamId = root.getString("streamId");
        info.config = root.getString("config");
        info.iceServers = root.getString("iceServers");
        info.reqeustId = root.getLongValue("requestId");
        return info;
    }

    /**
     * Pushes carry no code or msg, so no base response is read, and every field left out by the
     * server stays null.
     */
    public static InviteNotifyInfo convertToInviteNotifyInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        InviteNotifyInfo info = new InviteNotifyInfo();
        info.roomId = root.getString("roomId");
        info.rtoken = root.getString("rtoken");
        info.inviterUid = root.getString("inviterUid");
        info.extraInfo = root.getString("extraInfo");
        info.inviteId = root.getString("inviteId");
        return info;
    }

    public static UserEventReportNotifyInfo convertToUserEventReportNotifyInfo(String text) {
        JSONObject root = JSON.parseObject(text);
        UserEventReportNotifyInfo info = new UserEventReportNotifyInfo();
        info.sessionId = root.getString("sessionId");
        info.uid = root.getString("uid");
        // eventType is an int and reads as 0 when the key is absent.
        info.eventType = root.getIntValue("eventType");
        info.eventDesc = root.getString("eventDesc");
        info.eventExtra = root.getString("eventExtra");
        return info;
    }

    /**
     * Copies code and msg directly rather than going through toBaseResponseInfo, as the other
     * device decoders below also do.
     */
    public static EventReportResp convertToEventReportResp(String text) {
        JSONObject root = JSON.parseObject(text);
        EventReportResp resp = new EventReportResp();
        resp.code = root.getIntValue("code");
        resp.msg = root.getString("msg");
        return resp;
    }

    public static DeviceRegisterResp convertToDeviceRegisterResp(String text) {
        JSONObject root = JSON.parseObject(text);
        DeviceRegisterResp resp = new DeviceRegisterResp();
        resp.code = root.getIntValue("code");
        resp.msg = root.getString("msg");
        resp.token = root.getString("token");
        // heartbeatInterval reads as 0 when the server leaves it out, so callers see 0 rather than
        // an error.
        resp.heartbeatInterval = root.getIntValue("heartbeatInterval");
        return resp;
    }

    public static DeviceHeartbeatResp convertToDeviceHeartbeatResp(String text) {
        JSONObject root = JSON.parseObject(text);
        DeviceHeartbeatResp resp = new DeviceHeartbeatResp();
        resp.code = root.getIntValue("code");
        resp.msg = root.getString("msg");
        return resp;
    }

    public static OnlineDevicesResp convertToOnlineDevicesResp(String text) {
        JSONObject root = JSON.parseObject(text);
        OnlineDevicesResp resp = new OnlineDevicesResp();
        resp.code = root.getIntValue("code");
        resp.msg = root.getString("msg");
        // Entries are appended to the devices list the response object already holds. A missing
        // array leaves that list as it was created, and each entry is taken with getString.
        JSONArray devices = root.getJSONArray("devices");
        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                resp.devices.add(devices.getString(i));
            }
        }
        return resp;
    }

    public static RoomCodeResp convertToRoomCodeResp(String text) {
        JSONObject root = JSON.parseObject(text);
        RoomCodeResp resp = new RoomCodeResp();
        resp.code = root.getIntValue("code");
        resp.msg = root.getString("msg");
        resp.roomCode = root.getString("roomCode");
        // expired reads as 0 when absent.
        resp.expired = root.getIntValue("expired");
        return resp;
    }

    public static RoomInfoResp convertToRoomInfoResp(String text) {
        JSONObject root = JSON.parseObject(text);
        RoomInfoResp resp = new RoomInfoResp();
        resp.code = root.getIntValue("code");
        resp.msg = root.getString("msg");
        resp.roomId = root.getString("roomId");
        resp.rtoken = root.getString("rtoken");
        return resp;
    }

    /**
     * Takes an already parsed object rather than text, and reads the keys that convertP2PInfo
     * writes.
     */
    public static P2PInfo convertToP2PInfo(JSONObject root) {
        P2PInfo info = new P2PInfo();
        info.sessionId = root.getString("sessionId");
        info.streamId = root.getString("streamId");
        info.type = root.getString("type");
        info.sdp = root.getString("sdp");
        JSONArray candidates = root.getJSONArray("candidates");
        if (candidates != null) {
            for (int i = 0; i < candidates.size(); i++) {
                // A missing candidates key leaves the list untouched. label is read with
                // getIntValue, so an absent label becomes 0.
                JSONObject item = candidates.getJSONObject(i);
                P2PInfo.Candidate candidate = new P2PInfo.Candidate();
                candidate.candidate = item.getString("candidate");
                candidate.label = item.getIntValue("label");
                candidate.id = item.getString("id");
                info.candidates.add(candidate);
            }
        }
        return info;
    }
}
