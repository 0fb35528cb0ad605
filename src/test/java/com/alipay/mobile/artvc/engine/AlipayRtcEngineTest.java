/*
 * Integration tests that drive one engine and, where needed, a second participant's ARTVCManager
 * through calls, publishing, subscribing, messaging, invites and audio, all against a room server
 * started for each test. Both sides share the same options, so they land in the same business and
 * subBiz on that server. Robolectric shadows supply what the device would: a front camera, a
 * microphone that plays a tone, and an audio track whose played bytes the tests can inspect. Each
 * test starts an operation and then blocks on a recorded callback with a timeout. The callbacks
 * arrive on the app's HandlerThread, or on the peer's listener.
 */
package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.config.AudioSoundConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.manager.ARTVCManager;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowInfo;
import com.alipay.mobile.artvc.params.AudioSoundLowType;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * The Java path's jobs as an app starts them through AlipayRtcEngine, against the room server
 * stand-in on 127.0.0.1: each one reaches the app's listener on the app's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayRtcEngineTest {
    /**
     * Started in setUp and stopped last in tearDown, so every engine and peer talks to a live
     * server for the whole test.
     */
    private RoomServer server;
    /**
     * Shared by the engine and any peer; its serverAddr points at this test's server, and one test
     * changes subBiz before rebuilding both.
     */
    private AlipayRtcOptions options;
    private AlipayRtcEngine engine;
    /**
     * Its looper backs every Handler given to the engine, so app callbacks can be checked to run
     * on this thread and not on the engine's own threads.
     */
    private HandlerThread appThread;
    private final RecordingManagerListener app = new RecordingManagerListener();
    /**
     * Null unless a test or peerJoins makes it; tearDown destroys it only when set.
     */
    private ARTVCManager peer;
    private final RecordingManagerListener peerEvents = new RecordingManagerListener();

    @Before
    public void setUp() {
        // The server must be running before options take its address, since the engine is built
        // from those options on the next lines.
        server = new RoomServer();
        server.start();
        options = new AlipayRtcOptions();
        options.serverAddr = server.getAddress();
        options.bizName = "demo";
        options.subBiz = "call";
        engine = AlipayRtcEngine.getInstance(RuntimeEnvironment.getApplication(), options);
        appThread = new HandlerThread("app");
        appThread.start();
        // From here on, every app event is posted through a Handler on appThread to the recording
        // listener.
        engine.setRtcListenerAndHandler(app, new Handler(appThread.getLooper()));
    }

    @After
    public void tearDown() {
        // The engine is destroyed before the server stops, so it can leave its room while the
        // server still answers.
        engine.destroy();
        if (peer != null) {
            peer.destroy();
        }
        appThread.quitSafely();
        server.stop();
        // System properties are process-wide; clearing the two that tests set keeps one test's
        // host configuration from leaking into the next.
        System.clearProperty(AudioSoundConfig.alipayConfigKey);
        System.clearProperty("MRTC_BackgroundConfig");
    }

    /**
     * Uses the same bizName and subBiz as options, so a room created with these params belongs to
     * the business the engine was built for.
     */
    private CreateRoomParams createParams(String uid) {
        CreateRoomParams params = new CreateRoomParams();
        params.uid = uid;
        params.bizName = options.bizName;
        params.subBiz = options.subBiz;
        params.signature = "sig";
        return params;
    }

    /**
     * The roomId and rtoken both come from the RoomInfo reported by onRoomInfo; a join needs the
     * pair from the same room.
     */
    private JoinRoomParams joinParams(String uid, RoomInfo room) {
        JoinRoomParams params = new JoinRoomParams();
        params.uid = uid;
        params.bizName = options.bizName;
        params.subBiz = options.subBiz;
        params.signature = "sig";
        params.roomId = room.roomId;
        params.rtoken = room.rtoken;
        return params;
    }

    private RoomInfo createRoom() {
        engine.createRoom(createParams("alice"));
        RecordedEvents.Event e = app.events.await("onRoomInfo");
        // Proves the listener runs on the Handler passed in setUp, not on the thread that
        // delivered the server's reply.
        assertEquals(appThread, e.thread);
        return (RoomInfo) e.args[0];
    }

    /** A second participant, bob, joins through his own ARTVCManager (made here unless made before). */
    private void peerJoins(RoomInfo room) {
        if (peer == null) {
            // Tests that must create the peer early, such as the background test, keep their
            // instance here rather than getting a second one.
            peer = new ARTVCManager(options);
        }
        peer.setEventListener(peerEvents);
        peer.joinRoom(joinParams("bob", room));
        // Blocks until bob is in the room, so later calls from alice can count on a second
        // participant.
        peerEvents.events.await("onEnterRoom");
    }

    /** The device has one front camera. */
    private static void giveTheDeviceACamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing; tests that publish a camera feed call this
        // first so the camera can open.
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void createRoomReportsTheRoom() {
        RoomInfo room = createRoom();
        assertNotNull(room.roomId);
        assertNotNull(room.rtoken);
    }

    @Test
    public void joinRoomEntersARoomAnotherCreated() {
        peer = new ARTVCManager(options);
        peer.setEventListener(peerEvents);
        peer.createRoom(createParams("bob"));
        RoomInfo room = (RoomInfo) peerEvents.events.await("onRoomInfo").args[0];

        engine.joinRoom(joinParams("alice", room));
        assertEquals(0, app.events.await("onEnterRoom").args[0]);
    }

    @Test
    public void leaveRoomReportsTheLeave() {
        createRoom();
        engine.leaveRoom();
        app.events.await("onLeaveRoom");
    }

    @Test
    public void publishCameraShowsThePreviewAndSucceeds() {
        giveTheDeviceACamera();
        createRoom();
        engine.publish(new PublishConfig());
        assertNotNull(app.events.await("onCameraPreviewInfo").args[0]);
        // Waits up to 10 s for a PUBLISH_SUCCESS publish event; its fourth argument is the
        // published FeedInfo, owned by the publishing uid.
        FeedInfo feed = (FeedInfo) app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000).args[3];
        assertEquals("alice", feed.uid);
    }

    /** The app's audio listener, asking for the captured audio and its volume, on the app's handler. */
    private RecordedEvents audioEvents() {
        RecordedEvents audio = new RecordedEvents();
        // Both enable setters return the listener itself, so one chained expression switches on
        // captured-audio and volume callbacks and registers the listener with an appThread
        // Handler.
        engine.setAudioListener(new AlipayRtcEngineAudioListener() {
            @Override
            public void onWebRtcAudioCapturered(AlipayRtcAudioInfo audioInfo) {
                // Only the buffer length is kept, enough to check the 960-byte (10 ms, 48 kHz,
                // mono, 16-bit) frame size.
                audio.record("onWebRtcAudioCapturered", audioInfo.data.length);
            }

            @Override
            public void onSoundVolume(AlipayRtcAudioSoundInfo soundInfo) {
                audio.record("onSoundVolume", soundInfo.soundVolume);
            }

            @Override
            public void onSoundVolumeLowChanged(AudioSoundLowInfo info) {
                audio.record("onSoundVolumeLowChanged", info.type);
            }
        }.setEnableAudioCaptured(true).setEnableAudioSoundVolume(true), new Handler(appThread.getLooper()));
        return audio;
    }

    @Test
    public void microphoneAudioAndItsVolumeReachTheAudioListener() {
        // Host setting: 400 ms below volume 30 is a low sound.
        System.setProperty(AudioSoundConfig.alipayConfigKey, "{\"enable\":1,\"lowSoundDurationMs\":400,\"lowSoundValue\":30}");
        AtomicBoolean tone = microphonePlaysATone();
        RecordedEvents audio = audioEvents();
        giveTheDeviceACamera();
        createRoom();
        engine.publish(new PublishConfig());
        // 960 bytes is 480 16-bit samples, which is 10 ms at 48 kHz mono.
        assertEquals(960, audio.await("onWebRtcAudioCapturered", 0, null, 10000).args[0]);
        // Waits for a volume report equal to 50 while the tone plays, before the microphone goes
        // silent.
        audio.await("onSoundVolume", 0, 50, 10000);
        // Turning the tone off makes every later read return zeros; after the configured 400 ms
        // below 30, a SOUND_LOW_BEGIN change is expected.
        tone.set(false);
        audio.await("onSoundVolumeLowChanged", 0, AudioSoundLowType.SOUND_LOW_BEGIN, 10000);
    }

    @Test
    public void anAudioListenerSetDuringACallGetsTheCapturedAudio() {
        microphonePlaysATone();
        // The first listener is registered before the call starts; the second, made on the next
        // line after capture is running, replaces it and must still receive 960-byte buffers.
        RecordedEvents before = audioEvents();
        giveTheDeviceACamera();
        createRoom();
        engine.publish(new PublishConfig());
        before.await("onWebRtcAudioCapturered", 0, 960, 10000);
        audioEvents().await("onWebRtcAudioCapturered", 0, 960, 10000);
    }

    @Test
    public void microphoneAndCameraPublishReportsItsAudioSendBitrate() {
        microphonePlaysATone();
        giveTheDeviceACamera();
        createRoom();
        engine.publish(new PublishConfig());
        // Passed as the expected argument to await: its equals receives each statistics report, so
        // the wait ends only on a report whose audioSendBitrate is not the string "0".
        Object audioSent = new Object() {
            @Override
            public boolean equals(Object report) {
                return !"0".equals(((RealTimeStatisticReport) report).audioSendBitrate);
            }
        };
        RealTimeStatisticReport report = (RealTimeStatisticReport) app.events.await("onRealTimeStatisticInfo", 0, audioSent, 15000).args[0];
        // The matching report is also expected to carry an empty cpu field.
        assertEquals("", report.cpu);
    }

    /** The microphone: 10 ms a read of a 1 kHz tone at half of full scale while the flag is set, else of silence. */
    private static AtomicBoolean microphonePlaysATone() {
        AtomicBoolean tone = new AtomicBoolean(true);
        // Replaces what the shadowed AudioRecord reads, so the engine's capture gets a synthetic
        // signal instead of device input.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // sizeInBytes/2 16-bit samples are written little-endian. sin(pi*i/24) repeats
                // every 48 samples, which at 48 kHz is 1 kHz, and 16384 is half of the 32768 full
                // scale.
                for (int i = 0; i < sizeInBytes / 2; i++) {
                    buffer.order(ByteOrder.LITTLE_ENDIAN).putShort(2 * i, (short) (tone.get() ? 16384 * Math.sin(Math.PI * i / 24) : 0));
                }
                // Sleeping 10 ms per read paces capture close to real time, as a real microphone
                // would block.
                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
                return sizeInBytes;
            }
        });
        return tone;
    }

    @Test
    public void unpublishStopsThePublishedCamera() {
        createRoom();
        engine.publish(new PublishConfig());
        app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);
        engine.unpublish(new UnpublishConfig());
        app.events.await("onUnpublishEvent", PublishEventCode.UNPUBLISH_SUCCESS, 10000);
    }

    @Test
    public void subscribeAndUnsubscribeAnotherParticipantsCameraWithoutAudio() throws Exception {
        giveTheDeviceACamera();
        RoomInfo room = createRoom();
        peerJoins(room);
        app.events.await("onParticipantsEnter");
        PublishConfig noAudio = new PublishConfig();
        noAudio.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        // With AUDIO_SOURCE_NULL, bob's feed carries only video, which the assertFalse below
        // depends on.
        peer.publish(noAudio);
        // Alice learns of bob's feed through onPublishNotify; that FeedInfo is what subscribe and
        // unsubscribe must name.
        FeedInfo feed = (FeedInfo) app.events.await("onPublishNotify").args[0];
        assertEquals("bob", feed.uid);

        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = feed;
        engine.subscribe(subscribe);
        app.events.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS, 10000);
        // Published without an audio source, the stream offers no audio to receive.
        assertFalse(engine.setRemoteAudioListener(null));

        CountDownLatch finished = new CountDownLatch(1);
        UnsubscribeConfig unsubscribe = new UnsubscribeConfig();
        unsubscribe.feedInfo = feed;
        // The callback given to unsubscribe counts down the latch; the assert two lines down waits
        // for it besides the UNSUBSCRIBE_SUCCESS event.
        engine.unsubscribe(unsubscribe, finished::countDown);
        app.events.await("onUnsubscribeEvent", SubscribeEventCode.UNSUBSCRIBE_SUCCESS, 10000);
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        // Bob is told of the unsubscribe, with alice's uid as the event's second argument.
        assertEquals("alice", peerEvents.events.await("onUnsubscribeNotify").args[1]);
    }

    @Test
    public void autoPublishAndAutoSubscribeRunOnJoin() {
        giveTheDeviceACamera();
        peer = new ARTVCManager(options);
        peer.setEventListener(peerEvents);
        peer.createRoom(createParams("bob"));
        RoomInfo room = (RoomInfo) peerEvents.events.await("onRoomInfo").args[0];
        peer.publish(new PublishConfig());
        // Bob's feed must be published before alice joins, so the auto-subscribe has a feed to
        // pick up when she enters.
        peerEvents.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);

        // bob's camera is in the room before alice joins; alice calls neither publish nor subscribe.
        engine.setAutoPublish(new PublishConfig());
        engine.setAutoSubscribe(new SubscribeConfig());
        engine.joinRoom(joinParams("alice", room));
        // Both successes come without any explicit publish or subscribe call from alice; the feed
        // uids show which side each event is about.
        assertEquals("alice", ((FeedInfo) app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000).args[3]).uid);
        assertEquals("bob", ((FeedInfo) app.events.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS, 10000).args[0]).uid);
        app.events.await("onRemoteViewFirstFrame");
        assertEquals("alice", peerEvents.events.await("onSubscribeNotify").args[1]);
    }

    @Test
    public void remoteAudioOfASubscribedStreamReachesTheListener() throws Exception {
        microphonePlaysATone();
        giveTheDeviceACamera();
        RoomInfo room = createRoom();
        peerJoins(room);
        app.events.await("onParticipantsEnter");
        peer.publish(new PublishConfig());
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) app.events.await("onPublishNotify").args[0];
        engine.subscribe(subscribe);
        app.events.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS, 10000);

        // Three non-silent buffers, not one, are required, so a single stray buffer does not pass
        // the test.
        CountDownLatch heard = new CountDownLatch(3);
        AtomicInteger bytes = new AtomicInteger();
        engine.setRemoteAudioListener(new AlipayRtcEngineAudioTrackListener() {
            @Override
            public void onWebRtcAudioTrackData(AlipayRtcAudioInfo audioInfo) {
                bytes.set(audioInfo.data.length);
                // The publisher's tone, not silence.
                if (audioInfo.data[2] != 0 || audioInfo.data[3] != 0) {
                    heard.countDown();
                }
            }
        });
        // The listener is set only after SUBSCRIBE_SUCCESS, once the subscribed stream has audio;
        // it is then expected to get tone-bearing 960-byte buffers within 5 s.
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        assertEquals(960, bytes.get());
    }

    @Test
    public void customAudioIsPulledWhilePublishedAndStoppedAtUnpublish() throws Exception {
        giveTheDeviceACamera();
        createRoom();
        AtomicInteger starts = new AtomicInteger();
        AtomicInteger bufferSize = new AtomicInteger();
        CountDownLatch pulled = new CountDownLatch(5);
        CountDownLatch stopped = new CountDownLatch(1);
        PublishConfig config = new PublishConfig();
        // With AUDIO_SOURCE_CUSTOM, the engine pulls audio from this listener through
        // onNeedCustomAudioData instead of reading the microphone.
        config.audioSource = PublishAudioSource.AUDIO_SOURCE_CUSTOM;
        config.customAudioOptions = new CustomAudioOptions();
        config.customAudioOptions.customAudioListener = new RtcCustomAudioListener() {
            @Override
            public void onCustomAudioRecordStarted(ByteBuffer audioBuffer) {
                starts.incrementAndGet();
                // The capacity of the buffer handed over at start is recorded and checked below:
                // 960 bytes, one 10 ms pull.
                bufferSize.set(audioBuffer.capacity());
            }

            @Override
            public void onCustomAudioRecordStopped() {
                stopped.countDown();
            }

            @Override
            public CustomAudioResult onNeedCustomAudioData(ByteBuffer returnresult) {
                pulled.countDown();
                // An empty result is returned; the test counts pulls and does not fill the buffer.
                return new CustomAudioResult();
            }
        };
        // Registered before publish, so the custom audio can be seen flowing through the
        // captured-audio callback as well.
        RecordedEvents audio = audioEvents();
        engine.publish(config);
        app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);
        assertTrue(pulled.await(5, TimeUnit.SECONDS));
        assertEquals(960, audio.await("onWebRtcAudioCapturered", 0, null, 10000).args[0]);
        // Exactly one start per publish, and no stop while still published; stopped still counting
        // 1 shows onCustomAudioRecordStopped has not run.
        assertEquals(1, starts.get());
        assertEquals(960, bufferSize.get()); // 10 ms of 48 kHz mono 16-bit audio
        assertEquals(1, stopped.getCount());
        // Unpublish is what triggers the stop callback awaited next.
        engine.unpublish(new UnpublishConfig());
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void pushedCustomFramesArePreviewedAndSentAtTheirSize() {
        RecordedEvents custom = new RecordedEvents();
        // Only the first-frame callback is recorded; the other two are left empty because the test
        // does not check them.
        engine.setCustomPublishListener(new AlipayRtcEngineCustomPublishListener() {
            @Override
            public void onCustomPublishPreviewFirstFrame(PublishVideoSource source) {
                custom.record("onCustomPublishPreviewFirstFrame", source);
            }

            @Override
            public void onCustomPublishPreviewInfo(PublishVideoSource source, ARTVCView view) {
            }

            @Override
            public void onCustomPublishPreviewStop(PublishVideoSource source) {
            }
        });
        createRoom();
        PublishConfig config = new PublishConfig();
        config.videoSource = PublishVideoSource.VIDEO_SOURCE_CUSTOM;
        engine.publish(config);
        // The app pushes its frames as it makes them, 15 a second.
        ScheduledExecutorService frames = Executors.newSingleThreadScheduledExecutor();
        // Each frame is 320*240*3/2 = 115200 bytes, a full luma plane plus quarter-size chroma for
        // NV21. A 66 ms period gives about 15 frames a second, starting at once.
        frames.scheduleAtFixedRate(() -> engine.pushCustomVideoData(new byte[320 * 240 * 3 / 2], 320, 240, 0, "NV21"), 0, 66, TimeUnit.MILLISECONDS);
        try {
            // The first-frame callback names the custom video source it came from.
            assertEquals(PublishVideoSource.VIDEO_SOURCE_CUSTOM, custom.await("onCustomPublishPreviewFirstFrame").args[0]);
            // A report taken before the first frame went out says 0 x 0: wait for one that says what was sent.
            Object sentAtTheirSize = new Object() {
                @Override
                public boolean equals(Object report) {
                    RealTimeStatisticReport r = (RealTimeStatisticReport) report;
                    return r.videoSendResolutionWidth == 320 && r.videoSendResolutionHeight == 240;
                }
            };
            app.events.await("onRealTimeStatisticInfo", 0, sentAtTheirSize, 10000);
        } finally {
            // Stopped in finally so the pushing thread does not keep calling a destroyed engine
            // after a failing assertion.
            frames.shutdownNow();
        }
    }

    @Test
    public void sendMessageReachesTheOtherParticipant() throws Exception {
        RoomInfo room = createRoom();
        peerJoins(room);
        CountDownLatch sent = new CountDownLatch(1);
        // A one-element array lets the callback store the code; the latch's countDown before await
        // returns makes that write visible to the test thread.
        int[] result = {-1};
        engine.setImListener(new AlipayRtcEngineIMListener() {
            @Override
            public void onMsgReceive(Msg4Receive msg) {
            }

            @Override
            public void onMsgSend(int code, String requestId, long msgId) {
                result[0] = code;
                sent.countDown();
            }
        });
        Msg4Send msg = new Msg4Send();
        msg.msg = "hello";
        // Addressed to bob alone, who must already be in the room, so peerJoins runs first.
        msg.users = Collections.singletonList("bob");
        engine.sendMessage(msg);
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        // Code 0 from onMsgSend is the success the test expects, and bob's listener must get the
        // same text.
        assertEquals(0, result[0]);
        assertEquals("hello", ((Msg4Receive) peerEvents.events.await("onMsgReceive").args[0]).msg);
    }

    /** The app's invite listener, recording its four events. */
    private RecordedEvents inviteEvents() {
        RecordedEvents invites = new RecordedEvents();
        engine.setInviteListener(new AlipayRtcEngineInviteListener() {
            @Override
            public void onInviteNotify(InviteInfo info) {
                invites.record("onInviteNotify", info);
            }

            @Override
            public void onInviteResponse(String taskId, int code, String msg) {
                // Task id and code are kept; the message is not.
                invites.record("onInviteResponse", taskId, code);
            }

            @Override
            public void onReplyOfInviteNotify(ReplyOfInviteInfo info) {
                invites.record("onReplyOfInviteNotify", info);
            }

            @Override
            public void onReplyResponse(String taskId, int code, String msg) {
                invites.record("onReplyResponse", taskId, code);
            }
        });
        return invites;
    }

    @Test
    public void inviteReachesTheInviteeAndIsAnswered() {
        RecordedEvents invites = inviteEvents();
        RoomInfo room = createRoom();
        peerJoins(room);
        InviteParams invite = new InviteParams();
        invite.inviteeUid = "bob";
        invite.audioEnable = true;
        // invite returns the task id synchronously, and the later onInviteResponse must echo it as
        // its first argument.
        String taskId = engine.invite(invite);
        RecordedEvents.Event response = invites.await("onInviteResponse");
        assertEquals(taskId, response.args[0]);
        assertEquals(0, response.args[1]);
        assertEquals("alice", ((InviteInfo) peerEvents.events.await("onInviteNotify").args[0]).inviterUid);
    }

    @Test
    public void replyOfInviteReachesTheInviter() {
        RecordedEvents invites = inviteEvents();
        peer = new ARTVCManager(options);
        peer.setEventListener(peerEvents);
        peer.createRoom(createParams("bob"));
        peerEvents.events.await("onRoomInfo");
        InviteParams invite = new InviteParams();
        invite.inviteeUid = "alice";
        engine.createRoom(createParams("alice"));
        app.events.await("onRoomInfo");
        // Both sides must have created rooms before bob invites, so alice's invite listener is
        // live to receive onInviteNotify.
        peer.invite(invite);
        InviteInfo info = (InviteInfo) invites.await("onInviteNotify").args[0];
        assertEquals("bob", info.inviterUid);

        ReplyOfInviteParam reply = new ReplyOfInviteParam();
        reply.uid = "alice";
        reply.bizName = options.bizName;
        reply.subBiz = options.subBiz;
        // The reply names the room and invite id taken from the received InviteInfo, tying it to
        // bob's invite.
        reply.roomId = info.roomId;
        reply.inviterUid = "bob";
        reply.inviteTaskId = info.inviteId;
        reply.reply = ReplyOfInviteParam.REPLY_ACCEPT;
        engine.replyOfInvite(reply);
        assertEquals(0, invites.await("onReplyResponse").args[1]);
        // Bob's side must also be told of alice's reply.
        peerEvents.events.await("onReplyOfInviteNotiry");
    }

    @Test
    public void registeredDevicesGetRoomCodesAndJoinByThem() {
        RecordedEvents dragonfly = new RecordedEvents();
        engine.setDragonflyEventListener(new DragonflyEventListener() {
            @Override
            public void onRoomCode(String roomCode) {
                dragonfly.record("onRoomCode", roomCode);
            }

            @Override
            public void onCurrentOnlineUsers(List<String> userIds) {
                dragonfly.record("onCurrentOnlineUsers", userIds);
            }
        });
        peer = new ARTVCManager(options);
        peer.setEventListener(peerEvents);
        // The tv device registers through the peer manager; its room code is what alice joins by
        // at the end.
        peer.registerDevice(options.bizName, options.subBiz, "tv", "sig");
        String tvRoomCode = (String) peerEvents.events.await("onRoomCode").args[0];

        engine.registerDevice(options.bizName, options.subBiz, "phone", "sig");
        assertNotNull(dragonfly.await("onRoomCode").args[0]);
        // The first presence poll comes the heartbeat delay (5 s) after the registration.
        List<?> online = (List<?>) dragonfly.await("onCurrentOnlineUsers", null, 20000).args[0];
        // Compared as sets, so the order in which the server lists online users does not matter.
        assertEquals(new HashSet<>(Arrays.asList("tv", "phone")), new HashSet<>(online));
        // Joining by the code the other device received puts alice in the tv's room; onEnterRoom
        // with 0 is the expected result.
        engine.joinRoomByRoomCode(tvRoomCode);
        assertEquals(0, app.events.await("onEnterRoom").args[0]);
    }

    @Test
    public void snapshotOfTheOwnCameraIsReported() {
        giveTheDeviceACamera();
        createRoom();
        engine.publish(new PublishConfig());
        FeedInfo feed = (FeedInfo) app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000).args[3];
        // The snapshot targets alice's own feed, taken from PUBLISH_SUCCESS, and the completion
        // event carries a FeedInfo with the same feedId.
        engine.snapshot(feed);
        assertEquals(feed.feedId, ((FeedInfo) app.events.await("onSnapShotComplete").args[1]).feedId);
    }

    @Test
    public void environmentCheckReportsItsResult() throws Exception {
        // Only RECORD_AUDIO is granted, so the expected result reads microphone=OK while the phone
        // state check reports NO_PERMISSION.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        CountDownLatch done = new CountDownLatch(1);
        RtcEnvCheckResult[] result = new RtcEnvCheckResult[1];
        engine.checkRtcEnv(new RtcEnvCheckParam(), new RtcEnvCheckListener() {
            @Override
            public void onCheckResult(RtcEnvCheckResult r) {
                result[0] = r;
                done.countDown();
            }

            @Override
            public void onCheckException(String errorCode) {
                // An exception also releases the latch; result[0] then stays null and the string
                // compare below fails instead of hanging.
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("RtcEnvCheckResult{microphone=OK, camera=null, phoneState=NO_PERMISSION, microphoneErrMsg=''}", String.valueOf(result[0]));
    }

    @Test
    public void speakerSwitchReportsThePlayoutMode() {
        // A phone: it has an earpiece.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        createRoom();
        // Android 12+: the audio routing starts once the Bluetooth permission question is answered.
        engine.onRequestPermissionsResult(1028, new String[]{"android.permission.BLUETOOTH_CONNECT"}, new int[]{0});
        // Speaker phone is expected first; after enableSpeaker(false) the mode must switch to the
        // earpiece that the telephony feature implies.
        assertEquals(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE.ordinal(), app.events.await("onCurrentAudioPlayoutMode").args[0]);
        engine.enableSpeaker(false);
        app.events.await("onCurrentAudioPlayoutMode", 0, AppRTCAudioManager.AudioDevice.EARPIECE.ordinal(), 10000);
    }

    /** The app's extend listener, recording the events these tests look at. */
    private RecordedEvents extendEvents() {
        RecordedEvents extend = new RecordedEvents();
        engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onCustomRawResp(long requestId, int opcmd, JSONObject body) {
                extend.record("onCustomRawResp", requestId, opcmd, body);
            }

            @Override
            public void onDatachannelState(int state) {
                extend.record("onDatachannelState", state);
            }

            @Override
            public void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean isBinary, boolean isPublish) {
                // The payload is turned into a String with the platform default charset, so ASCII
                // text such as "ping" compares equal.
                extend.record("onDatachannelMsg", feedInfo, new String(data));
            }
        });
        return extend;
    }

    @Test
    public void customRequestIsAnswered() {
        RecordedEvents extend = extendEvents();
        createRoom();
        JSONObject body = new JSONObject();
        body.put("question", "time");
        // 2001 is sent as the opcmd; the returned request id must come back as the first argument
        // of onCustomRawResp.
        long requestId = engine.sendCustomRawReq(2001, body);
        extend.await("onCustomRawResp", 0, requestId, 10000);
    }

    @Test
    public void dataChannelPublishedThenSends() {
        RecordedEvents extend = extendEvents();
        createRoom();
        PublishConfig data = new PublishConfig();
        data.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        data.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        // A data-channel-only publish, with neither camera nor microphone, so no camera shadow is
        // needed here.
        engine.publish(data);
        app.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);
        // Sending is tried only after the data channel has reported a state; the returned result
        // code must be 0.
        extend.await("onDatachannelState");
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = "ping".getBytes();
        assertEquals(0, engine.sendDataChannelMessage(msg).code);
    }

    @Test
    public void dataChannelMessagesOfAnotherParticipantReachTheSubscriber() {
        RecordedEvents extend = extendEvents();
        peerJoins(createRoom());
        PublishConfig data = new PublishConfig();
        data.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        data.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        peer.publish(data);
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) app.events.await("onPublishNotify").args[0];
        engine.subscribe(subscribe);
        // Bob's publish success and alice's channel state are both awaited before bob sends, so
        // the subscribed channel exists.
        peerEvents.events.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS, 10000);
        extend.await("onDatachannelState");
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = "ping".getBytes();
        assertEquals(0, peer.sendDataChannelMessage(msg).code);
        // The second recorded argument is the message body decoded as text.
        assertEquals("ping", extend.await("onDatachannelMsg").args[1]);
    }

    @Test
    public void eventsAreDroppedWithoutAListenerOrAHandler() throws Exception {
        RecordingManagerListener other = new RecordingManagerListener();
        // Each call to setRtcListenerAndHandler replaces both the listener and the Handler. This
        // step keeps a listener but no Handler, and the next keeps a Handler but no listener.
        engine.setRtcListenerAndHandler(other, null);
        // Each line builds a fresh AlipayRtcEngine$18 bound to the engine and fires one callback
        // on it, so the listener/Handler pair set just before decides whether it is delivered.
        new AlipayRtcEngine$18(engine).onEnterRoom(0);
        engine.setRtcListenerAndHandler(null, new Handler(appThread.getLooper()));
        new AlipayRtcEngine$18(engine).onLeaveRoom(0);
        engine.setRtcListenerAndHandler(other, new Handler(appThread.getLooper()));
        new AlipayRtcEngine$18(engine).onRecordInfo("r1");
        other.events.await("onRecordInfo");
        // One recorded event proves onEnterRoom, sent while the Handler was null, never reached
        // other.
        assertEquals(1, other.events.all().size());
    }

    @Test
    public void remoteUserEventsAreForwardedOnlyForTheirRanges() {
        RecordedEvents received = new RecordedEvents();
        engine.setRemoteUserEventListener(new AlipayRtcEngineRemoteUserEventListener() {
            @Override
            public void onEvent(int type, String msg, java.util.Map extra) {
                received.record("onEvent", type);
            }
        });
        AlipayRtcEngine$20 remote = new AlipayRtcEngine$20(engine);
        // Values on each side of the boundaries at 300, 600, 3000 and 4000; the expected output
        // keeps 300–599 and 3001–4000 and drops the rest. For example, 299 and 600 are dropped,
        // 300 and 599 are kept.
        for (int type : new int[]{299, 300, 599, 600, 3000, 3001, 4000, 4001}) {
            remote.onEvent(type, "m", null);
        }
        // Posted after the events on the same handler: once it runs, every forwarded event has.
        new Handler(appThread.getLooper()).post(() -> received.record("end"));
        received.await("end");
        StringBuilder types = new StringBuilder();
        for (RecordedEvents.Event e : received.all()) {
            if (e.name.equals("end")) {
                break;
            }
            // Events recorded after the end marker are ignored; only the forwarded types before it
            // form the string.
            types.append(e.args[0]).append(' ');
        }
        assertEquals("300 599 3001 4000 ", types.toString());
    }

    @Test
    public void anotherParticipantsUserEventReachesTheApp() {
        RecordedEvents received = new RecordedEvents();
        engine.setRemoteUserEventListener(new AlipayRtcEngineRemoteUserEventListener() {
            @Override
            public void onEvent(int type, String msg, java.util.Map extra) {
                received.record("onEvent", type, msg, extra);
            }
        });
        giveTheDeviceACamera();
        peerJoins(createRoom());
        engine.publish(new PublishConfig());
        SubscribeConfig subscribe = new SubscribeConfig();
        // Bob subscribes to alice's camera feed, as told to him through onPublishNotify.
        subscribe.info = (FeedInfo) peerEvents.events.await("onPublishNotify").args[0];
        peer.subscribe(subscribe);
        // Bob reports the first frame of alice's camera he sees; the room server relays it to alice.
        RecordedEvents.Event e = received.await("onEvent", 0, 503, 10000);
        assertEquals("VIDEO_FIRST_FRAME", e.args[1]);
        // The event's extra map names the feed that was seen, matching the feedId bob subscribed
        // to.
        assertEquals(subscribe.info.feedId, ((java.util.Map) e.args[2]).get("feedId"));
    }

    /**
     * Alice publishes her microphone's tone and bob subscribes to it. Answers how many silent buffers
     * in a row bob's device has played since the last loud one.
     */
    private AtomicInteger bobPlaysAlicesMicrophone() {
        microphonePlaysATone();
        giveTheDeviceACamera();
        peerJoins(createRoom());
        AtomicInteger quiet = new AtomicInteger();
        AtomicInteger tone = new AtomicInteger();
        // Called with each buffer a shadowed AudioTrack plays. A buffer with any non-zero byte
        // counts as loud and resets the silent run; otherwise the run grows by one.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            boolean loud = false;
            for (byte b : data) {
                loud |= b != 0;
            }
            if (loud) {
                quiet.set(0);
                tone.incrementAndGet();
            } else {
                quiet.incrementAndGet();
            }
        });
        engine.publish(new PublishConfig());
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) peerEvents.events.await("onPublishNotify").args[0];
        peer.subscribe(subscribe);
        // Three loud buffers show the tone really reaches bob's playout before any test mutes
        // alice.
        awaitTrue(() -> tone.get() >= 3);
        return quiet;
    }

    private static void awaitTrue(BooleanSupplier condition) {
        // A 10 s deadline; assertTrue fails the test once it passes while the condition is still
        // false.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            // Under Robolectric the main looper runs queued tasks only when advanced, so each
            // round moves it 20 ms and then sleeps 20 ms of real time for the engine's threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
        }
    }

    /** Bob's device goes on to play a second of silence in a row. */
    private static void awaitASecondOfSilence(AtomicInteger quiet) {
        // The count is reset first, so only silence played after this call counts.
        quiet.set(0);
        // 100 silent buffers in a row; at 10 ms a buffer that is one second.
        awaitTrue(() -> quiet.get() >= 100);
    }

    @Test
    public void bobPlaysAlicesToneAndSilenceWhileSheIsMuted() {
        AtomicInteger quiet = bobPlaysAlicesMicrophone();
        // A mute that passes a LocalAudioInfo must make bob's playout go silent for a full second.
        engine.muteLocalAudio(new LocalAudioInfo(), true);
        awaitASecondOfSilence(quiet);
    }

    @Test
    public void aMuteWithoutInfoSurvivesATripToTheBackground() {
        // Only this test's rooms (subBiz "trip") stop camera and microphone in the background.
        options.subBiz = "trip";
        // The background rule is set only for demo/trip; awaitTrue then waits until ConfigManager
        // has read it, because the manager reads the setting later, not during setProperty.
        System.setProperty("MRTC_BackgroundConfig", "{\"MRTC_BackgroundConfig\":[{\"bizName\":\"demo\",\"subbiz\":\"trip\","
                + "\"stopCameraSendInBackground\":1,\"stopAudioSendInBackground\":1}]}");
        awaitTrue(() -> ConfigManager.getInstance().getConfig("demo", "trip").stopAudioSendInBackground);
        // The process's foreground watcher reports to the manager made last: make bob's before alice's.
        engine.destroy();
        // Destroying and remaking the engine with subBiz "trip" makes its manager the last one
        // made, after bob's.
        peer = new ARTVCManager(options);
        engine = AlipayRtcEngine.getInstance(RuntimeEnvironment.getApplication(), options);
        engine.setRtcListenerAndHandler(app, new Handler(appThread.getLooper()));
        // A resumed Activity gives the process a foreground state; pausing and stopping it below
        // sends the app to the background.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        AtomicInteger quiet = bobPlaysAlicesMicrophone();
        // Muted with null info; the silence must hold both before the background trip and after
        // the Activity is started and resumed again.
        engine.muteLocalAudio(null, true);
        awaitASecondOfSilence(quiet);
        activity.pause().stop();
        activity.start().resume();
        awaitASecondOfSilence(quiet);
    }

    @Test
    public void aMuteReachesTheOtherParticipants() {
        peerJoins(createRoom());
        RecordedEvents received = new RecordedEvents();
        // Bob's listener records type and message, so the two mute notices can be matched by type.
        peer.setRemoteUserEventListener((type, msg, extra) -> received.record("onEvent", type, msg));
        engine.muteLocalVideo(null, true);
        engine.muteLocalAudio(null, true);
        // Type 321 must come with DISABLE_LOCAL_VIDEO and 323 with DISABLE_LOCAL_AUDIO.
        assertEquals("DISABLE_LOCAL_VIDEO", received.await("onEvent", 0, 321, 10000).args[1]);
        assertEquals("DISABLE_LOCAL_AUDIO", received.await("onEvent", 0, 323, 10000).args[1]);
    }
}
