package com.alipay.mobile.artvc.websocket.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The Autobahn channel against a websocket server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WssChannelAutobahnTest {

    private EchoServer server;
    private final Events events = new Events();

    @Before
    public void startServer() throws Exception {
        server = new EchoServer();
        server.start();
        assertTrue(server.started.await(5, TimeUnit.SECONDS));
    }

    @After
    public void stopServer() throws Exception {
        server.stop(1000);
    }

    @Test
    public void connectsExchangesTextBothWaysAndClosesNormally() throws Exception {
        WssChannelAutobahn channel = new WssChannelAutobahn(events, "ws://127.0.0.1:" + server.getPort() + "/ws");
        channel.connect();
        assertEquals("connected", events.poll());
        assertEquals("text:welcome", events.poll());

        assertTrue(channel.sendMessage("ping"));
        assertEquals("ping", server.received.poll(5, TimeUnit.SECONDS));
        assertEquals("text:echo ping", events.poll());

        channel.disconnect();
        assertEquals("close:NORMAL", events.poll());
        assertFalse(channel.sendMessage("after close"));
    }

    @Test
    public void binaryFramesArriveAsBuffers() throws Exception {
        WssChannelAutobahn channel = new WssChannelAutobahn(events, "ws://127.0.0.1:" + server.getPort() + "/ws");
        channel.connect();
        assertEquals("connected", events.poll());
        assertEquals("text:welcome", events.poll());

        assertTrue(channel.sendByteMessage(new byte[]{1, 2, 3}));
        assertEquals("binary:3", events.poll());
        channel.disconnect();
    }

    @Test
    public void unreachableServerIsReportedAsSocketError() throws Exception {
        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            freePort = socket.getLocalPort();
        }
        new WssChannelAutobahn(events, "ws://127.0.0.1:" + freePort + "/ws").connect();
        String event = events.poll();
        assertTrue(event, event.startsWith("socketError:closeReason=CANNOT_CONNECT"));
    }

    @Test
    public void nonWebsocketSchemeIsARetryableError() throws Exception {
        new WssChannelAutobahn(events, "http://127.0.0.1:1/ws").connect();
        String event = events.poll();
        assertTrue(event, event.startsWith("error:-1004:ERROR_CAN_RETRY:"));
    }

    /** Greets each client, echoes text back with "echo " and binary frames unchanged. */
    private static final class EchoServer extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        EchoServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.send("welcome");
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
            conn.send("echo " + message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            conn.send(message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** Records the channel's callbacks in order. */
    private static final class Events implements WssCallbackInterface {
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        String poll() throws InterruptedException {
            String event = queue.poll(5, TimeUnit.SECONDS);
            return event == null ? "nothing" : event;
        }

        @Override
        public void onError(int errorCode, String errMsg, WssCondition condition) {
            queue.add("error:" + errorCode + ":" + condition + ":" + errMsg);
        }

        @Override
        public void onSocketClose(WssCloseReasonType reason, String msg) {
            queue.add("close:" + reason);
        }

        @Override
        public void onSocketConnected() {
            queue.add("connected");
        }

        @Override
        public void onSocketError(String error) {
            queue.add("socketError:" + error);
        }

        @Override
        public void onSocketMessage(String message) {
            queue.add("text:" + message);
        }

        @Override
        public void onSocketMessage(ByteBuffer buffer) {
            queue.add("binary:" + buffer.remaining());
        }
    }
}
