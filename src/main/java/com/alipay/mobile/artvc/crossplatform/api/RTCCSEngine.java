/*
 * Wraps the native cross-platform engine behind room, media, message and cloud render calls. The
 * constructor starts a serial engine thread, builds each delegate with this engine as back
 * reference, and posts the engine init to that thread, so room entries posted later run after it.
 * Room state (inRoom, roomInfo, publishConfigMap) is set here and by the RTCCSEngine$ callback
 * classes through the static access$ methods. destroy tears down native code and the delegates,
 * lets the callback manager finish on its own event handler, and ends the engine thread only after
 * queued work has run.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSPeerConnectionSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Facade of the native cross-platform engine. It owns the delegates (native API, callbacks,
 * devices, audio, views, capture), the engine thread, the options and the room state, and turns the
 * app's room calls into native calls whose results reach the app through RTCCSCallbackManager.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine {
    private static final String TAG = "[Crossplatform] RTCCSEngine";
    private static final String NATIVE_LIBRARY = "artvc_jingle_peerconnection_so";
    /**
     * Matched in onRequestPermissionsResult to route that result to the audio manager's deferred
     * start instead of the device manager.
     */
    private static final int BT_CONNECT_REQUEST_CODE = 1028;

    public static boolean isPreloadTriggered = false;
    /**
     * Created at most once by sharedConfig with double-checked locking; volatile so a thread that
     * sees it non-null sees it already registered.
     */
    private static volatile RTCCSGrayConfig sharedConfig = null;

    RTCCSCallbackManager callbackManager;
    /**
     * Non-null after construction; updateCloudRenderOptions can replace it, which changes what
     * isCloudRenderMode, getUid and the biz getters return.
     */
    private AlipayRtcOptions options;
    private final RTCCSNativeAPI nativeAPI;
    private final RTCCSDeviceManager deviceManager;
    private final RTCCSAudioManager audioManager;
    private RTCCSViewManager viewManager = null;
    private final RTCCSCameraCapture cameraCapture;
    private final RTCCSCustomCapture customCapture;
    private final RTCCSScreenCapture screenCapture;
    /**
     * Native engine work posted through handler runs on this thread one task at a time in post
     * order; mainThreadHandler targets the UI looper.
     */
    private final HandlerThread engineThread;
    private final HandlerWrapper handler;
    private final HandlerWrapper mainThreadHandler;
    /**
     * Kept so destroy can clear the shared provider's handler only while it still points at this
     * engine's handler.
     */
    private final RTCCSSignalNetSPIProviderImpl.GetNetworkStatusHandler networkStatusHandler;

    /**
     * Handed to the native engine with callback RTCCSEngine$1; updateCloudRenderOptions overwrites
     * bizName, subBiz and uid, and uid also tags sent IM messages.
     */
    private final RTCCSEngineDefine.RTCCSEngineOptions engineOptions;
    /**
     * Computed from the options at construction and replaced only when cloud render options carry
     * a server address; each room entry reads it.
     */
    private RTCCSEngineDefine.RTCCSNetEnv netEnv;
    /**
     * Null until updateCloudRenderOptions runs; later calls update the same object in place.
     */
    private RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions = null;
    private final HashMap<String, String> rtconfig = new HashMap<String, String>();
    /**
     * Null lets the native engine use its built-in codecs.
     */
    private VideoEncoderFactory encoderFactory = null;
    private VideoDecoderFactory decoderFactory = null;

    /**
     * Volatile because it is written by leaveRoom on the caller's thread and by callback classes
     * through access$400, and read from any thread.
     */
    private volatile RTCCSEngineDefine.RTCCSRoomInfo roomInfo = null;
    /**
     * Set true before the native enter is even queued and false at the start of leaveRoom, so it
     * tracks the request, not a confirmed room.
     */
    private volatile boolean inRoom = false;
    /**
     * The config of each published feed, by feed id. Auto-published feeds may map to null.
     */
    private final Map<String, PublishConfig> publishConfigMap = Collections.synchronizedMap(new HashMap<String, PublishConfig>());
    /**
     * Set by setAutoPublish and setAutoSubscribe and read only by the callback classes through
     * access$100, access$200 and access$300.
     */
    private PublishConfig autoPublishConfig = null;
    private RTCCSEngineDefine.PublishCallback autoPublishCallback = null;
    private RTCCSEngineDefine.SubscribeCallback autoSubscribeCallback = null;
    private CloudRenderOptions.CloudRenderStartCallback cloudRenderStartCallback = null;
    /**
     * Non-null while an offline decode test runs; checked and set under this engine's monitor so
     * at most one test is started at a time.
     */
    private RTCDecodeCapabilityOffScreen decodeCapability = null;

    /**
     * The delegates reach the app's context through ContextUtility, which gets this one if it has
     * none yet.
     */
    public RTCCSEngine(Context context, AlipayRtcOptions options) {
        // ContextUtility is filled only when empty, so a context already set there is kept and
        // this one ignored.
        if (context != null && ContextUtility.getContext() == null) {
            ContextUtility.setContext(context);
        }
        // Null options become defaults, so the later reads of bizName and subBiz need no null
        // check.
        this.options = options != null ? options : new AlipayRtcOptions();
        Log.I(TAG, "create, options = " + this.options);
        engineThread = new HandlerThread("rtc_cs_engine_thread");
        engineThread.start();
        handler = new HandlerWrapper(new Handler(engineThread.getLooper()), null);
        mainThreadHandler = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);

        // Delegates are built after the handlers and options are assigned, so getHandler,
        // getMainThreadHandler and getBizName already answer if a delegate calls them while being
        // built.
        callbackManager = new RTCCSCallbackManager(this);
        nativeAPI = new RTCCSNativeAPI(this);
        deviceManager = new RTCCSDeviceManager(this);
        audioManager = new RTCCSAudioManager(this);
        cameraCapture = new RTCCSCameraCapture(this);
        customCapture = new RTCCSCustomCapture(this);
        screenCapture = new RTCCSScreenCapture(this);

        // Registers this engine with the process-wide peer connection provider; destroy undoes it
        // with resetCSEngine.
        RTCCSPeerConnectionSPIProviderImpl.sharedInstance().setCSEngine(this);
        networkStatusHandler = new RTCCSEngine$2(this);
        RTCCSSignalNetSPIProviderImpl.sharedInstance().networkGetHandler = networkStatusHandler;

        // uid comes from getUid, so it is null unless the options are CloudRenderOptions.
        engineOptions = new RTCCSEngineDefine.RTCCSEngineOptions();
        engineOptions.bizName = this.options.bizName;
        engineOptions.subBiz = this.options.subBiz;
        engineOptions.uid = getUid();
        engineOptions.callback = new RTCCSEngine$1(this);
        if (isCloudRenderMode()) {
            // Runs before netEnv is set below, so the net env is then derived from the cloud
            // options that replaced this.options.
            updateCloudRenderOptions((CloudRenderOptions) this.options);
        }
        netEnv = RTCCSUtils.getNetEnvFromRtcOptions(this.options);

        deviceManager.initLeaveHintMonitor();
        // Engine init goes first on the engine thread with the net env known now; enterRoom's and
        // startCloudRender's posts queue behind it.
        handler.post(new RTCCSEngine$3(this, netEnv));
        mainThreadHandler.post(new RTCCSEngine$4(this));
    }

    // MARK: - static

    /**
     * Loads the native engine. Remote logging through native code starts only once this succeeded.
     */
    public static void initializeNativeLibrary() {
        // Throwable is caught so a failed load, such as an UnsatisfiedLinkError, is only logged
        // and leaves the JNI flag false.
        try {
            System.loadLibrary(NATIVE_LIBRARY);
            RTCCSRemoteLoggerAdapter.isInitJniLibrary = true;
            Log.I(TAG, "initializeNativeLibrary done");
        } catch (Throwable e) {
            Log.E(TAG, "initializeNativeLibrary failed, " + e);
        }
    }

    public static RTCCSGrayConfig sharedConfig() {
        if (sharedConfig == null) {
            synchronized (RTCCSEngine.class) {
                if (sharedConfig == null) {
                    // registerSubConfig runs before the field is set, so a racing caller waits on
                    // the class lock and gets this one instead of registering a second config.
                    RTCCSGrayConfig config = new RTCCSGrayConfig();
                    ConfigManager.getInstance().registerSubConfig(config);
                    sharedConfig = config;
                }
            }
        }
        return sharedConfig;
    }

    /**
     * Pings each host count times; every result is logged and remote-logged by RTCCSEngine$17.
     */
    public static void testPingRtt(String[] hosts, int count) {
        // Null hosts are logged as zero; the array itself goes to native code unchanged.
        Log.I(TAG, "testPingRtt hosts = " + (hosts == null ? 0 : hosts.length) + ", count = " + count);
        RTCCSNativeAPI.nativeTestPingRtt(hosts, count, new RTCCSEngine$17());
    }

    // MARK: - accessors used by the inner files

    static Map<String, PublishConfig> access$000(RTCCSEngine engine) {
        // These static accessors let the RTCCSEngine$ callback classes read and write private
        // state; each is named by the callers that use it.
        return engine.publishConfigMap;
    }

    static PublishConfig access$100(RTCCSEngine engine) {
        return engine.autoPublishConfig;
    }

    static RTCCSEngineDefine.PublishCallback access$200(RTCCSEngine engine) {
        return engine.autoPublishCallback;
    }

    static RTCCSEngineDefine.SubscribeCallback access$300(RTCCSEngine engine) {
        return engine.autoSubscribeCallback;
    }

    static void access$400(RTCCSEngine engine, RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        // Lets a callback class store the room info; leaveRoom is the only other writer, setting
        // it back to null.
        engine.roomInfo = roomInfo;
    }

    static CloudRenderOptions.CloudRenderStartCallback access$500(RTCCSEngine engine) {
        return engine.cloudRenderStartCallback;
    }

    static RTCCSDeviceManager access$600(RTCCSEngine engine) {
        return engine.deviceManager;
    }

    static RTCCSEngineDefine.RTCCSEngineOptions access$700(RTCCSEngine engine) {
        return engine.engineOptions;
    }

    static RTCCSAudioManager access$800(RTCCSEngine engine) {
        return engine.audioManager;
    }

    static VideoEncoderFactory access$900(RTCCSEngine engine) {
        return engine.encoderFactory;
    }

    static VideoDecoderFactory access$1000(RTCCSEngine engine) {
        return engine.decoderFactory;
    }

    static RTCCSEngineDefine.RTCCSCloudRenderOptions access$1100(RTCCSEngine engine) {
        return engine.cloudRenderOptions;
    }

    static HashMap<String, String> access$1200(RTCCSEngine engine) {
        return engine.rtconfig;
    }

    static RTCCSNativeAPI access$1300(RTCCSEngine engine) {
        return engine.nativeAPI;
    }

    static void access$1400(RTCCSEngine engine, RTCCSEngineDefine.RTCCSRoomEnterOptions options,
                            RTCCSEngineDefine.EnterRoomCallback callback) {
        // Gives the callback classes, which cannot call the private method directly, a way to
        // reach enterRoom.
        engine.enterRoom(options, callback);
    }

    static RTCDecodeCapabilityOffScreen access$1500(RTCCSEngine engine) {
        return engine.decodeCapability;
    }

    // MARK: - delegates and state

    public RTCCSCallbackManager getCalbackManager() {
        return callbackManager;
    }

    public RTCCSNativeAPI getNativeAPI() {
        return nativeAPI;
    }

    public RTCCSDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public RTCCSScreenCapture getScreenCapture() {
        return screenCapture;
    }

    /**
     * Created on first use, since the view manager builds its views on the main thread.
     */
    public RTCCSViewManager getViewManager() {
        // The same monitor guards decodeCapability, so creating the view manager and starting or
        // stopping a decode test never run at once.
        synchronized (this) {
            if (viewManager == null) {
                viewManager = new RTCCSViewManager(this);
            }
            return viewManager;
        }
    }

    public HandlerWrapper getHandler() {
        return handler;
    }

    public HandlerWrapper getMainThreadHandler() {
        return mainThreadHandler;
    }

    public ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public String getBizName() {
        return options.bizName;
    }

    public String getSubBiz() {
        return options.subBiz;
    }

    /**
     * The room id of the room this engine is in, or null outside a room.
     */
    public String getSessionId() {
        // The volatile field is read once into a local, so a leaveRoom nulling it between the
        // check and the dereference cannot cause a NullPointerException.
        RTCCSEngineDefine.RTCCSRoomInfo info = roomInfo;
        return info == null ? null : info.roomId;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isCloudRenderMode() {
        // True for any CloudRenderOptions instance, including options set later by
        // updateCloudRenderOptions.
        return options instanceof CloudRenderOptions;
    }

    private String getUid() {
        return isCloudRenderMode() ? ((CloudRenderOptions) options).uid : null;
    }

    public void reportEvent(int eventType, Map extras) {
        nativeAPI.reportEvent(eventType, extras);
    }

    public void onErrorAndNotify(int code, String msg, Bundle extra) {
        Log.E(TAG, "onErrorAndNotify, code = " + code + ", msg = " + msg);
        // Only logs and forwards to the callback manager; room state and native state are left as
        // they are.
        callbackManager.callbackOnError(code, msg, extra);
    }

    // MARK: - cloud render and offline decode test

    /**
     * The engine takes the options' biz names, uid and server, and fills the cloud render options
     * the native engine was given, so a preloaded engine runs as the app's. The decode test's
     * options carry neither uid nor server, so the render keeps the app's.
     */
    public void updateCloudRenderOptions(CloudRenderOptions cloudOptions) {
        // The new options replace this.options before anything else, so isCloudRenderMode is true
        // from here on.
        options = cloudOptions;
        engineOptions.bizName = cloudOptions.bizName;
        engineOptions.subBiz = cloudOptions.subBiz;
        // A null uid keeps the one already set: decode test options without uid after app options
        // with uid u1 leave u1 in both engineOptions and csOptions.
        String uid = cloudOptions.uid != null ? cloudOptions.uid : engineOptions.uid;
        engineOptions.uid = uid;
        // Without a server address the previous netEnv stays in use.
        if (cloudOptions.serverAddr != null) {
            netEnv = RTCCSUtils.getNetEnvFromRtcOptions(cloudOptions);
        }
        // An existing object is reused and updated in place, so any holder of it sees the new tid,
        // addresses and flags.
        RTCCSEngineDefine.RTCCSCloudRenderOptions csOptions = cloudRenderOptions != null ? cloudRenderOptions : new RTCCSEngineDefine.RTCCSCloudRenderOptions();
        csOptions.tid = cloudOptions.tid;
        csOptions.pushAddress = cloudOptions.pushAddress;
        csOptions.pullAddress = cloudOptions.pullAddress;
        csOptions.uid = uid;
        csOptions.pluginAddrId = cloudOptions.pluginAddrId;
        csOptions.enableAudio = cloudOptions.enableAudio;
        csOptions.enableStereo = cloudOptions.enableStereo;
        cloudRenderOptions = csOptions;
        Log.I(TAG, "updateCloudRenderOptions tid = " + csOptions.tid);
    }

    /**
     * Enters the render room described by the cloud render options. The native engine answers with
     * event_onCloudRenderStartComplete, which reaches callback.
     */
    public void startCloudRender(CloudRenderOptions.CloudRenderStartCallback callback) {
        // Stored for the callback class that reads it through access$500.
        cloudRenderStartCallback = callback;
        final RTCCSEngineDefine.RTCCSRoomEnterOptions enterOptions = new RTCCSEngineDefine.RTCCSRoomEnterOptions();
        RTCCSEngineDefine.RTCCSCloudRenderOptions csOptions = cloudRenderOptions;
        // Without cloud render options the enter options get no extraInfo.
        if (csOptions != null) {
            JSONObject extra = new JSONObject();
            extra.put("tid", csOptions.tid);
            extra.put("pushAddress", csOptions.pushAddress);
            extra.put("pullAddress", csOptions.pullAddress);
            enterOptions.extraInfo = extra.toJSONString();
        }
        // Marked in room before the native enter is queued, just as enterRoom does.
        inRoom = true;
        deviceManager.initNetMonitor();
        handler.post(new RTCCSEngine$5(this));
        // Posted after RTCCSEngine$5 on the same thread, so the native enter runs after it and
        // after the init queued at construction.
        handler.post(() -> {
            // The enter result is only logged here; the app's start callback is not called from
            // this lambda.
            nativeAPI.enterRoom(enterOptions, netEnv,
                    (code, msg, info) -> Log.I(TAG, "cloud render room entered, code = " + code + ", msg = " + msg));
        });
    }

    /**
     * Runs the offline decode test that the host config "mrtc_offline_test_config" describes.
     */
    public void startOfflineDecodeTest() {
        // Read from the host config on each call through the signal provider, not from
        // ConfigManager.
        String config = RTCCSSignalNetSPIProviderImpl.sharedInstance().alipayConfigForKey("mrtc_offline_test_config");
        RTCDecodeCapabilityOffScreen.DecodeTestConfig testConfig = RTCDecodeCapabilityOffScreen.DecodeTestConfig.parse(config);
        // A config that DecodeTestConfig.parse rejects, reported as null, starts nothing.
        if (testConfig == null) {
            Log.W(TAG, "startOfflineDecodeTest, invalid config " + config);
            return;
        }
        // Check and assignment share one lock, so two concurrent calls start a single test and the
        // second only logs.
        synchronized (this) {
            if (decodeCapability != null) {
                Log.W(TAG, "startOfflineDecodeTest, already running");
                return;
            }
            decodeCapability = new RTCDecodeCapabilityOffScreen(this, testConfig,
                    new RTCCSEngine$16(this, testConfig.isHWDecode, testConfig, testConfig.path));
        }
        // start runs outside the lock on the object just stored.
        decodeCapability.start();
    }

    /**
     * A stopped decode test lets the next one start.
     */
    synchronized void onOfflineDecodeTestStopped() {
        decodeCapability = null;
    }

    // MARK: - room

    public void createRoom(CreateRoomParams params, RTCCSEngineDefine.EnterRoomCallback callback) {
        Log.I(TAG, "createRoom " + params);
        // Room entry waits until the device manager's floating window check calls RTCCSEngine$7
        // back with these params.
        deviceManager.checkAndCreateFloatingManager(new RTCCSEngine$7(this, params, callback));
    }

    public void joinRoom(JoinRoomParams params, RTCCSEngineDefine.EnterRoomCallback callback) {
        Log.I(TAG, "joinRoom " + params);
        deviceManager.checkAndCreateFloatingManager(new RTCCSEngine$8(this, params, callback));
    }

    /**
     * Options without a room id create a room; the others join one.
     */
    private void enterRoom(final RTCCSEngineDefine.RTCCSRoomEnterOptions enterOptions, RTCCSEngineDefine.EnterRoomCallback callback) {
        // A null or empty roomId means create: params without roomId give isCreateRoom true, which
        // RTCCSEngine$6 receives.
        boolean isCreateRoom = TextUtils.isEmpty(enterOptions.roomId);
        inRoom = true;
        deviceManager.initNetMonitor();
        handler.post(new RTCCSEngine$5(this));
        // Queued behind the engine's init, so a room call right after creation finds the engine.
        final RTCCSEngine$6 enterCallback = new RTCCSEngine$6(this, callback, isCreateRoom);
        handler.post(() -> nativeAPI.enterRoom(enterOptions, netEnv, enterCallback));
    }

    public void leaveRoom(final RTCCSEngineDefine.LeaveRoomCallback callback) {
        Log.I(TAG, "leaveRoom");
        // Local state is cleared before the native leave is even requested, so isInRoom and
        // getSessionId report out of room at once, whatever the native result.
        final RTCCSEngine$13 leaveCallback = new RTCCSEngine$13(this);
        inRoom = false;
        roomInfo = null;
        publishConfigMap.clear();
        audioManager.onLeaveRoom();
        deviceManager.onLeaveRoom();
        // The internal callback runs before the app's, and a null app callback is allowed.
        nativeAPI.leaveRoom((code, msg) -> {
            leaveCallback.onComplete(code, msg);
            if (callback != null) {
                callback.onComplete(code, msg);
            }
        });
    }

    public void destroy() {
        Log.I(TAG, "destroy");
        synchronized (this) {
            // A running decode test is stopped under the same lock startOfflineDecodeTest uses.
            if (decodeCapability != null) {
                decodeCapability.stop();
            }
        }
        // Native destroy comes before the delegates are torn down.
        nativeAPI.destroy();
        RTCCSPeerConnectionSPIProviderImpl.sharedInstance().resetCSEngine(this);
        RTCCSSignalNetSPIProviderImpl provider = RTCCSSignalNetSPIProviderImpl.sharedInstance();
        // Cleared only if no other engine has replaced the handler since this one set it.
        if (provider.networkGetHandler == networkStatusHandler) {
            provider.networkGetHandler = null;
        }
        deviceManager.destroy();
        audioManager.destroy();
        cameraCapture.destroy();
        customCapture.destroy();
        screenCapture.destroy();
        synchronized (this) {
            if (viewManager != null) {
                viewManager.destroy();
            }
        }
        // The stop callbacks posted above reach the app's listener before it is cleared.
        HandlerWrapper eventHandler = callbackManager.eventHandler;
        // Without an event handler the callback manager is destroyed at once on the calling
        // thread.
        if (eventHandler != null) {
            eventHandler.post(callbackManager::destroy);
        } else {
            callbackManager.destroy();
        }
        // Lets the leave and destroy posted by the native API run before the thread ends.
        engineThread.quitSafely();
    }

    // MARK: - media

    public void setAutoPublish(PublishConfig config, RTCCSEngineDefine.PublishCallback callback) {
        // Only stored; it takes effect when the callback classes read it through the accessors.
        autoPublishConfig = config;
        autoPublishCallback = callback;
    }

    public void setAutoSubscribe(RTCCSEngineDefine.SubscribeCallback callback) {
        autoSubscribeCallback = callback;
    }

    public void publish(PublishConfig config, RTCCSEngineDefine.PublishCallback callback) {
        Log.I(TAG, "publish " + config);
        // Nothing is recorded here; publishConfigMap gains entries only through access$000 in the
        // callback classes.
        nativeAPI.publish(RTCCSUtils.parseCSPublishOptions(config), new RTCCSEngine$9(this, config, callback));
    }

    /**
     * The published feed is found by the sources its publish config carried.
     */
    public void unpublish(UnpublishConfig config, RTCCSEngineDefine.CancelPublishCallback callback) {
        Log.I(TAG, "unpublish " + config);
        String feedId = null;
        // Iterating a synchronizedMap needs its lock held; the removal happens under the same lock
        // so no other thread changes the map in between.
        synchronized (publishConfigMap) {
            for (Map.Entry<String, PublishConfig> entry : publishConfigMap.entrySet()) {
                PublishConfig publishConfig = entry.getValue();
                // The first feed whose video and audio sources both equal the request wins, and
                // null configs are skipped: a CAMERA plus MIC request matches a CAMERA plus MIC
                // feed but not CAMERA plus NULL.
                if (publishConfig != null && publishConfig.videoSource == config.videoSource
                        && publishConfig.audioSource == config.audioSource) {
                    feedId = entry.getKey();
                    break;
                }
            }
            // With no match feedId stays null, and cancelPublish below is still called with that
            // null id.
            publishConfigMap.remove(feedId);
        }
        RTCCSEngineDefine.RTCCSVideoSource videoSource = RTCCSUtils.convertToCSVideoSource(config.videoSource);
        // The third argument is true only when the converted video source is screen.
        nativeAPI.cancelPublish(videoSource, feedId, videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen,
                new RTCCSEngine$10(this, callback, config));
    }

    public void subscribe(SubscribeConfig config, RTCCSEngineDefine.SubscribeCallback callback) {
        Log.I(TAG, "subscribe " + config);
        // config.info is dereferenced, so it must be set; its feedId names the remote feed.
        nativeAPI.subscribe(config.info.feedId, RTCCSUtils.parseSubscribeOptions(config), new RTCCSEngine$11(this, callback, config));
    }

    public void unsubscribe(UnsubscribeConfig config, RTCCSEngineDefine.CancelSubscribeCallback callback) {
        Log.I(TAG, "unsubscribe " + config);
        nativeAPI.cancelSubscribe(config.feedInfo.feedId, new RTCCSEngine$12(this, callback, config));
    }

    public void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback) {
        getViewManager().snapshot(feedInfo, callback);
    }

    // MARK: - messages and control

    public void sendMessage(Msg4Send msg4Send, RTCCSEngineDefine.IMMessageSendCallback callback) {
        RTCCSEngineDefine.RTCCSIMMessage message = new RTCCSEngineDefine.RTCCSIMMessage();
        message.message = msg4Send.msg;
        message.messageId = msg4Send.msgId;
        message.timestamp = System.currentTimeMillis();
        // null unless cloud render options supplied a uid.
        message.uid = engineOptions.uid;
        // Null recipients become an empty list before reaching native code.
        nativeAPI.sendIMMessage(msg4Send.users != null ? msg4Send.users : new ArrayList<String>(), message,
                new RTCCSEngine$14(this, callback, msg4Send));
    }

    public void enableSpeaker(boolean enable) {
        audioManager.enableSpeaker(enable);
    }

    public void muteLocalVideo(LocalVideoInfo info, boolean mute) {
        deviceManager.muteLocalVideo(info, mute);
    }

    public void muteLocalAudio(LocalAudioInfo info, boolean mute) {
        deviceManager.muteLocalAudio(info, mute);
    }

    public void switchCamera() {
        cameraCapture.switchCamera();
    }

    public void sendTimePing(String id, String pingId, RTCCSEngineDefine.TimeDelayPingCallback callback) {
        nativeAPI.sendTimePing(id, pingId, callback);
    }

    public void sendRemoteCommand(String command, Map<String, String> params, RTCCSEngineDefine.CommonCompleteCallback callback) {
        nativeAPI.sendRemoteCommand(command, params, callback);
    }

    /**
     * The app forwards its permission results here. The bluetooth request (1028) made while the
     * audio manager started lets its deferred start run; the others answer the device manager's
     * requests.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.I(TAG, "onRequestPermissionsResult " + requestCode);
        if (requestCode == BT_CONNECT_REQUEST_CODE) {
            // The pending start is taken and cleared before posting, so a repeated 1028 result
            // cannot run it twice; the device manager never sees this code.
            Runnable lazyStart = audioManager.startAudioManagerRunnable;
            audioManager.startAudioManagerRunnable = null;
            if (lazyStart != null) {
                mainThreadHandler.post(lazyStart);
            }
            return;
        }
        deviceManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void checkRtcEnv(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        // Runs on the engine thread behind any work already queued there.
        handler.post(new RTCCSEngine$15(this, listener, param));
    }
}
