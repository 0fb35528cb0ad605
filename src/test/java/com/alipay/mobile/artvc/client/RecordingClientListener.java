/*
 * Records each client and extended-client callback as an Event, with the callback name and some of
 * its arguments. For publish, subscribe, unpublish and unsubscribe events, the event code is
 * appended to the name after a colon. Callbacks go into a blocking queue. await runs on the test
 * thread, moving events from that queue into an unconsumed list while idling the main looper, and
 * hands out the oldest unconsumed event whose name matches. Events of other names stay in that
 * list for later awaits, and every name taken from the queue is kept in seen for the failure
 * message.
 */
package com.alipay.mobile.artvc.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: records every client callback as "name:detail" with its arguments, and waits for
 * one while letting the main looper run (views are created on it).
 */
public class RecordingClientListener implements AlipayRtcClientEventListener, AlipayRtcClientEventExtendListener {

    /** One recorded callback. */
    public static class Event {
        /**
         * Callback name as passed to add, for example "onPublishEvent:" followed by the event
         * code's string.
         */
        public final String name;
        /**
         * Arguments in call order; only the ones each callback chose to record.
         */
        public final Object[] args;

        Event(String name, Object... args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            // Name, then each argument after a space; StringBuilder.append writes a null argument
            // as "null".
            StringBuilder sb = new StringBuilder(name);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    /**
     * Filled by the callbacks and emptied only by await.
     */
    private final LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<>();
    /**
     * Names in the order await took them from the queue, including ones already returned.
     */
    public final List<String> seen = new ArrayList<>();
    /**
     * Events taken from the queue but not yet returned by any await, oldest first.
     */
    private final List<Event> unconsumed = new ArrayList<>();

    private void add(String name, Object... args) {
        events.add(new Event(name, args));
    }

    /**
     * Returns the oldest not yet awaited callback named {@code name}, waiting for it if needed;
     * callbacks of other names stay available to later awaits.
     */
    public Event await(String name) throws InterruptedException {
        // Default wait of 20000 ms.
        return await(name, 20000);
    }

    public Event await(String name, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The list is searched first, so an event an earlier await already took off the queue
            // is found without waiting.
            for (Event event : unconsumed) {
                if (event.name.equals(name)) {
                    // Removing the match means each event is returned by at most one await; the
                    // return ends the loop at once.
                    unconsumed.remove(event);
                    return event;
                }
            }
            // The deadline is checked only after the search, so even a timeout of 0 returns a
            // match already in the list.
            if (System.currentTimeMillis() >= end) {
                break;
            }
            // The looper clock is simulated: advance it with real time so that delayed tasks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // At most one event is moved per pass; poll waits up to 15 ms of real time and returns
            // null if the queue stays empty.
            Event event = events.poll(15, TimeUnit.MILLISECONDS);
            if (event != null) {
                seen.add(event.name);
                unconsumed.add(event);
            }
        }
        // Lists every name seen so far, which tells a missing callback apart from one that came
        // with another name or code.
        throw new AssertionError("no " + name + " within " + timeoutMs + " ms; seen " + seen);
    }

