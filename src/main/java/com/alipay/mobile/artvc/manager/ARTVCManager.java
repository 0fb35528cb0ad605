/*
 * Runs the Java side of a call. It creates one AlipayRtcClient lazily under a lock and forwards
 * room, publish, subscribe, message and media requests to it. Room entry goes through enterRoom,
 * which builds the client, marks the manager in the room, posts monitor setup to the main thread
 * and lets an optional FloatingManager decide when the request is sent. Events of the client reach
 * the app through ARTVCManager$10, which reads eventListener on each event. Local mute state per
 * video and audio source, speaker and audio-enabled flags and a deferred Bluetooth task are kept
 * here so they outlive the client's changes. destroy leaves any room, stops the leave-hint
 * monitor, destroys the client and clears the listeners.
 */
package com.alipay.mobile.artvc.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.RemoteUserEventListener;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventType;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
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
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The Java path below AlipayRtcEngine. It owns the AlipayRtcClient that talks to the room server
 * and the monitors around a call (phone interruptions, wake lock, audio routing, network, CPU,
 * the app leaving and returning, the floating window), and reports the client's and the monitors'
 * events to one ARTVCEventListener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager {
    private static final String TAG = "ARTVCManager";

    /**
     * Passed unchanged to each AlipayRtcClient this manager creates, including one created again
     * after destroy.
     */
    private final AlipayRtcOptions options;
    /**
     * Read by ARTVCManager$10 through access$000 on every event; null means client events are
     * dropped.
     */
    ARTVCEventListener eventListener;
    ARTVCEventExtendListener eventExtendListener;
    private RemoteUserEventListener remoteUserEventListener;
    AlipayRtcClient rtcClient;
    /**
     * Bound to the main Looper, so tasks posted by initMonitor, releaseMonitor and
     * onRequestPermissionsResult run later on the main thread, not on the caller's thread.
     */
    final HandlerWrapper handlerWrapper;
    /**
     * Guards creation and destruction of rtcClient, so two threads in showRtcClient cannot build
     * two clients, and destroy cannot race a creation.
     */
    final Object monitorLock = new Object();

    InterruptMonitor interruptMonitor;
    /**
     * These listener objects are made once per manager and reused across rooms, so their identity
     * stays the same for every register or unregister call.
     */
    final InterruptMonitor.APInterruptListener interruptListener = new ARTVCManager$6(this);
    MrtcWakeLock wakeLock;
    AppRTCAudioManager audioManager;
    AppRTCAudioManager.AudioDevice currentAudioDevice;
    final AppRTCAudioManager.AudioManagerEvents audioDeviceListener = new ARTVCManager$5(this);
    /**
     * Both flags start true and keep the last value set, even while no audioManager exists to
     * apply them.
     */
    boolean audioEnabled = true;
    boolean speakerphoneOn = true;
    /**
     * A task waiting for the Bluetooth permission answer; onRequestPermissionsResult runs it at
     * most once and then clears it.
     */
    Runnable btConnectRunnable;
    NetMonitor netMonitor;
    final NetMonitor.APNetChangeListener netMonitorListener = new ARTVCManager$7(this);
    CpuMonitor cpuMonitor;

    final AlipayRtcClientEventListener rtcClientEventListener = new ARTVCManager$10(this);
    final ARTVCManager$11 rtcClientEventExtendListener = new ARTVCManager$11(this);
    final ARTVCManagerFunctionCallback functionCallback = new ARTVCManager$12(this);

    /**
     * True from enterRoom until leaveRoom; destroy uses it to decide whether a leave is still
     * needed.
     */
    boolean inRoom = false;
    final ConfigManager backgroundConfigManager = ConfigManager.getInstance();
    /**
     * The biz name and sub-biz of the last room entered, stored at each enterRoom.
     */
    String userLeaveScene;
    String userLeaveBizCode;
    /**
     * Last requested send state for each source, true meaning sending. Both maps are emptied on
     * leaveRoom, so a new room starts with nothing remembered.
     */
    final Map<PublishVideoSource, Boolean> videoSourceEnabled = new HashMap<PublishVideoSource, Boolean>();
    final Map<PublishAudioSource, Boolean> audioSourceEnabled = new HashMap<PublishAudioSource, Boolean>();

    UserLeaveHintMonitor userLeaveHintMonitor;
    final UserLeaveHintMonitor.APUserLeaveHintListener userLeaveListener = new ARTVCManager$8(this);
    final UserLeaveHintMonitor.APUserLeaveHintListener floatingUserLeaveListener = new ARTVCManager$9(this);
    FloatingManager floatingManager;
    FloatingWindowEventListener floatingWindowEventListener;

    public ARTVCManager(AlipayRtcOptions options) {
        this.options = options;
        // The null second argument is passed as is to HandlerWrapper.
        this.handlerWrapper = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);
        this.userLeaveHintMonitor = new UserLeaveHintMonitor();
        this.userLeaveHintMonitor.setListener(userLeaveListener);
        this.userLeaveHintMonitor.setListener(floatingUserLeaveListener);
        // Monitoring starts at construction, so isForeground can be asked before any room exists,
        // as beforeCreateJoinRoom does.
        this.userLeaveHintMonitor.startMonitor();
        // Registers a default audio listener only if none is registered under the AudioListener
        // name, so a listener the app already set is kept.
        setDefaultAudioListener();
        Log.I(TAG, "ARTVCManager created, " + options);
    }

    /**
     * access$000 is what ARTVCManager$10 calls for each event; it returns whatever eventListener
     * holds now, null included.
     */
    static ARTVCEventListener access$000(ARTVCManager manager) {
        return manager.eventListener;
    }

    static void access$100(ARTVCManager manager) {
        manager.beforeCreateJoinRoom();
    }

    static AlipayRtcClient access$200(ARTVCManager manager) {
        return manager.rtcClient;
    }

    /**
     * Sets currentAudioDevice and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    static AppRTCAudioManager.AudioDevice access$1702(ARTVCManager manager, AppRTCAudioManager.AudioDevice device) {
        manager.currentAudioDevice = device;
        return device;
    }

    static AlipayRtcClientEventListener access$1800(ARTVCManager manager) {
        return manager.rtcClientEventListener;
    }

    static boolean access$1900(ARTVCManager manager) {
        return manager.inRoom;
    }

    static FloatingManager access$2500(ARTVCManager manager) {
        return manager.floatingManager;
    }

    static FloatingWindowEventListener access$2600(ARTVCManager manager) {
        return manager.floatingWindowEventListener;
    }

    /**
     * Creates the client on first use, with the engine's options (server address and biz names).
     */
    void showRtcClient() {
        // The null check sits inside the lock, so concurrent callers see the client created by the
        // first one and return.
        synchronized (monitorLock) {
            if (rtcClient != null) {
                return;
            }
            Log.I(TAG, "showRtcClient");
            rtcClient = new AlipayRtcClient(options);
            // The function callback is set before the event listeners are attached.
            rtcClient.peerConnectionCallback.functionCallback = functionCallback;
            rtcClient.setEventListener(rtcClientEventListener);
            rtcClient.setEventExtendListener(rtcClientEventExtendListener);
            // May pass null if no remote-user listener is set yet; setRemoteUserEventListener
            // forwards a later one to the existing client.
            rtcClient.setRemoteUserEventListener(remoteUserEventListener);
            // Hands over the current audioManager and cpuMonitor, which are null if nothing has
            // set them when the client is created.
            rtcClient.updateMonitor(audioManager, cpuMonitor);
        }
    }

    /**
     * Every forwarding method goes through here, so a call made before any room, or after destroy,
     * creates a new client instead of failing on null.
     */
    private AlipayRtcClient client() {
        showRtcClient();
        return rtcClient;
    }

    public void setEventListener(ARTVCEventListener listener) {
        this.eventListener = listener;
    }

    public void setEventExtendListener(ARTVCEventExtendListener listener) {
        this.eventExtendListener = listener;
    }

    public void setRemoteUserEventListener(RemoteUserEventListener listener) {
        this.remoteUserEventListener = listener;
        // Without a client the listener is only stored, and showRtcClient attaches it when the
        // client is made.
        if (rtcClient != null) {
            rtcClient.setRemoteUserEventListener(listener);
        }
    }

    public void initMonitor() {
        Log.I(TAG, "initMonitor");
        // Posting means monitor setup has not run when this returns; code right after must not
        // expect the monitors to exist.
        handlerWrapper.post(new ARTVCManager$3(this));
    }

    public void releaseMonitor() {
        Log.I(TAG, "releaseMonitor");
        handlerWrapper.post(new ARTVCManager$4(this));
    }

    /**
     * A room created or joined while the app is in the background opens the floating window at once.
     */
    private void beforeCreateJoinRoom() {
        Log.D(TAG, "beforeCreateJoinRoom");
        // A room created or joined while the app is not in the foreground is treated as if the
        // user had just left.
        if (userLeaveHintMonitor != null && !userLeaveHintMonitor.isForeground()) {
            floatingUserLeaveListener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_LEAVE);
        }
    }

    private void initFloatingManager(String bizName, String subBiz) {
        // Only one FloatingManager exists per manager; the first room's biz config decides it,
        // until destroy clears it.
        if (floatingManager != null) {
            return;
        }
        // The per-biz floating config gives the default, and FloatingManager.isOpen turns it into
        // the final answer. If that answer is false, no manager is made and rooms skip the
        // floating check.
        boolean dftFloatingState = ConfigManager.getInstance().getFloatingWindowConfig().getParams(bizName, subBiz).floatingWindow;
        if (FloatingManager.isOpen(dftFloatingState)) {
            Log.I(TAG, "init floating window");
            floatingManager = new FloatingManager(ContextUtility.getContext(), false);
        }
    }

    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, " + params);
        // The request itself is sent by ARTVCManager$1 when the floating check ends, using the
        // params captured here.
        enterRoom(params.bizName, params.subBiz, new ARTVCManager$1(this, params));
    }

    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, " + params);
        enterRoom(params.bizName, params.subBiz, new ARTVCManager$2(this, params));
    }

    /** What a create and a join share: checkEnd sends the request once the floating window is checked. */
    private void enterRoom(String bizName, String subBiz, FloatingManager.OnFloatingPermissionCheckListener checkEnd) {
        // The client exists before checkEnd can run, so the request it sends has a client to go
        // to.
        showRtcClient();
        inRoom = true;
        userLeaveScene = bizName;
        userLeaveBizCode = subBiz;
        // Monitor setup is posted, while checkEnd below may run at once, so a room request can go
        // out before the monitors are ready.
        initMonitor();
        initFloatingManager(bizName, subBiz);
        // Without a floating manager the request goes out synchronously in this call; otherwise
        // floatingManager decides when checkEnd runs.
        if (floatingManager == null) {
            checkEnd.onCheckEnd();
        } else {
            floatingManager.createOrJoinRoom(checkEnd, ContextUtility.getContext());
        }
    }

    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        // inRoom drops first, so events arriving during the leave see the manager as out of the
        // room.
        inRoom = false;
        videoSourceEnabled.clear();
        audioSourceEnabled.clear();
        if (floatingManager != null) {
            floatingManager.leaveRoom();
        }
        // Unlike the forwarding methods, leave does not create a client; with none there is
        // nothing to leave.
        if (rtcClient != null) {
            rtcClient.leaveRoom();
        }
        // Posted like initMonitor, so the monitors are released on the main thread after this
        // returns.
        releaseMonitor();
    }

    public void publish(PublishConfig config) {
        client().publish(config);
    }

    public void unpublish(UnpublishConfig config) {
        client().unpublish(config);
    }

    public void subscribe(SubscribeConfig config) {
        client().subscribe(config);
    }

    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        client().unpublish(config, listener);
    }

    public void unsubscribe(UnsubscribeConfig config) {
        client().unsubscribe(config);
    }

    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        client().unsubscribe(config, listener);
    }

    public void snapshot(FeedInfo feedInfo) {
        client().snapshot(feedInfo);
    }

    public void sendMessage(Msg4Send msg) {
        client().sendMessage(msg);
    }

    public String invite(InviteParams params) {
        return client().invite(params);
    }

    public void replyOfInvite(ReplyOfInviteParam param) {
        client().replyOfInvite(param);
    }

    public ResultType sendDataChannelMessage(Msg4SendDc msg) {
        return client().sendDataChannelMessage(msg);
    }

    public long customRequest(int opcmd, JSONObject body) {
        return client().customRequest(opcmd, body);
    }

    public void switchCamera() {
        client().switchCamera();
    }

    public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String pixelFmt) {
        client().pushCustomVideoData(data, width, height, rotation, pixelFmt);
    }

    public void setAutoPublish(PublishConfig config) {
        client().setAutoPublish(config);
    }

    public void setAutoSubscribe(SubscribeConfig config) {
        client().setAutoSubscribe(config);
    }

    public void registerDevice(String bizName, String subBiz, String uid, String signature) {
        client().registerDevice(bizName, subBiz, uid, signature);
    }

    public void joinRoomByRoomCode(String roomCode) {
        client().joinRoomByRoomCode(roomCode);
    }

    public void checkRtcEnv(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        client().checkRtcEnv(param, listener);
    }

    /**
     * The switch follows ARTVCManager$14: the camera, screen and custom sources each remember whether
     * they send, so a return from the background restores what the user chose. A null info stands for
     * the camera, as in the client. Each call is reported to the server.
     */
    public void muteLocalVideo(LocalVideoInfo info, boolean mute) {
        // With info null the source is the camera, and the full null info is still passed on to
        // the client.
        PublishVideoSource source = info == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : info.videoSource;
        // Sources outside the three switch cases are not remembered, but the mute still reaches
        // the client and the server report.
        switch (ARTVCManager$14.$SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[source.ordinal()]) {
            case 1:
            case 2:
            case 3:
                videoSourceEnabled.put(source, !mute);
                break;
            default:
                break;
        }
        client().muteLocalVideo(info, mute);
        client().reportEventToServer(mute ? ReportEventType.ON_MUTE_LOCAL_VIDEO_TRUE : ReportEventType.ON_MUTE_LOCAL_VIDEO_FALSE,
                mute ? ReportEventType.DESC_MUTE_LOCAL_VIDEO_TRUE : ReportEventType.DESC_MUTE_LOCAL_VIDEO_FALSE);
    }

    /** A null info, or one without a source, stands for every source that sends audio, as in the client. */
    public void muteLocalAudio(LocalAudioInfo info, boolean mute) {
        for (PublishAudioSource source : PublishAudioSource.values()) {
            // Example: info with audioSource X and mute true stores false for X only. With info
            // null, every source except AUDIO_SOURCE_NULL gets false.
            if (source != PublishAudioSource.AUDIO_SOURCE_NULL && (info == null || info.audioSource == null || info.audioSource == source)) {
                audioSourceEnabled.put(source, !mute);
            }
        }
        client().muteLocalAudio(info, mute);
        client().reportEventToServer(mute ? ReportEventType.ON_MUTE_LOCAL_AUDIO_TRUE : ReportEventType.ON_MUTE_LOCAL_AUDIO_FALSE,
                mute ? ReportEventType.DESC_MUTE_LOCAL_AUDIO_TRUE : ReportEventType.DESC_MUTE_LOCAL_AUDIO_FALSE);
    }

    /**
     * Routes the sound to the speaker or the earpiece; the change comes back through
     * onCurrentAudioPlayoutMode.
     */
    public void setSpeakerphoneOn(boolean on) {
        Log.I(TAG, "setSpeakerphoneOn " + on);
        // Stored even without an audioManager, so the choice survives until one exists.
        speakerphoneOn = on;
        if (audioManager != null) {
            // The choice is passed as the expected device; the device actually used may differ and
            // is reported back through the event.
            audioManager.setExpectedAudioDevice(on ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
        }
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
        if (audioManager != null) {
            audioManager.setAudioEnabled(enabled);
        }
    }

    /**
     * The Bluetooth permission answer lets the deferred audio start run (Android 12 and later).
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.I(TAG, "onRequestPermissionsResult " + requestCode);
        // The task is cleared before posting, so a second permission answer cannot run it twice.
        // requestCode and grantResults are not checked, so any answer runs it.
        Runnable runnable = btConnectRunnable;
        btConnectRunnable = null;
        if (runnable != null) {
            handlerWrapper.post(runnable);
        }
    }

    public void setFloatingWindowEventListener(FloatingWindowEventListener listener) {
        this.floatingWindowEventListener = listener;
    }

    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener) {
        // Returns false when no client exists yet; this call does not create one.
        return rtcClient != null && rtcClient.setRemoteAudioListener(listener);
    }

    /**
     * Registers over the current listener rather than unregistering it first, which would also drop
     * the watcher a running recorder has registered; the recorder then gets the new listener.
     */
    public void setAudioListener(AudioListener audioListener) {
        // The old listener gets onRemove before the new one is registered, even when the two are
        // the same object.
        notifyAudioListenerRemoved();
        ListenerManager.registListenerByName(AudioListener.class.getName(), audioListener);
    }

    public void removeAudioListener() {
        // The default replaces a listener only when one was registered; with none registered, none
        // is put back.
        if (notifyAudioListenerRemoved()) {
            ListenerManager.registListenerByName(AudioListener.class.getName(), defaultAudioListener());
        }
    }

    /**
     * Returns true when a listener was found, even if its onRemove threw, since the exception is
     * only logged.
     */
    private boolean notifyAudioListenerRemoved() {
        AudioListener audioListener = (AudioListener) ListenerManager.getListenerByName(AudioListener.class.getName());
        if (audioListener != null) {
            try {
                audioListener.onRemove();
            } catch (Exception e) {
                Log.E(TAG, "audioListener.onRemove:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        }
        return audioListener != null;
    }

    private void setDefaultAudioListener() {
        if (ListenerManager.getListenerByName(AudioListener.class.getName()) == null) {
            ListenerManager.registListenerByName(AudioListener.class.getName(), defaultAudioListener());
        }
    }

    private AudioListener defaultAudioListener() {
        // The default is built with ARTVCManager$13 as its callback, a null handler and false as
        // the third argument.
        AudioListener audioListener = new AudioListenerImpl().getEngineAudioListener();
        audioListener.setAudioListenerAndHandler(new ARTVCManager$13(this), null, false);
        return audioListener;
    }

    /**
     * Order matters: leave while the client still exists, stop the leave-hint monitor, destroy the
     * client under the lock, then clear the listeners so any late event from ARTVCManager$10 is
     * dropped.
     */
    public void destroy() {
        Log.I(TAG, "destroy");
        if (inRoom) {
            leaveRoom();
        }
        if (userLeaveHintMonitor != null) {
            userLeaveHintMonitor.stopMonitor();
        }
        // Holding the lock keeps a concurrent showRtcClient from handing out the client being
        // destroyed; a later call still creates a fresh one.
        synchronized (monitorLock) {
            if (rtcClient != null) {
                rtcClient.destroy();
                rtcClient = null;
            }
        }
        eventListener = null;
        eventExtendListener = null;
        floatingWindowEventListener = null;
        // Clearing the floating manager makes the next enterRoom read the floating config again.
        floatingManager = null;
    }
}
