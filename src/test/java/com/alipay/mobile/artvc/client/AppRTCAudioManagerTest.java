/*
 * Checks that AppRTCAudioManager routes audio on Android's AudioManager and reports each chosen
 * device together with the set of devices available. The first test switches between speaker and
 * earpiece, lets a wired headset broadcast take over, and confirms that no reports come after
 * stop. The second makes a Bluetooth headset available but never confirms SCO audio, and expects
 * Bluetooth not to be chosen once the main looper has run 5 seconds. Both record every callback
 * into lists and read the last entry.
 */
package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Audio routing: the expected device is applied on Android's AudioManager and every change is
 * reported with the available devices.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRTCAudioManagerTest {

    @Test
    public void switchesBetweenSpeakerAndEarpieceAndFollowsTheWiredHeadset() {
        Context context = RuntimeEnvironment.getApplication();
        // The test expects the earpiece among the available devices with the telephony feature
        // present.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Runs the manager on the main looper, which the test drives by hand with
        // shadowOf(...).idle().
        AppRTCAudioManager manager = AppRTCAudioManager.create(context,
                new HandlerWrapper(new Handler(Looper.getMainLooper()), null));
        List<AudioDevice> selected = new ArrayList<>();
        List<Set<AudioDevice>> available = new ArrayList<>();

        // Set before start, so the first report already shows the speaker.
        manager.setExpectedAudioDevice(AudioDevice.SPEAKER_PHONE);
        manager.start((device, devices) -> {
            selected.add(device);
            available.add(new HashSet<>(devices));
        });
        assertEquals(AudioDevice.SPEAKER_PHONE, selected.get(selected.size() - 1));
        assertEquals(EnumSet.of(AudioDevice.SPEAKER_PHONE, AudioDevice.EARPIECE), available.get(available.size() - 1));
        assertTrue(audioManager.isSpeakerphoneOn());

        manager.setExpectedAudioDevice(AudioDevice.EARPIECE);
        // Switching while started reports right away, with no looper idling needed, and turns the
        // speakerphone off.
        assertEquals(AudioDevice.EARPIECE, selected.get(selected.size() - 1));
        assertFalse(audioManager.isSpeakerphoneOn());

        // A plugged headset takes over and is the only device left.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // The headset broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioDevice.WIRED_HEADSET, selected.get(selected.size() - 1));
        assertEquals(EnumSet.of(AudioDevice.WIRED_HEADSET), available.get(available.size() - 1));

        // After stop, changing the expected device must add no report.
        int reports = selected.size();
        manager.stop();
        manager.setExpectedAudioDevice(AudioDevice.SPEAKER_PHONE);
        assertEquals(reports, selected.size());
    }

    @Test
    public void bluetoothScoThatNeverConnectsIsNotSelectedAfterTheTimeout() {
        Context context = RuntimeEnvironment.getApplication();
        // The permission, a connected headset profile and off-call SCO support together put
        // Bluetooth among the available devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET,
                BluetoothProfile.STATE_CONNECTED);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
        AppRTCAudioManager manager = AppRTCAudioManager.create(context,
                new HandlerWrapper(new Handler(Looper.getMainLooper()), null));
        List<AudioDevice> selected = new ArrayList<>();
        List<Set<AudioDevice>> available = new ArrayList<>();
        manager.start((device, devices) -> {
            selected.add(device);
            available.add(new HashSet<>(devices));
        });
        assertTrue(available.get(available.size() - 1).contains(AudioDevice.BLUETOOTH));

        // SCO was asked for, but no audio-connected broadcast comes before the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNotEquals(AudioDevice.BLUETOOTH, selected.get(selected.size() - 1));
        assertFalse(audioManager.isBluetoothScoOn());
        manager.stop();
    }
}
