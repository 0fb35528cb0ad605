package com.alipay.mobile.artvc.websocket.virtual;

import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One logical signaling connection. connect() starts the connection attempts in parallel through
 * {@link WssChannelFactory} (over QUIC and over TCP when QUIC is enabled, else one); the first
 * attempt to open wins and the others are closed. While connecting, a failure is reported only
 * once every attempt has failed. All events are handled on the HandlerWrapper's thread.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public class WssVirtualChannel {

    private static final String TAG = "WssVirtualChannel";

    private static final int EVENT_OPEN = 1;
    private static final int EVENT_MESSAGE = 3;
    private static final int EVENT_ERROR = 5;
    private static final int EVENT_CLOSE = 6;

    private final String serverAddr;
    private final HandlerWrapper handlerWrapper;
    private WssCallbackInterface callback;
    private final boolean enableQuic;
    private final boolean canUseAlipayWss;

    private List<IWebSocketChannelInterface> wsConnList = new ArrayList<IWebSocketChannelInterface>();
    /**
     * Index in wsConnList of the attempt that opened first, -1 while none has.
     */
    private Integer selectedIndex = -1;
    private WebSocketConnectionState state = WebSocketConnectionState.NEW;

    public WssVirtualChannel(String serverAddr, HandlerWrapper handlerWrapper, WssCallbackInterface callback, Boolean enableQuic, boolean canUseAlipayWss) {
        this.serverAddr = serverAddr;
        this.handlerWrapper = handlerWrapper;
        this.callback = callback;
        this.enableQuic = enableQuic != null && enableQuic;
        this.canUseAlipayWss = canUseAlipayWss;
        log(TAG, "new WssVirtualChannel addr=" + serverAddr + " enableQuic=" + enableQuic + " canUseAlipayWss=" + canUseAlipayWss);
    }

    /**
     * Drops any earlier attempts and starts new ones.
     */
    public void connect() {
        log(TAG, "connect " + serverAddr);
        disconnectAll();
        List<IWebSocketChannelInterface> conns = new ArrayList<IWebSocketChannelInterface>();
        wsConnList = conns;
        selectedIndex = -1;
        state = WebSocketConnectionState.CONNECTING;
        int attempts = enableQuic ? 2 : 1;
        for (int i = 0; i < attempts; i++) {
            conns.add(null);
        }
        WssChannelFactory factory = new WssChannelFactory();
        for (int i = 0; i < attempts; i++) {
            // The first attempt goes over QUIC when it is enabled, the second over TCP.
            IWebSocketChannelInterface conn = factory.createAndConnect(new WssVirtualChannel$2(this, i, conns, callback), serverAddr,
                    enableQuic && i == 0, canUseAlipayWss);
            if (conns == wsConnList) {
                conns.set(i, conn);
            }
        }
    }

    public boolean sendMessage(String message) {
        if (state != WebSocketConnectionState.CONNECTED || selectedIndex < 0 || selectedIndex >= wsConnList.size()) {
            return false;
        }
        IWebSocketChannelInterface conn = wsConnList.get(selectedIndex);
        return conn != null && conn.sendMessage(message);
    }

    public void disconnect() {
        log(TAG, "disconnect " + serverAddr);
        disconnectAll();
        state = WebSocketConnectionState.CLOSED;
    }

    /**
     * Forgets the attempts and silences the callback, so that late events of this channel go
     * nowhere.
     */
    public void clear() {
        log(TAG, "clear");
        callback = new WssVirtualChannel$1(this);
        wsConnList = new ArrayList<IWebSocketChannelInterface>();
        selectedIndex = -1;
    }

    public boolean isConnected() {
        return state == WebSocketConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        return state == WebSocketConnectionState.CONNECTING;
    }

    public boolean isDisconnected() {
        return state == WebSocketConnectionState.NEW || state == WebSocketConnectionState.ERROR
                || state == WebSocketConnectionState.CLOSED;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    private void disconnectAll() {
        List<IWebSocketChannelInterface> conns = wsConnList;
        for (int i = 0; i < conns.size(); i++) {
            IWebSocketChannelInterface conn = conns.get(i);
            if (conn != null) {
                conns.set(i, null);
                conn.disconnect();
            }
        }
    }

    private void log(String tag, String msg) {
        Log.D(tag, msg + " @" + Integer.toHexString(hashCode()));
    }

    /**
     * An attempt opened: the first one of the current set wins, any other is closed.
     */
    private void onOpened(int index, List conns) {
        if (conns == wsConnList && selectedIndex == -1) {
            selectedIndex = index;
            for (int i = 0; i < conns.size(); i++) {
                IWebSocketChannelInterface other = (IWebSocketChannelInterface) conns.get(i);
                if (i != index && other != null) {
                    conns.set(i, null);
                    other.disconnect();
                }
            }
        } else if (conns != wsConnList || selectedIndex != index) {
            IWebSocketChannelInterface loser = (IWebSocketChannelInterface) conns.get(index);
            if (loser != null) {
                conns.set(index, null);
                loser.disconnect();
            }
        }
    }

    /**
     * Whether the event may pass in the current state; false drops it.
     */
    private boolean step(int event) {
        switch (event) {
            case EVENT_OPEN:
                return state == WebSocketConnectionState.CONNECTING;
            case EVENT_MESSAGE:
                return state == WebSocketConnectionState.CONNECTED;
            case EVENT_ERROR:
            case EVENT_CLOSE:
                return state == WebSocketConnectionState.CONNECTING || state == WebSocketConnectionState.CONNECTED;
            default:
                return false;
        }
    }

    /**
     * True once every attempt of the current set has failed.
     */
    private boolean allAttemptsFailed(List conns) {
        if (conns != wsConnList) {
            return false;
        }
        for (Object conn : conns) {
            if (conn != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    @NonNull
    public String toString() {
        return "WssVirtualChannel{addr=" + serverAddr + ", state=" + state + ", selected=" + selectedIndex + "}";
    }

    static void access$000(WssVirtualChannel channel, String tag, String msg) {
        channel.log(tag, msg);
    }

    static void access$100(WssVirtualChannel channel, int index, List conns) {
        channel.onOpened(index, conns);
    }

    static Integer access$200(WssVirtualChannel channel) {
        return channel.selectedIndex;
    }

    static boolean access$300(WssVirtualChannel channel, int event) {
        return channel.step(event);
    }

    static WebSocketConnectionState access$402(WssVirtualChannel channel, WebSocketConnectionState state) {
        channel.state = state;
        return state;
    }

    static HandlerWrapper access$500(WssVirtualChannel channel) {
        return channel.handlerWrapper;
    }

    static void access$600(WssVirtualChannel channel, String tag, String msg) {
        channel.log(tag, msg);
    }

    static boolean access$700(WssVirtualChannel channel, List conns) {
        return channel.allAttemptsFailed(conns);
    }

    /**
     * The state of the logical connection.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
    public enum WebSocketConnectionState {
        NEW,
        CONNECTING,
        CONNECTED,
        ERROR,
        CLOSED
    }
}
