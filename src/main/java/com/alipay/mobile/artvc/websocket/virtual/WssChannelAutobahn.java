/*
 * Adapts an Autobahn WebSocketConnection to the channel interface. connect builds and opens the
 * connection with this object registered as its observer. The send methods hand frames to that
 * connection. The observer callbacks pass open, close and incoming-message events to the
 * WssCallbackInterface given at construction. disconnect and onClose share closeEventLock and the
 * closeEvent flag, so the disconnecting thread can briefly wait for the close callback.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketMessage;
import de.tavendo.autobahn.WebSocketOptions;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.ByteBuffer;

/**
 * WebSocket协议通道类
 * 所有WebSocket相关操作都在这个类中完成，和业务层保持接口交互即可
 * {@link Log}
 * {@link IWebSocketChannelInterface}
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public class WssChannelAutobahn implements IWebSocketChannelInterface, WebSocket.WebSocketConnectionObserver {

    /**
     * 日志标识
     */
    private static final String TAG = "WebSocketChannel";

    /**
     * WebSocket协议代理
     */
    private WebSocketConnection mWSocket;

    /**
     * WebSocket回调接口
     * 管护WebSocket回调状态以及回调处理
     */
    private WssCallbackInterface mEvents;

    /**
     * WebSocket协议服务器地址
     */
    @NonNull
    private String mWSServerUrl;

    /**
     * WebSocket断开连接事件状态
     */
    private boolean closeEvent;

    /**
     * WebSocket断开连接信号锁
     */
    private Object closeEventLock = new Object();

    /**
     * WebSocket通道管理类
     *
     * @param events WebSocket回调接口
     * @param aServerUrl WebSocket服务器地址
     */
    public WssChannelAutobahn(final WssCallbackInterface events, @NonNull final String aServerUrl) {
        // The callback object is stored as given, and every event and error path calls into it, so
        // it must be non-null.
        mEvents = events;
        mWSServerUrl = aServerUrl;
    }

    /**
     * WebSocket出现错误
     * 调用WebSocket传输通道错误回调并附带错误信息，最终回调到WebSocket回调#WssCallbackInterface
     *
     * @param errorMessage 错误信息
     */
    private void notifyError(final String errorMessage) {
        Log.D(TAG, errorMessage);
        // These errors use code -1004 and are marked retryable, unlike the no-retry -1005 error
        // the factory reports for an empty URL.
        mEvents.onError(-1004, errorMessage, WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
    }

    /**
     * WebSocket初始化并连接服务
     *
     */
    @Override
    public void connect() {
        try {
            mWSocket = new WebSocketConnection();
            // Invalid syntax throws URISyntaxException. A URI without a scheme makes getScheme()
            // return null, so the equals call below throws. Both cases end in the catch block.
            URI uri = new URI(mWSServerUrl);
            WebSocketOptions options = new WebSocketOptions();
            if (mWSocket.a()) {
                throw new WebSocketException("already connected");
            }
            mWSocket.b = uri;
            // Only the ws and wss schemes pass this check; an http URI, for example, throws here
            // and is reported through notifyError.
            if (!mWSocket.b.getScheme().equals("ws") && !mWSocket.b.getScheme().equals("wss")) {
                throw new WebSocketException("unsupported scheme for WebSockets URI");
            }
            // register this observer and a copy of the options, then open the connection
            mWSocket.c = null;
            mWSocket.d = new WeakReference<>(this);
            mWSocket.e = new WebSocketOptions(options);
            mWSocket.c();

        } catch (Exception e) {
            Log.E(TAG, "connect exp:" + e.getMessage());

            // Any exception, including a NullPointerException from a null URL, becomes a retryable
            // error callback and is not passed on to the caller.
            notifyError("WebSocket connection error: " + e.toString());
        }
    }

    @Override
    public void disconnect() {

        try {
            // The Close message is sent only when field a is present and alive; otherwise the
            // method goes straight to the wait below.
            if (mWSocket.a != null && mWSocket.a.isAlive()) {
                mWSocket.a.a(new WebSocketMessage.Close());
            }
            mWSocket.f = false;
        } catch (Exception e) {
            Log.E(TAG, "sendMessage exp:" + e.getMessage());
        }

        // wait for callback onClose
        synchronized (closeEventLock) {
            // The loop waits at most once, for up to one second, and breaks after any wake-up or
            // timeout. It repeats only when the wait is interrupted while closeEvent is still
            // false. Nothing resets closeEvent, so after the first close, later calls skip the
            // wait.
            while (!closeEvent) {
                try {
                    closeEventLock.wait(1000L);
                    break;
                } catch (InterruptedException e) {
                    Log.D(TAG, "disconnect Wait error: " + e.toString());
                    continue;
                }
            }
        }

        Log.D(TAG, "Disconnecting WebSocket done.");
    }

    @Override
    public void onOpen() {
        Log.D(TAG, "WebSocket onOpen connection opened to: " + mWSServerUrl);
        mEvents.onSocketConnected();
    }

    @Override
    public void onClose(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code, String reason) {
        Log.D(TAG, "WebSocket onClose Code=" + code + ";Reason=" + reason);
        synchronized (closeEventLock) {
            // The flag is set under the lock before notify, so a waiting disconnect can wake as
            // soon as this block exits, whatever the callbacks below do.
            closeEvent = true;
            closeEventLock.notify();
        }
        WssCloseReasonType closeReason;
        // Each library close code maps to the WssCloseReasonType of the same name; any other value
        // becomes UNKOWN.
        switch (code) {
            case NORMAL:
                closeReason = WssCloseReasonType.NORMAL;
                break;
            case CANNOT_CONNECT:
                closeReason = WssCloseReasonType.CANNOT_CONNECT;
                break;
            case CONNECTION_LOST:
                closeReason = WssCloseReasonType.CONNECTION_LOST;
                break;
            case PROTOCOL_ERROR:
                closeReason = WssCloseReasonType.PROTOCOL_ERROR;
                break;
            case INTERNAL_ERROR:
                closeReason = WssCloseReasonType.INTERNAL_ERROR;
                break;
            case SERVER_ERROR:
                closeReason = WssCloseReasonType.SERVER_ERROR;
                break;
            case RECONNECT:
                closeReason = WssCloseReasonType.RECONNECT;
                break;
            default:
                closeReason = WssCloseReasonType.UNKOWN;
                break;
        }
        // Only a NORMAL close is reported as a socket close. Every other code, for example
        // CONNECTION_LOST, reaches the caller as an error string built from the mapped reason and
        // the text.
        if (code == WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL) {
            mEvents.onSocketClose(closeReason, reason);
        } else {
            mEvents.onSocketError("closeReason=" + closeReason + " ,reaso=" + reason);
        }
    }

    @Override
    public void onTextMessage(String payload) {

        Log.D(TAG, "onTextMessage WSS->C: " + payload);
        mEvents.onSocketMessage(payload);

    }

    @Override
    public void onRawTextMessage(byte[] payload) {

        // Raw text payloads are only logged and are not forwarded. Logging a byte array prints its
        // type and identity hash, not its contents.
        Log.D(TAG, "onRawTextMessage WSS->C: " + payload);
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
        // ByteBuffer.wrap shares the payload array and does not copy it.
        ByteBuffer byteBuffer = ByteBuffer.wrap(payload);
        mEvents.onSocketMessage(byteBuffer);

        Log.D(TAG, "onBinaryMessage WSS->C: " + payload);
    }


    /**
     * WebSocket发送消息(String)
     *
     * @param message 消息
     * @return true 消息成功发送 false 消息发送失败
     */
    @Override
    public boolean sendMessage(String message) {

        Log.D(TAG, "sendMessage msg=" + message);

        // Without an earlier connect, mWSocket is null and this call throws. A false result from
        // a() returns false without sending anything.
        if (!mWSocket.a()) {
            return false;
        }
        // A true result only means the frame was handed to mWSocket.a here; no delivery
        // confirmation is awaited.
        mWSocket.a.a(new WebSocketMessage.TextMessage(message));

        return true;
    }


    /**
     * WebSocket发送消息(byte[])
     *
     * @param message 消息
     * @return true 消息成功发送 false 消息发送失败
     */
    @Override
    public boolean sendByteMessage(byte[] message) {

        Log.D(TAG, "sendByteMessage");

        if (!mWSocket.a()) {
            return false;
        }
        mWSocket.a.a(new WebSocketMessage.BinaryMessage(message));

        return true;
    }
}
