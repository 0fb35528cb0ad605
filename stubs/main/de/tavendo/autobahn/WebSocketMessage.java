// Stand-in for the Autobahn Android websocket library: what the writer thread is asked to send.
package de.tavendo.autobahn;

public class WebSocketMessage {
    public static class TextMessage extends WebSocketMessage {
        final String payload;

        public TextMessage(String payload) {
            this.payload = payload;
        }
    }

    public static class BinaryMessage extends WebSocketMessage {
        final byte[] payload;

        public BinaryMessage(byte[] payload) {
            this.payload = payload;
        }
    }

    public static class Close extends WebSocketMessage {
        public Close() {
        }
    }
}
