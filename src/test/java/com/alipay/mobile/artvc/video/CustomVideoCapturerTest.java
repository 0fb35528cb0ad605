/*
 * Tests that frames passed to a CustomVideoCapturer reach the engine's video source only between
 * startCapture and stopCapture. setUp builds a factory, a source and a track whose sink records
 * the rotated size of every frame it gets. The capturer is given either an adapter that forwards
 * to the source or, in the second test, an observer that blocks. The blocking observer shows that
 * a frame still waiting when capture stops is dropped.
 */
package com.alipay.mobile.artvc.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

import org.elsavia.DataPriority;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoSource;
import org.elsavia.VideoTrack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Frames the app hands to a custom capturer reach the engine's video source, and through it the
 * sinks of its track, at the given size and rotation, while capture runs.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomVideoCapturerTest {
    /**
     * Each entry is {rotatedWidth, rotatedHeight} as seen by the track's sink; the sink may run on
     * an engine thread, so a blocking queue hands entries to the test thread.
     */
    private final LinkedBlockingQueue<Object[]> frames = new LinkedBlockingQueue<>();
    private PeerConnectionFactory factory;
    private VideoSource source;

    @Before
    public void setUp() {
        // The factory can only be built after PeerConnectionFactory.initialize has run in this
        // process.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(RuntimeEnvironment.getApplication()).createInitializationOptions());
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        source = factory.createVideoSource(false);
        VideoTrack track = factory.createVideoTrack("video", source);
        // With the rotation applied, a 4x2 frame rotated by 90 is recorded as {2, 4}.
        track.addSink(frame -> frames.add(new Object[]{frame.getRotatedWidth(), frame.getRotatedHeight()}));
    }

    @After
    public void tearDown() {
        // Disposing the factory releases the native objects made in setUp, so each test starts
        // from a new one.
        factory.dispose();
    }

    /** Hands the capturer's frames to the engine's source, as the SDK's publishing adapter does. */
    private CapturerObserverAdapter sourceAdapter() {
        // Each callback is passed straight to the source's own observer, so start, stop and frames
        // take the same path they take in the SDK.
        return new CapturerObserverAdapter() {
            @Override public void onCapturerStarted(boolean success) {
                source.getCapturerObserver().onCapturerStarted(success);
            }

            @Override public void onCapturerStopped() {
                source.getCapturerObserver().onCapturerStopped();
            }

            @Override public void onFrameCaptured(VideoFrameAdapter frame) {
                source.getCapturerObserver().onFrameCaptured(frame);
            }

            @Override public void onFrameCaptured(VideoFrameAdapter frame, DataPriority priority, String streamId) {
                source.getCapturerObserver().onFrameCaptured(frame, priority, streamId);
            }
        };
    }

    /**
     * NV21 holds a full-size Y plane followed by interleaved V/U at half the size, so 4x2 gives 8
     * + 4 = 12 bytes. All bytes are zero, because only the frame size and rotation matter here.
     */
    private static byte[] nv21(int width, int height) {
        return new byte[width * height * 3 / 2];
    }

    @Test
    public void framesReachTheSourceOnlyWhileCapturing() throws Exception {
        CustomVideoCapturer capturer = new CustomVideoCapturer();
        capturer.initialize(null, RuntimeEnvironment.getApplication(), sourceAdapter());

        // Sent before startCapture, this frame must never reach the sink.
        capturer.onFrame(nv21(4, 2), 4, 2, 90, "before");
        capturer.startCapture(4, 2, 15);
        capturer.onFrame(nv21(4, 2), 4, 2, 90, "user-data");
        // Waits up to 5 s for the one frame sent while capturing.
        Object[] frame = frames.poll(5, TimeUnit.SECONDS);
        capturer.stopCapture();
        capturer.onFrame(nv21(4, 2), 4, 2, 90, "after");

        // Rotation 90 swaps the sides, so the 4x2 frame arrives as 2 wide and 4 high.
        assertEquals(2, frame[0]);
        assertEquals(4, frame[1]);
        // Neither the "before" frame nor the "after" frame, sent after stopCapture, arrives within
        // 300 ms.
        assertNull(frames.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aFrameStillQueuedWhenCaptureStopsIsNotDelivered() throws Exception {
        // The latch keeps the observer inside its first delivery until capture has stopped, so the
        // second frame cannot be delivered before stopCapture runs.
        CountDownLatch stopped = new CountDownLatch(1);
        LinkedBlockingQueue<Integer> delivered = new LinkedBlockingQueue<>();
        CustomVideoCapturer capturer = new CustomVideoCapturer();
        capturer.initialize(null, RuntimeEnvironment.getApplication(), new CapturerObserverAdapter() {
            @Override public void onCapturerStarted(boolean success) { }

            @Override public void onCapturerStopped() { }

            @Override public void onFrameCaptured(VideoFrameAdapter frame) {
                // The rotation tells the two frames apart: 0 for the first and 90 for the queued
                // one.
                delivered.add(frame.getRotation());
                try {
                    stopped.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
            }

            @Override public void onFrameCaptured(VideoFrameAdapter frame, DataPriority priority, String streamId) { }
        });
        capturer.startCapture(4, 2, 15);
        capturer.onFrame(nv21(4, 2), 4, 2, 0, "first");
        assertEquals(Integer.valueOf(0), delivered.poll(5, TimeUnit.SECONDS));
        // This frame is handed over while the first delivery is still blocked, so it waits.
        capturer.onFrame(nv21(4, 2), 4, 2, 90, "queued");
        capturer.stopCapture();
        // The first delivery is released only after stopCapture, so the waiting frame would be
        // delivered now if stopping did not drop it.
        stopped.countDown();
        // A 90 entry here would mean the waiting frame was passed on after stopCapture.
        assertNull(delivered.poll(300, TimeUnit.MILLISECONDS));
    }
}
