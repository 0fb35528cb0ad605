/*
 * Publishes the screen through AlipayRtcEngine against a local room server and follows the consent
 * and foreground-service steps that come after. setUp creates the activity, builds the engine,
 * then starts and resumes the activity. Each test enters a room, publishes the screen source,
 * finds the consent request the engine starts and answers it. One test answers while the app is in
 * the foreground, and the service starts at once. The other answers while the activity is stopped,
 * and the service start waits until the activity resumes. tearDown unpublishes the screen before
 * destroying the engine and stopping the server.
 */
package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.roomserver.RoomServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.elsavia.ScreenCaptureServiceInMainProcess;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * Publishing the screen, as an app does it through AlipayRtcEngine: the user's consent is asked
 * for, then the capture runs in its foreground service and the publish succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayRtcEngineScreenCaptureTest {
    private RoomServer server;
    private ActivityController<Activity> controller;
    private Activity activity;
    private AlipayRtcEngine engine;

    @Before
    public void setUp() throws Exception {
        // Overlay permission is granted before anything is built.
        ShadowSettings.setCanDrawOverlays(true);
        server = new RoomServer();
        server.start();
        // The host's foreground watcher runs before the app's activity starts.
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.serverAddr = server.getAddress();
        engine = AlipayRtcEngine.getInstance(activity, options);
        // Started and resumed only after the engine exists.
        controller.start().resume();
    }

    @After
    public void tearDown() throws Exception {
        // The unpublish must finish before destroy; see unpublishScreen.
        unpublishScreen(engine);
        engine.destroy();
        server.stop();
    }

    @Test
    public void publishScreenAsksConsentThenCapturesInTheForegroundService() {
        RecordingManagerListener app = publishScreen(engine);
        ShadowActivity.IntentForResult consent = awaitConsent(activity);
        // The consent intent's result is delivered as RESULT_OK with a non-null data intent.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("consent"));

        // Waits up to ten seconds for a publish event carrying PUBLISH_SUCCESS.
        app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes the intent it returns.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(ScreenCaptureServiceInMainProcess.class.getName(), service.getComponent().getClassName());
    }

    /** From Android 12 the capture service may not start in the background: it waits for the user's return. */
    @Test
    public void screenCaptureServiceWaitsUntilTheAppIsBackInTheForeground() {
        RecordingManagerListener app = publishScreen(engine);
        ShadowActivity.IntentForResult consent = awaitConsent(activity);
        // The activity goes to the background after consent is asked for and before it is
        // answered.
        controller.pause().stop();
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("consent"));
        // The publish still succeeds while the app is in the background.
        app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the queue untouched; null here means no service has started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(ScreenCaptureServiceInMainProcess.class.getName(), service.getComponent().getClassName());
    }

    private static RecordingManagerListener publishScreen(AlipayRtcEngine engine) {
        RecordingManagerListener app = new RecordingManagerListener();
        engine.setRtcListenerAndHandler(app, new Handler(Looper.getMainLooper()));
        CreateRoomParams params = new CreateRoomParams();
        params.uid = "alice";
        params.bizName = "demo";
        params.subBiz = "call";
        params.signature = "sig";
        engine.createRoom(params);
        // The screen publish needs a room, so it waits for onRoomInfo first.
        app.events.await("onRoomInfo");

        PublishConfig screen = new PublishConfig();
        screen.videoSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
        engine.publish(screen);
        return app;
    }

    /**
     * Waits until the screen stream's capture is torn down: the teardown blocks the shared connection
     * thread until the capture thread runs it, and a message still queued there when the test ends is
     * dropped with the test's loopers, leaving that thread blocked for every later test.
     */
    private static void unpublishScreen(AlipayRtcEngine engine) throws InterruptedException {
        UnpublishConfig screen = new UnpublishConfig();
        screen.videoSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
        CountDownLatch finished = new CountDownLatch(1);
        // The callback counts the latch down once the unpublish completes.
        engine.unpublish(screen, finished::countDown);
        // The await result is not checked; after ten seconds teardown carries on.
        finished.await(10, TimeUnit.SECONDS);
    }

    /** The consent screen is asked for from the PermissionFragment (request code 1027). */
    private static ShadowActivity.IntentForResult awaitConsent(Activity activity) {
        ShadowActivity.IntentForResult consent = null;
        // Up to 200 rounds; each runs the main looper and takes the next started activity. A
        // started activity with another request code is discarded and the loop goes on without
        // sleeping; only an empty round sleeps 20 ms.
        for (int i = 0; i < 200 && consent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // Only the low 16 bits are compared, so a request code with extra bits above them
            // still matches 1027.
            if (started != null && (started.requestCode & 0xffff) == 1027) {
                consent = started;
            } else if (started == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("no consent asked", consent);
        return consent;
    }
}
