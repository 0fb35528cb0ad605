// Stand-in for the Autobahn Android websocket library (the build the host ships, with shortened
// member names): one websocket connection, handed on to Java-WebSocket. The caller sets b (the URI),
// c (subprotocols), d (the observer), e (the options) and calls c() to connect; a() tells whether it
// is open; a is the writer thread that sends; f tells whether the connection was wanted (cleared by
// a caller that closes it).
package de.tavendo.autobahn;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebSocketConnection {
    public WebSocketWriter a;
    public URI b;
    public String[] c;
    public WeakReference<WebSocket.WebSocketConnectionObserver> d;
    public WebSocketOptions e;
    public boolean f;

    private Client client;

    public boolean a() {
        Client current = client;
        return current != null && current.isOpen();
    }

    /**
     * The options in e are never read here, so the connection runs on Java-WebSocket's defaults,
     * whereas Autobahn's own connection applies its options, such as socket timeouts and frame
     * size limits.
     */
    public void c() throws WebSocketException {
        if (b == null) {
            throw new WebSocketException("no WebSockets URI");
        }
        List<IProtocol> protocols = new ArrayList<>();
        if (c != null) {
            for (String protocol : c) {
                protocols.add(new Protocol(protocol));
            }
        }
        Draft_6455 draft = protocols.isEmpty() ? new Draft_6455()
                : new Draft_6455(Collections.emptyList(), protocols);
        client = new Client(b, draft);
        a = new WebSocketWriter(client);
        f = true;
        client.connect();
    }

    private WebSocket.WebSocketConnectionObserver observer() {
        return d == null ? null : d.get();
    }

    private final class Client extends WebSocketClient {
        private volatile boolean opened;

        Client(URI uri, Draft_6455 draft) {
            super(uri, draft);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            WebSocketWriter writer = a;
            if (writer != null && !writer.isAlive()) {
                writer.start();
            }
            WebSocket.WebSocketConnectionObserver observer = observer();
            if (observer != null) {
                observer.onOpen();
            }
        }

        @Override
        public void onMessage(String message) {
            WebSocket.WebSocketConnectionObserver observer = observer();
            if (observer != null) {
                observer.onTextMessage(message);
            }
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            byte[] payload = new byte[bytes.remaining()];
            bytes.get(payload);
            WebSocket.WebSocketConnectionObserver observer = observer();
            if (observer != null) {
                observer.onBinaryMessage(payload);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            WebSocketWriter writer = a;
            if (writer != null) {
                writer.end();
            }
            WebSocket.WebSocketConnectionObserver observer = observer();
            if (observer != null) {
                observer.onClose(notification(code), reason);
            }
        }

        @Override
        public void onError(Exception ex) {
            // Java-WebSocket follows every fatal error with onClose, which tells the observer.
        }

        private WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification notification(int code) {
            if (!opened) {
                return WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT;
            }
            switch (code) {
                case CloseFrame.NORMAL:
                case CloseFrame.GOING_AWAY:
                    return WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL;
                case CloseFrame.PROTOCOL_ERROR:
                case CloseFrame.REFUSE:
                case CloseFrame.NO_UTF8:
                case CloseFrame.POLICY_VALIDATION:
                case CloseFrame.TOOBIG:
                    return WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.PROTOCOL_ERROR;
                case CloseFrame.ABNORMAL_CLOSE:
                    return WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.CONNECTION_LOST;
                case CloseFrame.UNEXPECTED_CONDITION:
                    return WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.SERVER_ERROR;
                default:
                    return WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.INTERNAL_ERROR;
            }
        }
    }
}
