/*
 * Callback contract for room, publish, subscribe, preview, statistics and error events, many
 * tagged with the FeedInfo they concern. Unlike the abstract listener classes, it has no default
 * bodies, so an implementer must write every method, including ones it ignores.
 */
package com.alipay.mobile.artvc.engine;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface AlipayRtcEngineEventListener {
    void onBandwidthImportanceChangeNotify(boolean important, double value, FeedInfo feedInfo);

    void onCameraPreviewFirstFrame();

    void onCameraPreviewInfo(ARTVCView artvcView);

    void onCameraPreviewStop();

    /**
     * onCommonEvent and onError share the same int, String and Bundle shape.
     */
    void onCommonEvent(int i, String str, Bundle bundle);

    void onCurrentAudioPlayoutMode(int i);

    void onCurrentNetworkType(int i);

    void onEnterRoom(int i);

    void onError(int i, String str, Bundle bundle);

    /**
     * Deprecated but still abstract, so implementations must still provide a body.
     */
    @Deprecated
    void onInviteReply(ReplyOfInviteInfo replyOfInviteInfo);

    void onLeaveRoom(int i);

    void onParticipantsEnter(List<ParticipantInfo> list);

    void onParticipantsLeave(List<ParticipantLeaveInfo> list);

    /**
     * onUnpublishEvent further down takes no FeedInfo, unlike this method.
     */
    void onPublishEvent(PublishConfig publishConfig, PublishEventCode publishEventCode, String str, FeedInfo feedInfo);

    void onPublishNotify(FeedInfo feedInfo);

    void onRealTimeStatisticInfo(RealTimeStatisticReport realTimeStatisticReport, FeedInfo feedInfo);

    void onRecordInfo(String str);

    void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView artvcView);

    void onRemoteViewStop(FeedInfo feedInfo, ARTVCView artvcView);

    void onRoomInfo(RoomInfo roomInfo);

    void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo);

    void onStatisticDebugInfo(StatisticInfoForDebug statisticInfoForDebug, FeedInfo feedInfo);

    /**
     * Mirrors onPublishEvent for the receiving side, adding the ARTVCView involved;
     * onUnsubscribeEvent drops that view.
     */
    void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str, ARTVCView artvcView);

    void onSubscribeNotify(FeedInfo feedInfo, String str);

    void onUnpublishEvent(UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String str);

    void onUnpublishNotify(FeedInfo feedInfo);

    void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode subscribeEventCode, String str);

    void onUnsubscribeNotify(FeedInfo feedInfo, String str);
}
