// Stand-in for the host app's websocket library: its QUIC websocket client. No QUIC stack can be had
// here, so the connection goes over TLS/TCP through DefaultWebSocketClient (Java-WebSocket).
package com.alipay.android.phone.mobilesdk.socketcraft.api;

import java.net.URI;
import java.util.Map;

public class RtnWebSocketClient extends DefaultWebSocketClient {
    // options: the QUIC tuning of the host library; null takes its defaults, and no QUIC is done here.
    public RtnWebSocketClient(URI serverUri, Map<String, String> headers, RtnWebSocketCallback callback,
                              Map<String, String> options) {
        super(serverUri, headers, callback);
    }
}
