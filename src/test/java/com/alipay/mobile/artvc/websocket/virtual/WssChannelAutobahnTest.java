/*
 * Tests WssChannelAutobahn against a local EchoServer, with WssEvents recording the channel's
 * callbacks as strings. The tests cover text both ways, a normal close, binary replies, a port
 * with nothing listening and a URL that is not a websocket URL.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/** The Autobahn channel against a websocket server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WssChannelAutobahnTest {

    private EchoServer server;
    private final WssEvents events = new WssEvents();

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
        // The "/ws" path is accepted because the EchoServer answers on any path.
        WssChannelAutobahn channel = new WssChannelAutobahn(events, "ws://127.0.0.1:" + server.getPort() + "/ws");
        channel.connect();
        assertEquals("connected", events.poll());
        // The server's greeting arrives as the first text after the connection opens.
        assertEquals("text:welcome", events.poll());

        assertTrue(channel.sendMessage("ping"));
        assertEquals("ping", server.received.poll(5, TimeUnit.SECONDS));
        assertEquals("text:echo ping", events.poll());

        channel.disconnect();
        // disconnect ends in a close reported as NORMAL.
        assertEquals("close:NORMAL", events.poll());
        // After the close, sendMessage returns false.
        assertFalse(channel.sendMessage("after close"));
    }

    @Test
    public void binaryFramesArriveAsBuffers() throws Exception {
        WssChannelAutobahn channel = new WssChannelAutobahn(events, "ws://127.0.0.1:" + server.getPort() + "/ws");
        channel.connect();
        assertEquals("connected", events.poll());
        assertEquals("text:welcome", events.poll());

        assertTrue(channel.sendByteMessage(new byte[]{1, 2, 3}));
        // The three bytes are echoed back and show up as a buffer with 3 bytes remaining.
        assertEquals("binary:3", events.poll());
        channel.disconnect();
    }

    @Test
    public void unreachableServerIsReportedAsSocketError() throws Exception {
        int freePort;
        // Binding port 0 and closing the socket gives a local port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            freePort = socket.getLocalPort();
        }
        new WssChannelAutobahn(events, "ws://127.0.0.1:" + freePort + "/ws").connect();
        String event = events.poll();
        // The failure comes through onSocketError, and its text starts with the close reason
        // CANNOT_CONNECT.
        assertTrue(event, event.startsWith("socketError:closeReason=CANNOT_CONNECT"));
    }

    @Test
    public void nonWebsocketSchemeIsARetryableError() throws Exception {
        // An http URL is reported through onError with code -1004 and the ERROR_CAN_RETRY
        // condition.
        new WssChannelAutobahn(events, "http://127.0.0.1:1/ws").connect();
        String event = events.poll();
        assertTrue(event, event.startsWith("error:-1004:ERROR_CAN_RETRY:"));
    }
}
