/*
 * Adapts one socketcraft client to the SDK's channel interface. connect parses the stored address,
 * createSocketcraft builds a client wired to the callback adapter, and the client is told to
 * connect only if that succeeds. Each client event then reaches wssCallbackInterface through
 * getCallbackImpl. The client field is the only state the methods share: sends return false until
 * a client exists and reports open, and disconnect closes the last client made.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import android.support.annotation.NonNull;

import com.alipay.android.phone.mobilesdk.socketcraft.api.DefaultWebSocketClient;
import com.alipay.android.phone.mobilesdk.socketcraft.api.WebSocketCallback;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * The signaling channel over the host's TCP websocket client (socketcraft). The QUIC channel
 * {@link WssChannelRtnSocketcraft} extends it and only swaps the client it creates.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public class WssChannelSocketcraft implements IWebSocketChannelInterface {

    private static final String TAG = "WssChannelSocketcraft";

    /**
     * Read only by the log line in connect within this class.
     */
    protected boolean enableQuic = false;
    protected String mServerAddr;
    protected WssCallbackInterface wssCallbackInterface;
    /**
     * Null until the first successful createSocketcraft; each later success replaces it.
     */
    protected DefaultWebSocketClient alipayWebSocketChannel;
    protected WssLogcatInterface wssLogcatInterface;

    public WssChannelSocketcraft(@NonNull WssLogcatInterface wssLogcatInterface, @NonNull WssCallbackInterface wssCallbackInterface, @NonNull String innerServerAddr) {
        this.wssLogcatInterface = wssLogcatInterface;
        this.wssCallbackInterface = wssCallbackInterface;
        this.mServerAddr = innerServerAddr;
    }

    /**
     * The callback is captured from the parameter, so the client keeps the interface it was
     * created with.
     */
    private WebSocketCallback getCallbackImpl(final WssCallbackInterface wssCallbackInterface) {
        return new WebSocketCallback() {
            @Override
            public void onSocketOpen() {
                wssCallbackInterface.onSocketConnected();
            }

            @Override
            public void onSocketMessage(String message) {
                wssCallbackInterface.onSocketMessage(message);
            }

            @Override
            public void onSocketMessage(ByteBuffer message) {
                wssCallbackInterface.onSocketMessage(message);
            }

            @Override
            public void onSocketClose() {
                // The close without a code is only logged, not passed on.
                Log.W(TAG, "onSocketClose");
            }

            @Override
            public void onSocketClose(int code, String msg) {
                // Every coded close is reported as NORMAL, with the code and text folded into the
                // message: code 1000 with msg bye gives code=1000,msg=bye.
                wssCallbackInterface.onSocketClose(WssCloseReasonType.NORMAL, "code=" + code + ",msg=" + msg);
            }

            @Override
            public void onSocketError(String errorMsg) {
                wssCallbackInterface.onSocketError(errorMsg);
            }
        };
    }

    /**
     * Creates the host's websocket client for the address; false when it cannot be created.
     */
    protected boolean createSocketcraft(URI serverAddr) {
        try {
            alipayWebSocketChannel = new DefaultWebSocketClient(serverAddr, new HashMap<String, String>(1), getCallbackImpl(wssCallbackInterface));
            return true;
        } catch (Exception e) {
            // Reports the failure here and returns false, so connect skips the client's connect
            // and raises no second error. Both failure paths use -1004 with ERROR_CAN_RETRY.
            wssCallbackInterface.onError(-1004, "create socketcraft error：" + e.getMessage(), WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
        return false;
    }

    @Override
    public void connect() {
        Log.I(TAG, "connect mServerAddr=" + mServerAddr + " enableQuic=" + enableQuic);
        try {
            // A malformed address throws here and lands in the catch below.
            URI uri = new URI(mServerAddr);
            if (createSocketcraft(uri)) {
                alipayWebSocketChannel.connect();
            }
        } catch (Exception e) {
            Log.E(TAG, "connect exp:" + e.getMessage());
            wssCallbackInterface.onError(-1004, "WebSocket connection error: " + e, WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
        }
    }

    @Override
    public boolean sendMessage(String message) {
        // False when no client exists or it is not open. WssVirtualChannel.sendMessage returns
        // this result as its own.
        if (alipayWebSocketChannel == null || !alipayWebSocketChannel.isOpen()) {
            return false;
        }
        alipayWebSocketChannel.send(message);
        return true;
    }

    @Override
    public boolean sendByteMessage(byte[] message) {
        if (alipayWebSocketChannel == null || !alipayWebSocketChannel.isOpen()) {
            return false;
        }
        alipayWebSocketChannel.send(message);
        return true;
    }

    @Override
    public void disconnect() {
        // Does nothing before any connect. The field is not cleared.
        if (alipayWebSocketChannel != null) {
            alipayWebSocketChannel.close();
        }
    }
}
