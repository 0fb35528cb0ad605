/*
 * Tests WssVirtualChannel, which is connected and disconnected on a HandlerThread through a
 * HandlerWrapper, with WssEvents recording its callbacks. The tests check that the attempt that
 * opens reports "connected" once with no socket error before it, and that when no attempt can
 * open, a single socket error is reported and sending fails.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.utilities.HandlerWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/**
 * The virtual channel with QUIC enabled: a QUIC attempt and a TCP attempt run in parallel; only a
 * plain ws server listens, so the TCP attempt is the one that can open.
 */
@RunWith(RobolectricTestRunner.class)
public class WssVirtualChannelTest {

    private HandlerThread thread;
    private HandlerWrapper handlerWrapper;
    private final WssEvents events = new WssEvents();

    @Before
    public void setUp() {
        thread = new HandlerThread("wss");
        thread.start();
        // The channel's work is posted to this thread's handler, so connect and disconnect run on
        // it.
        handlerWrapper = new HandlerWrapper(new Handler(thread.getLooper()), null);
    }

    @After
    public void tearDown() {
        thread.quitSafely();
    }

    private WssVirtualChannel connect(String addr) {
        final WssVirtualChannel channel = new WssVirtualChannel(addr, handlerWrapper, events, true, true);
        // connect runs on the handler thread; the channel is returned at once and the test waits
        // on events.
        handlerWrapper.post(channel::connect);
        return channel;
    }

    @Test
    public void firstAttemptToOpenWinsAndCarriesTheTraffic() throws Exception {
        EchoServer server = new EchoServer();
        server.start();
        assertTrue(server.started.await(5, TimeUnit.SECONDS));
        try {
            WssVirtualChannel channel = connect("ws://127.0.0.1:" + server.getPort() + "/");
            // The QUIC attempt fails first; that is not reported while the TCP attempt may still open.
            StringBuilder before = new StringBuilder();
            String event;
            // Gathers every event before "connected", or stops after 5 s with no event.
            while ((event = events.queue.poll(5, TimeUnit.SECONDS)) != null && !event.equals("connected")) {
                before.append(event).append('\n');
            }
            assertEquals("connected", event);
            // A socketError before "connected" would mean the failed attempt was reported while
            // the other could still open.
            assertTrue(before.toString(), !before.toString().contains("socketError"));
            assertEquals("text:welcome", events.next("text:", 5000));
            assertTrue(channel.isConnected());
            assertTrue(channel.sendMessage("ping"));
            assertEquals("ping", server.received.poll(5, TimeUnit.SECONDS));
            // No second "connected" may follow within 300 ms.
            assertNull(events.next("connected", 300));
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
        // One socketError comes once both attempts have failed.
        assertTrue(events.next("socketError:", 5000) != null);
        // A second one within the next 500 ms would mean the failure was reported more than once.
        assertNull(events.next("socketError:", 500));
        assertTrue(channel.isDisconnected());
        assertTrue(!channel.sendMessage("lost"));
    }
}
