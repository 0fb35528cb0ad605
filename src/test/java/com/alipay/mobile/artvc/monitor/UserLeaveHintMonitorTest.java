/*
 * Checks that UserLeaveHintMonitor reports the app going to the background and back as an activity
 * stops and resumes, and that it goes quiet once stopped.
 */
package com.alipay.mobile.artvc.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user leaving and returning, as the host's foreground/background watcher sees the app's activities. */
@RunWith(RobolectricTestRunner.class)
public class UserLeaveHintMonitorTest {

    @Test
    public void leavingAndReturningReachTheListenersUntilStopped() {
        List<UserLeaveConditionEnum> seen = new ArrayList<>();
        UserLeaveHintMonitor monitor = new UserLeaveHintMonitor();
        monitor.setListener(seen::add);
        monitor.startMonitor();

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Setting up the first activity already counts as a return, which is why the expected list
        // starts with USER_RETURN.
        assertTrue(monitor.isForeground());
        activity.pause().stop();
        assertFalse(monitor.isForeground());
        activity.start().resume();
        assertEquals(Arrays.asList(UserLeaveConditionEnum.USER_RETURN, UserLeaveConditionEnum.USER_LEAVE,
                UserLeaveConditionEnum.USER_RETURN), seen);

        monitor.stopMonitor();
        activity.pause().stop();
        // The pause and stop after stopMonitor would otherwise add a USER_LEAVE; the size staying
        // 3 shows the listener is no longer called.
        assertEquals(3, seen.size());
    }
}
