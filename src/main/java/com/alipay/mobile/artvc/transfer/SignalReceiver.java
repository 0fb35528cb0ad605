/*
 * Declares one callback for each server reply or push, plus onError, as plain abstract methods
 * with no defaults. An implementation must supply all 35, and adding a method here breaks every
 * implementing class until it adds one too. A SignalSender holds the instance in its public
 * signalReceiver field. Room and stream replies carry types from the params package, while device,
 * online-device, room-code and room-info replies carry the dragonfly transfer Resp types.
 */
package com.alipay.mobile.artvc.transfer;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatResp;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterResp;
import com.alipay.mobile.artvc.dragonfly.transfer.EventReportResp;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeResp;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoResp;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteNotifyInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteNotifyInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.params.UserEventReportNotifyInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Receives the decoded replies and pushes of the room server from a {@link SignalSender}.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface SignalReceiver {

    /**
     * Gets a numeric code and a text message rather than a typed response, and nothing in the
     * signature ties it to a particular request.
     */
    void onError(int code, String msg);

    void recvCancelPublisherNotify(FeedInfo feedInfo);

    void recvCancelSubscribeNotify(String unsubscriber, int userType, FeedInfo feedInfo);

    void recvCreateRoomReply(CreateRoomRespInfo createRoomRespInfo);

    /**
     * The only callback that receives an opcmd and the raw JSONObject instead of a parsed type;
     * requestId is a long, the same type that SignalSender.customRequest returns.
     */
    void recvCustomRawResp(long requestId, int opCmd, JSONObject data);

    void recvDeviceHeartbeatReply(DeviceHeartbeatResp resp);

    void recvDeviceRegisterReply(DeviceRegisterResp resp);

    void recvEventReoprtReply(EventReportResp resp);

    void recvHeartbeatReply(BaseResponseInfo responseInfo);

    void recvInviteNotify(InviteNotifyInfo inviteNotifyInfo);

    /**
     * Besides the shared base response, both the invite reply and the reply-of-invite reply carry
     * inviteId, so the receiver can match the answer to the invite it concerns.
     */
    void recvInviteReply(BaseResponseInfo baseResponseInfo, String inviteId);

    void recvJoinRoomReply(JoinRoomRespInfo joinRoomRespInfo);

    void recvLeaveRoomParticipantNotify(String uid, int exitType, int userType);

    void recvLeaveRoomReply(BaseResponseInfo baseResponseInfo);

    void recvMsgNotify(Msg4Receive msg4Receive);

    /**
     * msgId comes with the base response so the reply can be matched to the message that was sent.
     */
    void recvMsgSendReply(BaseResponseInfo baseResponseInfo, long msgId);

    void recvNewParticipantNotify(String uid, int userType, String extra);

    void recvNewPublisherNotify(FeedInfo feedInfo);

    void recvNewSubscriberNotify(String subscriber, int userType, FeedInfo feedInfo);

    void recvOnlineDevices(OnlineDevicesResp resp);

    void recvP2PInfoNotify(P2PInfo p2PInfo);

    void recvParticipantsInfoNotify(List<ParticipantInfo> participantInfos);

    void recvPublishReply(PublishRespInfo publishRespInfo);

    /**
     * Quality, time, P2P transfer, unpublish and unsubscribe replies share BaseStreamResponseInfo;
     * heartbeat, leave, invite and message replies use BaseResponseInfo.
     */
    void recvQualityStatisticReply(BaseStreamResponseInfo baseStreamResponseInfo);

    void recvRecordFinishNotify(String recordId);

    void recvReplyOfInviteNotify(ReplyOfInviteNotifyInfo replyOfInviteNotifyInfo);

    void recvReplyOfInviteReply(BaseResponseInfo baseResponseInfo, String inviteId);

    void recvRoomCode(RoomCodeResp resp);

    void recvRoomInfo(RoomInfoResp roomInfoResp);

    void recvSubscribeReply(SubscribeRespInfo info);

    void recvTimeStatisticReply(BaseStreamResponseInfo baseStreamResponseInfo);

    void recvTransferP2PInfoReply(BaseStreamResponseInfo baseStreamResponseInfo);

    void recvUnpublishReply(BaseStreamResponseInfo baseStreamResponseInfo);

    void recvUnsubscribeReply(BaseStreamResponseInfo baseStreamResponseInfo);

    void recvUserEventReportNotify(UserEventReportNotifyInfo notifyInfo);
}
