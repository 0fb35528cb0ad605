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

/** Test helper: an app's event listener that records every event. */
public class RecordingEngineListener implements AlipayRtcEngineEventListener {
    public final RecordedEvents events = new RecordedEvents();

    @Override
    public void onBandwidthImportanceChangeNotify(boolean important, double value, FeedInfo feedInfo) {
        events.record("onBandwidthImportanceChangeNotify", important, value, feedInfo);
    }

    @Override
    public void onCameraPreviewFirstFrame() {
        events.record("onCameraPreviewFirstFrame");
    }

    @Override
    public void onCameraPreviewInfo(ARTVCView artvcView) {
        events.record("onCameraPreviewInfo", artvcView);
    }

    @Override
    public void onCameraPreviewStop() {
        events.record("onCameraPreviewStop");
    }

    @Override
    public void onCommonEvent(int i, String str, Bundle bundle) {
        events.record("onCommonEvent", i, str, bundle);
    }

    @Override
    public void onCurrentAudioPlayoutMode(int i) {
        events.record("onCurrentAudioPlayoutMode", i);
    }

    @Override
    public void onCurrentNetworkType(int i) {
        events.record("onCurrentNetworkType", i);
    }

    @Override
    public void onEnterRoom(int i) {
        events.record("onEnterRoom", i);
    }

    @Override
    public void onError(int i, String str, Bundle bundle) {
        events.record("onError", i, str, bundle);
    }

    @Override
    public void onInviteReply(ReplyOfInviteInfo replyOfInviteInfo) {
        events.record("onInviteReply", replyOfInviteInfo);
    }

    @Override
    public void onLeaveRoom(int i) {
        events.record("onLeaveRoom", i);
    }

    @Override
    public void onParticipantsEnter(List<ParticipantInfo> list) {
        events.record("onParticipantsEnter", list);
    }

    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> list) {
        events.record("onParticipantsLeave", list);
    }

    @Override
    public void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String str, FeedInfo feedInfo) {
        events.record("onPublishEvent", publishConfig, publishEventCode, str, feedInfo);
    }

    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        events.record("onPublishNotify", feedInfo);
    }

    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedInfo) {
        events.record("onRealTimeStatisticInfo", realTimeStatisticReport, feedInfo);
    }

    @Override
    public void onRecordInfo(String str) {
        events.record("onRecordInfo", str);
    }

    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView artvcView) {
        events.record("onRemoteViewFirstFrame", feedInfo, artvcView);
    }

    @Override
    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView artvcView) {
        events.record("onRemoteViewStop", feedInfo, artvcView);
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
    public void onStatisticDebugInfo(StatisticInfoForDebug statisticInfoForDebug, FeedInfo feedInfo) {
        events.record("onStatisticDebugInfo", statisticInfoForDebug, feedInfo);
    }

    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str, ARTVCView artvcView) {
        events.record("onSubscribeEvent", feedInfo, subscribeEventCode, str, artvcView);
    }

    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String str) {
        events.record("onSubscribeNotify", feedInfo, str);
    }

    @Override
    public void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String str) {
        events.record("onUnpublishEvent", unpublishConfig, publishEventCode, str);
    }

    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        events.record("onUnpublishNotify", feedInfo);
    }

    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str) {
        events.record("onUnsubscribeEvent", feedInfo, subscribeEventCode, str);
    }

    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String str) {
        events.record("onUnsubscribeNotify", feedInfo, str);
    }
}
