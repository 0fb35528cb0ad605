/*
 * Tests the cloud-render path of AlipayRtcEngine: starting and stopping a render engine, time
 * pings, remote commands, permission answers, IM and speaker calls while it runs, the preloaded
 * engine, and offline decode runs. Callbacks land in the results queue and listener calls in the
 * events queue, and each is read with a five-second wait. The listener's handler runs on its own
 * app thread, so tests can tell which thread a callback used. Most tests first call
 * startCloudRender, which waits for a zero start code and returns the render RTCCSEngine whose
 * recorded engine state the assertions read.
 */
package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.shadows.ShadowRTCCSNativeAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The cloud-render branch of AlipayRtcEngine, over the cross-platform engine and its native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlipayRtcEngineCloudRenderTest {
    /**
     * Callback payloads in arrival order; next() takes them one at a time.
     */
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    /**
     * Each listener call as {method name, argument array}; event() consumes entries until it finds
     * the wanted method.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    private HandlerThread appThread;
    private AlipayRtcEngine engine;

    @Before
    public void setUp() {
        // Overlay permission is granted before the engine is created.
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "biz";
        options.subBiz = "sub";
        engine = AlipayRtcEngine.getInstance(activity, options);
        appThread = new HandlerThread("app");
        appThread.start();
        // A dynamic proxy implements the listener interface, so every callback is recorded without
        // writing each method; returning null suits void methods.
        AlipayRtcEngineEventListener listener = (AlipayRtcEngineEventListener) Proxy.newProxyInstance(
                AlipayRtcEngineEventListener.class.getClassLoader(), new Class<?>[]{AlipayRtcEngineEventListener.class},
                (proxy, method, args) -> {
                    events.add(new Object[]{method.getName(), args});
                    return null;
                });
        // Listener callbacks run on appThread's looper, which the time-ping test checks.
        engine.setRtcListenerAndHandler(listener, new Handler(appThread.getLooper()));
    }

    @After
    public void tearDown() {
        // The engine is destroyed before its handler thread quits, and the decode-test property is
        // cleared so a later test starts without it.
        engine.destroy();
        appThread.quitSafely();
        System.clearProperty("mrtc_offline_test_config");
    }

    private Object[] next() throws InterruptedException {
        // Fails after five seconds instead of blocking forever when a callback never arrives.
        Object[] result = results.poll(5, TimeUnit.SECONDS);
        assertNotNull("result expected", result);
        return result;
    }

    /** The arguments of the listener's next call of the method. */
    private Object[] event(String method) throws InterruptedException {
        // Non-matching events are dropped, so a later call to event() cannot see them; a null from
        // poll after five quiet seconds ends the loop.
        for (Object[] event; (event = events.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (method.equals(event[0])) {
                return (Object[]) event[1];
            }
        }
        throw new AssertionError("no " + method);
    }

    /** Runs preloadCloudRender and waits for its thread. */
    private static void preload() throws InterruptedException {
        // The preload runs on a thread named preloadCloudRender, and joining it for up to five
        // seconds lets its result be seen here. If that thread has already finished, it is absent
        // from the list and nothing waits.
        AlipayRtcEngine.preloadCloudRender();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("preloadCloudRender".equals(thread.getName())) {
                thread.join(5000);
            }
        }
    }

    private static void drain(RTCCSEngine cs) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch task runs only after every task already queued on the engine handler, so a
        // return means those tasks have run.
        cs.getHandler().post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    /** Runs the offline decode test that the config names and waits for the render engine to take it. */
    private static void runDecodeTest(RTCCSEngine cs, String config) throws InterruptedException {
        // The config is read from this system property during the preload step.
        System.setProperty("mrtc_offline_test_config", config);
        preload();
        drain(cs);
    }

    /** Publishes the microphone alone; answers the published feed's uid. */
    private String publishedMicrophoneUid() throws InterruptedException {
        PublishConfig config = new PublishConfig();
        config.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        config.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
        engine.publish(config);
        // Argument 3 of onPublishEvent is the published feed.
        return ((FeedInfo) event("onPublishEvent")[3]).uid;
    }

    private RTCCSEngine startCloudRender() throws InterruptedException {
        CloudRenderOptions options = new CloudRenderOptions("biz", "sub", "alice", "task-1");
        options.serverAddr = "ws://127.0.0.1/"; // the time ping probes this host
        options.startCallback = (code, msg, roomInfo) -> results.add(new Object[]{"start", code, roomInfo});
        engine.startCloudRender(options);
        // Any start code other than 0 fails here.
        Object[] started = next();
        assertEquals(0, started[1]);
        // access$100 returns the RTCCSEngine the render runs on; it becomes null once the render
        // stops.
        return AlipayRtcEngine.access$100(engine);
    }

    @Test
    public void startCloudRenderReportsTheRenderRoom() throws Exception {
        CloudRenderOptions options = new CloudRenderOptions("biz", "sub", "alice", "task-1");
        options.startCallback = (code, msg, roomInfo) -> results.add(new Object[]{code, roomInfo});
        engine.startCloudRender(options);
        Object[] started = next();
        assertEquals(0, started[0]);
        RTCCSEngine cs = AlipayRtcEngine.access$100(engine);
        // engineFor maps the engine's native API to its recorded state, which holds the options
        // and room it was given.
        ShadowRTCCSNativeAPI.Engine nativeEngine = ShadowRTCCSNativeAPI.engineFor(cs.getNativeAPI());
        assertEquals("task-1", nativeEngine.cloudRenderOptions.tid);
        // The room passed to the start callback is the one the engine entered.
        assertEquals(nativeEngine.roomInfo.roomId, ((RoomInfo) started[1]).roomId);
    }

    @Test
    public void stopCloudRenderCompletesAndDestroysTheRenderEngine() throws Exception {
        RTCCSEngine cs = startCloudRender();
        ShadowRTCCSNativeAPI.Engine nativeEngine = ShadowRTCCSNativeAPI.engineFor(cs.getNativeAPI());
        engine.stopCloudRender(() -> results.add(new Object[]{"stopped"}));
        assertEquals("stopped", next()[0]);
        // Waits up to 100 rounds of 20 ms, two seconds in all, because destruction can finish
        // after the stop callback.
        for (int i = 0; i < 100 && !nativeEngine.destroyed; i++) {
            Thread.sleep(20);
        }
        assertTrue(nativeEngine.destroyed);
        assertNull(AlipayRtcEngine.access$100(engine));
    }

    @Test
    public void timePingIsAnsweredOnTheAppHandler() throws Exception {
        startCloudRender();
        // The third field records whether the callback ran on the app thread.
        engine.sendTimePing("id-1", "ping-1", (error, msg, ms) ->
                results.add(new Object[]{error, ms, Thread.currentThread() == appThread}));
        Object[] pong = next();
        assertEquals(0, pong[0]);
        // The measured time must be zero or more.
        assertTrue((Integer) pong[1] >= 0);
        assertEquals(true, pong[2]);
    }

    @Test
    public void remoteCommandCompletesWhileTheRenderEngineIsCurrent() throws Exception {
        startCloudRender();
        engine.sendRemoteCommand("pause", Collections.singletonMap("reason", "test"),
                (code, msg) -> results.add(new Object[]{code}));
        assertEquals(0, next()[0]);
    }

    @Test
    public void permissionAnswerForwardedByTheAppReachesTheRenderEngine() throws Exception {
        RTCCSEngine cs = startCloudRender();
        cs.getDeviceManager().requesetPermission(Manifest.permission.CAMERA, 1025,
                (code, msg) -> results.add(new Object[]{"camera", code}));
        // The app forwards the same request code 1025 that the render engine used, so the denial
        // reaches that request's callback with code -104.
        engine.onRequestPermissionsResult(1025, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        Object[] answer = next();
        assertEquals("camera", answer[0]);
        assertEquals(-104, answer[1]);
    }

    @Test
    public void createRoomWithoutExtraInfoEntersARoomAndDoesNotRestartTheRender() throws Exception {
        startCloudRender();
        engine.createRoom(new CreateRoomParams());
        assertNotNull(event("onRoomInfo")[0]);
        // No new start callback was queued, so entering the room did not restart the render.
        assertTrue(results.isEmpty());
    }

    @Test
    public void listenerSetDuringTheRenderHearsIt() throws Exception {
        startCloudRender();
        engine.setImListener(new AlipayRtcEngineIMListener() {
            public void onMsgReceive(Msg4Receive msg) {
            }

            public void onMsgSend(int code, String msg, long msgId) {
                results.add(new Object[]{msgId});
            }
        });
        Msg4Send msg = new Msg4Send();
        msg.users = Collections.singletonList("bob");
        msg.msgId = 7L;
        engine.sendMessage(msg);
        assertEquals(7L, next()[0]);
    }

    @Test
    public void speakerSwitchDuringTheRenderReachesTheRenderEngine() throws Exception {
        RTCCSEngine cs = startCloudRender();
        // Drains the engine handler and then the main looper so startup work has run before the
        // speaker switch, and the event check below sees the state after it.
        drain(cs);
        shadowOf(Looper.getMainLooper()).idle();
        engine.enableSpeaker(false);
        assertTrue(ShadowRTCCSNativeAPI.engineFor(cs.getNativeAPI()).reportedEventIds().contains(329));
    }

    @Test
    public void preloadedEngineRendersForTheAppsUser() throws Exception {
        // Cleared so preload builds a preloaded engine; when the flag is true no preload engine is
        // made, which the decode tests below rely on.
        RTCCSEngine.isPreloadTriggered = false;
        preload();
        RTCCSEngine preloaded = AlipayRtcEngine.access$300();
        // startCloudRender hands back the very engine preload made, so the render reuses it.
        assertSame(preloaded, startCloudRender());
        // The feed published through the reused engine carries the uid given in the render
        // options.
        assertEquals("alice", publishedMicrophoneUid());
    }

    @Test
    public void preloadedRenderPingsTheAppsServer() throws Exception {
        RTCCSEngine.isPreloadTriggered = false;
        preload();
        startCloudRender();
        // A ping over the preloaded engine also succeeds with error 0.
        engine.sendTimePing("id-1", "ping-1", (error, msg, ms) -> results.add(new Object[]{error}));
        assertEquals(0, next()[0]);
    }

    @Test
    public void destroyDuringACameraPublishStopsThePreview() throws Exception {
        startCloudRender();
        engine.publish(new PublishConfig()); // the camera and the microphone
        // The publish must complete before destroy, so a camera preview is running.
        event("onPublishEvent");
        new Handler(appThread.getLooper()).post(engine::destroy); // the app destroys on its handler's thread
        // Destroying from the app thread still delivers onCameraPreviewStop to the listener.
        event("onCameraPreviewStop");
    }

    @Test
    public void publishAfterADecodeTestCarriesTheAppsUid() throws Exception {
        RTCCSEngine cs = startCloudRender();
        RTCCSEngine.isPreloadTriggered = true; // no preload engine, the test runs on the render engine
        runDecodeTest(cs, "{\"fileId\":\"f1\",\"path\":\"/a.h265\",\"durationSec\":60}");
        assertEquals("alice", publishedMicrophoneUid());
    }

    @Test
    public void offlineDecodeTestRunsAgainAfterTheLastOneStopped() throws Exception {
        RTCCSEngine cs = startCloudRender();
        RTCCSEngine.isPreloadTriggered = true; // no preload engine, the test runs on the render engine
        // The first run has duration 0; the second must still start, and the recorded value is the
        // second run's, h265|f2|/b.h265.
        runDecodeTest(cs, "{\"fileId\":\"f1\",\"path\":\"/a.h265\",\"durationSec\":0}");
        runDecodeTest(cs, "{\"fileId\":\"f2\",\"path\":\"/b.h265\",\"durationSec\":60}");
        assertEquals("h265|f2|/b.h265", ShadowRTCCSNativeAPI.engineFor(cs.getNativeAPI()).offlineDecodeTest);
    }

    @Test
    public void remoteCommandAndTimePingWithoutARenderFail() throws Exception {
        engine.sendRemoteCommand("pause", Collections.emptyMap(), (code, msg) -> results.add(new Object[]{code}));
        engine.sendTimePing("id-1", "ping-1", (error, msg, ms) -> results.add(new Object[]{error}));
        // With no render running, both calls fail with -1; each next() takes one of the two
        // answers, whichever order they arrive in.
        assertEquals(-1, next()[0]);
        assertEquals(-1, next()[0]);
    }
}
