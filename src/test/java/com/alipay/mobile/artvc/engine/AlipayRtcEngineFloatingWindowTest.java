/*
 * Runs one call through AlipayRtcEngine against a local room server and checks the floating window
 * as the activity goes to the background and comes back. The activity is only created before the
 * engine is made, then started and resumed. The room is entered before the activity is paused and
 * stopped, which must add exactly one RoundAngleFrameLayout to the window manager. A synthetic tap
 * on that view must reach the app's FloatingWindowEventListener once, and resuming must remove the
 * view. The finally block tears down the engine, the floating window service and the server even
 * when an assertion fails.
 */
package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.utils.floating.BeeFloatingWindowService;
import com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating call window, as an app meets it through AlipayRtcEngine: while a call runs and the
 * app goes to the background the round window opens; a click reaches the app's listener; coming
 * back removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayRtcEngineFloatingWindowTest {
    @Test
    public void backgroundOpensTheWindowAClickReachesTheListenerAndReturningRemovesIt() {
        // Overlay permission is granted so the floating window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        RoomServer server = new RoomServer();
        server.start();
        // Created only; it is started and resumed once the engine exists.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.serverAddr = server.getAddress();
        AlipayRtcEngine engine = AlipayRtcEngine.getInstance(activity, options);
        try {
            controller.start().resume();
            RecordingManagerListener app = new RecordingManagerListener();
            engine.setRtcListenerAndHandler(app, new Handler(Looper.getMainLooper()));
            // A one-element array lets the anonymous listener count clicks.
            int[] clicks = {0};
            engine.setFloatingWindowEventListener(new FloatingWindowEventListener() {
                @Override
                public void onClick() {
                    clicks[0]++;
                }

                @Override
                public boolean willCloseAutomaticly() {
                    return true;
                }
            });
            CreateRoomParams params = new CreateRoomParams();
            params.uid = "alice";
            params.bizName = "demo";
            params.subBiz = "call";
            params.signature = "sig";
            engine.createRoom(params);
            // The room must be entered before going to the background, so a call is running when
            // the window is expected.
            app.events.await("onRoomInfo");

            controller.pause().stop();
            // Runs the posted main-looper work so the window is added before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            List<RoundAngleFrameLayout> windows = floatingWindows(activity);
            assertEquals(1, windows.size());

            RoundAngleFrameLayout window = windows.get(0);
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, count as one click.
            window.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            window.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            assertEquals(1, clicks[0]);

            controller.start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // Returning to the foreground leaves no floating window registered.
            assertTrue(floatingWindows(activity).isEmpty());
        } finally {
            engine.destroy();
            // The floating window service is a shared instance fetched by context and is destroyed
            // so no window carries into later tests.
            BeeFloatingWindowService.getInstance(activity).destroy();
            server.stop();
        }
    }

    /**
     * Collects the views held by the window manager that are floating windows, in the order the
     * window manager lists them.
     */
    private static List<RoundAngleFrameLayout> floatingWindows(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<RoundAngleFrameLayout> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof RoundAngleFrameLayout) {
                found.add((RoundAngleFrameLayout) view);
            }
        }
        return found;
    }
}
