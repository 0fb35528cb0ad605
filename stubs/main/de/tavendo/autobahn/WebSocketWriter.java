// Stand-in for the Autobahn Android websocket library: the writer thread of a connection. a(message)
// queues a WebSocketMessage; the thread sends it on the connection (Java-WebSocket) in order, and
// ends after a Close or once the connection is closed.
package de.tavendo.autobahn;

import org.java_websocket.client.WebSocketClient;

import java.util.concurrent.LinkedBlockingQueue;

public class WebSocketWriter extends Thread {
    private static final Object END = new Object();

    private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    private final WebSocketClient client;

    WebSocketWriter(WebSocketClient client) {
        super("WebSocketWriter");
        this.client = client;
        setDaemon(true);
    }

    public void a(Object message) {
        queue.add(message);
    }

    void end() {
        queue.add(END);
    }

    @Override
    public void run() {
        try {
            while (true) {
                Object message = queue.take();
                if (message == END) {
                    return;
                }
                if (message instanceof WebSocketMessage.TextMessage) {
                    client.send(((WebSocketMessage.TextMessage) message).payload);
                } else if (message instanceof WebSocketMessage.BinaryMessage) {
                    client.send(((WebSocketMessage.BinaryMessage) message).payload);
                } else if (message instanceof WebSocketMessage.Close) {
                    client.close();
                    return;
                }
            }
        } catch (InterruptedException e) {
            // The connection is gone: nothing more to send.
        } catch (RuntimeException e) {
            // A send on a connection that closed meanwhile: the close reaches the observer itself.
        }
    }
}
