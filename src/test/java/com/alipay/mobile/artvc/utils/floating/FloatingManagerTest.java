/*
 * Tests that asking a FloatingManager to create or join a room always ends in the listener's
 * onCheckEnd, whether the overlay permission is already granted, the context is not an Activity,
 * or the user is asked and then either grants it in the settings screen or cancels. Robolectric's
 * ShadowSettings sets the permission state, and ShadowAlertDialog shows whether a prompt was
 * raised.
 */
package com.alipay.mobile.artvc.utils.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.alipay.mobile.artvc.utilities.ContextUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The overlay-permission check before a room is created or joined: every branch ends in onCheckEnd.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingManagerTest {
    /**
     * A one-element array lets the lambda below record the call, because a lambda can only capture
     * effectively final locals and fields.
     */
    private final boolean[] ended = new boolean[1];
    private final FloatingManager.OnFloatingPermissionCheckListener listener = () -> ended[0] = true;

    @Test
    public void grantedEndsAtOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.setupActivity(Activity.class);
        new FloatingManager(activity, false).createOrJoinRoom(listener, activity);
        assertTrue(ended[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void notSupportedWithoutActivityEndsAtOnce() {
        // With the permission missing and only the application context to work with, the manager
        // still ends without raising a dialog.
        ShadowSettings.setCanDrawOverlays(false);
        android.content.Context app = RuntimeEnvironment.getApplication();
        new FloatingManager(app, false).createOrJoinRoom(listener, app);
        assertTrue(ended[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void notGrantedAsksThenEndsWhenTheUserReturnsFromTheSetting() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FloatingManager manager = new FloatingManager(activity, false);
        manager.createOrJoinRoom(listener, activity);
        // The dialog is shown and the check is left open until the user acts on it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(ended[0]);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        assertFalse(ended[0]);

        // The shared context is set to the activity before onAppResume simulates the user coming
        // back from the settings screen.
        ContextUtility.setContext(activity);
        manager.onAppResume();
        assertTrue(ended[0]);
        // The floating-window service singleton for this activity is destroyed so its state does
        // not carry into later tests.
        BeeFloatingWindowService.getInstance(activity).destroy();
    }

    @Test
    public void notGrantedEndsWhenTheUserCancels() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.setupActivity(Activity.class);
        new FloatingManager(activity, false).createOrJoinRoom(listener, activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Work queued by the cancel click runs here, and onCheckEnd must have fired by the time it
        // finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ended[0]);
    }
}
