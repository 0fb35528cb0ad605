/*
 * Builds the Java audio device module under Robolectric and takes its audio output track. It then
 * checks that audio played through that track reaches an AudioTrack listener registered in
 * ListenerManager with copying turned on. The listener keeps only the first buffer it receives.
 * After playout stops, the test expects the error callback's onClose to fire, and the tear-down
 * removes the listener.
 */
package org.elsavia.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.utilities.ListenerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebRtcAudioTrackTest {
    @After
    public void tearDown() {
        // Registration is keyed by the listener class name, so the same name removes the listener
        // even when the test fails before reaching stopPlayout.
        ListenerManager.unregistListenerByName(AlipayRtcEngineAudioTrackListener.class.getName());
    }

    @Test
    public void playedBuffersReachTheAudioTrackListenerThatAsksForACopy() throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        WebRtcAudioTrack track = JavaAudioDeviceModule.builder(RuntimeEnvironment.getApplication())
                .setAudioTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                    @Override public void onWebRtcAudioTrackInitError(String errorMessage) { }
                    @Override public void onWebRtcAudioTrackStartError(
                            JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) { }
                    @Override public void onWebRtcAudioTrackError(String errorMessage) { }
                    // Only onClose is observed; the other callbacks are empty, so an init or start
                    // error shows up only as a failing assertion below.
                    @Override public void onClose() {
                        closed.countDown();
                    }
                })
                .createAudioDeviceModule().audioOutput;
        CountDownLatch played = new CountDownLatch(1);
        AtomicReference<AlipayRtcAudioInfo> copy = new AtomicReference<>();
        // setEnableAudioTrackCopy(true) is chained onto the anonymous listener, and that chained
        // result is what gets registered.
        AlipayRtcEngineAudioTrackListener listener = new AlipayRtcEngineAudioTrackListener() {
            @Override
            public void onWebRtcAudioTrackData(AlipayRtcAudioInfo audioInfo) {
                // compareAndSet from null succeeds only once, so the first buffer is kept and the
                // latch counts down a single time even if more buffers arrive before stopPlayout.
                if (copy.compareAndSet(null, audioInfo)) {
                    played.countDown();
                }
            }
        }.setEnableAudioTrackCopy(true);
        ListenerManager.registListenerByName(AlipayRtcEngineAudioTrackListener.class.getName(), listener);

        // A rate of 48000 Hz and 1 channel fix the buffer size checked at the end.
        assertTrue(track.initPlayout(48000, 1));
        assertTrue(track.startPlayout());
        assertTrue(played.await(5, TimeUnit.SECONDS));
        track.stopPlayout();

        // 960 fits 10 ms of 16-bit mono audio at 48 kHz: 48000 / 100 = 480 samples, times 2 bytes,
        // gives 960.
        assertEquals(960, copy.get().data.length);
        assertEquals(48000, copy.get().sampleRate);
        // stopPlayout runs first, and the close callback is then expected within one second.
        assertTrue(closed.await(1, TimeUnit.SECONDS));
    }
}
