/*
 * Receives engine events through RTCCSEngineDefine.EngineCallback and relays each one to the
 * owning RTCCSEngine, mostly to its callbackManager. On the way, engine-side feed, participant and
 * room types are converted into the public params types through RTCCSUtils. A successful auto
 * publish records a PublishConfig under the feed id in the map obtained through
 * RTCCSEngine.access$000. Later connection-status events read that map to report publish success
 * for the matching config. Every method first checks the static $redirectTarget; when PatchProxy
 * reports the call as supported, the method returns at once (or returns the proxied result) and
 * none of its own body runs.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import org.elsavia.DataChannel;

/**
 * Holds a single RTCCSEngine and starts no threads of its own, so each event is forwarded on
 * whichever thread the engine invokes the callback from.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$1 implements RTCCSEngineDefine.EngineCallback {
    /**
     * Static and shared by all instances; while it is null, every method skips the PatchProxy call
     * and runs its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Engine whose callbackManager and accessor methods receive every forwarded event; it is
     * assigned once, in the constructor.
     */
    final RTCCSEngine engine;

    /**
     * When a redirect target returns a ConstructorCode, the engine is taken from its field 0 and
     * afterSuper runs in place of the plain assignment at the end.
     */
    public RTCCSEngine$1(RTCCSEngine engine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
    }

    /**
     * Forwards the data channel label unchanged to callbackOnDataChannelReady.
     */
    @Override
    public void event_onDataChannelReady(String label) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(label, this, redirect, "7", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnDataChannelReady(label);
    }

    /**
     * Copies the received payload into a fresh byte array and forwards it with the message's
     * binary flag; the null String and false arguments are the same for every message. The whole
     * step is skipped when callbackManager is null. Any exception during the copy or the callback
     * is logged by its message and not rethrown.
     */
    @Override
    public void event_onDataChannelMessageReceived(final DataChannel.Buffer messages) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(messages, this, redirect, "6", DataChannel.Buffer.class, Void.TYPE).isSupported) {
            return;
        }
        if (this.engine.callbackManager != null) {
            try {
                Log.I("[Crossplatform] RTCCSEngine", "receive datachannel message ");
                ByteBuffer byteBuffer = messages.data;
                // The array length is the buffer's capacity, and the relative get below fills it
                // starting from the buffer's current position, advancing that position as it
                // reads.
                byte[] bytes = new byte[byteBuffer.capacity()];
                byteBuffer.get(bytes);
                this.engine.callbackManager.callbackOnDatachannelMsg((String) null, bytes, messages.binary, false);
            } catch (Exception e) {
                Log.E("[Crossplatform] RTCCSEngine", e.getMessage());
            }
        }
    }

    /**
     * Parses the configuration string with fastjson and casts the result to Map before forwarding,
     * so the configuration is expected to hold a JSON object; msgType and msg pass through
     * unchanged.
     */
    @Override
    public void event_onRemoteEventReceived(final int msgType, final String msg, final String configuration) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(msgType), msg, configuration, Integer.TYPE, String.class, String.class, Void.TYPE}, this, redirect, "19").isSupported) {
            return;
        }
        Map mapStringConfiguration = (Map) JSON.parse(configuration);
        this.engine.callbackManager.callbackOnRemoteEventReceived(msgType, msg, mapStringConfiguration);
    }

    /**
     * Converts the engine IM message with RTCCSUtils.convertToIMMessage and reports it through
     * callbackOnMsgReceive.
     */
    @Override
    public void event_onImMessageReceived(final RTCCSEngineDefine.RTCCSIMMessage message) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "8", RTCCSEngineDefine.RTCCSIMMessage.class, Void.TYPE).isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnMsgReceive(RTCCSUtils.convertToIMMessage(message));
    }

    /**
     * On code 0, first hands the engine room info to RTCCSEngine.access$400, then logs the result,
     * then notifies the listener from access$500 if one is set. That listener is called for
     * failures as well as success. It receives a new RoomInfo with only roomId and rtoken copied
     * from the engine room info, or null when roomInfo is null.
     */
    @Override
    public void event_onCloudRenderStartComplete(int code, String msg, final RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, roomInfo, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, Void.TYPE}, this, redirect, "5").isSupported) {
            return;
        }
        // Only a zero code counts as success, here and in the other completion handlers of this
        // file.
        if (code == 0) {
            RTCCSEngine.access$400(this.engine, roomInfo);
        }
        Log.I("[Crossplatform] RTCCSEngine", "event_onCloudRenderStartComplete " + code + ", " + msg);
        if (RTCCSEngine.access$500(this.engine) != null) {
            RoomInfo info = null;
            if (roomInfo != null) {
                Log.I("[Crossplatform] RTCCSEngine", "onCloudRenderStartComplete, roomId = " + roomInfo.roomId);
                info = new RoomInfo();
                info.roomId = roomInfo.roomId;
                info.rtoken = roomInfo.rtoken;
            }
            RTCCSEngine.access$500(this.engine).event_onCloudRenderStartComplete(code, msg, info);
        }
    }

    /**
     * Converts the new remote feed to FeedInfo and reports it through callbackOnPublishNotify.
     */
    @Override
    public void event_onNewRemoteFeedPublish(final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(feed, this, redirect, "14", RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE).isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnPublishNotify(RTCCSUtils.convertToFeedInfo(feed));
    }

    /**
     * Reports that userID subscribed to a local feed, passing the converted FeedInfo and the user
     * id.
     */
    @Override
    public void event_onNewLocalFeedSubscribe(String userID, final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{userID, feed, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, redirect, "13").isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnSubscribeNotify(RTCCSUtils.convertToFeedInfo(feed), userID);
    }

    /**
     * Reports that userID cancelled its subscription to a local feed, with the feed converted to
     * FeedInfo.
     */
    @Override
    public void event_onLocalFeedCancelSubscribe(String userID, final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{userID, feed, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, redirect, "10").isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnUnsubscribeNotify(RTCCSUtils.convertToFeedInfo(feed), userID);
    }

    /**
     * Converts the withdrawn remote feed to FeedInfo and reports it through
     * callbackOnUnpublishNotify.
     */
    @Override
    public void event_onRemoteFeedCancelPublish(final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(feed, this, redirect, "20", RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE).isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnUnpublishNotify(RTCCSUtils.convertToFeedInfo(feed));
    }

    /**
     * On code 0, stores the PublishConfig returned by access$100 under the feed id in the
     * access$000 map, without copying it. The Connected branch of
     * event_onPeerClientConnStatusChanged reads that map to raise PUBLISH_SUCCESS. The listener
     * from access$200, when present, receives the raw engine feed. The publisher event is
     * PUBLISH_START for code 0 and PUBLISH_FAIL for any other code, carrying msg either way.
     */
    @Override
    public void event_onAutoPublishComplete(int code, String msg, final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        if (code == 0) {
            // feed.feedId is dereferenced only on success; on failure the feed goes to the two
            // callbacks below without being read here.
            RTCCSEngine.access$000(this.engine).put(feed.feedId, RTCCSEngine.access$100(this.engine));
        }
        if (RTCCSEngine.access$200(this.engine) != null) {
            RTCCSEngine.access$200(this.engine).onPublishComplete(code, msg, feed);
        }
        this.engine.callbackManager.callbackOnPublisherEvent(RTCCSEngine.access$100(this.engine), feed, code == 0 ? PublishEventCode.PUBLISH_START : PublishEventCode.PUBLISH_FAIL, msg);
    }

    /**
     * Converts each engine participant, in order, into a ParticipantInfo and reports the whole
     * batch in one callbackOnParticipantsEnter call; an empty input produces a callback with an
     * empty list.
     */
    @Override
    public void event_onParticipantsEntered(ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> participantInfos) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(participantInfos, this, redirect, "16", ArrayList.class, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ParticipantInfo> participantInfoArrayList = new ArrayList<>();
        for (RTCCSEngineDefine.RTCCSParticipantInfo participantInfo : participantInfos) {
            participantInfoArrayList.add(RTCCSUtils.convertToParticipantInfo(participantInfo));
        }
        this.engine.callbackManager.callbackOnParticipantsEnter(participantInfoArrayList);
    }

    /**
     * Wraps the single leaving user, converted together with its exit code, in a one-element list
     * so it goes through the same list-based callbackOnParticipantsLeave used for batches.
     */
    @Override
    public void event_onParticipantExit(String userID, int code) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{userID, Integer.valueOf(code), String.class, Integer.TYPE, Void.TYPE}, this, redirect, "15").isSupported) {
            return;
        }
        ParticipantLeaveInfo participantLeaveInfo = RTCCSUtils.convertToParticipantLeaveInfo(userID, code);
        ArrayList<ParticipantLeaveInfo> participantLeaveInfos = new ArrayList<>();
        participantLeaveInfos.add(participantLeaveInfo);
        this.engine.callbackManager.callbackOnParticipantsLeave(participantLeaveInfos);
    }

    /**
     * Maps a peer connection status change onto publish and subscribe events for each feed on that
     * connection. For publish feeds, Connected raises PUBLISH_SUCCESS only for feeds with a stored
     * PublishConfig. Closed or Failed raises PUBLISH_DISCONNECT and then the unpublish-finish
     * callback, using an UnpublishConfig rebuilt from the feed. Subscribe feeds get
     * SUBSCRIBE_SUCCESS on Connected, or SUBSCRIBE_DISCONNECT plus the unsubscribe-finish callback
     * on Closed or Failed. Any other status, or a null or empty list, produces only the log line;
     * userId and isLocalConnection take part only in the redirect check.
     */
    @Override
    public void event_onPeerClientConnStatusChanged(String userId, int status, ArrayList<RTCCSEngineDefine.RTCCSFeed> publishFeeds, ArrayList<RTCCSEngineDefine.RTCCSFeed> subFeeds, boolean isLocalConnection) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{userId, Integer.valueOf(status), publishFeeds, subFeeds, Boolean.valueOf(isLocalConnection), String.class, Integer.TYPE, ArrayList.class, ArrayList.class, Boolean.TYPE, Void.TYPE}, this, redirect, "17").isSupported) {
            return;
        }
        // A null feed list is logged as size 0, so a status change with no feeds still leaves a
        // trace.
        Log.I("[Crossplatform] RTCCSEngine", "event_onPeerClientConnStatusChanged staus:" + status + ", pub:" + (publishFeeds != null ? publishFeeds.size() : 0) + ", sub:" + (subFeeds != null ? subFeeds.size() : 0));
        if (publishFeeds != null && publishFeeds.size() > 0) {
            if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value()) {
                for (RTCCSEngineDefine.RTCCSFeed feed : publishFeeds) {
                    PublishConfig publishConfig = (PublishConfig) RTCCSEngine.access$000(this.engine).get(feed.feedId);
                    // Feeds with no entry in the access$000 map are skipped without any event;
                    // entries are put only by the code 0 publish completions in this file and in
                    // RTCCSEngine$9.
                    if (publishConfig != null) {
                        this.engine.callbackManager.callbackOnPublisherEvent(publishConfig, feed, PublishEventCode.PUBLISH_SUCCESS, "");
                    }
                }
            } else if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Closed.value() || status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Failed.value()) {
                for (RTCCSEngineDefine.RTCCSFeed feed2 : publishFeeds) {
                    UnpublishConfig config = new UnpublishConfig();
                    // The video source is derived from the feed's integer videoSource combined
                    // with its dataEnable flag, and the audio source from its integer audioSource.
                    config.videoSource = RTCCSUtils.convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed2.videoSource), feed2.dataEnable);
                    config.audioSource = RTCCSUtils.convertToAudioSource(RTCCSEngineDefine.RTCCSAudioSource.parseInt(feed2.audioSource));
                    // For each feed, the disconnect event is raised before the finish listener,
                    // giving one pair of calls per feed.
                    this.engine.callbackManager.callbackOnUnpublishEvent(config, PublishEventCode.PUBLISH_DISCONNECT, "pub peer connection close");
                    this.engine.callbackManager.callbackOnUnpublishFinishListener(config);
                }
            }
        }
        if (subFeeds != null && subFeeds.size() > 0) {
            if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value()) {
                for (RTCCSEngineDefine.RTCCSFeed subFeed : subFeeds) {
                    // Subscribe events receive the engine feed itself, not a converted FeedInfo,
                    // with an empty message and a null extra argument.
                    this.engine.callbackManager.callbackOnSubscribeEvent(subFeed, SubscribeEventCode.SUBSCRIBE_SUCCESS, "", null);
                }
            } else if (status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Closed.value() || status == RTCCSEngineDefine.RTCCSPeerConnectionStatus.Failed.value()) {
                for (RTCCSEngineDefine.RTCCSFeed feed3 : subFeeds) {
                    // A single converted FeedInfo is shared by the disconnect event and by the
                    // UnsubscribeConfig given to the finish listener.
                    FeedInfo feedInfo = RTCCSUtils.convertToFeedInfo(feed3);
                    this.engine.callbackManager.callbackOnUnsubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_DISCONNECT, "peer connection close");
                    UnsubscribeConfig config2 = new UnsubscribeConfig();
                    config2.feedInfo = feedInfo;
                    this.engine.callbackManager.callbackOnUnsubscribeFinishListener(config2);
                }
            }
        }
    }

    /**
     * Forwards the statistics report unchanged, with the feed converted to FeedInfo.
     */
    @Override
    public void event_onRealTimeStatGenerate(RealTimeStatisticReport report, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{report, feed, RealTimeStatisticReport.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, redirect, "18").isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnRealTimeStatisticInfo(report, RTCCSUtils.convertToFeedInfo(feed));
    }

    /**
     * Does nothing after the redirect check; the completion code, message and feeds are dropped.
     */
    @Override
    public void event_onAutoSwitchTracksComplete(int code, String msg, ArrayList<RTCCSEngineDefine.RTCCSFeed> feeds) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, feeds, Integer.TYPE, String.class, ArrayList.class, Void.TYPE}, this, redirect, "4").isSupported) {
            return;
        }
    }

    /**
     * Notifies the listener from access$300, if set, with the feed converted to FeedInfo. It then
     * raises SUBSCRIBE_START for code 0 or SUBSCRIBE_FAIL otherwise, passing the unconverted
     * engine feed and a null extra argument.
     */
    @Override
    public void event_onAutoSubscribeComplete(int code, String msg, final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, redirect, "3").isSupported) {
            return;
        }
        if (RTCCSEngine.access$300(this.engine) != null) {
            RTCCSEngine.access$300(this.engine).onSubscribeComplete(code, msg, RTCCSUtils.convertToFeedInfo(feed));
        }
        this.engine.callbackManager.callbackOnSubscribeEvent(feed, code == 0 ? SubscribeEventCode.SUBSCRIBE_START : SubscribeEventCode.SUBSCRIBE_FAIL, msg, null);
    }

    /**
     * Nothing is done with the generated feed beyond the redirect check.
     */
    @Override
    public void event_onLocalFeedGenerated(final RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(feed, this, redirect, "11", RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Nothing is done after the redirect check.
     */
    @Override
    public void event_onSignalNetworkUnavailable() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "21", Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Passes the engine error code and message straight to callbackOnError with a null third
     * argument.
     */
    @Override
    public void event_onInterruptError(int errorCode, String errorMsg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMsg, Integer.TYPE, String.class, Void.TYPE}, this, redirect, "9").isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnError(errorCode, errorMsg, null);
    }

    /**
     * Builds a ReportEventMsg from the context's event type and description. extra is set to the
     * fastjson text of eventExtra only when eventExtra is non-null; otherwise it keeps the value
     * ReportEventMsg starts with.
     */
    @Override
    public void event_onLocalStatEventGenerated(final RTCCSEngineDefine.RTCCSClientEventContext ctx) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(ctx, this, redirect, "12", RTCCSEngineDefine.RTCCSClientEventContext.class, Void.TYPE).isSupported) {
            return;
        }
        ReportEventMsg reportEventMsg = new ReportEventMsg();
        reportEventMsg.reportEventType = ctx.eventType;
        reportEventMsg.msg = ctx.eventDesc;
        if (ctx.eventExtra != null) {
            reportEventMsg.extra = JSON.toJSONString(ctx.eventExtra);
        }
        this.engine.callbackManager.callbackOnLocalReportEvent(reportEventMsg);
    }

    /**
     * Reports the automatic room quit as error -114 with a fixed message; the code supplied by the
     * engine is not forwarded.
     */
    @Override
    public void event_onAutoQuitRoom(int code) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(code), this, redirect, "2", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        this.engine.callbackManager.callbackOnError(-114, "Room is invalid, autoquitroom", null);
    }

    /**
     * Supplies the view the engine renders this feed into, created by the engine's view manager; a
     * supported redirect returns its own result instead.
     */
    @Override
    public RTCCSEngineDefine.RTCCSViewInterface onRenderViewCreate(RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(feed, this, redirect, "22", RTCCSEngineDefine.RTCCSFeed.class, RTCCSEngineDefine.RTCCSViewInterface.class);
            if (proxy.isSupported) {
                return (RTCCSEngineDefine.RTCCSViewInterface) proxy.result;
            }
        }
        return this.engine.getViewManager().createRenderView(feed);
    }

    /**
     * Returns null for every uid unless a supported redirect supplies a result.
     */
    @Override
    public String onUserConfigGet(String uid) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(uid, this, redirect, "23", String.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return null;
    }
}
