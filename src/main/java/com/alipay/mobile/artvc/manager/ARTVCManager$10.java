/*
 * Forwards every event of the AlipayRtcClient, unchanged, to the ARTVCEventListener that the
 * owning ARTVCManager holds at the moment the event arrives. Each method looks up that listener
 * through ARTVCManager.access$000 on every call instead of keeping its own copy. So a listener
 * set, replaced or cleared on the manager after the client was built takes effect from the next
 * event on. While none is set (before setEventListener, or after destroy clears it), events are
 * dropped with no error. The manager creates one instance of this class and hands it to the client
 * in showRtcClient.
 */
package com.alipay.mobile.artvc.manager;

import android.graphics.Bitmap;
import android.os.Bundle;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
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

/**
 * The client's listener: every event of the AlipayRtcClient goes on to the manager's
 * ARTVCEventListener, when one is set.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$10 implements AlipayRtcClientEventListener {
    /**
     * The manager whose eventListener field is read on each event; this class keeps no listener of
     * its own.
     */
    final ARTVCManager artvcManager;

    /**
     * Called once, from ARTVCManager's field initialiser, so the manager this class keeps is the
     * one that owns the client.
     */
    public ARTVCManager$10(ARTVCManager manager) {
        this.artvcManager = manager;
    }

    /**
     * Every method below follows the same steps: read the current listener, skip the event if it
     * is null, and otherwise pass the arguments through as the same references.
     */
    @Override
    public void onBandwidthImportanceChangeNotify(boolean enabled, double value, FeedInfo feedInfo) {
        // The listener is fetched afresh on each call, so after destroy nulls it, this returns
        // null and the event is not delivered.
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onBandwidthImportanceChangeNotify(enabled, value, feedInfo);
        }
    }

    @Override
    public void onCameraPreviewFirstFrame() {
        // With no listener set, the first camera frame goes unreported; nothing queues it for a
        // listener set later.
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCameraPreviewFirstFrame();
        }
    }

    @Override
    public void onCameraPreviewInfo(ARTVCView view) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCameraPreviewInfo(view);
        }
    }

    @Override
    public void onCameraPreviewStop() {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCameraPreviewStop();
        }
    }

    /**
     * Common events pass code, message and extras through unchanged; the Bundle is the client's
     * own object, not a copy.
     */
    @Override
    public void onCommonEvent(int code, String message, Bundle extras) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCommonEvent(code, message, extras);
        }
    }

    /**
     * The user list reaches the app as the very List the client passed in, so changes on either
     * side are seen by both.
     */
    @Override
    public void onCurrentOnlineUsers(List<String> users) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCurrentOnlineUsers(users);
        }
    }

    @Override
    public void onCustomPublishPreviewFirstFrame(PublishVideoSource source) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCustomPublishPreviewFirstFrame(source);
        }
    }

    @Override
    public void onCustomPublishPreviewInfo(PublishVideoSource source, ARTVCView view) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCustomPublishPreviewInfo(source, view);
        }
    }

    @Override
    public void onCustomPublishPreviewStop(PublishVideoSource source) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onCustomPublishPreviewStop(source);
        }
    }

    /**
     * The result code of entering is passed on unchanged, including failure codes. Enter and leave
     * results from the client go only through this path.
     */
    @Override
    public void onEnterRoom(int result) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onEnterRoom(result);
        }
    }

    /**
     * Client errors reach the app only through this method. If no listener is set, the error is
     * lost apart from whatever the client itself does with it.
     */
    @Override
    public void onError(int code, String message, Bundle extras) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onError(code, message, extras);
        }
    }

    @Override
    public void onInviteNotify(InviteInfo inviteInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onInviteNotify(inviteInfo);
        }
    }

    @Override
    public void onInviteReply(ReplyOfInviteInfo replyInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onInviteReply(replyInfo);
        }
    }

    @Override
    public void onInviteResponse(String id, int code, String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onInviteResponse(id, code, message);
        }
    }

    /**
     * leaveRoom in the manager sets inRoom to false before the client leaves, so this event can
     * arrive after the manager already counts itself out of the room.
     */
    @Override
    public void onLeaveRoom(int result) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onLeaveRoom(result);
        }
    }

    @Override
    public void onMsgReceive(Msg4Receive msg) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onMsgReceive(msg);
        }
    }

    @Override
    public void onMsgSend(int code, String message, long id) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onMsgSend(code, message, id);
        }
    }

    /**
     * The participant list is the client's own List object; a listener that keeps it holds the
     * same reference.
     */
    @Override
    public void onParticipantsEnter(List<ParticipantInfo> participants) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onParticipantsEnter(participants);
        }
    }

    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> participants) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onParticipantsLeave(participants);
        }
    }

    @Override
    public void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String message, FeedInfo feedInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onPublishEvent(config, eventCode, message, feedInfo);
        }
    }

    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onPublishNotify(feedInfo);
        }
    }

    /**
     * Statistics come once for each report the client produces, each tagged with the feed it
     * belongs to.
     */
    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRealTimeStatisticInfo(report, feedInfo);
        }
    }

    @Override
    public void onRecordFinished(String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRecordFinished(message);
        }
    }

    @Override
    public void onRecordInfo(String info) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRecordInfo(info);
        }
    }

    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRemoteViewFirstFrame(feedInfo, view);
        }
    }

    @Override
    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRemoteViewStop(feedInfo, view);
        }
    }

    /**
     * The method name is used as the client interface declares it; renaming it here would stop it
     * from overriding that interface method.
     */
    @Override
    public void onReplyOfInviteNotiry(ReplyOfInviteInfo replyInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onReplyOfInviteNotiry(replyInfo);
        }
    }

    @Override
    public void onReplyResponse(String id, int code, String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onReplyResponse(id, code, message);
        }
    }

    @Override
    public void onRoomCode(String roomCode) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRoomCode(roomCode);
        }
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onRoomInfo(roomInfo);
        }
    }

    /**
     * The snapshot Bitmap is the same object the client made; whoever recycles it affects every
     * holder of that reference.
     */
    @Override
    public void onSnapShotComplete(Bitmap bitmap, FeedInfo feedInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onSnapShotComplete(bitmap, feedInfo);
        }
    }

    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug info, FeedInfo feedInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onStatisticDebugInfo(info, feedInfo);
        }
    }

    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message, ARTVCView view) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onSubscribeEvent(feedInfo, eventCode, message, view);
        }
    }

    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onSubscribeNotify(feedInfo, message);
        }
    }

    /**
     * An unpublish result arrives here whether the unpublish was started with or without an
     * UnpublishFinishListener.
     */
    @Override
    public void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onUnpublishEvent(config, eventCode, message);
        }
    }

    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onUnpublishNotify(feedInfo);
        }
    }

    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onUnsubscribeEvent(feedInfo, eventCode, message);
        }
    }

    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String message) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onUnsubscribeNotify(feedInfo, message);
        }
    }

    /**
     * The ArrayList of finish listeners is passed on as the same object, so the app sees the
     * client's list itself.
     */
    @Override
    public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> listeners) {
        ARTVCEventListener listener = ARTVCManager.access$000(this.artvcManager);
        if (listener != null) {
            listener.onUnsubscribeWithHandlerEvent(listeners);
        }
    }
}
