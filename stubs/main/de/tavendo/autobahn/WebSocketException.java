// Stand-in for the Autobahn Android websocket library: a failure to set up a connection.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
