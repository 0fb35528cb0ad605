// Stand-in for the Autobahn Android websocket library: a connection's options. The connection here
// runs on Java-WebSocket's defaults, so there is nothing to set.
package de.tavendo.autobahn;

public class WebSocketOptions {
    public WebSocketOptions() {
    }

    public WebSocketOptions(WebSocketOptions other) {
    }
}
