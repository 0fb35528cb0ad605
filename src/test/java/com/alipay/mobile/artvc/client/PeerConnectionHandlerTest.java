/*
 * Builds a publishing and a subscribing PeerConnectionHandler on one PeerConnectionFactory and
 * drives them as the client would. The publisher's offer and ICE candidates are handed to the
 * subscriber, the subscriber's answer goes back to the publisher, and both must report connected
 * with camera frames reaching each renderer. Other tests switch and mute local tracks, check that
 * the back-camera preview is not mirrored, and check close. Results arrive asynchronously, so
 * tests wait on latches and queues fed by an Events recorder, advance Robolectric's clock for
 * paced frames, or drain the client's executor. Each handler made is kept so tearDown can close it
 * before the factory is disposed.
 */
package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.elsavia.DefaultVideoDecoderFactory;
import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.EglRendererTest;
import org.elsavia.IceCandidate;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RTCVideoCodecPerformanceProbeResult;
import org.elsavia.SessionDescription;
import org.elsavia.StatsReport;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoCodecInfo;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * PeerConnectionHandler as the client drives it, over the stand-in media engine: publishing and
 * subscribing handlers negotiate with each other in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class PeerConnectionHandlerTest {
    /**
     * Upper bound in seconds for every wait here; a wait that runs out fails the test instead of
     * hanging.
     */
    private static final long TIMEOUT_S = 5;
    private Context context;
    private PeerConnectionFactory factory;
    /**
     * Every handler built by the helpers, so tearDown can close the ones a test left open.
     */
    private final List<PeerConnectionHandler> handlers = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Registers a front camera as id 0 and a back camera as id 1 with the shadow camera, so
        // capture can start on either facing and switching has a second camera to go to.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        // The factory is initialised before its builder is used.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(null, true, false))
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(null))
                .createPeerConnectionFactory();
    }

    @After
    public void tearDown() throws Exception {
        // Closes each handler still open and waits for its close callback, up to TIMEOUT_S each.
        // The factory they were built on is disposed only afterwards.
        for (PeerConnectionHandler handler : handlers) {
            if (!handler.isClosed()) {
                CountDownLatch closed = new CountDownLatch(1);
                handler.close(closed::countDown);
                closed.await(TIMEOUT_S, TimeUnit.SECONDS);
            }
        }
        factory.dispose();
    }

    @Test
    public void publisherOffersAndSubscriberAnswersUntilBothAreConnected() throws Exception {
        Events pubEvents = new Events();
        // Two frames: the first has then also reached the video track behind the preview.
        CountDownLatch localFrame = new CountDownLatch(2);
        PeerConnectionHandler publisher = publisher(pubEvents, frame -> localFrame.countDown());
        publisher.setICEServers(new ArrayList<>());
        // The camera shows in the local preview; the offer then announces its frame size.
        assertTrue(awaitFrames(localFrame));
        // The offer is created only after the local frames above have arrived.
        publisher.createOffer();
        // poll returns null after TIMEOUT_S, so a missing offer fails on the next line.
        SessionDescription offer = pubEvents.localDescriptions.poll(TIMEOUT_S, TimeUnit.SECONDS);
        assertEquals(SessionDescription.Type.OFFER, offer.type);
        assertTrue(offer.description.contains("m=audio"));
        assertTrue(offer.description.contains("m=video"));
        // Waits for at least one gathered candidate so the loop below has something to forward to
        // the subscriber.
        assertTrue(pubEvents.firstCandidate.await(TIMEOUT_S, TimeUnit.SECONDS));

        Events subEvents = new Events();
        CountDownLatch remoteFrame = new CountDownLatch(1);
        PeerConnectionHandler subscriber = subscriber(subEvents, frame -> remoteFrame.countDown());
        subscriber.setICEServers(new ArrayList<>());
        // The offer is set as the remote description before any candidate is added and before the
        // answer is created.
        subscriber.setRemoteDescription(offer);
        // Only candidates gathered by now are forwarded; the copy-on-write list lets this loop run
        // while more may be added.
        for (IceCandidate candidate : pubEvents.candidates) {
            subscriber.addRemoteCandidate(candidate);
        }
        subscriber.createAnswer();
        SessionDescription answer = subEvents.localDescriptions.poll(TIMEOUT_S, TimeUnit.SECONDS);
        assertEquals(SessionDescription.Type.ANSWER, answer.type);

        // Applying the answer completes the exchange; each side then opens its connected latch
        // through onConnected.
        publisher.setRemoteDescription(answer);
        assertTrue(pubEvents.connected.await(TIMEOUT_S, TimeUnit.SECONDS));
        assertTrue(subEvents.connected.await(TIMEOUT_S, TimeUnit.SECONDS));
        // The publisher's camera reaches the subscriber's renderer.
        assertTrue(awaitFrames(remoteFrame));
        // error holds the last onPeerConnectionError description, so null means none was reported.
        assertNull(pubEvents.error);
        assertNull(subEvents.error);
    }

    @Test
    public void switchingTheCameraAndMutingActOnTheLocalTracks() throws Exception {
        PeerConnectionHandler publisher = publisher(new Events(), frame -> { });
        publisher.setICEServers(new ArrayList<>());
        // Reads the handler's private mPeerClient so the local tracks can be inspected below.
        PeerConnectionClient client = client(publisher);

        // The switch completes asynchronously: isFrontCamera is polled every 10 ms of real time
        // until it turns false or TIMEOUT_S passes.
        publisher.switchCamera();
        long deadline = System.currentTimeMillis() + TIMEOUT_S * 1000;
        while (publisher.isFrontCamera && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse(publisher.isFrontCamera);

        publisher.setAudioEnable(false);
        publisher.setVideoEnable(false);
        // Lets the queued enable changes run before their results are read.
        drainExecutor();
        // Both objects read through these accessors must report disabled after the two calls
        // above.
        assertFalse(PeerConnectionClient.access$800(client).enabled());
        assertFalse(PeerConnectionClient.access$1000(client).enabled());
        assertFalse(publisher.isLocalAudioEnabled());

        // Re-enabling audio alone turns the access$800 object back on.
        publisher.setAudioEnable(true);
        drainExecutor();
        assertTrue(PeerConnectionClient.access$800(client).enabled());
    }

    @Test
    public void backCameraPreviewIsNotMirrored() throws Exception {
        // Uninitialised until the camera has stopped, the preview drops the camera's frames.
        SurfaceViewRenderer preview = new SurfaceViewRenderer(context);
        // Back-facing publisher whose local renderer is this preview.
        PeerConnectionHandler publisher = publisher(new Events(), preview, false);
        // onPause followed by a drain stops the camera before the preview is initialised, so no
        // camera frame reaches it after init.
        publisher.onPause();
        drainExecutor();
        preview.init(null, null);
        try {
            CountDownLatch delivered = new CountDownLatch(1);
            AtomicReference<Bitmap> bitmap = new AtomicReference<>();
            preview.addFrameListener(b -> {
                bitmap.set(b);
                // Scale 1f makes the listener's bitmap full size, so pixel (0, 0) is the frame's
                // top-left pixel.
                delivered.countDown();
            }, 1f);
            // The frame's left half is white; it stays on the left unless mirrored.
            VideoFrame frame = EglRendererTest.halfWhiteFrame(0);
            preview.onFrame(frame);
            frame.release();
            assertTrue(delivered.await(TIMEOUT_S, TimeUnit.SECONDS));
            // A mirrored preview would show the right half of the frame at (0, 0).
            assertEquals(Color.WHITE, bitmap.get().getPixel(0, 0));
        } finally {
            // Released whatever the outcome, since this test initialised it itself.
            preview.release();
        }
    }

    @Test
    public void closingReportsCloseFinished() throws Exception {
        PeerConnectionHandler publisher = publisher(new Events(), frame -> { });
        publisher.setICEServers(new ArrayList<>());
        CountDownLatch finished = new CountDownLatch(1);
        // isClosed is already true when close returns, before the callback has been awaited.
        publisher.close(finished::countDown);
        assertTrue(publisher.isClosed());
        assertTrue(finished.await(TIMEOUT_S, TimeUnit.SECONDS));
        // Once close has finished, the client's access$1500 value is null.
        assertNull(PeerConnectionClient.access$1500(client(publisher)));
    }

    private PeerConnectionHandler publisher(Events events, VideoSink localRenderer) {
        return publisher(events, localRenderer, true);
    }

    /**
     * The publisher sends camera video at 320x240 and 15 fps with videoMaxBitrate 500; frontCamera
     * picks the starting camera.
     */
    private PeerConnectionHandler publisher(Events events, VideoSink localRenderer, boolean frontCamera) {
        PeerConnectionClient.PeerConnectionParameters params = new PeerConnectionClient.PeerConnectionParameters();
        params.videoSend = true;
        params.frontCamera = frontCamera;
        params.videoWidth = 320;
        params.videoHeight = 240;
        params.videoFps = 15;
        params.videoMaxBitrate = 500;
        // Null arguments leave out what these tests do not use; the handler publishes from the
        // camera into the room from room().
        PeerConnectionHandler handler = new PeerConnectionHandler(context, null, params, null, localRenderer, null, events,
                null, factory, PublishVideoSource.VIDEO_SOURCE_CAMERA, room(), new PeerConnectionHandlerOptions());
        // Registered for tearDown.
        handlers.add(handler);
        return handler;
    }

    private PeerConnectionHandler subscriber(Events events, VideoSink remoteRenderer) {
        PeerConnectionClient.PeerConnectionParameters params = new PeerConnectionClient.PeerConnectionParameters();
        // The subscriber only receives audio and video and publishes nothing (VIDEO_SOURCE_NULL);
        // its frames go to remoteRenderer.
        params.audioRecv = true;
        params.videoRecv = true;
        PeerConnectionHandler handler = new PeerConnectionHandler(context, null, params, null, null, remoteRenderer, events,
                null, factory, PublishVideoSource.VIDEO_SOURCE_NULL, room(), new PeerConnectionHandlerOptions());
        handlers.add(handler);
        return handler;
    }

    /**
     * Fixed room identifiers shared by every handler.
     */
    private static AlipayRtcClient.RoomParameters room() {
        AlipayRtcClient.RoomParameters room = new AlipayRtcClient.RoomParameters();
        room.bizName = "biz";
        room.subBiz = "sub";
        room.roomId = "room";
        return room;
    }

    private static PeerConnectionClient client(PeerConnectionHandler handler) throws Exception {
        // mPeerClient is private, so it is read by reflection.
        Field field = PeerConnectionHandler.class.getDeclaredField("mPeerClient");
        field.setAccessible(true);
        return (PeerConnectionClient) field.get(handler);
    }

    /**
     * Frames are paced by delayed tasks on the engine's loopers, which run on Robolectric's clock:
     * it is moved on by one frame period at a time while waiting.
     */
    private static boolean awaitFrames(CountDownLatch frames) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_S * 1000;
        // Each pass waits 20 ms of real time for the latch, then moves the simulated clock 70 ms.
        // That is just over one frame period at the 15 fps set in publisher (1000 / 15 ≈ 66.7 ms).
        // The deadline is measured in real time.
        while (!frames.await(20, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(70));
        }
        return true;
    }

    /**
     * Posts a marker task through PeerConnectionClient.post and waits for it. If the executor runs
     * tasks in order, every task posted before it has then been reached. Fails the test after
     * TIMEOUT_S.
     */
    private static void drainExecutor() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        PeerConnectionClient.post(drained::countDown);
        assertTrue(drained.await(TIMEOUT_S, TimeUnit.SECONDS));
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Records the peer connection callbacks the tests wait on; the others are ignored.
     */
    private static class Events implements PeerConnectionClient.PeerConnectionEvents {
        /**
         * Each local description created, in order, taken out with poll.
         */
        final BlockingQueue<SessionDescription> localDescriptions = new LinkedBlockingQueue<>();
        final List<IceCandidate> candidates = new CopyOnWriteArrayList<>();
        /**
         * Counts down on the first candidate; later ones only go into candidates.
         */
        final CountDownLatch firstCandidate = new CountDownLatch(1);
        /**
         * Opened by onConnected.
         */
        final CountDownLatch connected = new CountDownLatch(1);
        /**
         * volatile because it is written from a callback and read by the test thread.
         */
        volatile String error;

        @Override
        public void onLocalDescription(SessionDescription sdp) {
            localDescriptions.add(sdp);
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            candidates.add(candidate);
            firstCandidate.countDown();
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onIceConnected() {
        }

        @Override
        public void onIceDisconnected() {
        }

        @Override
        public void onConnected() {
            connected.countDown();
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onPeerConnectionClosed() {
        }

        @Override
        public void onPeerConnectionStatsReady(StatsReport[] reports) {
        }

        @Override
        public void onPeerConnectionError(String description) {
            error = description;
        }

        @Override
        public void onRemoteSdpCodec(VideoCodecInfo codecInfo) {
        }

        @Override
        public void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
        }

        @Override
        public void onEncoderChanged() {
        }

        @Override
        public void onWeakNetDetected() {
        }
    }
}
