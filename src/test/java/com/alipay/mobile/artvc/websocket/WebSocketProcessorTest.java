/*
 * Tests the WebSocketProcessor signaling client against Peer, a websocket server on a free local
 * port that queues every frame it receives and sends whatever the test tells it to. Each test
 * builds a processor whose HandlerWrapper runs on the "signal" thread and whose signalReceiver is
 * a RecordedCalls recorder. The tests wait on that recorder for named callbacks. Replies are built
 * with reply(), which pairs them with a request by opcmd + 1 and the same requestId. Reconnect and
 * retry timing run on Robolectric's paused main-looper clock, which the tests move forward by
 * hand.
 */
package com.alipay.mobile.artvc.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.crossplatform.api.RecordedCalls;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.CreateRoomRespInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.transfer.SignalReceiver;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The signaling client against a small scripted websocket peer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketProcessorTest {

    private Peer peer;
    private HandlerThread thread;
    private WebSocketProcessor processor;
    /**
     * Records each SignalReceiver callback by name; await(name) and await(name, i) return the
     * first and the i-th call, and has(name) checks without waiting.
     */
    private final RecordedCalls calls = new RecordedCalls();

    @Before
    public void setUp() throws Exception {
        peer = new Peer();
        peer.start();
        // The processor must not connect before the server is listening.
        assertTrue(peer.started.await(5, TimeUnit.SECONDS));
        thread = new HandlerThread("signal");
        thread.start();
    }

    @After
    public void tearDown() throws Exception {
        if (processor != null) {
            processor.close();
            processor.disconnect();
        }
        // quitSafely lets messages already due finish before the signal thread's looper stops.
        thread.quitSafely();
        // The server gets up to 1000 ms to close its connections, so its port is freed between
        // tests.
        peer.stop(1000);
    }

    private WebSocketProcessor newProcessor(String addr) {
        WebSocketProcessor p = new WebSocketProcessor(addr, false, new HandlerWrapper(new Handler(thread.getLooper()), null));
        p.setReportManager(new ReportManager());
        // The recorder replaces the receiver directly, so decoded replies and pushes land in
        // calls.
        p.signalReceiver = calls.listener(SignalReceiver.class);
        return p;
    }

    @Test
    public void createRoomRequestAndItsReplyReachTheReceiverDecoded() throws Exception {
        processor = newProcessor(peer.address());
        CreateRoomReqInfo req = new CreateRoomReqInfo();
        req.uid = "alice";
        req.bizName = "biz";
        processor.createRoom(req);

        JSONObject sent = peer.nextFrame();
        // 1001 is the opcode the client puts on a create-room request, and the request fields are
        // sent flat at the top level of the frame.
        assertEquals(1001, sent.getIntValue("opcmd"));
        assertEquals("alice", sent.getString("uid"));
        assertEquals("biz", sent.getString("bizName"));

        // The reply is sent as opcode 1002 with the request's requestId, which lets the client
        // match it to the pending request.
        peer.send(reply(sent, "{\"code\":0,\"msg\":\"\",\"roomId\":\"r1\",\"sessionId\":\"s1\",\"rtoken\":\"t1\",\"config\":{\"a\":1}}"));
        CreateRoomRespInfo resp = (CreateRoomRespInfo) calls.await("recvCreateRoomReply").args[0];
        assertEquals(0, resp.baseResponseInfo.code);
        assertEquals("r1", resp.roomId);
        assertEquals("s1", resp.sessionId);
        assertEquals("t1", resp.rtoken);
        // config comes back as a JSON string, so it is parsed again here to read "a".
        assertEquals(1, JSON.parseObject(resp.config).getIntValue("a"));
    }

    @Test
    public void pushReachesTheReceiverIsAckedAndARepeatedIdIsDropped() throws Exception {
        processor = newProcessor(peer.address());
        processor.createRoom(new CreateRoomReqInfo());
        // Replying with sessionId "s1" sets the session that later pushes are checked against.
        peer.send(reply(peer.nextFrame(), "{\"code\":0,\"sessionId\":\"s1\"}"));
        calls.await("recvCreateRoomReply");

        // 1228 pushes a new publisher's feed, and requestId 7 is the id the client has to
        // acknowledge.
        String push = "{\"opcmd\":1228,\"requestId\":7,\"sessionId\":\"s1\","
                + "\"feed\":{\"uid\":\"bob\",\"feedId\":\"f1\",\"tag\":\"cam\",\"userType\":0}}";
        peer.send(push);
        FeedInfo feed = (FeedInfo) calls.await("recvNewPublisherNotify").args[0];
        assertEquals("bob", feed.uid);
        assertEquals("f1", feed.feedId);
        assertEquals("cam", feed.getTag());

        // The ack carries the push's id in ackRequestId, along with the current session.
        JSONObject ack = peer.nextFrame();
        assertEquals(7, ack.getLongValue("ackRequestId"));
        assertEquals("s1", ack.getString("sessionId"));

        // The repeated id 7 is sent again, then a new push with id 8 and feed f2.
        peer.send(push);
        peer.send(push.replace("\"requestId\":7", "\"requestId\":8").replace("f1", "f2"));
        // Index 1 is the second recorded call, so f2 here shows the repeated id 7 was not handed
        // on again.
        FeedInfo next = (FeedInfo) calls.await("recvNewPublisherNotify", 1).args[0];
        assertEquals("f2", next.feedId);
        // The frame after the first ack is the ack for 8, so the repeat of 7 was not acknowledged
        // a second time.
        assertEquals(8, peer.nextFrame().getLongValue("ackRequestId"));
    }

    @Test
    public void pushForAnotherSessionIsNotHandedOn() throws Exception {
        processor = newProcessor(peer.address());
        processor.createRoom(new CreateRoomReqInfo());
        peer.send(reply(peer.nextFrame(), "{\"code\":0,\"sessionId\":\"s1\"}"));
        calls.await("recvCreateRoomReply");

        // The push for session "other" goes first, so it would be recorded before bob's if it were
        // handed on.
        peer.send("{\"opcmd\":1222,\"requestId\":5,\"sessionId\":\"other\",\"participant\":\"eve\"}");
        peer.send("{\"opcmd\":1222,\"requestId\":6,\"sessionId\":\"s1\",\"participant\":\"bob\"}");
        // await returns the first recorded call, so "bob" shows that eve's push was dropped.
        assertEquals("bob", calls.await("recvNewParticipantNotify").args[0]);
    }

    @Test
    public void lostConnectionIsReopenedAndARequestMadeMeanwhileFollows() throws Exception {
        processor = newProcessor(peer.address());
        processor.createRoom(new CreateRoomReqInfo());
        // The create-room frame is taken off the queue so that the next frame seen is the one sent
        // after reconnecting.
        peer.nextFrame();
        WebSocket first = peer.client;
        // Closing from the server side makes the client lose its connection.
        first.close();
        // Polls every 20 ms for up to about 2 s until the processor reports it can no longer send.
        for (int i = 0; i < 100 && processor.canSendMessage(); i++) {
            Thread.sleep(20);
        }

        LeaveRoomReqInfo leave = new LeaveRoomReqInfo();
        leave.sessionId = "s1";
        // This request is made while the connection is down and must be sent once the connection
        // is open again.
        processor.leaveRoom(leave);
        String frame = null;
        // The retry comes 2 s later on the (paused) clock.
        for (int i = 0; i < 100 && frame == null; i++) {
            // Each step moves the paused clock 500 ms and then gives the socket threads up to 50
            // ms to deliver, for at most 100 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            frame = peer.frames.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(frame);
        // 1005 is the opcode of the leave-room request made while the connection was down.
        assertEquals(1005, JSON.parseObject(frame).getIntValue("opcmd"));
        // The frame came over a new connection, not the one that was closed.
        assertTrue(peer.client != first);
    }

    @Test
    public void serverThatCannotBeReachedEndsInTheReceiversError() throws Exception {
        int freePort;
        // Binding to port 0 takes a free port, and closing the socket leaves nothing listening
        // there, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            freePort = socket.getLocalPort();
        }
        processor = newProcessor("ws://127.0.0.1:" + freePort + "/");
        processor.connect();
        // Each failed attempt schedules the next one 2 s later on the (paused) clock.
        for (int i = 0; i < 100 && !calls.has("onError"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The real sleep gives the socket threads time to fail each attempt before the clock
            // moves on.
            Thread.sleep(50);
        }
        // After the retries run out the receiver gets onError with code -1004.
        assertEquals(-1004, calls.await("onError").args[0]);
    }

    /**
     * Builds a reply to a request: for example, a request with opcmd 1001 and requestId 3 gets a
     * reply with opcmd 1002 and requestId 3, plus the fields in body.
     */
    private static String reply(JSONObject request, String body) {
        JSONObject reply = JSON.parseObject(body);
        reply.put("opcmd", request.getIntValue("opcmd") + 1);
        reply.put("requestId", request.getLongValue("requestId"));
        return reply.toJSONString();
    }

    /** A websocket peer the test scripts: it records the frames it gets and sends what it is told. */
    static final class Peer extends WebSocketServer {
        /**
         * Counted down in onStart, once the server is listening.
         */
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        /**
         * Set on the server's thread and read on the test thread, hence volatile; it always holds
         * the latest connection, so after a reconnect send goes to the new one.
         */
        volatile WebSocket client;

        Peer() {
            // Port 0 lets the system pick a free port, and address() reads the port actually
            // bound.
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        String address() {
            return "ws://127.0.0.1:" + getPort() + "/";
        }

        JSONObject nextFrame() throws InterruptedException {
            // Waits up to 5 s and fails the test with "no frame" if nothing arrives.
            String frame = frames.poll(5, TimeUnit.SECONDS);
            assertNotNull("no frame", frame);
            return JSON.parseObject(frame);
        }

        void send(String frame) {
            // A client must have connected first; before that, client is null.
            client.send(frame);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            client = conn;
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            frames.add(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
