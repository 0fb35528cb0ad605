// Stand-in for the host app's websocket library: its TCP websocket client (ws:// and wss://),
// handing the connection on to Java-WebSocket. connect() starts connecting and returns; the callback
// hears the open, each text or binary message, the close (with its code) and errors.
package com.alipay.android.phone.mobilesdk.socketcraft.api;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

public class DefaultWebSocketClient extends WebSocketClient {
    private final WebSocketCallback callback;

    public DefaultWebSocketClient(URI serverUri, Map<String, String> headers, WebSocketCallback callback) {
        super(serverUri, headers);
        this.callback = callback;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        callback.onSocketOpen();
    }

    @Override
    public void onMessage(String message) {
        callback.onSocketMessage(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        callback.onSocketMessage(bytes);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        callback.onSocketClose(code, reason);
    }

    @Override
    public void onError(Exception ex) {
        callback.onSocketError(String.valueOf(ex.getMessage()));
    }
}
