/*
 * Front door of the RTC SDK: a single process-wide engine made under sLock by getInstance. Most
 * room, media and message calls choose their target at call time. While csEngine is set by
 * startCloudRender, the call goes to that cross-platform engine with a completion object;
 * otherwise it goes to the ARTVCManager built in the constructor. Invitations, data channel,
 * custom requests and custom video always use ARTVCManager. The app's listeners are kept in fields
 * and copied to the cross-platform callback manager by handOnListeners each time a setter runs or
 * an engine is installed. A prepared engine may wait in sPreloadEngine until startCloudRender
 * takes it.
 */
package com.alipay.mobile.artvc.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSCallbackManager;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCManager;
import com.alipay.mobile.artvc.manager.AudioListenerImpl;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.ScreenCaptureServiceCfg;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.ScreenCaptureService;

import java.util.Map;

/**
 * The SDK's entry for an app: one engine per process (getInstance). Room and media calls go to the
 * Java path (ARTVCManager), or to the cross-platform engine while one is installed; the events come
 * back on the handler the app gives with its listener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine {
    private static final String TAG = "AlipayRtcEngine";

    /**
     * Guards sInstance and sPreloadEngine, and the engine swap in startCloudRender and destroy.
     */
    private static final Object sLock = new Object();
    private static AlipayRtcEngine sInstance;
    /**
     * An engine made ahead of time. startCloudRender takes it only when it is not in a room, and
     * it sets the field to null when it does.
     */
    private static RTCCSEngine sPreloadEngine;

    private final AlipayRtcOptions options;
    private final ARTVCManager artvcManager;
    /**
     * Non-null while a cloud render owns the room calls. Each routing method reads it once into a
     * local, so a concurrent destroy that sets it to null between the check and the use cannot
     * cause a null dereference.
     */
    private RTCCSEngine csEngine;

    AlipayRtcEngineEventListener mrtcCallback;
    private HandlerWrapper callbackHandler;
    private Handler appHandler;
    private AlipayRtcEngineEventExtendListener eventExtendListener;
    private DragonflyEventListener dragonflyEventListener;
    private AlipayRtcEngineInviteListener inviteListener;
    private AlipayRtcEngineIMListener imListener;
    private AlipayRtcEngineCustomPublishListener customPublishListener;
    private AlipayRtcEngineRemoteUserEventListener remoteUserEventListener;

    private AlipayRtcEngine(AlipayRtcOptions options) {
        Log.I(TAG, "AlipayRtcEngine, options = " + options);
        this.options = options;
        artvcManager = new ARTVCManager(options);
        // The Java path's events come back through these three wrapper objects, made once for each
        // engine.
        artvcManager.setEventListener(new AlipayRtcEngine$18(this));
        artvcManager.setEventExtendListener(new AlipayRtcEngine$19(this));
        artvcManager.setRemoteUserEventListener(new AlipayRtcEngine$20(this));
    }

    public static AlipayRtcEngine getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * The first call makes the engine with the context and the options (server address, biz names,
     * logger); later calls return the same engine and ignore their arguments.
     */
    public static AlipayRtcEngine getInstance(Context context, AlipayRtcOptions options) {
        synchronized (sLock) {
            if (sInstance == null) {
                ContextUtility.setContext(context);
                // options may be null. In that case no logger or biz names are set, and the engine
                // is built with null options.
                if (options != null) {
                    if (options.logger != null) {
                        Log.setLogger(options.logger);
                    }
                    ToolSet.setBiz(options.bizName, options.subBiz);
                }
                sInstance = new AlipayRtcEngine(options);
            }
            return sInstance;
        }
    }

    /**
     * Sets one of the AlipayRtcConfigKey switches; set them before the room starts.
     */
    public static void setConfig(String key, boolean value) {
        Log.I(TAG, "setConfig " + key + " = " + value);
        // Stored as a Boolean under the key in the InfoManager singleton.
        InfoManager.getInstance().put(key, Boolean.valueOf(value));
    }

    /**
     * The icon the screen-capture notification shows; without one it shows the SDK's own.
     */
    public void setScreenCaptureServiceCfg(ScreenCaptureServiceCfg cfg) {
        Log.I(TAG, "setScreenCaptureServiceCfg " + cfg);
        // cfg must not be null, because its icon field is read directly.
        InfoManager.getInstance().put(ScreenCaptureService.SCREEN_ICON_STR, cfg.icon);
    }

    static Object access$000() {
        return sLock;
    }

    static RTCCSEngine access$100(AlipayRtcEngine engine) {
        return engine.csEngine;
    }

    static RTCCSEngine access$102(AlipayRtcEngine engine, RTCCSEngine csEngine) {
        engine.csEngine = csEngine;
        return csEngine;
    }

    static boolean access$200(Context context, AlipayRtcOptions options) {
        return prepareCrossPlatform(context, options);
    }

    static RTCCSEngine access$300() {
        return sPreloadEngine;
    }

    static RTCCSEngine access$302(RTCCSEngine engine) {
        sPreloadEngine = engine;
        return engine;
    }

    static boolean access$400(RTCCSEngine engine) {
        return engine.isInRoom();
    }

    /**
     * Builds a cross-platform engine with default CloudRenderOptions.
     */
    static RTCCSEngine access$500() {
        return createCloudRenderEngine(new CloudRenderOptions());
    }

    static AlipayRtcEngine access$600() {
        return sInstance;
    }

    static AlipayRtcEngineEventListener access$800(AlipayRtcEngine engine) {
        return engine.mrtcCallback;
    }

    static HandlerWrapper access$900(AlipayRtcEngine engine) {
        return engine.callbackHandler;
    }

    static AlipayRtcEngineEventExtendListener access$1000(AlipayRtcEngine engine) {
        return engine.eventExtendListener;
    }

    static DragonflyEventListener access$1100(AlipayRtcEngine engine) {
        return engine.dragonflyEventListener;
    }

    static AlipayRtcEngineInviteListener access$1200(AlipayRtcEngine engine) {
        return engine.inviteListener;
    }

    static AlipayRtcEngineIMListener access$1300(AlipayRtcEngine engine) {
        return engine.imListener;
    }

    static AlipayRtcEngineCustomPublishListener access$1400(AlipayRtcEngine engine) {
        return engine.customPublishListener;
    }

    static AlipayRtcEngineRemoteUserEventListener access$1500(AlipayRtcEngine engine) {
        return engine.remoteUserEventListener;
    }

    /**
     * Events reach the listener on the handler's thread; without both nothing is delivered.
     */
    public void setRtcListenerAndHandler(AlipayRtcEngineEventListener listener, Handler handler) {
        Log.I(TAG, "setRtcListenerAndHandler, listener = " + listener + ", handler = " + handler);
        this.mrtcCallback = listener;
        this.appHandler = handler;
        // The wrapper is built only for a non-null handler, so passing null clears callbackHandler
        // as well.
        this.callbackHandler = handler == null ? null : new HandlerWrapper(handler, new AlipayRtcEngine$21(this));
        // Passing the listeners on right away keeps a running cloud render up to date; with no
        // csEngine, handOnListeners does nothing.
        handOnListeners();
    }

    public void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener listener) {
        this.eventExtendListener = listener;
        handOnListeners();
    }

    public void setDragonflyEventListener(DragonflyEventListener listener) {
        // This listener is stored only here; handOnListeners does not pass it to the
        // cross-platform engine.
        this.dragonflyEventListener = listener;
    }

    public void setInviteListener(AlipayRtcEngineInviteListener listener) {
        this.inviteListener = listener;
        handOnListeners();
    }

    public void setImListener(AlipayRtcEngineIMListener listener) {
        this.imListener = listener;
        handOnListeners();
    }

    public void setCustomPublishListener(AlipayRtcEngineCustomPublishListener listener) {
        this.customPublishListener = listener;
        handOnListeners();
    }

    public void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener listener) {
        this.remoteUserEventListener = listener;
        handOnListeners();
    }

    /**
     * The captured sound (and its volume) goes to the listener, on the handler when one is given.
     */
    public void setAudioListener(AlipayRtcEngineAudioListener listener, Handler handler) {
        // A fresh wrapper is made on each call and always goes to the Java path, even during a
        // cloud render.
        AudioListener audioListener = new AudioListenerImpl().getEngineAudioListener();
        audioListener.setAudioListenerAndHandler(listener, handler, false);
        artvcManager.setAudioListener(audioListener);
    }

    public void removeAudioListener() {
        artvcManager.removeAudioListener();
    }

    /**
     * The decoded audio of the subscribed streams goes to the listener; false when no subscribed
     * stream has a remote audio track yet.
     */
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener) {
        return artvcManager.setRemoteAudioListener(listener);
    }

    public void setFloatingWindowEventListener(FloatingWindowEventListener listener) {
        artvcManager.setFloatingWindowEventListener(listener);
    }

    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, " + params);
        // This is the routing that most of the calls below repeat. During a cloud render,
        // createRoom goes to csEngine with a completion object and ARTVCManager is not touched;
        // otherwise ARTVCManager handles it and reports through its own listeners.
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.createRoom(params, new AlipayRtcEngine$7(this));
            return;
        }
        artvcManager.createRoom(params);
    }

    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, " + params);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.joinRoom(params, new AlipayRtcEngine$8(this));
            return;
        }
        artvcManager.joinRoom(params);
    }

    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.leaveRoom(new AlipayRtcEngine$9(this));
            return;
        }
        artvcManager.leaveRoom();
    }

    public void publish(PublishConfig config) {
        Log.I(TAG, "publish, " + config);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.publish(config, new AlipayRtcEngine$10(this));
            return;
        }
        artvcManager.publish(config);
    }

    public void unpublish(UnpublishConfig config) {
        Log.I(TAG, "unpublish, " + config);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.unpublish(config, new AlipayRtcEngine$11(this));
            return;
        }
        artvcManager.unpublish(config);
    }

    /**
     * The finish listener runs once the stream is gone.
     */
    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        Log.I(TAG, "unpublish with listener, " + config);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            // The listener is registered before the unpublish is sent, so it is already in place
            // when completion arrives.
            cs.getCalbackManager().setUnpublishFinishListener(config, listener);
            cs.unpublish(config, new AlipayRtcEngine$12(this));
            return;
        }
        artvcManager.unpublish(config, listener);
    }

    public void subscribe(SubscribeConfig config) {
        Log.I(TAG, "subscribe, " + config);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.subscribe(config, new AlipayRtcEngine$13(this));
            return;
        }
        artvcManager.subscribe(config);
    }

    public void unsubscribe(UnsubscribeConfig config) {
        Log.I(TAG, "unsubscribe, " + config);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.unsubscribe(config, new AlipayRtcEngine$14(this));
            return;
        }
        artvcManager.unsubscribe(config);
    }

    /**
     * The finish listener runs on the app's handler once the stream is gone.
     */
    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        Log.I(TAG, "unsubscribe with listener, " + config);
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            // As in unpublish, the listener is registered before the request is sent.
            cs.getCalbackManager().setUnsubscribeFinishListener(config, listener);
            cs.unsubscribe(config, new AlipayRtcEngine$15(this));
            return;
        }
        artvcManager.unsubscribe(config, listener);
    }

    public void snapshot(FeedInfo feedInfo) {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.snapshot(feedInfo, new AlipayRtcEngine$16(this));
            return;
        }
        artvcManager.snapshot(feedInfo);
    }

    public void sendMessage(Msg4Send msg) {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.sendMessage(msg, new AlipayRtcEngine$17(this));
            return;
        }
        artvcManager.sendMessage(msg);
    }

    /**
     * Returns the invitation's task id, which onInviteResponse and onReplyOfInviteNotify carry.
     */
    public String invite(InviteParams params) {
        // Invitations always take the Java path, whether or not a cloud render is running.
        return artvcManager.invite(params);
    }

    public void replyOfInvite(ReplyOfInviteParam param) {
        artvcManager.replyOfInvite(param);
    }

    /**
     * Sends on the data channel of the published data stream; the result says whether it went.
     */
    public ResultType sendDataChannelMessage(Msg4SendDc msg) {
        return artvcManager.sendDataChannelMessage(msg);
    }

    /**
     * Sends a request of the app's own to the room server; the answer reaches the extend listener's
     * onCustomRawResp with the returned request id.
     */
    public long sendCustomRawReq(int opcmd, JSONObject body) {
        return artvcManager.customRequest(opcmd, body);
    }

    public void muteLocalVideo(LocalVideoInfo info, boolean mute) {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.muteLocalVideo(info, mute);
            return;
        }
        artvcManager.muteLocalVideo(info, mute);
    }

    public void muteLocalAudio(LocalAudioInfo info, boolean mute) {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.muteLocalAudio(info, mute);
            return;
        }
        artvcManager.muteLocalAudio(info, mute);
    }

    public void switchCamera() {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.switchCamera();
            return;
        }
        artvcManager.switchCamera();
    }

    /**
     * Hands a frame to the published VIDEO_SOURCE_CUSTOM stream.
     */
    public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String pixelFmt) {
        artvcManager.pushCustomVideoData(data, width, height, rotation, pixelFmt);
    }

    /**
     * Publishes with the config once a room is created or joined; null turns it off.
     */
    public void setAutoPublish(PublishConfig config) {
        artvcManager.setAutoPublish(config);
    }

    /**
     * Subscribes with the config to each feed in the room and each feed published later; null turns it off.
     */
    public void setAutoSubscribe(SubscribeConfig config) {
        artvcManager.setAutoSubscribe(config);
    }

    /**
     * Registers this device and creates its room; the room code reaches the dragonfly listener's onRoomCode.
     */
    public void registerDevice(String bizName, String subBiz, String uid, String signature) {
        artvcManager.registerDevice(bizName, subBiz, uid, signature);
    }

    /**
     * Joins the room of a registered device by its room code, after registerDevice.
     */
    public void joinRoomByRoomCode(String roomCode) {
        artvcManager.joinRoomByRoomCode(roomCode);
    }

    public void enableSpeaker(boolean enable) {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.enableSpeaker(enable);
            return;
        }
        artvcManager.setSpeakerphoneOn(enable);
    }

    public void checkRtcEnv(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        artvcManager.checkRtcEnv(param, listener);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RTCCSEngine cs = csEngine;
        if (cs != null) {
            cs.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        artvcManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Makes the cross-platform side ready for the context and biz names. Returns whether its native
     * library is already loaded.
     */
    private static boolean prepareCrossPlatform(Context context, AlipayRtcOptions options) {
        // A context that is already set is kept; only a missing one is filled in.
        if (context != null && ContextUtility.getContext() == null) {
            ContextUtility.setContext(context);
        }
        if (options != null) {
            // Cloud render biz names are kept apart from those getInstance sets with setBiz.
            ToolSet.setCloudRenderBiz(options.bizName, options.subBiz);
        }
        RTCCSEngine.sharedConfig();
        return RTCCSEngine.isPreloadTriggered;
    }

    private static RTCCSEngine createCloudRenderEngine(CloudRenderOptions options) {
        Context context = ContextUtility.getContext();
        // Falls back to the launcher's base context when no context has been stored yet.
        if (context == null) {
            context = LauncherApplicationAgent.getInstance().getBaseContext();
        }
        return new RTCCSEngine(context, options);
    }

    /**
     * Loads the cross-platform engine ahead of a cloud render, in the background.
     */
    public static void preloadCloudRender() {
        // Runs on its own named thread so that the caller does not wait for the load.
        new Thread(new AlipayRtcEngine$5(), "preloadCloudRender").start();
    }

    /**
     * Measures the round trip to the room server the SDK is set to.
     */
    public static void TestPingRtt() {
        String address = AppCommonUtility.getSeverAddress();
        AlipayRtcEngine engine = sInstance;
        // The serverAddr in the engine's options takes precedence over the SDK's default address.
        if (engine != null && engine.options != null && engine.options.serverAddr != null) {
            address = engine.options.serverAddr;
        }
        if (address == null) {
            Log.I(TAG, "TestPingRtt, no server address");
            return;
        }
        // Only the host part of the address is pinged; an address without a parsable host logs and
        // returns.
        String host = Uri.parse(address).getHost();
        if (host == null) {
            Log.I(TAG, "TestPingRtt, no host in " + address);
            return;
        }
        RTCCSEngine.testPingRtt(new String[]{host}, 3);
    }

    /**
     * Starts a cloud render: from now on the room calls go to the cross-platform engine, until
     * stopCloudRender. The result reaches options.startCallback.
     */
    public void startCloudRender(CloudRenderOptions options) {
        Log.I(TAG, "startCloudRender, " + options);
        RTCCSEngine cs;
        synchronized (sLock) {
            // The options' biz names are applied before an engine is chosen.
            prepareCrossPlatform(ContextUtility.getContext(), options);
            cs = sPreloadEngine;
            // A preloaded engine that is already in a room is not reused. A new engine is made,
            // and the preloaded one stays in sPreloadEngine.
            if (cs != null && !cs.isInRoom()) {
                sPreloadEngine = null;
            } else {
                cs = createCloudRenderEngine(options);
            }
            // The options are applied to a reused engine and to a new one alike.
            cs.updateCloudRenderOptions(options);
            // Installed inside the lock, so destroy cannot run between choosing the engine and
            // installing it.
            csEngine = cs;
        }
        // Listeners are passed on before the start, so events caused by the start reach the app.
        // The start itself runs outside sLock.
        handOnListeners();
        cs.startCloudRender(options.startCallback);
    }

    /**
     * The cross-platform engine in charge reports to the app's listeners.
     */
    private void handOnListeners() {
        RTCCSEngine cs = csEngine;
        if (cs == null) {
            return;
        }
        RTCCSCallbackManager callbackManager = cs.getCalbackManager();
        // The raw app handler is passed on here, not the callbackHandler wrapper.
        callbackManager.setRtcListenerAndHandler(mrtcCallback, appHandler);
        callbackManager.setRtcEventExtendListener(eventExtendListener);
        callbackManager.setInviteListener(inviteListener);
        callbackManager.setImListener(imListener);
        callbackManager.setCustomPublishListener(customPublishListener);
        callbackManager.setRemoteUserEventListener(remoteUserEventListener);
    }

    public void stopCloudRender(CloudRenderOptions.CloudRenderStopCallback callback) {
        Log.I(TAG, "stopCloudRender");
        RTCCSEngine cs = csEngine;
        // Without a cloud render, the stop completes at once on the caller's thread.
        if (cs == null) {
            if (callback != null) {
                callback.event_onCloudRenderStopComplete();
            }
            return;
        }
        // The engine is captured now and the stop runs on that engine's handler, so a later change
        // of csEngine does not change which engine is stopped.
        cs.getHandler().post(new AlipayRtcEngine$1(this, cs, callback));
    }

    public void sendRemoteCommand(String action, Map<String, String> params, RTCCSEngineDefine.CommonCompleteCallback callback) {
        RTCCSEngine cs = csEngine;
        if (cs == null) {
            Log.I(TAG, "sendRemoteCommand without cloud render:" + action);
            if (callback != null) {
                // With no cloud render running, the request fails at once with code -1.
                callback.onComplete(-1, "no cloud render");
            }
            return;
        }
        cs.sendRemoteCommand(action, params, new AlipayRtcEngine$3(this, cs, action, callback));
    }

    public void sendTimePing(String id, String pingId, CloudRenderOptions.CloudRenderTimePingCallback callback) {
        RTCCSEngine cs = csEngine;
        if (cs == null) {
            Log.I(TAG, "sendTimePing without cloud render");
            if (callback != null) {
                callback.onComplete(-1, "no cloud render", -1);
            }
            return;
        }
        cs.sendTimePing(id, pingId, new AlipayRtcEngine$6(this, cs, callback));
    }

    /**
     * Leaves the room, stops the monitors and drops the engine; the next getInstance makes a new one.
     */
    public void destroy() {
        Log.I(TAG, "destroy");
        synchronized (sLock) {
            RTCCSEngine cs = csEngine;
            // Cleared first, so routing methods that read csEngine after this point fall back to
            // the Java path.
            csEngine = null;
            if (cs != null) {
                // Leaving is requested before the engine is destroyed; the result goes to a local
                // completion object.
                cs.leaveRoom(new AlipayRtcEngine$2(this));
                cs.destroy();
            }
            artvcManager.destroy();
            mrtcCallback = null;
            callbackHandler = null;
            // Only the current singleton clears sInstance, so destroying an older instance does
            // not drop a newer one.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
