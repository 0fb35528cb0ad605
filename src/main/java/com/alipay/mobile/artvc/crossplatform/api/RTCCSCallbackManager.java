/*
 * Carries events from the cross-platform engine to the listeners the app has registered. Most
 * callbackOn methods log the event and check that the needed listener and eventHandler are both
 * set. They then wrap the arguments in a numbered RTCCSCallbackManager$N Runnable and post it
 * through eventHandler, a HandlerWrapper built around the Handler given to
 * setRtcListenerAndHandler. Listeners are plain fields, filled by the setters and cleared together
 * by destroy. Deprecated finish listeners for unpublish and unsubscribe sit in two config-keyed
 * maps guarded by this object's lock, and each is taken out exactly once, either by its finish
 * callback or in bulk on leaving the room. Every method except the constructor and the static
 * accessors first offers the call to the hot-patch redirect, which can replace it.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineCustomPublishListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends RTCCSEngineDelegate, which receives the engine. No method here calls back into the
 * engine; this class only logs, keeps listener state and dispatches events.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager extends RTCCSEngineDelegate {
    // Hot-patch hook: when set, a patch may take over the call
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Prefix for every Log call in this class, so the dispatcher's lines can be filtered out of
     * mixed engine logs.
     */
    private static final String TAG = "[Crossplatform] RTCCSCallbackManager";

    /**
     * Hands the engine to the superclass and nothing else. All listeners and the handler start
     * null, so every posted event is logged and dropped until setRtcListenerAndHandler runs.
     */
    public RTCCSCallbackManager(RTCCSEngine csEngine) {
        super(csEngine);
    }

    /**
     * Null until setRtcListenerAndHandler and null again after destroy. Each posting method checks
     * it, so while it is null events are only logged. callbackOnRemoteVieoRender and
     * callbackOnUnpublishFinishListener do not depend on it.
     */
    public HandlerWrapper eventHandler = null;
    /**
     * Main listener that gates most events. It is set only together with eventHandler, in
     * setRtcListenerAndHandler.
     */
    AlipayRtcEngineEventListener engineEventListener = null;
    /**
     * Gates the data channel, local report and video size events, and is called directly by
     * callbackOnRemoteVieoRender.
     */
    AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener = null;
    /**
     * Gates delivery of received messages and send results; both also need eventHandler.
     */
    AlipayRtcEngineIMListener imListener = null;
    private AlipayRtcEngineInviteListener inviteListener = null;
    /**
     * Stored by setCustomPublishListener and read here only through access$100.
     */
    AlipayRtcEngineCustomPublishListener customPublishListener = null;
    /**
     * Gates callbackOnRemoteEventReceived, which also filters by event type before posting.
     */
    AlipayRtcEngineRemoteUserEventListener alipayRtcEngineRemoteUserEventListener = null;

    /**
     * Pending unpublish finish listeners keyed by config, so lookup depends on UnpublishConfig's
     * equals and hashCode. The map is created lazily on the first registration, set back to null
     * when taken in bulk, and only touched inside synchronized(this).
     */
    private Map<UnpublishConfig, UnpublishFinishListener> unpublishFinishListenerMap = null;
    /**
     * Same scheme as the unpublish map, for unsubscribe finish listeners keyed by
     * UnsubscribeConfig.
     */
    private Map<UnsubscribeConfig, UnsubscribeFinishListener> unsubscribeFinishListenerMap = null;
    
    /**
     * Detaches the whole unpublish map under the lock and returns it. It returns null when no
     * listener was ever registered or the map was already taken. Once the field is nulled, the
     * returned map is reachable only through the caller, and the next registration starts a fresh
     * map.
     */
    @Deprecated
    private Map<UnpublishConfig, UnpublishFinishListener> getAndClearUnpublishFinishListeners(){
        // Reads the static hook once into a local so the null check and the proxy call use the
        // same value. When the patch reports isSupported, its result is returned and the body
        // below never runs. Every patched method in this class repeats this step.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "39", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        Map<UnpublishConfig, UnpublishFinishListener> map = null;
        // The read and the null store happen in one lock hold, so a concurrent set or erase cannot
        // add an entry that would be lost between them.
        synchronized (this) {
            if (unpublishFinishListenerMap != null) {
                map = unpublishFinishListenerMap;
                unpublishFinishListenerMap = null;
            }
        }
        return map;
    }
    
    /**
     * Unsubscribe counterpart of getAndClearUnpublishFinishListeners, with the same null and
     * ownership rules.
     */
    @Deprecated
    private Map<UnsubscribeConfig, UnsubscribeFinishListener> getAndClearUnsubscribeFinishListeners(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "40", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        Map<UnsubscribeConfig, UnsubscribeFinishListener> map = null;
        synchronized (this) {
            if (unsubscribeFinishListenerMap != null) {
                map = unsubscribeFinishListenerMap;
                unsubscribeFinishListenerMap = null;
            }
        }
        return map;
    }
    
    /**
     * Removes and returns the listener for an equal config so it fires once. It returns null when
     * the map was never created, was taken by a room leave, or has no entry for the config.
     */
    @Deprecated
    private UnpublishFinishListener getAndEraseUnpublishFinishListener(UnpublishConfig unpublishConfig){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(unpublishConfig, this, redirect,
                    "41", UnpublishConfig.class, UnpublishFinishListener.class);
            if (proxyResult.isSupported) {
                return (UnpublishFinishListener) proxyResult.result;
            }
        }
        synchronized (this) {
            // remove returns the old value, so lookup and erase are one step under the lock. A
            // second finish callback for the same config therefore gets null.
            return unpublishFinishListenerMap != null ? unpublishFinishListenerMap.remove(unpublishConfig) : null;
        }
    }
    
    /**
     * Unsubscribe counterpart of getAndEraseUnpublishFinishListener, with the same lookup and
     * once-only rule.
     */
    @Deprecated
    private UnsubscribeFinishListener getAndEraseUnsubscribeFinishListener(UnsubscribeConfig unsubscribeConfig){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(unsubscribeConfig, this, redirect,
                    "42", UnsubscribeConfig.class, UnsubscribeFinishListener.class);
            if (proxyResult.isSupported) {
                return (UnsubscribeFinishListener) proxyResult.result;
            }
        }
        synchronized (this) {
            return unsubscribeFinishListenerMap != null ? unsubscribeFinishListenerMap.remove(unsubscribeConfig) : null;
        }
    }

    /**
     * @param errorCode error code
     * @param errorMessage error description
     * @param extra extra data
     */
    public void callbackOnCommonEvent(int errorCode, String errorMessage, Bundle extra) {
        // Multi-argument patches get the arguments followed by their types in one Object array. A
        // supported patch ends the call before anything is logged or posted.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, extra, int.class,
                String.class, Bundle.class, void.class}, this, redirect, "6").isSupported) {
            return;
        }
        Log.D(TAG, "onCommonEvent,errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = "
                + extra);
        // Both fields are checked only here, at post time. If either is null, the event exists
        // only in the log above.
        if (engineEventListener != null && eventHandler != null) {
            // The task takes errorCode, extra and errorMessage in that order, which is not the
            // parameter order. Keep this in mind when changing either side.
            Runnable task = new RTCCSCallbackManager$9(this, errorCode, extra, errorMessage);
            // Each new task is reported to DexAOPEntry before it is posted; every posting method
            // in this class does the same.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards the playout mode unchanged through task $10. The int is logged and passed on
     * without any range check.
     */
    public void callbackOnCurrentAudioPlayoutMode(int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(mode), this, redirect, "7", int.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onCurrentAudioPlayoutMode, mode = " + mode);

        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$10(this, mode);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards the network type unchanged through task $8, under the same two-field gate as the
     * other engine events.
     */
    public void callbackOnCurrentNetworkType(int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(type), this, redirect, "8", int.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onCurrentNetworkType, type = " + type);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$8(this, type);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Gated by the extend listener instead of engineEventListener. It still needs eventHandler,
     * which only setRtcListenerAndHandler creates, so registering the extend listener alone
     * delivers nothing.
     */
    public void callbackOnDataChannelReady(String dataChannelLabel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dataChannelLabel, this, redirect, "9", String.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onDataChannelReady, dataChannelLabel = " + dataChannelLabel);
        if (alipayRtcEngineEventExtendListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$29(this, dataChannelLabel);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Delivers a data channel message through task $11 under the extend-listener gate. The two
     * flags are passed through in order, with no checks here.
     */
    public void callbackOnDatachannelMsg(String feedId, byte[] data, boolean flag,
            boolean secondFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{feedId, data, flag, secondFlag,
                String.class, byte[].class, boolean.class, boolean.class, void.class}, this,
                redirect, "10").isSupported) {
            return;
        }
        // Only the arrival is logged, not the feed, the flags or the payload.
        Log.I(TAG, "onDatachannelMsg received");
        // A null feed id is passed on as a null FeedInfo; the task then fills in placeholder values.
        FeedInfo feedInfo = null;
        // A non-null feedId gets a fresh FeedInfo with only feedId set; no other FeedInfo field is
        // filled here.
        if (feedId != null) {
            feedInfo = new FeedInfo();
            feedInfo.feedId = feedId;
        }
        if (alipayRtcEngineEventExtendListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$11(this, feedInfo, data, flag, secondFlag);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Same gate as callbackOnCommonEvent, but dispatched through task $7 with the arguments in
     * parameter order.
     */
    public void callbackOnError(int errorCode, String errorMessage, Bundle extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, extra, int.class,
                String.class, Bundle.class, void.class}, this, redirect, "11").isSupported) {
            return;
        }
        Log.D(TAG, "onError, errorCode = " + errorCode + ", errorMessage = " + errorMessage + ", extra = "
                + extra);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$7(this, errorCode, errorMessage, extra);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports the leave result through task $2 and, in the same step, hands over every pending
     * finish listener of both kinds.
     */
    public void callbackOnLeaveRoom(int result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(result), this, redirect, "12", int.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onLeaveRoom, result = " + result);
        // Both finish-listener maps are detached here; the pending listeners are finished with the
        // leave event. A later finish callback for such a config then finds nothing.
        final Map<UnpublishConfig, UnpublishFinishListener> unpublishFinishListeners = getAndClearUnpublishFinishListeners();
        final Map<UnsubscribeConfig, UnsubscribeFinishListener> unsubscribeFinishListeners = getAndClearUnsubscribeFinishListeners();

        // The maps were already taken above whether or not this gate passes. With no listener or
        // handler set, the detached listeners are dropped without being called.
        if (engineEventListener != null && eventHandler != null) {
            // Either map may be null here if nothing was registered or a previous leave already
            // took it.
            Runnable task = new RTCCSCallbackManager$2(this, result, unpublishFinishListeners, unsubscribeFinishListeners);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards a local report event through task $26. It needs the extend listener and
     * eventHandler; engineEventListener plays no part.
     */
    public void callbackOnLocalReportEvent(ReportEventMsg reportEventMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(reportEventMsg, this, redirect, "13", ReportEventMsg.class,
                void.class).isSupported) {
            return;
        }
        Log.I(TAG, "onLocalReportEvent event=" + reportEventMsg);
        if (alipayRtcEngineEventExtendListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$26(this, reportEventMsg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Delivers a received message through task $24 when both eventHandler and imListener are set.
     */
    public void callbackOnMsgReceive(final Msg4Receive msg4Receive) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(msg4Receive, this, redirect, "14", Msg4Receive.class,
                void.class).isSupported) {
            return;
        }
        Log.I(TAG, "onMsgReceive, " + msg4Receive);
        if (eventHandler != null && imListener != null) {
            Runnable task = new RTCCSCallbackManager$24(this, msg4Receive);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * @param errorCode error code
     * @param errorMsg error message
     * @param msgId message id
     */
    public void callbackOnMsgSend(int errorCode, String errorMsg, long msgId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMsg, msgId, int.class,
                String.class, long.class, void.class}, this, redirect, "15").isSupported) {
            return;
        }
        // Only the error code and message id are logged. errorMsg goes to task $25 after msgId,
        // not in parameter order.
        Log.I(TAG, "onMsgSend, error = " + errorCode + ", msgId = " + msgId);
        if (eventHandler != null && imListener != null) {
            Runnable task = new RTCCSCallbackManager$25(this, errorCode, msgId, errorMsg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports participants entering through task $18.
     */
    public void callbackOnParticipantsEnter(List<ParticipantInfo> infos) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(infos, this, redirect, "16", List.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onParticipantsEnter, infos = " + infos);
        // A null list is dropped before the listener check, but an empty list is still posted.
        if (infos != null) {
            if (engineEventListener != null && eventHandler != null) {
                Runnable task = new RTCCSCallbackManager$18(this, infos);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                eventHandler.post(task);
            }
        }
    }

    /**
     * Reports participants leaving through task $19. As with entering, a null list is dropped and
     * an empty one is posted.
     */
    public void callbackOnParticipantsLeave(List<ParticipantLeaveInfo> leaveInfos) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(leaveInfos, this, redirect, "17", List.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onParticipantsLeave, uidList = " + leaveInfos);
        if (leaveInfos != null) {
            if (engineEventListener != null && eventHandler != null) {
                Runnable task = new RTCCSCallbackManager$19(this, leaveInfos);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                eventHandler.post(task);
            }
        }
    }

    /**
     * Forwards publisherInfo as given, null included, through task $20.
     */
    public void callbackOnPublishNotify(FeedInfo publisherInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(publisherInfo, this, redirect, "18", FeedInfo.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onPublishNotify, publisherInfo = " + publisherInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$20(this, publisherInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports a local publish event through task $13. The feed is converted before logging, so the
     * log and the task show the same FeedInfo.
     */
    public void callbackOnPublisherEvent(PublishConfig config, RTCCSEngineDefine.RTCCSFeed feed,
            PublishEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{config, feed, eventCode, eventDetail,
                PublishConfig.class, RTCCSEngineDefine.RTCCSFeed.class, PublishEventCode.class, String.class,
                void.class}, this, redirect, "19").isSupported) {
            return;
        }
        // Conversion runs even when nothing will be posted, because the log line needs it.
        final FeedInfo publishInfo = RTCCSUtils.convertToFeedInfo(feed);
        Log.D(TAG, "onPublishEvent, config = " + config + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail + ", feedInfo = " + publishInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$13(this, config, eventCode, eventDetail, publishInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards the statistics report and its feed through task $28 without inspecting either.
     */
    public void callbackOnRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{report, feedInfo, RealTimeStatisticReport.class,
                FeedInfo.class, void.class}, this, redirect, "20").isSupported) {
            return;
        }
        Log.D(TAG, "onRealTimeStatisticInfo, report = " + report + ", feedInfo = " + feedInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$28(this, report, feedInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards a remote user event only when its type falls in one of two ranges. The raw untyped
     * Map extra is passed on as is.
     */
    public void callbackOnRemoteEventReceived(int type, String msg, Map extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{type, msg, extra, int.class, String.class,
                Map.class, void.class}, this, redirect, "21").isSupported) {
            return;
        }
        Log.I(TAG, "remoteUserEventListener.onEvent" + " type=" + type + " msg="
                + msg + " extra=" + extra);
        // only event types in 300..599 and 3001..4000 go to the remote user listener
        if ((type >= 300 && type <= 599) || (type >= 3001 && type <= 4000)) {
            // For example, types 450 and 3500 are posted, while 600 and 3000 are only logged. All
            // four bounds, 300, 599, 3001 and 4000, count as inside.
            if (eventHandler != null && alipayRtcEngineRemoteUserEventListener != null) {
                Runnable task = new RTCCSCallbackManager$12(this, type, msg, extra);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                eventHandler.post(task);
            }
        }
    }

    /**
     * Unlike the other event methods, this calls the extend listener synchronously on the caller's
     * thread. It needs no eventHandler and logs nothing.
     */
    public void callbackOnRemoteVieoRender(FeedInfo feedInfo, long firstValue, long secondValue, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{feedInfo, firstValue, secondValue, flag,
                FeedInfo.class, long.class, long.class, boolean.class, void.class}, this, redirect,
                "22").isSupported) {
            return;
        }
        // The field is copied to a local so a concurrent setter or destroy between the check and
        // the call cannot null it out under the call.
        AlipayRtcEngineEventExtendListener listener = alipayRtcEngineEventExtendListener;
        if (listener != null) {
            listener.onRemoteVieoRender(feedInfo, firstValue, secondValue, flag);
        }
    }

    /**
     * Reports a created render view through task $3, which gets both the converted FeedInfo and
     * the original feed along with the view.
     */
    public void callbackOnRenderViewCreated(RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{feed, view, RTCCSEngineDefine.RTCCSFeed.class,
                ARTVCView.class, void.class}, this, redirect, "23").isSupported) {
            return;
        }
        final FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        // The listener and handler are logged too, so the log shows which one was missing when the
        // event was dropped.
        Log.I(TAG, "onRenderViewCreated, feedInfo = " + feedInfo + ", listener = " + engineEventListener + ", handelr = " + eventHandler);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$3(this, feedInfo, feed, view);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports the first rendered frame through task $4. The task also receives the view manager;
     * its argument order is feedInfo, feed, viewManager, view.
     */
    public void callbackOnRenderViewFirstFrame(RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view,
            RTCCSViewManager viewManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{feed, view, viewManager,
                RTCCSEngineDefine.RTCCSFeed.class, ARTVCView.class, RTCCSViewManager.class, void.class}, this,
                redirect, "24").isSupported) {
            return;
        }
        final FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        Log.I(TAG, "onRenderViewFirstFrame, feedInfo = " + feedInfo + ", listener = " + engineEventListener + ", handelr = " + eventHandler);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$4(this, feedInfo, feed, viewManager, view);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports a stopped render view through task $5, with the same arguments as the created event.
     */
    public void callbackOnRenderViewStoped(RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{feed, view, RTCCSEngineDefine.RTCCSFeed.class,
                ARTVCView.class, void.class}, this, redirect, "25").isSupported) {
            return;
        }
        final FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        Log.I(TAG, "onRenderViewStoped, feedInfo = " + feedInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$5(this, feedInfo, feed, view);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports the room info result through task $1, which takes flag first and message last.
     */
    public void callbackOnRoomInfo(int errorCode, String message, boolean flag,
            RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, message, flag, roomInfo, int.class,
                String.class, boolean.class, RTCCSEngineDefine.RTCCSRoomInfo.class, void.class}, this, redirect,
                "26").isSupported) {
            return;
        }
        // roomInfo is read only when errorCode is 0. For any other code the roomId is not touched,
        // and roomInfo is still handed to the task.
        Log.D(TAG, "onRoomInfo, roomId = " + (errorCode != 0 ? "" : roomInfo.roomId));
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$1(this, flag, errorCode, roomInfo, message);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards the snapshot bitmap and its feed through task $27. Neither value is checked for
     * null here.
     */
    public void callbackOnSnapShotComplete(Bitmap image, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{image, feedInfo, Bitmap.class, FeedInfo.class,
                void.class}, this, redirect, "27").isSupported) {
            return;
        }
        Log.D(TAG, "onSnapShotComplete, image = " + image + ", feedInfo = " + feedInfo);

        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$27(this, image, feedInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Converts the cross-platform feed and delegates to the FeedInfo overload. Both overloads pass
     * through the redirect, so a patch can intercept at either level.
     */
    public void callbackOnSubscribeEvent(RTCCSEngineDefine.RTCCSFeed feed, SubscribeEventCode eventCode,
            String eventDetail, ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{feed, eventCode, eventDetail, view,
                RTCCSEngineDefine.RTCCSFeed.class, SubscribeEventCode.class, String.class, ARTVCView.class,
                void.class}, this, redirect, "28").isSupported) {
            return;
        }
        callbackOnSubscribeEvent(RTCCSUtils.convertToFeedInfo(feed), eventCode, eventDetail, view);
    }

    /**
     * Reports a subscribe event through task $14 with the view the subscription renders into.
     */
    public void callbackOnSubscribeEvent(FeedInfo publisherInfo, SubscribeEventCode eventCode, String eventDetail,
            ARTVCView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{publisherInfo, eventCode, eventDetail, view,
                FeedInfo.class, SubscribeEventCode.class, String.class, ARTVCView.class, void.class}, this,
                redirect, "29").isSupported) {
            return;
        }
        Log.D(TAG, "onSubscribeEvent, publisherInfo = " + publisherInfo + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail + ", view = " + view);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$14(this, publisherInfo, eventCode, eventDetail, view);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards a subscribe notice through task $22 with the publisher and subscriber as given.
     */
    public void callbackOnSubscribeNotify(FeedInfo publisherInfo, String subscriberInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{publisherInfo, subscriberInfo, FeedInfo.class,
                String.class, void.class}, this, redirect, "30").isSupported) {
            return;
        }
        Log.D(TAG, "onSubscribeNotify, publisherInfo = " + publisherInfo + ", subscriberInfo = "
                + subscriberInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$22(this, publisherInfo, subscriberInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports an unpublish event through task $15. The finish listener registered for this config
     * is not touched here; only callbackOnUnpublishFinishListener takes it.
     */
    public void callbackOnUnpublishEvent(UnpublishConfig config, PublishEventCode eventCode, String errorMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{config, eventCode, errorMsg, UnpublishConfig.class,
                PublishEventCode.class, String.class, void.class}, this, redirect, "31").isSupported) {
            return;
        }
        Log.D(TAG, "onUnpublishEvent, config = " + config + ", eventCode = " + eventCode + ", eventDetail = " + errorMsg);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$15(this, config, eventCode, errorMsg);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Runs the listener inline on the caller's thread, not through eventHandler, so it works even
     * when no handler is set. The entry is removed first, so it fires at most once. Any Exception
     * it throws is caught and logged with its stack trace instead of reaching the caller.
     */
    @Deprecated
    public void callbackOnUnpublishFinishListener(UnpublishConfig config) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(config, this, redirect, "32", UnpublishConfig.class,
                void.class).isSupported) {
            return;
        }
        UnpublishFinishListener listener = getAndEraseUnpublishFinishListener(config);
        Log.I(TAG, "onUnpublishFinishListener : " + (listener
                == null ? "null" : "not null"));
        if (listener != null) {
            try {
                listener.onFinish();
            } catch (Exception e) {
                Log.E(TAG, "onUnpublishFinishListener on catch exception:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        }
    }

    /**
     * Forwards an unpublish notice through task $21, passing publisherInfo unchanged.
     */
    public void callbackOnUnpublishNotify(FeedInfo publisherInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(publisherInfo, this, redirect, "33", FeedInfo.class,
                void.class).isSupported) {
            return;
        }
        Log.D(TAG, "onUnpublishNotify, publisherInfo = " + publisherInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$21(this, publisherInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports an unsubscribe event through task $16. Like the unpublish event, it leaves the
     * finish listener map alone.
     */
    public void callbackOnUnsubscribeEvent(FeedInfo publisherInfo, SubscribeEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{publisherInfo, eventCode, eventDetail,
                FeedInfo.class, SubscribeEventCode.class, String.class, void.class}, this, redirect,
                "34").isSupported) {
            return;
        }
        Log.D(TAG, "onUnsubscribeEvent, publisherInfo = " + publisherInfo + ", eventCode = " + eventCode + ", eventDetail = " + eventDetail);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$16(this, publisherInfo, eventCode, eventDetail);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Takes the listener for this config out of the map, then posts task $17 with it.
     */
    @Deprecated
    public void callbackOnUnsubscribeFinishListener(UnsubscribeConfig config) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(config, this, redirect, "35", UnsubscribeConfig.class,
                void.class).isSupported) {
            return;
        }
        UnsubscribeFinishListener listener = getAndEraseUnsubscribeFinishListener(config);
        Log.I(TAG, "onUnsubscribeFinishListener : " + (listener
                == null ? "null" : "not null"));
        // Unlike the unpublish variant, this listener is posted to eventHandler rather than called
        // inline.
        if (eventHandler != null && listener != null) {
            Runnable task = new RTCCSCallbackManager$17(this, listener);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Forwards an unsubscribe notice through task $23 with the publisher and subscriber as given.
     */
    public void callbackOnUnsubscribeNotify(FeedInfo publisherInfo, String subscriberInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{publisherInfo, subscriberInfo, FeedInfo.class,
                String.class, void.class}, this, redirect, "36").isSupported) {
            return;
        }
        Log.D(TAG, "onUnsubscribeNotify, publisherInfo = " + publisherInfo + ", subscriberInfo = " + subscriberInfo);
        if (engineEventListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$23(this, publisherInfo, subscriberInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Reports a new video size through task $6, with width and height in parameter order, under
     * the extend-listener gate.
     */
    public void callbackOnVideoSizeChangedTo(int width, int height, ARTVCView view, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{width, height, view, feedInfo, int.class,
                int.class, ARTVCView.class, FeedInfo.class, void.class}, this, redirect, "37").isSupported) {
            return;
        }
        Log.I(TAG, "onVideoSizeChangedTo" + " height=" + width + " width=" + height
                + " view=" + view + " feedInfo=" + feedInfo);
        if (alipayRtcEngineEventExtendListener != null && eventHandler != null) {
            Runnable task = new RTCCSCallbackManager$6(this, width, height, view, feedInfo);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            eventHandler.post(task);
        }
    }

    /**
     * Drops the handler and every listener reference, so later callbackOn calls only log. The
     * finish-listener maps are not cleared here, so callbackOnUnpublishFinishListener can still
     * run an entry after this.
     */
    @Override
    public void destroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "38", void.class).isSupported) {
            return;
        }
        // Nulling eventHandler alone closes every posting gate. The listeners are cleared as well
        // so this object no longer references them.
        eventHandler = null;
        engineEventListener = null;
        alipayRtcEngineEventExtendListener = null;
        imListener = null;
        inviteListener = null;
        customPublishListener = null;
        alipayRtcEngineRemoteUserEventListener = null;
    }

    /**
     * Stores the listener; it is read only through access$100.
     */
    public void setCustomPublishListener(AlipayRtcEngineCustomPublishListener alipayRtcEngineCustomPublishListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcEngineCustomPublishListener, this, redirect, "43",
                AlipayRtcEngineCustomPublishListener.class, void.class).isSupported) {
            return;
        }
        // Passing null clears the registration.
        customPublishListener = alipayRtcEngineCustomPublishListener;
    }

    /**
     * Stores the IM listener that gates message receive and send callbacks. Passing null stops
     * both.
     */
    public void setImListener(AlipayRtcEngineIMListener alipayRtcEngineIMListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcEngineIMListener, this, redirect, "44",
                AlipayRtcEngineIMListener.class, void.class).isSupported) {
            return;
        }
        imListener = alipayRtcEngineIMListener;
    }

    /**
     * Stores the invite listener; destroy clears it along with the others.
     */
    public void setInviteListener(AlipayRtcEngineInviteListener alipayRtcEngineInviteListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcEngineInviteListener, this, redirect, "45",
                AlipayRtcEngineInviteListener.class, void.class).isSupported) {
            return;
        }
        inviteListener = alipayRtcEngineInviteListener;
    }

    /**
     * Stores the remote user listener. Passing null makes callbackOnRemoteEventReceived only log,
     * even for in-range types.
     */
    public void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener alipayRtcEngineRemoteUserEventListener2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcEngineRemoteUserEventListener2, this, redirect, "46",
                AlipayRtcEngineRemoteUserEventListener.class, void.class).isSupported) {
            return;
        }
        alipayRtcEngineRemoteUserEventListener = alipayRtcEngineRemoteUserEventListener2;
    }

    /**
     * Stores the extend listener. Passing null stops the data channel, report, video size and
     * remote render callbacks.
     */
    public void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcEngineEventExtendListener, this, redirect, "47",
                AlipayRtcEngineEventExtendListener.class, void.class).isSupported) {
            return;
        }
        this.alipayRtcEngineEventExtendListener = alipayRtcEngineEventExtendListener;
    }

    /**
     * The only place eventHandler is created. Each call wraps the given Handler in a new
     * HandlerWrapper that replaces any earlier one. Even a null handler is wrapped, so
     * eventHandler becomes non-null and the gates open.
     */
    public void setRtcListenerAndHandler(AlipayRtcEngineEventListener listener, Handler handler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{listener, handler, AlipayRtcEngineEventListener.class,
                Handler.class, void.class}, this, redirect, "48").isSupported) {
            return;
        }
        Log.I(TAG, "setRtcListenerAndHandler, listener = " + listener + ", handelr = "
                + handler);
        this.engineEventListener = listener;
        this.eventHandler = new HandlerWrapper(handler, null);
    }

    @Deprecated
    public void setUnpublishFinishListener(UnpublishConfig unpublishConfig, UnpublishFinishListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{unpublishConfig, listener, UnpublishConfig.class,
                UnpublishFinishListener.class, void.class}, this, redirect, "49").isSupported) {
            return;
        }
        // The map is created lazily under the lock. A second registration for an equal config
        // replaces the first. A null listener is stored, but the finish callback later skips it.
        synchronized (this) {
            if (unpublishFinishListenerMap == null) {
                unpublishFinishListenerMap = new HashMap<>();
            }
            unpublishFinishListenerMap.put(unpublishConfig, listener);
        }
    }

    @Deprecated
    public void setUnsubscribeFinishListener(UnsubscribeConfig unsubscribeConfig, UnsubscribeFinishListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{unsubscribeConfig, listener, UnsubscribeConfig.class,
                UnsubscribeFinishListener.class, void.class}, this, redirect, "50").isSupported) {
            return;
        }
        // Same lazy creation and replace-on-equal-config rules as the unpublish registration.
        synchronized (this) {
            if (unsubscribeFinishListenerMap == null) {
                unsubscribeFinishListenerMap = new HashMap<>();
            }
            unsubscribeFinishListenerMap.put(unsubscribeConfig, listener);
        }
    }

    /**
     * Static package-level reader of engineEventListener. It returns the field's value at the
     * moment of the call, so after destroy it gives null.
     */
    static AlipayRtcEngineEventListener access$000(RTCCSCallbackManager manager) {
        return manager.engineEventListener;
    }

    /**
     * Static reader of customPublishListener, the only read of that field in this class.
     */
    static AlipayRtcEngineCustomPublishListener access$100(RTCCSCallbackManager manager) {
        return manager.customPublishListener;
    }

    /**
     * Static reader of the extend listener; it returns the same value as getDatachannelListener.
     */
    static AlipayRtcEngineEventExtendListener access$200(RTCCSCallbackManager manager) {
        return manager.alipayRtcEngineEventExtendListener;
    }

    /**
     * Static reader of imListener; it returns null after destroy or before setImListener.
     */
    static AlipayRtcEngineIMListener access$400(RTCCSCallbackManager manager) {
        return manager.imListener;
    }

    /**
     * Returns the same field as access$000.
     */
    static AlipayRtcEngineEventListener getCallback(RTCCSCallbackManager manager) {
        return manager.engineEventListener;
    }

    /**
     * Returns the same field as access$200.
     */
    static AlipayRtcEngineEventExtendListener getDatachannelListener(RTCCSCallbackManager manager) {
        return manager.alipayRtcEngineEventExtendListener;
    }

    /**
     * Static reader of the remote user listener, returning its value at the moment of the call.
     */
    static AlipayRtcEngineRemoteUserEventListener getRemoteUserEventListener(RTCCSCallbackManager manager) {
        return manager.alipayRtcEngineRemoteUserEventListener;
    }
}
