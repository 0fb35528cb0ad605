// Stand-in for the host app's websocket library: what a client tells its user.
package com.alipay.android.phone.mobilesdk.socketcraft.api;

import java.nio.ByteBuffer;

public interface WebSocketCallback {
    void onSocketOpen();

    void onSocketMessage(String message);

    void onSocketMessage(ByteBuffer message);

    void onSocketClose();

    void onSocketClose(int code, String reason);

    void onSocketError(String errorMsg);
}
