/*
 * Keeps one signaling channel to the room server for the native engine and passes its text
 * messages both ways. The public calls connect, sendMessage and disconnect only post work to the
 * HandlerWrapper. There, startConnectionSocket builds a WssVirtualChannel and arms a timeout task.
 * The channel listener and the timeout task are separate classes; they reach this class's private
 * state and methods through the static accessors at the end of the file. The isClosed and
 * isSocketError flags and the retry budget are shared by these paths, and a Connected status
 * refills the budget.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.ReportType;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.WebSocketProcessor;
import com.alipay.mobile.artvc.websocket.virtual.WssVirtualChannel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

/**
 * The signaling link of the native engine: a websocket over WssVirtualChannel that carries the
 * native engine's messages as they are, both ways. It keeps the connection (connect timeout with
 * degrade from QUIC, three retries 2 s apart) and reports the link status to its WSSNetCallback.
 * Everything runs on the HandlerWrapper's thread.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSWebScoketProcessor {
    private static final String STATIC_TAG = "RTCCSWebScoketProcessor";
    /**
     * Retry budget: tryToReconnect spends one unit per scheduled retry and reports Unavailable
     * only when it reaches 0.
     */
    private static final int CONNECT_RETRY_TIMES = 3;
    /**
     * Delay in milliseconds between a failure and the retry that tryToReconnect posts.
     */
    private static final int RETRY_INTERVAL = 2000;
    /**
     * Delay before the timeout task runs after a channel is started: 10 * 1000 = 10000 ms.
     */
    private static final int QUIC_TIMEOUT_DEGRADE_INTERVAL_MS = 10 * 1000;

    /**
     * The values equal those of RTCCSEngineDefine.RTCCSNetConnectStatus.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum NetConnectStatus {
        Unavailable(0),
        Disconnected(1),
        Connected(2),
        Connecting(3);

        public final int value;

        NetConnectStatus(int value) {
            this.value = value;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface WSSNetCallback {
        void onReceiveMessage(String message);

        void onConnectStatusChangedTo(NetConnectStatus status);
    }

    /**
     * Returned by GetNetContext: the three times are read from the process-wide room reporter, and
     * the flags come from this processor.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class NetConnContext {
        public long fstWssSucBT;
        public long fstWssSucT;
        public long wssConnTime;
        public boolean isOverQuic;
        public boolean isDegraded;
        public boolean useSignalingCompress;
    }

    /**
     * Per instance, so that logs from several processors can be told apart.
     */
    private final String TAG;
    private String mServerAddr;
    private boolean enableQuic;
    private final HandlerWrapper handlerWrapper;
    private final HandlerWrapper.HandlerWrapperRunnable timeoutRunnable;
    private WssVirtualChannel wssChannelVirtual = null;
    private ReportManager reportManager = null;
    private WSSNetCallback netCallback = null;
    /**
     * Set by disconnect, or through access$202. Once true, tryToReconnect returns at once,
     * resetToOnline refuses, and send no longer starts a channel.
     */
    private boolean isClosed = false;
    /**
     * Keeps Unavailable to a single report per spent budget; tryToReconnect sets it and access$902
     * clears it.
     */
    private boolean isSocketError = false;
    /**
     * True after resetToOnline has moved the link from QUIC to the online address; GetNetContext
     * reports it.
     */
    private boolean isDegraded = false;
    private int currentRetryTimes = CONNECT_RETRY_TIMES;
    /**
     * 3 while a finished link build is to be reported on connect.
     */
    private int wssLinkState = 3;
    /**
     * Start time of the channel build in progress, or -1 when none is pending.
     */
    private long wssBuildLinkTimeCostBegin = -1;

    public RTCCSWebScoketProcessor(String url, boolean isOverQuic, HandlerWrapper handlerWrapper) {
        // Uses the last four digits of the millisecond clock, for example 123456789 % 10000 =
        // 6789.
        TAG = STATIC_TAG + System.currentTimeMillis() % 10000;
        Log.D(TAG, "init, serverAddr=" + url + ", isOverQuic=" + isOverQuic);
        this.mServerAddr = url;
        this.enableQuic = isOverQuic;
        this.handlerWrapper = handlerWrapper;
        // One timeout wrapper is made per processor and reused, so disconnect can remove the
        // pending one and each new channel can post the same object again.
        this.timeoutRunnable = handlerWrapper.createRunnableWrapper(new RTCCSWebScoketProcessor$3(this, isOverQuic));
    }

    public void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public void setNetCallback(WSSNetCallback netCallback) {
        this.netCallback = netCallback;
    }

    public void connect() {
        Log.I(TAG, "connect");
        handlerWrapper.post(new RTCCSWebScoketProcessor$2(this));
    }

    /**
     * Re-posts itself so the channel is always torn down on the handler thread.
     */
    public void disconnect() {
        if (!ToolSet.isOnHandlerThread(handlerWrapper)) {
            handlerWrapper.post(new RTCCSWebScoketProcessor$1(this));
            return;
        }
        Log.I(TAG, "disconnect");
        isClosed = true;
        // Removes a pending timeout so that it cannot act after the link is closed.
        handlerWrapper.removeCallbacks(timeoutRunnable);
        // Disconnected is reported only when a live channel existed; a repeated disconnect, or one
        // before any connect, reports nothing.
        if (wssChannelVirtual != null && !wssChannelVirtual.isDisconnected()) {
            wssChannelVirtual.disconnect();
            wssChannelVirtual.clear();
            wssChannelVirtual = null;
            notifyStatus(NetConnectStatus.Disconnected);
        }
    }

    public void sendMessage(String msg) {
        // Posting keeps messages in call order and sends them on the handler thread through send.
        handlerWrapper.post(new RTCCSWebScoketProcessor$4(this, msg));
    }

    public NetConnContext GetNetContext() {
        NetConnContext context = new NetConnContext();
        context.fstWssSucBT = StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT;
        context.fstWssSucT = StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT;
        context.wssConnTime = StatsGlobalReportManager.getInstance().roomReporter.wssConnTime;
        context.isOverQuic = enableQuic;
        context.isDegraded = isDegraded;
        // Signaling compression is always reported as off here.
        context.useSignalingCompress = false;
        return context;
    }

    /**
     * Inflates a zlib-wrapped frame. Inflating stops when no more output comes, so truncated data
     * yields the bytes decoded so far.
     */
    public byte[] decompress(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int i = inflater.inflate(buf);
                // Zero output means the Inflater needs more input or a preset dictionary that it
                // will not get. Without this break the loop would never end.
                if (i == 0) {
                    break;
                }
                bos.write(buf, 0, i);
            }
        } finally {
            // end frees the Inflater's native memory even when inflate throws, for example
            // DataFormatException on data that is not zlib.
            inflater.end();
            bos.close();
        }
        return bos.toByteArray();
    }

    // MARK: - link

    final boolean needStartConnection() {
        // && binds before ||, so a start is needed when there is no channel, or when the channel
        // is disconnected and not in the middle of connecting.
        boolean startSocket = wssChannelVirtual == null || wssChannelVirtual.isDisconnected() && !wssChannelVirtual.isConnecting();
        Log.I(TAG, "needStartConnection " + startSocket + " wssChannelVirtual=" + wssChannelVirtual);
        return startSocket;
    }

    /**
     * Builds a new channel to the current address unless one is already connected there.
     */
    final void startConnectionSocket() {
        Log.I(TAG, "startConnectionSocket mServerAddr=" + mServerAddr);
        // The first build attempt time is written once into the shared reporter, only while it is
        // still invalid.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstWssSucBT = System.currentTimeMillis();
        }
        // A channel already connected to the same address is kept. After resetToOnline changes
        // mServerAddr this check fails, and a new channel is built.
        if (wssChannelVirtual != null && wssChannelVirtual.isConnected() && wssChannelVirtual.getServerAddr().equals(mServerAddr)) {
            Log.W(TAG, "no need to create startConnectionSocket wss=" + wssChannelVirtual);
            return;
        }
        // Timing starts here; reportWssLink ends it.
        wssBuildLinkTimeCostBegin = System.currentTimeMillis();
        wssChannelVirtual = new WssVirtualChannel(mServerAddr, handlerWrapper, new RTCCSWebScoketProcessor$5(this),
                enableQuic, WebSocketProcessor.canUseAlipayWss());
        notifyStatus(NetConnectStatus.Connecting);
        wssChannelVirtual.connect();
        // Each new channel arms the timeout again; 10000 ms later it runs unless disconnect has
        // removed it.
        handlerWrapper.postDelayed(timeoutRunnable, QUIC_TIMEOUT_DEGRADE_INTERVAL_MS);
    }

    /**
     * Falls back from a QUIC link to the online address. Returns false after disconnect or when
     * not on QUIC, and the caller then retries instead.
     */
    final boolean resetToOnline(String description) {
        Log.I(TAG, "resetToOnline description=" + description);
        if (enableQuic && !isClosed) {
            // The fallback goes one way only: enableQuic becomes false, so a second call returns
            // false.
            mServerAddr = ServerAddressUtility.SERVER_ONLINE;
            enableQuic = false;
            isDegraded = true;
            startConnectionSocket();
            return true;
        }
        return false;
    }

    /**
     * Each call while a connection is needed schedules one retry and spends one unit of the budget.
     * Once the budget is spent the link is reported Unavailable, once until a connect succeeds.
     */
    final void tryToReconnect(int source, String msg) {
        Log.D(TAG, "tryToReconnect currentRetryTimes=" + currentRetryTimes + " from=" + source + " msg=" + msg);
        if (isClosed) {
            return;
        }
        // Example with a budget of 3 and no channel: the first three calls each post a retry 2000
        // ms later and leave 2, 1 and 0. The fourth call reports Unavailable, and a fifth reports
        // nothing until isSocketError is cleared.
        if (!needStartConnection()) {
            Log.D(TAG, "no need reTry/callback");
        } else if (currentRetryTimes > 0) {
            handlerWrapper.postDelayed(new RTCCSWebScoketProcessor$6(this), RETRY_INTERVAL);
            currentRetryTimes--;
        } else if (!isSocketError) {
            isSocketError = true;
            notifyStatus(NetConnectStatus.Unavailable);
        }
    }

    private void send(String msg) {
        Log.D(TAG, "sendMessage msg=" + msg);
        // A null message is ignored, and it does not start a connection.
        if (msg == null) {
            return;
        }
        // A message that finds no channel starts one. The message is then sent only if that
        // channel is connected at this moment; nothing here queues it.
        if (!isClosed && needStartConnection()) {
            startConnectionSocket();
        }
        // The short-circuit calls the channel's sendMessage only on a connected channel.
        if (wssChannelVirtual == null || !wssChannelVirtual.isConnected() || !wssChannelVirtual.sendMessage(msg)) {
            Log.W(TAG, "sendMessage failed, link not connected");
        }
    }

    /**
     * Reports the time of the link build once per new channel.
     */
    final void reportWssLink(int wssLinkResult, String wssLinkResultMsg) {
        if (wssBuildLinkTimeCostBegin == -1) {
            return;
        }
        long wssConnTime = System.currentTimeMillis() - wssBuildLinkTimeCostBegin;
        // Resetting to -1 makes a second call for the same build return early.
        wssBuildLinkTimeCostBegin = -1;
        StatsGlobalReportManager.getInstance().roomReporter.wssConnTime = wssConnTime;
        if (reportManager != null) {
            WssBuildLinkReportInfo info = new WssBuildLinkReportInfo();
            info.wssLinkResult = wssLinkResult;
            info.wssLinkTime = String.valueOf(wssConnTime);
            info.wssLinkResultMsg = wssLinkResultMsg;
            // 1 for QUIC and 0 otherwise; after a fallback this reads 0.
            info.wssLinkType = enableQuic ? 1 : 0;
            info.mrtcUid = InfoManager.getInstance().getString("uid");
            reportManager.reportData(ReportType.TYPE_WSS_BUILD_LINK, info);
        }
        Log.D(TAG, "wssConnTime:" + wssConnTime);
    }

    private void notifyStatus(NetConnectStatus status) {
        Log.I(TAG, "status -> " + status);
        // A successful connect refills the retry budget, for example from 0 back to 3.
        if (status == NetConnectStatus.Connected) {
            currentRetryTimes = CONNECT_RETRY_TIMES;
        }
        // The callback is read once into a local, so a concurrent setNetCallback(null) cannot
        // clear it between the null check and the call.
        WSSNetCallback callback = netCallback;
        if (callback != null) {
            callback.onConnectStatusChangedTo(status);
        }
    }

    private void handleRecvMsg(String message) {
        WSSNetCallback callback = netCallback;
        if (callback != null) {
            callback.onReceiveMessage(message);
        }
    }

    // MARK: - accessors used by the inner files

    static String access$000(RTCCSWebScoketProcessor processor) {
        // These static accessors let the inner classes read private fields and call private
        // methods; those ending in 02 set a field and return the new value.
        return processor.mServerAddr;
    }

    static String access$100(RTCCSWebScoketProcessor processor) {
        return processor.TAG;
    }

    static boolean access$202(RTCCSWebScoketProcessor processor, boolean isClosed) {
        return processor.isClosed = isClosed;
    }

    static boolean access$300(RTCCSWebScoketProcessor processor) {
        return processor.needStartConnection();
    }

    static void access$400(RTCCSWebScoketProcessor processor) {
        processor.startConnectionSocket();
    }

    static boolean access$500(RTCCSWebScoketProcessor processor, String description) {
        return processor.resetToOnline(description);
    }

    static void access$600(RTCCSWebScoketProcessor processor, String msg) {
        processor.send(msg);
    }

    static HandlerWrapper.HandlerWrapperRunnable access$700(RTCCSWebScoketProcessor processor) {
        return processor.timeoutRunnable;
    }

    static HandlerWrapper access$800(RTCCSWebScoketProcessor processor) {
        return processor.handlerWrapper;
    }

    static boolean access$902(RTCCSWebScoketProcessor processor, boolean isSocketError) {
        return processor.isSocketError = isSocketError;
    }

    static int access$1000(RTCCSWebScoketProcessor processor) {
        return processor.wssLinkState;
    }

    static int access$1002(RTCCSWebScoketProcessor processor, int state) {
        return processor.wssLinkState = state;
    }

    static long access$1100(RTCCSWebScoketProcessor processor) {
        return processor.wssBuildLinkTimeCostBegin;
    }

    static void access$1200(RTCCSWebScoketProcessor processor, int wssLinkResult, String wssLinkResultMsg) {
        processor.reportWssLink(wssLinkResult, wssLinkResultMsg);
    }

    static void access$1300(RTCCSWebScoketProcessor processor, NetConnectStatus status) {
        processor.notifyStatus(status);
    }

    static void access$1400(RTCCSWebScoketProcessor processor, int source, String msg) {
        processor.tryToReconnect(source, msg);
    }

    static void access$1500(RTCCSWebScoketProcessor processor, String message) {
        processor.handleRecvMsg(message);
    }

    /**
     * True while a retry is still possible, so retryable errors are not reported.
     */
    static boolean access$1600(RTCCSWebScoketProcessor processor) {
        return !processor.isClosed && processor.currentRetryTimes > 0;
    }

    static WssVirtualChannel access$1700(RTCCSWebScoketProcessor processor) {
        return processor.wssChannelVirtual;
    }
}