    @Override public void onBandwidthImportanceChangeNotify(boolean enabled, double value, FeedInfo feedInfo) { add("onBandwidthImportanceChangeNotify", feedInfo); }
    @Override public void onCameraPreviewFirstFrame() { add("onCameraPreviewFirstFrame"); }
    @Override public void onCameraPreviewInfo(ARTVCView view) { add("onCameraPreviewInfo", view); }
    @Override public void onCameraPreviewStop() { add("onCameraPreviewStop"); }
    /**
     * extras are not recorded.
     */
    @Override public void onCommonEvent(int code, String message, Bundle extras) { add("onCommonEvent", code, message); }
    @Override public void onCurrentOnlineUsers(List<String> users) { add("onCurrentOnlineUsers", users); }
    @Override public void onCustomPublishPreviewFirstFrame(PublishVideoSource source) { add("onCustomPublishPreviewFirstFrame", source); }
    @Override public void onCustomPublishPreviewInfo(PublishVideoSource source, ARTVCView view) { add("onCustomPublishPreviewInfo", source, view); }
    @Override public void onCustomPublishPreviewStop(PublishVideoSource source) { add("onCustomPublishPreviewStop", source); }
    @Override public void onEnterRoom(int result) { add("onEnterRoom", result); }
    @Override public void onError(int code, String message, Bundle extras) { add("onError", code, message); }
    @Override public void onInviteNotify(InviteInfo inviteInfo) { add("onInviteNotify", inviteInfo); }
    @Override public void onInviteReply(ReplyOfInviteInfo replyInfo) { add("onInviteReply", replyInfo); }
    @Override public void onInviteResponse(String id, int code, String message) { add("onInviteResponse", id, code, message); }
    @Override public void onLeaveRoom(int result) { add("onLeaveRoom", result); }
    @Override public void onMsgReceive(Msg4Receive msg) { add("onMsgReceive", msg); }
    @Override public void onMsgSend(int code, String message, long id) { add("onMsgSend", code, message, id); }
    @Override public void onParticipantsEnter(List<ParticipantInfo> participants) { add("onParticipantsEnter", participants); }
    @Override public void onParticipantsLeave(List<ParticipantLeaveInfo> participants) { add("onParticipantsLeave", participants); }
    /**
     * The event code is part of the name, so a test awaits one particular code by name.
     */
    @Override public void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String message, FeedInfo feedInfo) { add("onPublishEvent:" + eventCode, config, message, feedInfo); }
    @Override public void onPublishNotify(FeedInfo feedInfo) { add("onPublishNotify", feedInfo); }
    @Override public void onRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedInfo) { add("onRealTimeStatisticInfo", report, feedInfo); }
    @Override public void onRecordFinished(String message) { add("onRecordFinished", message); }
    @Override public void onRecordInfo(String info) { add("onRecordInfo", info); }
    @Override public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view) { add("onRemoteViewFirstFrame", feedInfo, view); }
    @Override public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view) { add("onRemoteViewStop", feedInfo, view); }
    @Override public void onReplyOfInviteNotiry(ReplyOfInviteInfo replyInfo) { add("onReplyOfInviteNotiry", replyInfo); }
    @Override public void onReplyResponse(String id, int code, String message) { add("onReplyResponse", id, code, message); }
    @Override public void onRoomCode(String roomCode) { add("onRoomCode", roomCode); }
    @Override public void onRoomInfo(RoomInfo roomInfo) { add("onRoomInfo", roomInfo); }
    @Override public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) { add("onSnapShotComplete", bitmap, feedInfo); }
    /**
     * Only feedInfo is kept; info is dropped.
     */
    @Override public void onStatisticDebugInfo(StatisticInfoForDebug info, FeedInfo feedInfo) { add("onStatisticDebugInfo", feedInfo); }
    @Override public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message, ARTVCView view) { add("onSubscribeEvent:" + eventCode, feedInfo, message, view); }
    @Override public void onSubscribeNotify(FeedInfo feedInfo, String message) { add("onSubscribeNotify", feedInfo, message); }
    @Override public void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String message) { add("onUnpublishEvent:" + eventCode, config, message); }
    @Override public void onUnpublishNotify(FeedInfo feedInfo) { add("onUnpublishNotify", feedInfo); }
    @Override public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message) { add("onUnsubscribeEvent:" + eventCode, feedInfo, message); }
    @Override public void onUnsubscribeNotify(FeedInfo feedInfo, String message) { add("onUnsubscribeNotify", feedInfo, message); }
    /**
     * Each listener is finished right away, so none is left pending.
     */
    @Override public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> listeners) {
        add("onUnsubscribeWithHandlerEvent", listeners);
        for (UnsubscribeFinishListener listener : listeners) {
            listener.onFinish();
        }
    }

    /**
     * The view is not recorded, only the size and the feed.
     */
    @Override public void onVideoSizeChangedTo(int width, int height, ARTVCView view, FeedInfo feedInfo) { add("onVideoSizeChangedTo", width, height, feedInfo); }
    @Override public void onCustomRawResp(long requestType, int bodyType, JSONObject body) { add("onCustomRawResp", requestType, bodyType, body); }
    /**
     * Recorded as the message's type, msg and extra fields rather than as the message object.
     */
    @Override public void onLocalReportEvent(ReportEventMsg reportEventMsg) { add("onLocalReportEvent", reportEventMsg.reportEventType, reportEventMsg.msg, reportEventMsg.extra); }
    @Override public void onWeakNetDetected() { add("onWeakNetDetected"); }
    /**
     * data is turned into a String with the platform default charset; isBinary is dropped.
     */
    @Override public void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean isBinary, boolean isPublish) { add("onDatachannelMsg", feedInfo, new String(data), isPublish); }
    @Override public void onDatachannelState(int state) { add("onDatachannelState", state); }
}
