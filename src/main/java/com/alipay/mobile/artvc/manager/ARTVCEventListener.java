package com.alipay.mobile.artvc.manager;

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
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Events of the Java path as ARTVCManager reports them: every room and media event of the client,
 * plus the audio playout mode with the supported modes and the network type from the manager's own
 * monitors.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class ARTVCEventListener {
    public abstract void onBandwidthImportanceChangeNotify(boolean enabled, double value, FeedInfo feedInfo);

    public abstract void onCameraPreviewFirstFrame();

    public abstract void onCameraPreviewInfo(ARTVCView view);

    public abstract void onCameraPreviewStop();

    public abstract void onCommonEvent(int code, String message, Bundle extras);

    public abstract void onCurrentAudioPlayoutMode(int mode, Set<Integer> supportModeSet);

    public abstract void onCurrentNetworkType(int networkType);

    public abstract void onCurrentOnlineUsers(List<String> users);

    public abstract void onCustomPublishPreviewFirstFrame(PublishVideoSource source);

    public abstract void onCustomPublishPreviewInfo(PublishVideoSource source, ARTVCView view);

    public abstract void onCustomPublishPreviewStop(PublishVideoSource source);

    public abstract void onEnterRoom(int result);

    public abstract void onError(int code, String message, Bundle extras);

    public abstract void onInviteNotify(InviteInfo inviteInfo);

    public abstract void onInviteReply(ReplyOfInviteInfo replyInfo);

    public abstract void onInviteResponse(String id, int code, String message);

    public abstract void onLeaveRoom(int result);

    public abstract void onMsgReceive(Msg4Receive msg);

    public abstract void onMsgSend(int code, String message, long id);

    public abstract void onParticipantsEnter(List<ParticipantInfo> participants);

    public abstract void onParticipantsLeave(List<ParticipantLeaveInfo> participants);

    public abstract void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String message, FeedInfo feedInfo);

    public abstract void onPublishNotify(FeedInfo feedInfo);

    public abstract void onRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedInfo);

    public abstract void onRecordFinished(String message);

    public abstract void onRecordInfo(String info);

    public abstract void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view);

    public abstract void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view);

    public abstract void onReplyOfInviteNotiry(ReplyOfInviteInfo replyInfo);

    public abstract void onReplyResponse(String id, int code, String message);

    public abstract void onRoomCode(String roomCode);

    public abstract void onRoomInfo(RoomInfo roomInfo);

    public abstract void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo);

    public abstract void onStatisticDebugInfo(StatisticInfoForDebug info, FeedInfo feedInfo);

    public abstract void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message, ARTVCView view);

    public abstract void onSubscribeNotify(FeedInfo feedInfo, String message);

    public abstract void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String message);

    public abstract void onUnpublishNotify(FeedInfo feedInfo);

    public abstract void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message);

    public abstract void onUnsubscribeNotify(FeedInfo feedInfo, String message);

    public abstract void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> listeners);
}
