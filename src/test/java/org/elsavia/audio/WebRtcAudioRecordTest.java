/*
 * Tests WebRtcAudioRecord on Robolectric's shadow microphone, which fills every buffer with 0x11.
 * The tests check the 10 ms buffers handed to a registered AudioListener, silence while muted, how
 * other apps' recording configurations are counted as conflicts, and the error reported when
 * recording starts without being set up. Errors from every callback go into one list, so a test
 * can assert that nothing else was reported. tearDown stops recording and resets the mute flag,
 * the listener registration and the audio source.
 */
package org.elsavia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.utilities.ListenerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebRtcAudioRecordTest {
    /**
     * Each entry begins with where it came from, "init:", "start:" or "run:", so a test can
     * compare the whole list.
     */
    private final List<String> errors = new ArrayList<>();
    private final JavaAudioDeviceModule.AudioRecordErrorCallback callback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
        @Override
        public void onWebRtcAudioRecordInitError(String errorMessage) {
            errors.add("init:" + errorMessage);
        }

        @Override
        public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
                                                  String errorMessage) {
            errors.add("start:" + errorCode);
        }

        @Override
        public void onWebRtcAudioRecordError(String errorMessage) {
            errors.add("run:" + errorMessage);
        }
    };
    private AudioManager audioManager;
    private WebRtcAudioRecord record;

    /** Captures what the recorder hands to the registered AudioListener. */
    private static class CapturingListener extends AudioListener {
        final CountDownLatch captured = new CountDownLatch(1);
        final AtomicReference<AlipayRtcAudioInfo> info = new AtomicReference<>();

        @Override
        public boolean getEnableAudioSoundVolume() {
            return false;
        }

        @Override
        public boolean getEnableAudioCaptured() {
            return true;
        }

        @Override
        public void onSoundVolume(AlipayRtcAudioSoundInfo soundInfo) {
        }

        @Override
        public void onWebRtcAudioCapturered(AlipayRtcAudioInfo audioInfo) {
            // Only the first buffer is kept, and the latch opens just once, even though recording
            // keeps delivering.
            if (info.compareAndSet(null, audioInfo)) {
                captured.countDown();
            }
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The recorder under test is the audio input of a module built with default settings.
        record = JavaAudioDeviceModule.builder(context).createAudioDeviceModule().audioInput;
        // The microphone hands out 0x11 bytes, one buffer at a time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    buffer.put(i, (byte) 0x11);
                }
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        record.stopRecording(false);
        // Mute is set through a static method, so it is reset to keep it from carrying into later
        // tests.
        WebRtcAudioRecord.setMicrophoneMute(false);
        // The listener is registered by class name in ListenerManager, so it is removed here to
        // keep it out of later tests.
        ListenerManager.unregistListenerByName(AudioListener.class.getName());
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsTenMillisecondBuffersToTheAudioListenerUntilStopped() throws Exception {
        CapturingListener listener = new CapturingListener();
        ListenerManager.registListenerByName(AudioListener.class.getName(), listener);

        // At 48000 Hz one 10 ms buffer holds 48000 / 100 = 480 frames, which initRecording
        // returns.
        assertEquals(480, record.initRecording(false, callback, 48000, 1));
        assertTrue(record.startRecording(false, callback));
        assertTrue(record.getIsRecording());
        assertTrue(listener.captured.await(5, TimeUnit.SECONDS));
        record.stopRecording(false);

        AlipayRtcAudioInfo info = listener.info.get();
        // 480 frames of one channel at 2 bytes each give 960 bytes.
        assertEquals(960, info.data.length);
        assertEquals(0x11, info.data[0]);
        assertEquals(48000, info.sampleRate);
        assertFalse(info.isMuted);
        assertFalse(record.getIsRecording());
        // Stopping also drops the AudioRecord the recorder held.
        assertNull(record.audioRecord);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void mutedMicrophoneDeliversSilence() throws Exception {
        CapturingListener listener = new CapturingListener();
        ListenerManager.registListenerByName(AudioListener.class.getName(), listener);
        // Mute is set before recording starts, so the first buffer is already muted.
        WebRtcAudioRecord.setMicrophoneMute(true);

        record.initRecording(false, callback, 48000, 1);
        record.startRecording(false, callback);
        assertTrue(listener.captured.await(5, TimeUnit.SECONDS));

        AlipayRtcAudioInfo info = listener.info.get();
        assertTrue(info.isMuted);
        // The microphone's 0x11 bytes are replaced with zeros.
        assertEquals(0, info.data[0]);
    }

    @Test
    public void countsConfigurationChangesShowingAnotherRecorderAsConflicts() {
        record.initRecording(false, callback, 48000, 1);
        ShadowAudioManager shadowAudioManager = shadowOf(audioManager);
        // The session id of the recorder's own AudioRecord tells its configuration apart from
        // other apps'.
        int ownSession = record.audioRecord.getAudioSessionId();

        // A configuration with the recorder's own session does not count as a conflict.
        shadowAudioManager.setActiveRecordingConfigurations(Collections.singletonList(
                shadowAudioManager.createActiveRecordingConfiguration(ownSession, MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        "self")), true);
        assertEquals(0, record.getNumOfConflict());

        // A different session, from another package using MIC, raises the count to 1.
        shadowAudioManager.setActiveRecordingConfigurations(Collections.singletonList(
                shadowAudioManager.createActiveRecordingConfiguration(ownSession + 1, MediaRecorder.AudioSource.MIC,
                        "other.app")), true);
        assertEquals(1, record.getNumOfConflict());
    }

    @Test
    public void startWithoutInitFailsWithStateMismatch() {
        assertFalse(record.startRecording(false, callback));
        // Exactly one error is reported: a start error with the state-mismatch code, and nothing
        // from init or during recording.
        assertEquals(Collections.singletonList("start:AUDIO_RECORD_START_STATE_MISMATCH"), errors);
    }
}
