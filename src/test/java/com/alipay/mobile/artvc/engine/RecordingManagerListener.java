/*
 * Turns every listener callback into an entry in one shared RecordedEvents, so a test can read
 * back all events or wait for one. Each override records under its own method name, with its
 * parameters in declaration order as the arguments, on whatever thread delivered the callback. The
 * class is both an AlipayRtcEngineEventListener and an ARTVCEventListener, so one instance can be
 * handed to either side. RecordedEvents.await matches the argument at index 1 by default, so the
 * parameter order below decides what a plain await can filter on.
 */
package com.alipay.mobile.artvc.engine;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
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
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.alipay.mobile.artvc.manager.ARTVCEventListener;

/** Test helper: records every event, as an app's AlipayRtcEngine listener or a second participant's ARTVCManager listener. */
public class RecordingManagerListener extends ARTVCEventListener implements AlipayRtcEngineEventListener {
    /**
     * Public so tests wait on it directly; every callback of this listener lands here in arrival
     * order, behind the recorder's own lock.
     */
    public final RecordedEvents events = new RecordedEvents();

    @Override
    public void onBandwidthImportanceChangeNotify(boolean enabled, double value, FeedInfo feedInfo) {
        // Varargs boxes primitive parameters, so a test matching value at index 1 must pass a
        // Double such as 0.5; an Integer or Float never equals it.
        events.record("onBandwidthImportanceChangeNotify", enabled, value, feedInfo);
    }

    @Override
    public void onCameraPreviewFirstFrame() {
        // With no parameters the args array is empty, so only a null match argument finds this
        // event, and it prints as onCameraPreviewFirstFrame[].
        events.record("onCameraPreviewFirstFrame");
    }

    @Override
    public void onCameraPreviewInfo(ARTVCView view) {
        // A null view still becomes a one-element array holding null, because its static type is
        // not an array; a non-null match argument never equals that entry.
        events.record("onCameraPreviewInfo", view);
    }

    @Override
    public void onCameraPreviewStop() {
        events.record("onCameraPreviewStop");
    }

    @Override
    public void onCommonEvent(int code, String message, Bundle extras) {
        events.record("onCommonEvent", code, message, extras);
    }

    @Override
    public void onCurrentAudioPlayoutMode(int mode, Set<Integer> supportModeSet) {
        // Both overloads record the same name; only this one has an index 1, the support set, so a
        // non-null match at index 1 picks it out.
        events.record("onCurrentAudioPlayoutMode", mode, supportModeSet);
    }

    @Override
    public void onCurrentAudioPlayoutMode(int mode) {
        // Here args has length 1, so the length check in await skips this entry for any non-null
        // match at index 1.
        events.record("onCurrentAudioPlayoutMode", mode);
    }

    @Override
    public void onCurrentNetworkType(int networkType) {
        events.record("onCurrentNetworkType", networkType);
    }

    @Override
    public void onCurrentOnlineUsers(List<String> users) {
        events.record("onCurrentOnlineUsers", users);
    }

    @Override
    public void onCustomPublishPreviewFirstFrame(PublishVideoSource source) {
        events.record("onCustomPublishPreviewFirstFrame", source);
    }

    @Override
    public void onCustomPublishPreviewInfo(PublishVideoSource source, ARTVCView view) {
        events.record("onCustomPublishPreviewInfo", source, view);
    }

    @Override
    public void onCustomPublishPreviewStop(PublishVideoSource source) {
        events.record("onCustomPublishPreviewStop", source);
    }

    @Override
    public void onEnterRoom(int result) {
        // The result sits at index 0, so matching it needs the index form: await("onEnterRoom", 0,
        // 0, 5000) boxes 0 to an Integer equal to the recorded one, while the three-argument form
        // looks at index 1 and never matches.
        events.record("onEnterRoom", result);
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        events.record("onError", code, message, extras);
    }

    @Override
    public void onInviteNotify(InviteInfo inviteInfo) {
        events.record("onInviteNotify", inviteInfo);
    }

    @Override
    public void onInviteReply(ReplyOfInviteInfo replyInfo) {
        events.record("onInviteReply", replyInfo);
    }

    @Override
    public void onInviteResponse(String id, int code, String message) {
        events.record("onInviteResponse", id, code, message);
    }

    @Override
    public void onLeaveRoom(int result) {
        events.record("onLeaveRoom", result);
    }

    @Override
    public void onMsgReceive(Msg4Receive msg) {
        events.record("onMsgReceive", msg);
    }

    @Override
    public void onMsgSend(int code, String message, long id) {
        // The id is a long and is stored as a Long; matching it at index 2 needs 5L rather than 5.
        events.record("onMsgSend", code, message, id);
    }

    @Override
    public void onParticipantsEnter(List<ParticipantInfo> participants) {
        events.record("onParticipantsEnter", participants);
    }

    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> participants) {
        events.record("onParticipantsLeave", participants);
    }

    @Override
    public void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String message, FeedInfo feedInfo) {
        // The event code is at index 1, so await("onPublishEvent",
        // PublishEventCode.PUBLISH_SUCCESS, t) waits for that code directly; the subscribe,
        // unpublish and unsubscribe events below also keep their code at index 1.
        events.record("onPublishEvent", config, eventCode, message, feedInfo);
    }

    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        events.record("onPublishNotify", feedInfo);
    }

    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedInfo) {
        events.record("onRealTimeStatisticInfo", report, feedInfo);
    }

    @Override
    public void onRecordFinished(String message) {
        events.record("onRecordFinished", message);
    }

    @Override
    public void onRecordInfo(String info) {
        events.record("onRecordInfo", info);
    }

    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view) {
        events.record("onRemoteViewFirstFrame", feedInfo, view);
    }

    @Override
    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view) {
        events.record("onRemoteViewStop", feedInfo, view);
    }

    @Override
    public void onReplyOfInviteNotiry(ReplyOfInviteInfo replyInfo) {
        // Recorded under the method's own spelling, so a test must await exactly that name.
        events.record("onReplyOfInviteNotiry", replyInfo);
    }

    @Override
    public void onReplyResponse(String id, int code, String message) {
        events.record("onReplyResponse", id, code, message);
    }

    @Override
    public void onRoomCode(String roomCode) {
        events.record("onRoomCode", roomCode);
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        events.record("onRoomInfo", roomInfo);
    }

    @Override
    public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
        events.record("onSnapShotComplete", bitmap, feedInfo);
    }

    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug info, FeedInfo feedInfo) {
        events.record("onStatisticDebugInfo", info, feedInfo);
    }

    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message, ARTVCView view) {
        events.record("onSubscribeEvent", feedInfo, eventCode, message, view);
    }

    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String message) {
        // Index 1 here is the message string, so a plain await on this event filters by message
        // text.
        events.record("onSubscribeNotify", feedInfo, message);
    }

    @Override
    public void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String message) {
        events.record("onUnpublishEvent", config, eventCode, message);
    }

    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        events.record("onUnpublishNotify", feedInfo);
    }

    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message) {
        events.record("onUnsubscribeEvent", feedInfo, eventCode, message);
    }

    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String message) {
        events.record("onUnsubscribeNotify", feedInfo, message);
    }

    @Override
    public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> listeners) {
        // The list is stored as a single argument, not spread, because an ArrayList is not an
        // array to varargs.
        events.record("onUnsubscribeWithHandlerEvent", listeners);
    }
}
