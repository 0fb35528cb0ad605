package com.alipay.mobile.artvc.roomserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.params.BaseResponseInfo;
import com.alipay.mobile.artvc.params.BaseStreamResponseInfo;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomRespInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.PublishRespInfo;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.SubscribeRespInfo;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.websocket.SignalCalls;
import com.alipay.mobile.artvc.websocket.WebSocketProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Two signaling clients (WebSocketProcessor) in one room on the room server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomServerTest {

    private RoomServer server;
    private final List<HandlerThread> threads = new ArrayList<>();
    private final List<WebSocketProcessor> processors = new ArrayList<>();

    @Before
    public void setUp() {
        server = new RoomServer();
        server.start();
    }

    @After
    public void tearDown() {
        for (WebSocketProcessor processor : processors) {
            processor.close();
            processor.disconnect();
        }
        for (HandlerThread thread : threads) {
            thread.quitSafely();
        }
        server.stop();
    }

    private WebSocketProcessor client(SignalCalls calls) {
        HandlerThread thread = new HandlerThread("signal" + threads.size());
        thread.start();
        threads.add(thread);
        WebSocketProcessor processor = new WebSocketProcessor(server.getAddress(), false, new HandlerWrapper(new Handler(thread.getLooper()), null));
        processor.setReportManager(new ReportManager());
        processor.signalReceiver = calls.receiver();
        processors.add(processor);
        return processor;
    }

    private static final class Member {
        final SignalCalls calls = new SignalCalls();
        WebSocketProcessor processor;
        String sessionId;
    }

    /** alice creates a room and bob joins it. */
    private Member[] roomOfTwo() throws Exception {
        Member alice = new Member();
        alice.processor = client(alice.calls);
        CreateRoomReqInfo create = new CreateRoomReqInfo();
        create.uid = "alice";
        alice.processor.createRoom(create);
        CreateRoomRespInfo created = (CreateRoomRespInfo) alice.calls.await("recvCreateRoomReply")[0];
        assertEquals(0, created.baseResponseInfo.code);
        alice.sessionId = created.sessionId;

        Member bob = new Member();
        bob.processor = client(bob.calls);
        JoinRoomReqInfo join = new JoinRoomReqInfo();
        join.uid = "bob";
        join.roomId = created.roomId;
        join.rtoken = created.rtoken;
        bob.processor.joinRoom(join);
        JoinRoomRespInfo joined = (JoinRoomRespInfo) bob.calls.await("recvJoinRoomReply")[0];
        assertEquals(0, joined.baseResponseInfo.code);
        assertNotEquals(alice.sessionId, joined.sessionId);
        bob.sessionId = joined.sessionId;
        return new Member[]{alice, bob};
    }

    private static PublishRespInfo publish(Member member) throws Exception {
        PublishReqInfo publish = new PublishReqInfo();
        publish.sessionId = member.sessionId;
        publish.StreamTag = "main";
        publish.mediaSource = String.valueOf(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        publish.videoEnable = true;
        member.processor.publish(publish);
        return (PublishRespInfo) member.calls.await("recvPublishReply")[0];
    }

    @Test
    public void createJoinPublishAndLeaveReachTheOtherClient() throws Exception {
        Member[] room = roomOfTwo();
        Member alice = room[0];
        Member bob = room[1];

        @SuppressWarnings("unchecked")
        List<ParticipantInfo> present = (List<ParticipantInfo>) bob.calls.await("recvParticipantsInfoNotify")[0];
        assertEquals(1, present.size());
        assertEquals("alice", present.get(0).uid);
        assertEquals("bob", alice.calls.await("recvNewParticipantNotify")[0]);

        PublishRespInfo published = publish(alice);
        assertEquals(0, published.baseResponseInfo.code);
        assertNotNull(published.streamId);
        assertEquals("main", published.getTag());
        assertEquals(String.valueOf(PublishVideoSource.VIDEO_SOURCE_CAMERA), published.mediaSource);
        assertEquals(0, JSON.parseArray(published.iceServers).size());

        FeedInfo feed = (FeedInfo) bob.calls.await("recvNewPublisherNotify")[0];
        assertEquals("alice", feed.uid);
        assertEquals(published.streamId, feed.feedId);
        assertEquals(PublishVideoSource.VIDEO_SOURCE_CAMERA, feed.mediaSource);

        LeaveRoomReqInfo leave = new LeaveRoomReqInfo();
        leave.sessionId = alice.sessionId;
        alice.processor.leaveRoom(leave);
        assertEquals(0, ((BaseResponseInfo) alice.calls.await("recvLeaveRoomReply")[0]).code);
        assertEquals(published.streamId, ((FeedInfo) bob.calls.await("recvCancelPublisherNotify")[0]).feedId);
        assertEquals("alice", bob.calls.await("recvLeaveRoomParticipantNotify")[0]);
    }

    @Test
    public void publisherOfferIsAnsweredAndOfferedToTheSubscriber() throws Exception {
        Member[] room = roomOfTwo();
        Member alice = room[0];
        Member bob = room[1];
        PublishRespInfo published = publish(alice);

        SubscribeReqInfo subscribe = new SubscribeReqInfo();
        subscribe.sessionId = bob.sessionId;
        subscribe.feedId = published.streamId;
        long subscribeId = bob.processor.subscribe(subscribe);
        SubscribeRespInfo subscribed = (SubscribeRespInfo) bob.calls.await("recvSubscribeReply")[0];
        assertEquals(subscribeId, subscribed.reqeustId);
        assertEquals(published.streamId, subscribed.feedId);
        assertNotEquals(published.streamId, subscribed.streamId);
        assertEquals("bob", alice.calls.await("recvNewSubscriberNotify")[0]);

        P2PInfo offer = new P2PInfo();
        offer.sessionId = alice.sessionId;
        offer.streamId = published.streamId;
        offer.type = "offer";
        offer.sdp = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n"
                + "a=ice-ufrag:abcd\r\na=ice-pwd:secret\r\na=setup:actpass\r\na=sendonly\r\na=ssrc:1 cname:x\r\n";
        alice.processor.transferP2PInfo(offer);
        assertEquals(published.streamId, ((BaseStreamResponseInfo) alice.calls.await("recvTransferP2PInfoReply")[0]).streamId);

        P2PInfo answer = (P2PInfo) alice.calls.await("recvP2PInfoNotify")[0];
        assertEquals("answer", answer.type);
        assertEquals(published.streamId, answer.streamId);
        assertTrue(answer.sdp.contains("m=video 9 UDP/TLS/RTP/SAVPF 96"));
        assertTrue(answer.sdp.contains("a=recvonly"));
        assertTrue(answer.sdp.contains("a=setup:passive"));
        assertFalse(answer.sdp.contains("a=ssrc"));

        P2PInfo toSubscriber = (P2PInfo) bob.calls.await("recvP2PInfoNotify")[0];
        assertEquals("offer", toSubscriber.type);
        assertEquals(subscribed.streamId, toSubscriber.streamId);
        assertTrue(toSubscriber.sdp.contains("a=sendonly"));
        assertTrue(toSubscriber.sdp.contains("a=ssrc:1 cname:x"));
    }
}
