/*
 * Receives ARTVC engine events and relays each one to the owning AlipayRtcEngine through the
 * HandlerWrapper returned by access$900. Each override passes the same redirect gate and logs most
 * of its arguments. It then checks that the handler and a second accessor are non-null, wraps the
 * arguments in a numbered AlipayRtcEngine$18$N runnable, reports that to DexAOPEntry and posts it.
 * If a check fails the event is dropped with no retry. The second accessor depends on the event
 * group: access$800 for room, media and stream events, access$1100 for online users and room code,
 * access$1200 for invites and replies, access$1300 for messages and access$1400 for custom publish
 * previews.
 */
package com.alipay.mobile.artvc.engine;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCEventListener;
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
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18 extends ARTVCEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both constructor paths assign the same engine reference to all three fields. The methods
     * below read only engine.
     */
    final AlipayRtcEngine engine, this$0, rtcEngine;

    /**
     * With a redirect that yields a ConstructorCode, the engine comes from field value 0 and
     * afterSuper runs before returning. Otherwise the argument is stored directly.
     */
    public AlipayRtcEngine$18(AlipayRtcEngine alipayRtcEngine) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine});
            if (constructorCode != null) {
                this.this$0 = this.rtcEngine = this.engine = (AlipayRtcEngine) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.this$0 = this.rtcEngine = this.engine = alipayRtcEngine;
    }

    /**
     * The flag, bandwidth and feed from this call are captured in $18$26, so the posted task works
     * with these values however late it runs. This override's gate index is "1".
     */
    @Override
    public void onBandwidthImportanceChangeNotify(boolean isLow, double currentBandWidth, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{isLow, currentBandWidth, feedInfo, boolean.class, double.class, FeedInfo.class, void.class}, this, redirect, "1").isSupported) {
            Log.D("AlipayRtcEngine", "onBandwidthImportanceChangeNotify, isLow = " + isLow + ", currentBandWidth = " + currentBandWidth + ", feedInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$26 runnable = new AlipayRtcEngine$18$26(this, isLow, currentBandWidth, feedInfo);
                // The runnable is reported to DexAOPEntry after construction and before it is
                // posted. Every relay in this class keeps that order.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * This event carries no data, so $18$9 holds only this listener.
     */
    @Override
    public void onCameraPreviewFirstFrame() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onCameraPreviewFirstFrame");
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$9 runnable = new AlipayRtcEngine$18$9(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The preview view is logged through string concatenation, so a null view logs as "null". It
     * is passed to $18$8 without a null check.
     */
    @Override
    public void onCameraPreviewInfo(ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", ARTVCView.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onCameraPreviewInfo, view = " + view);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$8 runnable = new AlipayRtcEngine$18$8(this, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Same shape as onCameraPreviewFirstFrame, posting $18$10 under the access$800 and access$900
     * guard.
     */
    @Override
    public void onCameraPreviewStop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onCameraPreviewStop");
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$10 runnable = new AlipayRtcEngine$18$10(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * $18$2 takes its arguments in the order code, extra, message. onError's $18$1 takes code,
     * message, extra, so keep each constructor's order when editing either call.
     */
    @Override
    public void onCommonEvent(int errorCode, String errorMessage, Bundle extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorMessage, extra, int.class, String.class, Bundle.class, void.class}, this, redirect, "5").isSupported) {
            Log.D("AlipayRtcEngine", "onCommonEvent,errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + extra);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$2 runnable = new AlipayRtcEngine$18$2(this, errorCode, extra, errorMessage);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Only the mode is logged. The supported mode set reaches $18$25 alongside it, unlogged and
     * not checked for null.
     */
    @Override
    public void onCurrentAudioPlayoutMode(int mode, Set<Integer> supportModeSet) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{mode, supportModeSet, int.class, Set.class, void.class}, this, redirect, "6").isSupported) {
            Log.D("AlipayRtcEngine", "onCurrentAudioPlayoutMode, mode = " + mode);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$25 runnable = new AlipayRtcEngine$18$25(this, mode, supportModeSet);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The network type is boxed only for the proxy call, and $18$24 receives the primitive int.
     */
    @Override
    public void onCurrentNetworkType(int networkType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(networkType), this, redirect, "7", int.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onCurrentNetworkType, type = " + networkType);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$24 runnable = new AlipayRtcEngine$18$24(this, networkType);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Not logged, and guarded by access$1100 instead of access$800, the same guard onRoomCode
     * uses. The users list is not null-checked, so a null list is still posted in $18$31.
     */
    @Override
    public void onCurrentOnlineUsers(List<String> users) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(users, this, redirect, "8", List.class, void.class).isSupported) {
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1100(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$31 runnable = new AlipayRtcEngine$18$31(this, users);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Custom publish preview events log at info level and check access$1400 after the handler. The
     * video source goes to $18$39.
     */
    @Override
    public void onCustomPublishPreviewFirstFrame(PublishVideoSource videoSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(videoSource, this, redirect, "9", PublishVideoSource.class, void.class).isSupported) {
            Log.I("AlipayRtcEngine", "onCustomPublishPreviewFirstFrame, videoSource = " + videoSource);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1400(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$39 runnable = new AlipayRtcEngine$18$39(this, videoSource);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * $18$38 receives both the video source and the view, and neither is checked for null here.
     */
    @Override
    public void onCustomPublishPreviewInfo(PublishVideoSource videoSource, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{videoSource, view, PublishVideoSource.class, ARTVCView.class, void.class}, this, redirect, "10").isSupported) {
            Log.I("AlipayRtcEngine", "onCustomPublishPreviewInfo, videoSource = " + videoSource + ", view = " + view);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1400(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$38 runnable = new AlipayRtcEngine$18$38(this, videoSource, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The last of the three custom preview events, posting $18$40 under the same access$1400
     * guard.
     */
    @Override
    public void onCustomPublishPreviewStop(PublishVideoSource videoSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(videoSource, this, redirect, "11", PublishVideoSource.class, void.class).isSupported) {
            Log.I("AlipayRtcEngine", "onCustomPublishPreviewStop, videoSource = " + videoSource);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1400(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$40 runnable = new AlipayRtcEngine$18$40(this, videoSource);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The global room reporter's establish status is set before the guard. The status therefore
     * advances even when the event itself is dropped, and $18$4 then carries the result.
     */
    @Override
    public void onEnterRoom(int result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(result), this, redirect, "12", int.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onEnterRoom, result = " + result);
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom;
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$4 runnable = new AlipayRtcEngine$18$4(this, result);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * This is the only override that can swallow an event before the engine checks. Errors that
     * pass go to $18$1 with code, message and extra.
     */
    @Override
    public void onError(int errorCode, String errorMessage, Bundle extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorMessage, extra, int.class, String.class, Bundle.class, void.class}, this, redirect, "13").isSupported) {
            Log.D("AlipayRtcEngine", "onError, errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = " + extra);
            // -1008 is dropped when the audio device module is disabled by config
            if (errorCode == -1008 && InfoManager.getInstance().getBool("disableADMWithConfig")) {
                Log.D("AlipayRtcEngine", "onError  -1008 inner,  ignore without ADM");
            } else if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$1 runnable = new AlipayRtcEngine$18$1(this, errorCode, errorMessage, extra);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Invite and reply events share the access$1200 guard, and $18$32 carries the invite info.
     */
    @Override
    public void onInviteNotify(InviteInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(info, this, redirect, "14", InviteInfo.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onInviteNotify, " + info);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1200(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$32 runnable = new AlipayRtcEngine$18$32(this, info);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * This override only logs: nothing is posted, so no downstream listener receives this callback
     * from this class. Reply notifications are relayed by onReplyOfInviteNotiry instead.
     */
    @Override
    public void onInviteReply(ReplyOfInviteInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(info, this, redirect, "15", ReplyOfInviteInfo.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onInviteReply, info = " + info);
        }
    }

    /**
     * The log labels inviteResult as code and requestUrl as msg. $18$36 takes result, requestUrl,
     * key in that order, which reverses the callback's key-first order.
     */
    @Override
    public void onInviteResponse(String key, int inviteResult, String requestUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, inviteResult, requestUrl, String.class, int.class, String.class, void.class}, this, redirect, "16").isSupported) {
            Log.I("AlipayRtcEngine", "onInviteResponse, code = " + inviteResult + ", msg = " + requestUrl);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1200(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$36 runnable = new AlipayRtcEngine$18$36(this, inviteResult, requestUrl, key);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Unlike onEnterRoom, leaving does not touch the stats reporter. $18$5 carries the result.
     */
    @Override
    public void onLeaveRoom(int result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(result), this, redirect, "17", int.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onLeaveRoom, result = " + result);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$5 runnable = new AlipayRtcEngine$18$5(this, result);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Message events log at info level and are gated on access$1300 rather than access$800.
     */
    @Override
    public void onMsgReceive(Msg4Receive msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "18", Msg4Receive.class, void.class).isSupported) {
            Log.I("AlipayRtcEngine", "onMsgReceive, " + msg);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1300(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$34 runnable = new AlipayRtcEngine$18$34(this, msg);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * requestId is posted but not logged. $18$35 takes result, msgId, requestId, which differs
     * from the callback's parameter order.
     */
    @Override
    public void onMsgSend(int result, String requestId, long msgId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{result, requestId, msgId, int.class, String.class, long.class, void.class}, this, redirect, "19").isSupported) {
            Log.I("AlipayRtcEngine", "onMsgSend, error = " + result + ", msgId = " + msgId);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1300(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$35 runnable = new AlipayRtcEngine$18$35(this, result, msgId, requestId);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * A null list is dropped before the engine checks, so $18$16 only ever gets a non-null list.
     * An empty list is still posted.
     */
    @Override
    public void onParticipantsEnter(List<ParticipantInfo> participantInfos) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(participantInfos, this, redirect, "20", List.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onParticipantsEnter, infos = " + participantInfos);
            if (participantInfos != null && AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$16 runnable = new AlipayRtcEngine$18$16(this, participantInfos);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Same null filtering as onParticipantsEnter: a null leave list is dropped, and a non-null
     * one, even if empty, goes to $18$17.
     */
    @Override
    public void onParticipantsLeave(List<ParticipantLeaveInfo> infos) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(infos, this, redirect, "21", List.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onParticipantsLeave, uidList = " + infos);
            if (infos != null && AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$17 runnable = new AlipayRtcEngine$18$17(this, infos);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * All four values, including the config, are captured in $18$11 in the callback's order.
     */
    @Override
    public void onPublishEvent(PublishConfig config, PublishEventCode eventCode, String eventDetail, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{config, eventCode, eventDetail, feedInfo, PublishConfig.class, PublishEventCode.class, String.class, FeedInfo.class, void.class}, this, redirect, "22").isSupported) {
            Log.D("AlipayRtcEngine", "onPublishEvent, config = " + config + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail + ", feedInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$11 runnable = new AlipayRtcEngine$18$11(this, config, eventCode, eventDetail, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Relays a remote publish notification as $18$18 under the access$800 and access$900 guard.
     */
    @Override
    public void onPublishNotify(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(feedInfo, this, redirect, "23", FeedInfo.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onPublishNotify, publisherInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$18 runnable = new AlipayRtcEngine$18$18(this, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Not logged, unlike most events here. The report and its feed go to $18$29.
     */
    @Override
    public void onRealTimeStatisticInfo(RealTimeStatisticReport statisticInfo, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{statisticInfo, feedInfo, RealTimeStatisticReport.class, FeedInfo.class, void.class}, this, redirect, "24").isSupported) {
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$29 runnable = new AlipayRtcEngine$18$29(this, statisticInfo, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The record string is logged under the label recordId and passed unchanged to $18$7.
     */
    @Override
    public void onRecordFinished(String recordInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(recordInfo, this, redirect, "25", String.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onRecordFinished, recordId = " + recordInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$7 runnable = new AlipayRtcEngine$18$7(this, recordInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Same shape as onRecordFinished, but it posts $18$6.
     */
    @Override
    public void onRecordInfo(String recordInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(recordInfo, this, redirect, "26", String.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onRecordInfo, recordId = " + recordInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$6 runnable = new AlipayRtcEngine$18$6(this, recordInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Logged at info level. Both the feed and the rendering view go to $18$22.
     */
    @Override
    public void onRemoteViewFirstFrame(FeedInfo feedInfo, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{feedInfo, view, FeedInfo.class, ARTVCView.class, void.class}, this, redirect, "27").isSupported) {
            Log.I("AlipayRtcEngine", "onRemoteViewFirstFrame, publisherInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$22 runnable = new AlipayRtcEngine$18$22(this, feedInfo, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Logged at debug level, unlike the first-frame event. $18$23 receives the feed and view.
     */
    @Override
    public void onRemoteViewStop(FeedInfo feedInfo, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{feedInfo, view, FeedInfo.class, ARTVCView.class, void.class}, this, redirect, "28").isSupported) {
            Log.D("AlipayRtcEngine", "onRemoteViewStop, feedInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$23 runnable = new AlipayRtcEngine$18$23(this, feedInfo, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Gated on access$1200 like the invite events, with $18$33 carrying the reply info.
     */
    @Override
    public void onReplyOfInviteNotiry(ReplyOfInviteInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(info, this, redirect, "29", ReplyOfInviteInfo.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onReplyOfInviteNotify, " + info);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1200(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$33 runnable = new AlipayRtcEngine$18$33(this, info);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Same shape as onInviteResponse: $18$37 takes replyResult, requestUrl, key in that order.
     */
    @Override
    public void onReplyResponse(String key, int replyResult, String requestUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, replyResult, requestUrl, String.class, int.class, String.class, void.class}, this, redirect, "30").isSupported) {
            Log.I("AlipayRtcEngine", "onReplyResponse, code = " + replyResult + ", msg = " + requestUrl);
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1200(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$37 runnable = new AlipayRtcEngine$18$37(this, replyResult, requestUrl, key);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Not logged. It is gated on access$1100 like onCurrentOnlineUsers and posts $18$30.
     */
    @Override
    public void onRoomCode(String code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(code, this, redirect, "31", String.class, void.class).isSupported) {
            if (AlipayRtcEngine.access$900(this.engine) != null && AlipayRtcEngine.access$1100(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$30 runnable = new AlipayRtcEngine$18$30(this, code);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Sets the same enter-room establish status as onEnterRoom before the guard, so either event
     * alone is enough to record it. $18$3 carries the room info.
     */
    @Override
    public void onRoomInfo(RoomInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(info, this, redirect, "32", RoomInfo.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onRoomInfo, info = " + info);
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom;
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$3 runnable = new AlipayRtcEngine$18$3(this, info);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * The bitmap is logged through its string form and handed to $18$27. This method does nothing
     * else with it.
     */
    @Override
    public void onSnapShotComplete(Bitmap image, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{image, feedInfo, Bitmap.class, FeedInfo.class, void.class}, this, redirect, "33").isSupported) {
            Log.D("AlipayRtcEngine", "onSnapShotComplete, image = " + image + ", feedInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$27 runnable = new AlipayRtcEngine$18$27(this, image, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Not logged. $18$28 receives the debug statistics and the feed.
     */
    @Override
    public void onStatisticDebugInfo(StatisticInfoForDebug statisticInfoForDebug, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{statisticInfoForDebug, feedInfo, StatisticInfoForDebug.class, FeedInfo.class, void.class}, this, redirect, "34").isSupported) {
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$28 runnable = new AlipayRtcEngine$18$28(this, statisticInfoForDebug, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * All four values, including the view, go to $18$13 in the callback's order.
     */
    @Override
    public void onSubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String eventDetail, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{feedInfo, eventCode, eventDetail, view, FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, void.class}, this, redirect, "35").isSupported) {
            Log.D("AlipayRtcEngine", "onSubscribeEvent, publisherInfo = " + feedInfo + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail + ", view = " + view);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$13 runnable = new AlipayRtcEngine$18$13(this, feedInfo, eventCode, eventDetail, view);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * $18$20 receives the feed and the subscriber string.
     */
    @Override
    public void onSubscribeNotify(FeedInfo feedInfo, String subscriberInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{feedInfo, subscriberInfo, FeedInfo.class, String.class, void.class}, this, redirect, "36").isSupported) {
            Log.D("AlipayRtcEngine", "onSubscribeNotify, publisherInfo = " + feedInfo + ", subscriberInfo = " + subscriberInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$20 runnable = new AlipayRtcEngine$18$20(this, feedInfo, subscriberInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Unlike onPublishEvent, no feed info is involved. $18$12 takes the config, code and detail.
     */
    @Override
    public void onUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{config, eventCode, eventDetail, UnpublishConfig.class, PublishEventCode.class, String.class, void.class}, this, redirect, "37").isSupported) {
            Log.D("AlipayRtcEngine", "onUnpublishEvent, config = " + config + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$12 runnable = new AlipayRtcEngine$18$12(this, config, eventCode, eventDetail);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Relays the unpublish notification as $18$19 under the usual guard.
     */
    @Override
    public void onUnpublishNotify(FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(feedInfo, this, redirect, "38", FeedInfo.class, void.class).isSupported) {
            Log.D("AlipayRtcEngine", "onUnpublishNotify, publisherInfo = " + feedInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$19 runnable = new AlipayRtcEngine$18$19(this, feedInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * $18$14 takes the feed, code and detail, with no view, unlike the subscribe event.
     */
    @Override
    public void onUnsubscribeEvent(FeedInfo feedInfo, SubscribeEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{feedInfo, eventCode, eventDetail, FeedInfo.class, SubscribeEventCode.class, String.class, void.class}, this, redirect, "39").isSupported) {
            Log.D("AlipayRtcEngine", "onUnsubscribeEvent, publisherInfo = " + feedInfo + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$14 runnable = new AlipayRtcEngine$18$14(this, feedInfo, eventCode, eventDetail);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * $18$21 receives the feed and the subscriber string, mirroring onSubscribeNotify.
     */
    @Override
    public void onUnsubscribeNotify(FeedInfo feedInfo, String subscriberInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{feedInfo, subscriberInfo, FeedInfo.class, String.class, void.class}, this, redirect, "40").isSupported) {
            Log.D("AlipayRtcEngine", "onUnsubscribeNotify, publisherInfo = " + feedInfo + ", subscriberInfo = " + subscriberInfo);
            if (AlipayRtcEngine.access$800(this.engine) != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$21 runnable = new AlipayRtcEngine$18$21(this, feedInfo, subscriberInfo);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }

    /**
     * Logs the list size, using -1 for a null list, so three listeners log size=3. Posting needs
     * only a non-null list and a handler. It skips the access$800 check, so $18$15 is still posted
     * when access$800 is null and the other events here would be dropped.
     */
    @Override
    public void onUnsubscribeWithHandlerEvent(ArrayList<UnsubscribeFinishListener> listeners) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(listeners, this, redirect, "41", ArrayList.class, void.class).isSupported) {
            Log.I("AlipayRtcEngine", new StringBuilder("onUnsubscribeWithHandlerEvent size=").append(listeners == null ? -1 : listeners.size()).toString());
            if (listeners != null && AlipayRtcEngine.access$900(this.engine) != null) {
                HandlerWrapper wrapper = AlipayRtcEngine.access$900(this.engine);
                AlipayRtcEngine$18$15 runnable = new AlipayRtcEngine$18$15(this, listeners);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                wrapper.post(runnable);
            }
        }
    }
}
