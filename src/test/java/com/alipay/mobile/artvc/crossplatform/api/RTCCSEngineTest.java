/*
 * Drives RTCCSEngine the way the app-facing engine does and checks the state that
 * ShadowRTCCSNativeAPI keeps for each engine, looked up by the engine's native engineId. Every
 * listener and callback writes into one RecordedCalls, and each test waits there for calls by name
 * and index. setUp builds an activity context, starts a separate thread for app callbacks, creates
 * the engine, wires the event and IM listeners, then drains the engine's handler so that
 * initialisation has finished before any test runs. The engine-thread drain and idling of the main
 * looper order the work that several tests depend on.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.shadows.ShadowRTCCSNativeAPI;
import com.alipay.mobile.artvc.utilities.ContextUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The cross-platform engine's jobs, called as AlipayRtcEngine calls them, over the native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RTCCSEngineTest {

    /**
     * Shared by every proxy listener and lambda in a test, so one await can see events from the
     * event listener, the IM listener and the per-call callbacks alike.
     */
    private final RecordedCalls calls = new RecordedCalls();
    /**
     * Event callbacks are posted here rather than to the test thread, so the test thread can block
     * in RecordedCalls.await while they arrive.
     */
    private HandlerThread callbackThread;
    private RTCCSEngine engine;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        context = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtility.setContext(context);
        callbackThread = new HandlerThread("app-callbacks");
        callbackThread.start();
        engine = new RTCCSEngine(context, options());
        // Event-listener calls are recorded on the callback thread's looper; the IM listener below
        // is set without a handler.
        engine.getCalbackManager().setRtcListenerAndHandler(calls.listener(AlipayRtcEngineEventListener.class),
                new Handler(callbackThread.getLooper()));
        engine.getCalbackManager().setImListener(calls.listener(AlipayRtcEngineIMListener.class));
        // Runs whatever construction posted to the engine handler, so the native engine exists
        // when nativeEngine() looks it up.
        drainEngineThread();
        assertNotNull("engine initialised", nativeEngine());
    }

    @After
    public void tearDown() {
        engine.destroy();
        callbackThread.quitSafely();
        // Clears the property set by the offline decode test so it cannot affect a later test in
        // the same JVM.
        System.clearProperty("mrtc_offline_test_config");
    }

    private static AlipayRtcOptions options() {
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "biz";
        options.subBiz = "sub";
        return options;
    }

    /**
     * Posts a latch release behind the work already queued on the engine handler; a handler runs
     * its messages in order, so once the latch opens all of that work has run. Fails after 5
     * seconds.
     */
    private void drainEngineThread() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        engine.getHandler().post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private ShadowRTCCSNativeAPI.Engine nativeEngine() {
        // Per-engine native state is keyed by the id the engine got from its native API.
        return ShadowRTCCSNativeAPI.engine(engine.getNativeAPI().engineId);
    }

    private RoomInfo createRoom() throws InterruptedException {
        CreateRoomParams params = new CreateRoomParams();
        params.extraInfo = new JSONObject();
        engine.createRoom(params, (code, msg, info) -> calls.record("enterCallback", code));
        // Waits for the app listener's onRoomInfo rather than the create callback and returns its
        // first argument.
        return (RoomInfo) calls.await("onRoomInfo").args[0];
    }

    private static PublishConfig audioOnly() {
        PublishConfig config = new PublishConfig();
        // No video source, so publishing needs no camera.
        config.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        config.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
        return config;
    }

    private static SubscribeConfig audioSubscribe(String feedId) {
        SubscribeConfig config = new SubscribeConfig();
        config.info = new FeedInfo();
        config.info.feedId = feedId;
        config.options = new SubscribeConfig.Option();
        // Only audio is received: video and the data channel are both off.
        config.options.recvVideo = false;
        config.options.recvDatachannel = false;
        return config;
    }

    @Test
    public void createRoomGivesTheAppTheNativeRoom() throws Exception {
        RoomInfo info = createRoom();
        assertEquals(nativeEngine().roomInfo.roomId, info.roomId);
        assertEquals(nativeEngine().roomInfo.rtoken, info.rtoken);
        assertEquals(0, calls.await("enterCallback").args[0]);
        assertTrue(engine.isInRoom());
        assertEquals(info.roomId, engine.getSessionId());
    }

    @Test
    public void joinRoomReportsEnterRoom() throws Exception {
        JoinRoomParams params = new JoinRoomParams();
        params.roomId = "room-42";
        params.rtoken = "token-42";
        engine.joinRoom(params, (code, msg, info) -> { });
        assertEquals(0, calls.await("onEnterRoom").args[0]);
        assertEquals("room-42", nativeEngine().roomInfo.roomId);
    }

    @Test
    public void leaveRoomReportsLeaveAndFinishesPendingUnpublishListeners() throws Exception {
        createRoom();
        UnpublishConfig pending = new UnpublishConfig();
        pending.videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        CountDownLatch finished = new CountDownLatch(1);
        engine.getCalbackManager().setUnpublishFinishListener(pending, (UnpublishFinishListener) finished::countDown);
        engine.leaveRoom(null);
        assertEquals(0, calls.await("onLeaveRoom").args[0]);
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // Leaving the room clears the room the native side kept.
        assertNull(nativeEngine().roomInfo);
    }

    @Test
    public void publishReportsStartThenSuccessWithTheFeed() throws Exception {
        createRoom();
        engine.publish(audioOnly(), (code, msg, feed) -> calls.record("publishCallback", code));
        // The index picks the nth onPublishEvent: start comes first (0) and success second (1). In
        // these calls args[1] is the event code and args[3] the feed.
        RecordedCalls.Call start = calls.await("onPublishEvent", 0);
        RecordedCalls.Call success = calls.await("onPublishEvent", 1);
        assertEquals(PublishEventCode.PUBLISH_START, start.args[1]);
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, success.args[1]);
        // The feed id comes from the native side, so the app must receive the same id.
        String feedId = nativeEngine().publishFeeds.get(0).feedId;
        assertEquals(feedId, ((FeedInfo) success.args[3]).feedId);
    }

    @Test
    public void unpublishCancelsThePublishedFeed() throws Exception {
        createRoom();
        engine.publish(audioOnly(), (code, msg, feed) -> { });
        // Waits for publish success so that a feed exists to unpublish.
        calls.await("onPublishEvent", 1);
        UnpublishConfig config = new UnpublishConfig();
        config.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        config.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
        engine.unpublish(config, (code, msg) -> calls.record("unpublishCallback", code));
        assertEquals(PublishEventCode.UNPUBLISH_SUCCESS, calls.await("onUnpublishEvent").args[1]);
        assertTrue(nativeEngine().publishFeeds.isEmpty());
    }

    @Test
    public void unpublishOfAnUnpublishedFeedFailsAndFinishesItsListener() throws Exception {
        createRoom();
        UnpublishConfig config = new UnpublishConfig();
        // The screen was never published, so the unpublish fails, yet the pending finish listener
        // for this config must still be called.
        config.videoSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
        CountDownLatch finished = new CountDownLatch(1);
        engine.getCalbackManager().setUnpublishFinishListener(config, (UnpublishFinishListener) finished::countDown);
        engine.unpublish(config, (code, msg) -> { });
        assertEquals(PublishEventCode.UNPUBLISH_FAIL, calls.await("onUnpublishEvent").args[1]);
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void subscribeReportsStartThenSuccess() throws Exception {
        createRoom();
        engine.subscribe(audioSubscribe("remote-feed"), (code, msg, info) -> { });
        assertEquals(SubscribeEventCode.SUBSCRIBE_START, calls.await("onSubscribeEvent", 0).args[1]);
        RecordedCalls.Call success = calls.await("onSubscribeEvent", 1);
        assertEquals(SubscribeEventCode.SUBSCRIBE_SUCCESS, success.args[1]);
        assertEquals("remote-feed", ((FeedInfo) success.args[0]).feedId);
    }

    @Test
    public void unsubscribeCancelsTheSubscription() throws Exception {
        createRoom();
        engine.subscribe(audioSubscribe("remote-feed"), (code, msg, info) -> { });
        calls.await("onSubscribeEvent", 1);
        UnsubscribeConfig config = new UnsubscribeConfig();
        config.feedInfo = new FeedInfo();
        config.feedInfo.feedId = "remote-feed";
        engine.unsubscribe(config, (code, msg) -> calls.record("unsubscribeCallback", code));
        // The unsubscribe callback reports code 0, and the app listener separately gets
        // UNSUBSCRIBE_SUCCESS.
        assertEquals(0, calls.await("unsubscribeCallback").args[0]);
        assertEquals(SubscribeEventCode.UNSUBSCRIBE_SUCCESS, calls.await("onUnsubscribeEvent").args[1]);
        assertTrue(nativeEngine().subscribeFeeds.isEmpty());
    }

    @Test
    public void unsubscribeOfAFeedNotSubscribedFails() throws Exception {
        createRoom();
        UnsubscribeConfig config = new UnsubscribeConfig();
        config.feedInfo = new FeedInfo();
        config.feedInfo.feedId = "never-subscribed";
        engine.unsubscribe(config, (code, msg) -> { });
        assertEquals(SubscribeEventCode.UNSUBSCRIBE_FAIL, calls.await("onUnsubscribeEvent").args[1]);
    }

    @Test
    public void sendMessageReportsTheSendToTheImListener() throws Exception {
        createRoom();
        Msg4Send msg = new Msg4Send();
        msg.users = Collections.singletonList("bob");
        msg.msg = "hello";
        msg.msgId = 77L;
        engine.sendMessage(msg, (code, message) -> { });
        RecordedCalls.Call sent = calls.await("onMsgSend");
        assertEquals(0, sent.args[0]);
        assertEquals(77L, sent.args[2]);
    }

    @Test
    public void snapshotOfAFeedWithoutAViewFailsToTheCallbackAndTheApp() throws Exception {
        // No room and no published feed, so no view exists for this feed id.
        FeedInfo feed = new FeedInfo();
        feed.feedId = "no-view";
        engine.snapshot(feed, (code, msg, bitmap) -> calls.record("snapshotCallback", code, bitmap));
        RecordedCalls.Call result = calls.await("snapshotCallback");
        // Both paths report the failure: the snapshot callback gets -1, and the app's
        // onSnapShotComplete gets a null bitmap along with the feed.
        assertEquals(-1, result.args[0]);
        RecordedCalls.Call app = calls.await("onSnapShotComplete");
        assertNull(app.args[0]);
        assertEquals("no-view", ((FeedInfo) app.args[1]).feedId);
    }

    @Test
    public void environmentCheckIsRefusedInARoom() throws Exception {
        createRoom();
        engine.checkRtcEnv(new RtcEnvCheckParam(), calls.listener(RtcEnvCheckListener.class));
        // A check inside a room is refused, yet onCheckResult is still called with a non-null
        // result.
        assertEquals("cannot check in room", calls.await("onCheckException").args[0]);
        assertNotNull(calls.await("onCheckResult").args[0]);
    }

    @Test
    public void offlineDecodeTestStartsTheNativeDecodeOfTheConfiguredFile() throws Exception {
        // The offline test reads its settings from this system property as JSON.
        System.setProperty("mrtc_offline_test_config", "{\"fileId\":\"f1\",\"path\":\"/data/test.h265\",\"hwDecode\":1,\"durationSec\":60}");
        engine.startOfflineDecodeTest();
        drainEngineThread();
        // The second drain runs any task that the first drained task posted in turn, since that
        // task lands behind the first latch.
        drainEngineThread();
        // The expected value combines h265 with the fileId and path from the property; starting
        // the test also enters a room, as the next assert checks.
        assertEquals("h265|f1|/data/test.h265", nativeEngine().offlineDecodeTest);
        assertNotNull("render room entered", nativeEngine().roomInfo);
    }

    @Test
    public void rttPingIsRemoteLogged() {
        ShadowLog.clear();
        // Pings the given host list with a count of 3, then searches the "Behavor" log tag for an
        // entry that names both the code and the host; on failure the assertion message prints
        // every log under that tag.
        RTCCSEngine.testPingRtt(new String[]{"127.0.0.1"}, 3);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Behavor")) {
            logged |= item.msg.contains("UC-MRTC-C10") && item.msg.contains("127.0.0.1");
        }
        assertTrue(ShadowLog.getLogsForTag("Behavor").toString(), logged);
    }

    @Test
    public void deviceManagerMutesRemoteVideoInTheNativeEngine() {
        engine.getDeviceManager().muteRemoteVideo("bob", true);
        assertEquals(Boolean.TRUE, nativeEngine().remoteVideoMuted.get("bob"));
    }

    @Test
    public void deniedCameraPermissionCompletesTheRequestWithMinus104() throws Exception {
        // The request code 1025 given here must be the one passed back below, so the denial
        // completes this request with -104.
        engine.getDeviceManager().requesetPermission(Manifest.permission.CAMERA, 1025, (code, msg) -> calls.record("permission", code));
        engine.getDeviceManager().onRequestPermissionsResult(1025, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(-104, calls.await("permission").args[0]);
    }

    @Test
    public void phoneCallInterruptReportsErrorAndDropsPublishedAudio() throws Exception {
        createRoom();
        engine.publish(audioOnly(), (code, msg, feed) -> { });
        calls.await("onPublishEvent", 1);
        // Fires onInterrupt(0) on the listener built over the engine's audio manager. The engine
        // is expected to report -1014 through onError and to drop the published audio feed.
        new RTCCSAudioManager$2(RTCCSEngine.access$800(engine)).onInterrupt(0);
        assertEquals(-1014, calls.await("onError").args[0]);
        assertTrue(nativeEngine().publishFeeds.isEmpty());
    }

    @Test
    public void speakerSwitchIsReportedOnceTheAudioManagerRuns() throws Exception {
        createRoom();
        drainEngineThread();
        // Idling the main looper runs the audio manager's startup work posted there, after which
        // enableSpeaker(false) is reported to the native engine as event 329.
        shadowOf(Looper.getMainLooper()).idle();
        RTCCSEngine.access$800(engine).enableSpeaker(false);
        assertTrue(nativeEngine().reportedEventIds().toString(), nativeEngine().reportedEventIds().contains(329));
    }

    @Test
    public void lostNetworkReachesTheAppTheNativeEngineAndTheSignalProvider() throws Exception {
        // A change to -1 reaches the app and the native engine as 0, and sets the signal
        // provider's status to 0; a change to 1 sets that status to 2.
        engine.getDeviceManager().netChangeListener.onNetWorkChanged(-1);
        assertEquals(0, calls.await("onCurrentNetworkType").args[0]);
        assertEquals(0, nativeEngine().networkType);
        assertTrue(nativeEngine().reportedEventIds().contains(383));
        assertEquals(0, RTCCSSignalNetSPIProviderImpl.sharedInstance().getCurrentNetworkStatus());
        engine.getDeviceManager().netChangeListener.onNetWorkChanged(1);
        assertEquals(2, RTCCSSignalNetSPIProviderImpl.sharedInstance().getCurrentNetworkStatus());
    }

    @Test
    public void bluetoothPermissionAnswerStartsTheDeferredAudioRouting() throws Exception {
        createRoom();
        drainEngineThread();
        shadowOf(Looper.getMainLooper()).idle();
        // Event 331 must not be reported before the Bluetooth permission is answered; the answer
        // below uses request code 1028.
        assertFalse(nativeEngine().reportedEventIds().contains(331));
        engine.onRequestPermissionsResult(1028, new String[]{"android.permission.BLUETOOTH_CONNECT"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The routing started by the permission answer runs on the main looper, so that looper is
        // idled before the playout mode and event 331 are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(calls.await("onCurrentAudioPlayoutMode").args[0]);
        assertTrue(nativeEngine().reportedEventIds().contains(331));
    }

    @Test
    public void cameraPublishShowsThePreviewViewAndSnapshotsIt() throws Exception {
        createRoom();
        PublishConfig config = new PublishConfig();
        // A default PublishConfig publishes the camera, which gives the app the preview view that
        // the snapshot then captures.
        engine.publish(config, (code, msg, feed) -> { });
        assertNotNull(calls.await("onCameraPreviewInfo").args[0]);
        FeedInfo feed = new FeedInfo();
        feed.feedId = nativeEngine().publishFeeds.get(0).feedId;
        engine.snapshot(feed, (code, msg, bitmap) -> calls.record("snapshotCallback", code, bitmap));
        // The snapshot finishes across the main looper and other threads, so each round advances
        // the main looper clock by 100 ms and sleeps briefly, up to 50 rounds, stopping once the
        // callback has been recorded.
        for (int i = 0; i < 50 && !calls.has("snapshotCallback"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        RecordedCalls.Call result = calls.await("snapshotCallback");
        assertEquals(0, result.args[0]);
        assertNotNull(result.args[1]);
    }

    @Test
    public void subscribedVideoReachesTheAppWithItsFirstFrame() throws Exception {
        RTCCSEngine publisher = new RTCCSEngine(context, options());
        try {
            CreateRoomParams params = new CreateRoomParams();
            params.extraInfo = new JSONObject();
            // The publisher engine publishes from inside its own createRoom callback, so
            // publishing starts only after room creation; its callbacks record into the same
            // calls.
            publisher.createRoom(params, (code, msg, info) -> publisher.publish(new PublishConfig(), (c, m, feed) -> calls.record("published", feed.feedId)));
            String feedId = (String) calls.await("published").args[0];
            createRoom();
            SubscribeConfig config = audioSubscribe(feedId);
            config.options.recvVideo = true;
            engine.subscribe(config, (code, msg, info) -> { });
            RecordedCalls.Call first = calls.await("onRemoteViewFirstFrame");
            assertEquals(feedId, ((FeedInfo) first.args[0]).feedId);
            assertNotNull(first.args[1]);
        } finally {
            // The second engine is destroyed here even if an assertion fails; tearDown only
            // destroys the engine from setUp.
            publisher.destroy();
        }
    }
}
