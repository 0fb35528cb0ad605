/*
 * Checks HandlerWrapper on the main looper. A runnable that throws is caught and reported through
 * the ReportEventToServerListener registered by name, and later posts still run. A runnable made
 * by createRunnableWrapper can be removed by the same reference before its delay ends.
 */
package com.alipay.mobile.artvc.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.constants.ReportEventEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HandlerWrapperTest {
    private final List<String> reports = new ArrayList<>();

    @After
    public void unregister() {
        // ListenerManager keeps listeners by class name, so the registration is undone after each
        // test to keep it out of the next one.
        ListenerManager.unregistListenerByName(ReportEventToServerListener.class.getName());
    }

    @Test
    public void aThrowingRunnableIsCaughtAndReportedAndTheThreadGoesOn() {
        // Only the overload with a map records, and each entry joins the code, the message, the
        // exception and the posting stack.
        ListenerManager.registListenerByName(ReportEventToServerListener.class.getName(), new ReportEventToServerListener() {
            @Override
            public void reportEventToServer(int resCode, String extMsg) {
            }

            @Override
            public void reportEventToServer(int resCode, String extMsg, Map attachMap) {
                reports.add(resCode + " " + extMsg + " " + attachMap.get("exception") + " " + attachMap.get("postStack"));
            }

            @Override
            public void reportEventToServer(ReportEventEnum reportEventEnum, boolean reportLog, Map attachMap) {
            }
        });
        // A null catch listener gives the default one: print, then report to the server.
        HandlerWrapper wrapper = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);
        // This name appears in the stack recorded at post time, which the last assertion looks
        // for.
        wrapper.setHandlerName("test_thread");
        boolean[] ranAfter = {false};
        wrapper.post(() -> {
            throw new IllegalStateException("boom");
        });
        wrapper.post(() -> ranAfter[0] = true);
        // idle runs both queued runnables in order, so the second one shows the looper thread went
        // on after the first one threw.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ranAfter[0]);
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("370 HandlerWrapperOnCatch java.lang.IllegalStateException: boom"));
        // The stack recorded when the work was posted goes along.
        assertTrue(reports.get(0), reports.get(0).contains("posted to test_thread"));
    }

    @Test
    public void aCreatedWrapperCanBeRemovedBeforeItRuns() {
        HandlerWrapper wrapper = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);
        boolean[] ran = {false};
        // Keeping the wrapped runnable lets removeCallbacks match what was posted, and the same
        // object can be posted again afterwards.
        HandlerWrapper.HandlerWrapperRunnable runnable = wrapper.createRunnableWrapper(() -> ran[0] = true);
        wrapper.postDelayed(runnable, 1000);
        wrapper.removeCallbacks(runnable);
        // Two seconds passes the 1000 ms delay, so the removed runnable would have run had it
        // stayed queued.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(ran[0]);

        wrapper.postDelayed(runnable, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(ran[0]);
    }
}
