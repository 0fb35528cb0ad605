/*
 * Wraps the client's SignalSender and forwards every call to inner. Leave-room, P2P,
 * quality-statistic, time-statistic and event-report requests are also put into sent before
 * forwarding. await runs on the test thread, idling the main looper while it takes requests from
 * sent until one of the wanted type appears.
 */
package com.alipay.mobile.artvc.client;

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
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;

import java.util.concurrent.LinkedBlockingQueue;

/** Test helper: passes every request on to the client's real channel and records the ones the tests wait for. */
public class RecordingSignalSender extends SignalSender {
    /**
     * Sender every call is passed on to.
     */
    private final SignalSender inner;
    /**
     * Recorded requests in sending order; await removes them as it reads.
     */
    public final LinkedBlockingQueue<Object> sent = new LinkedBlockingQueue<>();

    /**
     * The wrapped sender's receiver, server address and in-room flag are copied once here. Later
     * assignments to inner's fields do not change this wrapper's own fields.
     */
    public RecordingSignalSender(SignalSender inner) {
        this.inner = inner;
        this.signalReceiver = inner.signalReceiver;
        this.inputServerAddr = inner.inputServerAddr;
        this.isInRoom = inner.isInRoom;
    }

    @Override public void connect() { inner.connect(); }
    @Override public void disconnect() { inner.disconnect(); }
    @Override public void close() { inner.close(); }
    @Override public boolean canSendMessage() { return inner.canSendMessage(); }
    @Override public void createRoom(CreateRoomReqInfo r) { inner.createRoom(r); }
    @Override public void joinRoom(JoinRoomReqInfo r) { inner.joinRoom(r); }
    /**
     * Recorded before forwarding, so the request shows in sent even if inner then throws.
     */
    @Override public void leaveRoom(LeaveRoomReqInfo r) { sent.add(r); inner.leaveRoom(r); }
    @Override public void publish(PublishReqInfo r) { inner.publish(r); }
    /**
     * Returns inner's result unchanged.
     */
    @Override public long subscribe(SubscribeReqInfo r) { return inner.subscribe(r); }
    @Override public void transferP2PInfo(P2PInfo r) { sent.add(r); inner.transferP2PInfo(r); }
    @Override public void unpublish(UnpublishReqInfo r) { inner.unpublish(r); }
    @Override public void unsubscribe(UnsubscribeReqInfo r) { inner.unsubscribe(r); }
    @Override public void heartbeat(HeartbeatReqInfo r) { inner.heartbeat(r); }
    @Override public void qualityStatistic(QualityReportReqInfo r) { sent.add(r); inner.qualityStatistic(r); }
    @Override public void timeStatistic(TimeReportReqInfo r) { sent.add(r); inner.timeStatistic(r); }
    @Override public void invite(InviteReqInfo r) { inner.invite(r); }
    @Override public void replayOfInvite(ReplyOfInviteReqInfo r) { inner.replayOfInvite(r); }
    @Override public void sendMessage(Msg4SendReqInfo r) { inner.sendMessage(r); }
    @Override public void eventReport(EventReportReqInfo r) { sent.add(r); inner.eventReport(r); }
    @Override public void deviceRegister(DeviceRegisterReq r) { inner.deviceRegister(r); }
    @Override public void deviceHeartbeat(DeviceHeartbeatReq r) { inner.deviceHeartbeat(r); }
    @Override public void getOnlineDevices(OnlineDevicesReq r) { inner.getOnlineDevices(r); }
    @Override public void getRoomCode(RoomCodeReq r) { inner.getRoomCode(r); }
    @Override public void getRoomInfo(RoomInfoReq r) { inner.getRoomInfo(r); }
    @Override public long customRequest(int opcmd, String cid, JSONObject body) { return inner.customRequest(opcmd, cid, body); }
    /**
     * The handler wrapper is read from and set on inner; this wrapper keeps none of its own.
     */
    @Override public HandlerWrapper getHandlerWrapper() { return inner.getHandlerWrapper(); }
    @Override public void setHandlerWrapper(HandlerWrapper h) { inner.setHandlerWrapper(h); }
    @Override public void setReportManager(ReportManager m) { inner.setReportManager(m); }

    /** Waits up to timeoutMs for a sent request of the given type. */
    public <T> T await(Class<T> type, long timeoutMs) throws InterruptedException {
        // Each pass idles the main looper 20 ms so that posted sends can run, then polls sent for
        // up to 15 ms.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Object r = sent.poll(15, java.util.concurrent.TimeUnit.MILLISECONDS);
            // A request of another type, or null after an empty poll, is skipped. A skipped
            // request is gone from sent, and no later await can return it.
            if (type.isInstance(r)) {
                return type.cast(r);
            }
        }
        // Thrown once the wall-clock deadline passes with no request of the type.
        throw new AssertionError("no " + type.getSimpleName() + " sent within " + timeoutMs + " ms");
    }
}
