package com.alipay.mobile.artvc.websocket.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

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
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The virtual channel with QUIC enabled: a QUIC attempt and a TCP attempt run in parallel; only a
 * plain ws server listens, so the TCP attempt is the one that can open.
 */
@RunWith(RobolectricTestRunner.class)
public class WssVirtualChannelTest {

    private HandlerThread thread;
    private HandlerWrapper handlerWrapper;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        thread = new HandlerThread("wss");
        thread.start();
        handlerWrapper = new HandlerWrapper(new Handler(thread.getLooper()), null);
    }

    @After
    public void tearDown() {
        thread.quitSafely();
    }

    private WssVirtualChannel connect(String addr) {
        final WssVirtualChannel channel = new WssVirtualChannel(addr, handlerWrapper, new Recorder(), true, true);
        handlerWrapper.post(channel::connect);
        return channel;
    }

    /** The next event of that kind (by prefix), skipping others, or null after the wait. */
    private String next(String prefix, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        String event;
        while ((event = events.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            if (event.startsWith(prefix)) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void firstAttemptToOpenWinsAndCarriesTheTraffic() throws Exception {
        Server server = new Server();
        server.start();
        assertTrue(server.started.await(5, TimeUnit.SECONDS));
        try {
            WssVirtualChannel channel = connect("ws://127.0.0.1:" + server.getPort() + "/");
            // The QUIC attempt fails first; that is not reported while the TCP attempt may still open.
            StringBuilder before = new StringBuilder();
            String event;
            while ((event = events.poll(5, TimeUnit.SECONDS)) != null && !event.equals("connected")) {
                before.append(event).append('\n');
            }
            assertEquals("connected", event);
            assertTrue(before.toString(), !before.toString().contains("socketError"));
            assertEquals("text:welcome", next("text:", 5000));
            assertTrue(channel.isConnected());
            assertTrue(channel.sendMessage("ping"));
            assertEquals("ping", server.received.poll(5, TimeUnit.SECONDS));
            assertNull(next("connected", 300));
            handlerWrapper.post(channel::disconnect);
        } finally {
            server.stop(1000);
        }
    }

    @Test
    public void failureIsReportedOnceEveryAttemptHasFailed() throws Exception {
        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            freePort = socket.getLocalPort();
        }
        WssVirtualChannel channel = connect("ws://127.0.0.1:" + freePort + "/");
        assertTrue(next("socketError:", 5000) != null);
        assertNull(next("socketError:", 500));
        assertTrue(channel.isDisconnected());
        assertTrue(!channel.sendMessage("lost"));
    }

    private final class Recorder implements WssCallbackInterface {
        @Override
        public void onError(int errorCode, String errMsg, WssCondition condition) {
            events.add("error:" + errorCode + ":" + condition);
        }

        @Override
        public void onSocketClose(WssCloseReasonType reason, String msg) {
            events.add("close:" + reason);
        }

        @Override
        public void onSocketConnected() {
            events.add("connected");
        }

        @Override
        public void onSocketError(String error) {
            events.add("socketError:" + error);
        }

        @Override
        public void onSocketMessage(String message) {
            events.add("text:" + message);
        }

        @Override
        public void onSocketMessage(ByteBuffer buffer) {
            events.add("binary:" + buffer.remaining());
        }
    }

    /** Greets each client and records what it sends. */
    private static final class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        Server() {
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
