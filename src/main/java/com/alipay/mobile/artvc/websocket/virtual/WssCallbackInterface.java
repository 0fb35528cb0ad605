package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

/**
 * Events of one websocket channel: every channel reports through this interface, and
 * {@link WssVirtualChannel} hands the events of the winning channel on through it.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public interface WssCallbackInterface {

    void onError(int errorCode, String errMsg, WssCondition condition);

    void onSocketClose(WssCloseReasonType reason, String msg);

    void onSocketConnected();

    void onSocketError(String error);

    void onSocketMessage(String message);

    void onSocketMessage(ByteBuffer buffer);

    /**
     * How an error affects the channel: the end of it, a failure a retry may mend, or only a
     * warning.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
    enum WssCondition {
        ERROR_NO_RETRY,
        ERROR_CAN_RETRY,
        WARNING
    }

    /**
     * The link results reported for a channel.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
    enum SocketCode {
        SOCKET_CONNECTED(0),
        SOCKET_CLOSE(1),
        SOCKET_ERROR(2);

        public final int value;

        SocketCode(int value) {
            this.value = value;
        }
    }
}
