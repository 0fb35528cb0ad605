// Stand-in for the host app's websocket library: the callback of the QUIC client.
package com.alipay.android.phone.mobilesdk.socketcraft.api;

public interface RtnWebSocketCallback extends WebSocketCallback {
}
