/*
 * EchoServer is a test websocket server on a system-chosen local port that the channel tests
 * connect to.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/** Test helper: a websocket server on 127.0.0.1 that greets each client, records and echoes text back with "echo ", and binary frames unchanged. */
final class EchoServer extends WebSocketServer {
    /**
     * Counted down in onStart, so tests can wait until the server is listening.
     */
    final CountDownLatch started = new CountDownLatch(1);
    /**
     * Holds each text frame received, in the order it arrived, for tests to check what a client
     * sent.
     */
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    EchoServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // Every new client first gets "welcome", which the channel tests expect right after
        // "connected".
        conn.send("welcome");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        // "ping" is recorded and answered with "echo ping".
        conn.send("echo " + message);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        // A binary frame is sent back as it came, so the client gets the same number of bytes.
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
