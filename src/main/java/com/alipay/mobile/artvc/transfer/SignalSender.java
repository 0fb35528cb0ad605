/*
 * Defines the outgoing side as an abstract class: a subclass supplies the connection and one
 * method for each request. The three public fields carry the receiver for replies, the server
 * address given as input, and whether the client is in a room. The twenty typed request methods
 * follow the order of the request codes in OpcmdsUtil, and customRequest sends any other opcmd
 * with a JSON body. A HandlerWrapper and a ReportManager are handed in through setters.
 */
package com.alipay.mobile.artvc.transfer;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Sends the client's requests to the room server; replies and pushes come back through
 * {@link #signalReceiver}.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class SignalSender {
    /**
     * Public, not final and not volatile, so any code can swap the receiver, and this class adds
     * no synchronization around it.
     */
    public SignalReceiver signalReceiver;
    public String inputServerAddr;
    /**
     * A plain public flag with no setter logic here; its value is whatever the subclass or another
     * caller last wrote.
     */
    public boolean isInRoom;

    public abstract void connect();

    public abstract void disconnect();

    public abstract void close();

    public abstract boolean canSendMessage();

    public abstract void createRoom(CreateRoomReqInfo createRoomReqInfo);

    public abstract void joinRoom(JoinRoomReqInfo joinRoomReqInfo);

    public abstract void leaveRoom(LeaveRoomReqInfo leaveRoomReqInfo);

    public abstract void publish(PublishReqInfo publishReqInfo);

    /**
     * Unlike the other typed requests, subscribe returns a long, as customRequest does.
     */
    public abstract long subscribe(SubscribeReqInfo subscribeReqInfo);

    /**
     * Takes the same P2PInfo type that SignalReceiver.recvP2PInfoNotify delivers.
     */
    public abstract void transferP2PInfo(P2PInfo p2PInfo);

    public abstract void unpublish(UnpublishReqInfo unpublishReqInfo);

    public abstract void unsubscribe(UnsubscribeReqInfo unsubscribeReqInfo);

    public abstract void heartbeat(HeartbeatReqInfo heartbeatReqInfo);

    public abstract void qualityStatistic(QualityReportReqInfo qualityReportReqInfo);

    public abstract void timeStatistic(TimeReportReqInfo timeReportReqInfo);

    public abstract void invite(InviteReqInfo inviteReqInfo);

    public abstract void replayOfInvite(ReplyOfInviteReqInfo replyOfInviteReqInfo);

    public abstract void sendMessage(Msg4SendReqInfo msg4SendReqInfo);

    public abstract void eventReport(EventReportReqInfo eventReportReqInfo);

    public abstract void deviceRegister(DeviceRegisterReq req);

    public abstract void deviceHeartbeat(DeviceHeartbeatReq req);

    public abstract void getOnlineDevices(OnlineDevicesReq req);

    public abstract void getRoomCode(RoomCodeReq req);

    public abstract void getRoomInfo(RoomInfoReq req);

    /**
     * cid is passed along with the opcmd and the JSON body; the returned long has the type of the
     * requestId in SignalReceiver.recvCustomRawResp.
     */
    public abstract long customRequest(int opcmd, String cid, JSONObject customMessage);

    /**
     * The HandlerWrapper catches whatever its posted Runnables throw and passes it to its catch
     * listener.
     */
    public abstract HandlerWrapper getHandlerWrapper();

    public abstract void setHandlerWrapper(HandlerWrapper handlerWrapper);

    public abstract void setReportManager(ReportManager reportManager);
}
