/*
 * Each test runs against a local RoomServer started in setUp, with two clients, a and b. Their
 * RecordingClientListeners record callbacks, and the tests block on these by name, as in
 * "onPublishEvent:PUBLISH_SUCCESS". setUp has a create a room and keeps its RoomInfo so that b can
 * join it, and tearDown destroys every client before stopping the server. Tests that read or
 * change a client's inner state, such as its session id, statistics manager or pending P2P infos,
 * post that work to a.handler, and some wait on a latch for it to run.
 */
package com.alipay.mobile.artvc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.QualityReportReqInfo;
import com.alipay.mobile.artvc.params.TimeReportReqInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.roomserver.RoomServer;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.utilities.ContextUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The media side of AlipayRtcClient: the room-server stand-in and the media stand-in, two clients. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlipayRtcClientMediaTest {
    private RoomServer server;
    /**
     * Every client made by newClient is kept here, so tearDown destroys each one even when a test
     * fails.
     */
    private final List<AlipayRtcClient> clients = new ArrayList<>();
    private final RecordingClientListener la = new RecordingClientListener();
    private final RecordingClientListener lb = new RecordingClientListener();
    private AlipayRtcClient a;
    private AlipayRtcClient b;
    /**
     * Room created by a in setUp; joinB uses its roomId and rtoken.
     */
    private RoomInfo room;

    @Before
    public void setUp() throws Exception {
        ContextUtility.setContext(RuntimeEnvironment.getApplication());
        // Registers a front camera as id 0 and a back camera as id 1, giving publishing and
        // switchCamera both facings.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
        server = new RoomServer();
        server.start();
        a = newClient(la);
        b = newClient(lb);
        CreateRoomParams params = new CreateRoomParams();
        params.uid = "alice";
        params.bizName = "biz";
        params.subBiz = "sub";
        a.createRoom(params);
        // await blocks until a's listener records onRoomInfo, and args[0] is that callback's first
        // argument.
        room = (RoomInfo) la.await("onRoomInfo").args[0];
    }

    @After
    public void tearDown() {
        for (AlipayRtcClient client : clients) {
            client.destroy();
        }
        server.stop();
    }

    /**
     * Points the client at the test server and registers the one listener for both plain and
     * extended events.
     */
    private AlipayRtcClient newClient(RecordingClientListener listener) {
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.serverAddr = server.getAddress();
        AlipayRtcClient client = new AlipayRtcClient(options);
        client.setEventListener(listener);
        client.setEventExtendListener(listener);
        clients.add(client);
        return client;
    }

    private void joinB(boolean autoSubscribe) throws Exception {
        // Auto-subscribe is set before joining, so b subscribes to feeds that a publishes
        // afterwards.
        if (autoSubscribe) {
            b.setAutoSubscribe(new SubscribeConfig());
        }
        JoinRoomParams params = new JoinRoomParams();
        params.uid = "bob";
        params.bizName = "biz";
        params.subBiz = "sub";
        params.roomId = room.roomId;
        params.rtoken = room.rtoken;
        b.joinRoom(params);
        // The first argument of onEnterRoom must be 0 for the join to count.
        assertEquals(0, lb.await("onEnterRoom").args[0]);
    }

    private FeedInfo publishCamera() throws Exception {
        // Uses the default PublishConfig. START is awaited before SUCCESS, and SUCCESS's third
        // argument is the published FeedInfo.
        a.publish(new PublishConfig());
        la.await("onPublishEvent:PUBLISH_START");
        return (FeedInfo) la.await("onPublishEvent:PUBLISH_SUCCESS").args[2];
    }

    @Test
    public void aDataChannelMessageBeforeTheChannelIsPublishedFails() {
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = "ping".getBytes();
        // No data channel has been published, so the send returns code -2 at once, without waiting
        // for any callback.
        assertEquals(-2, a.sendDataChannelMessage(msg).code);
    }

    @Test
    public void theRemoteSideLeavingEndsTheSubscription() throws Exception {
        // b auto-subscribes, so its subscription to a's camera feed is live before a leaves.
        joinB(true);
        FeedInfo published = publishCamera();
        lb.await("onSubscribeEvent:SUBSCRIBE_SUCCESS");
        a.leaveRoom();
        lb.await("onParticipantsLeave");
        lb.await("onRemoteViewStop");
        // Once the remote view stops, b holds no handler for the departed feed.
        assertNull(b.findSubscribeStreamHandlerInfo(published.feedId));
    }

    @Test
    public void muteAndCameraSwitchActOnTheStream() throws Exception {
        publishCamera();
        // Handler info of a's camera stream; the checks below read its flags directly.
        StreamHandlerInfo info = a.findPublishHandlerInfo(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        assertTrue(info.handler.isLocalVideoEnabled());
        // Mute and camera switch take effect asynchronously, so each change is polled every 10 ms
        // for up to 3 s before asserting.
        a.muteLocalVideo(new LocalVideoInfo(), true);
        long end = System.currentTimeMillis() + 3000;
        while (info.handler.isLocalVideoEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(info.handler.isLocalVideoEnabled());
        // Audio is muted with a null info, while video was muted with an empty LocalVideoInfo.
        a.muteLocalAudio(null, true);
        end = System.currentTimeMillis() + 3000;
        while (info.handler.isLocalAudioEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(info.handler.isLocalAudioEnabled());
        // The stream starts on the front camera, and switchCamera must leave it on the back one.
        assertTrue(info.handler.isFrontCamera);
        a.switchCamera();
        end = System.currentTimeMillis() + 3000;
        while (info.handler.isFrontCamera && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(info.handler.isFrontCamera);
    }

    @Test
    public void realTimeStatisticsReachTheListener() throws Exception {
        FeedInfo published = publishCamera();
        // The first report names the published feed as its second argument.
        RecordingClientListener.Event stats = la.await("onRealTimeStatisticInfo");
        assertEquals(published.feedId, ((FeedInfo) stats.args[1]).feedId);
        // rates come from the delta of two samples: a later report carries what was sent
        for (int i = 0; i < 5 && "0".equals(((RealTimeStatisticReport) stats.args[0]).videoSendBitrate); i++) {
            stats = la.await("onRealTimeStatisticInfo");
        }
        // Fails only if all six reports, the first plus up to five more, show a video send bitrate
        // of "0".
        assertFalse("0".equals(((RealTimeStatisticReport) stats.args[0]).videoSendBitrate));
    }

    @Test
    public void qualityAndTimeStatisticsReachTheServer() throws Exception {
        // the creator's enter-room cost, from its create request to the reply
        RecordingClientListener.Event enter = la.await("onLocalReportEvent");
        // Local report events of other types are skipped until the enter-room cost arrives; its
        // third argument is JSON with a duration.
        while (!"ENTER_ROOM_COSTTIME".equals(enter.args[1])) {
            enter = la.await("onLocalReportEvent");
        }
        long enterCost = JSON.parseObject((String) enter.args[2]).getLongValue("duration");
        // The duration must be at least 0 and below 20000.
        assertTrue("enter-room cost " + enterCost, enterCost >= 0 && enterCost < 20000);
        // the server's answers to the time reports
        LinkedBlockingQueue<Integer> timeReplies = new LinkedBlockingQueue<>();
        // Wraps a's signal receiver in a proxy that records the code of each time-statistic reply
        // and forwards every call, that one included, to the original receiver.
        SignalReceiver receiver = a.signal.signalReceiver;
        a.signal.signalReceiver = (SignalReceiver) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SignalReceiver.class}, (proxy, method, args) -> {
            if (method.getName().equals("recvTimeStatisticReply")) {
                timeReplies.add(((BaseStreamResponseInfo) args[0]).info.code);
            }
            return method.invoke(receiver, args);
        });
        // From here on, a's requests go through the recording sender built from the previous
        // signal. Its await takes a message class and a wait in milliseconds.
        RecordingSignalSender sender = new RecordingSignalSender(a.signal);
        a.signal = sender;
        PublishConfig profile = new PublishConfig();
        // This profile shows up below as x=640,y=360 in the offer's SDP and as "640x360 15 400000"
        // in the quality report.
        profile.videoProfile = VideoProfile.PROFILE_360_640P_15;
        a.publish(profile);
        // the offer announces the profile's size, and the quality report carries it
        assertTrue(sender.await(P2PInfo.class, 5000).sdp.contains("x=640,y=360"));
        StreamHandlerInfo info = a.findPublishHandlerInfo(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        // one sample a second, one report a second (the room config's statistic entry, in seconds)
        a.handler.post(() -> {
            info.statisticsManager.stopReport();
            a.applyStatisticIntervalFromRoomConfig(info.statisticsManager,
                    "{\"statistic\":{\"interval1\":1,\"sampleInterval1\":1,\"step2StartTime\":60,\"interval2\":30,\"sampleInterval2\":5}}");
            info.statisticsManager.startReport();
        });
        // The quality report must belong to the camera stream and the current session. Its report
        // is a JSON array whose first element holds configParams.
        QualityReportReqInfo quality = sender.await(QualityReportReqInfo.class, 5000);
        assertEquals(info.streamId, quality.info.streamId);
        assertEquals(a.currentSessionId, quality.info.sessionId);
        JSONObject configParams = JSON.parseArray(quality.info.report).getJSONObject(0).getJSONObject("configParams");
        assertEquals("640x360 15 400000", configParams.get("resolution") + " " + configParams.get("frameRate") + " " + configParams.get("bps"));

        // leaving sends the stream's time report first, while the server still knows the session
        a.leaveRoom();
        TimeReportReqInfo time = sender.await(TimeReportReqInfo.class, 5000);
        assertEquals(info.streamId, time.info.streamId);
        assertTrue(time.info.report.contains("connectCostTime"));
        // The leave request is awaited after the time report. The reply code is the one collected
        // by the proxy above, and it must be 0 within 5 s.
        sender.await(LeaveRoomReqInfo.class, 5000);
        assertEquals(Integer.valueOf(0), timeReplies.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void publishRefusedByTheServerFails() throws Exception {
        // The first post saves the real session id and puts an unknown one in its place before
        // publish is called. The second post, queued after publish, restores the real id for the
        // rest of the test and for tearDown.
        String[] session = new String[1];
        a.handler.post(() -> {
            session[0] = a.currentSessionId;
            a.currentSessionId = "unknown-session";
        });
        a.publish(new PublishConfig());
        a.handler.post(() -> a.currentSessionId = session[0]);
        // The failure event's second argument is the message, which must mention an error from the
        // server.
        String message = (String) la.await("onPublishEvent:PUBLISH_FAIL").args[1];
        assertTrue(message, message.contains("error from server"));
    }

    @Test
    public void anUnpublishedFeedEndsItsSubscriptionAndCannotBeSubscribedAgain() throws Exception {
        joinB(true);
        FeedInfo published = publishCamera();
        lb.await("onSubscribeEvent:SUBSCRIBE_SUCCESS");
        UnpublishConfig config = new UnpublishConfig();
        // Only the camera source is unpublished.
        config.videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        a.unpublish(config);
        la.await("onCameraPreviewStop");
        FeedInfo feed = (FeedInfo) lb.await("onUnpublishNotify").args[0];
        assertEquals(published.feedId, feed.feedId);
        // The notified feed matches the published one, and b has already dropped its handler for
        // it.
        assertNull(b.findSubscribeStreamHandlerInfo(feed.feedId));
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = feed;
        b.subscribe(subscribe);
        // Subscribing again to the removed feed fails, with "feed not exist" as the second
        // argument.
        assertEquals("feed not exist", lb.await("onSubscribeEvent:SUBSCRIBE_FAIL").args[1]);
    }

    @Test
    public void aRemoteAnswerForAnUnknownStreamIsHeldUntilTheStreamExists() throws Exception {
        // A candidate-only P2PInfo for a stream id that a has no stream for yet.
        P2PInfo answer = new P2PInfo();
        answer.streamId = "stream-later";
        answer.type = "candidate";
        P2PInfo.Candidate candidate = new P2PInfo.Candidate();
        candidate.id = "0";
        candidate.label = 0;
        candidate.candidate = "candidate:1 1 udp 1 127.0.0.1 9 typ host";
        answer.candidates.add(candidate);
        CountDownLatch held = new CountDownLatch(1);
        // Delivered on a's handler thread; the latch confirms within 2 s that the post has run.
        a.handler.post(() -> {
            a.signal.signalReceiver.recvP2PInfoNotify(answer);
            held.countDown();
        });
        assertTrue(held.await(2, TimeUnit.SECONDS));
        // The info is kept under its stream id until a stream with that id turns up.
        synchronized (a.pendingP2PInfos) {
            assertTrue(a.pendingP2PInfos.containsKey("stream-later"));
        }
        // A bare stream handler info with the same id, built with a's release listener, plays the
        // stream that appears later.
        StreamHandlerInfo stream = new StreamHandlerInfo(a.pcfactoryResourceReleaseCompleteListener);
        stream.streamId = "stream-later";
        CountDownLatch delivered = new CountDownLatch(1);
        a.handler.post(() -> {
            // Looking up the cached info for this stream removes its entry from pendingP2PInfos,
            // which the final check confirms.
            a.findCachedP2PInfoAndTryToReconnect(stream);
            delivered.countDown();
        });
        assertTrue(delivered.await(2, TimeUnit.SECONDS));
        synchronized (a.pendingP2PInfos) {
            assertFalse(a.pendingP2PInfos.containsKey("stream-later"));
        }
    }
}
