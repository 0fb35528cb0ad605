/*
 * Holds the mutable state of one stream, shared between the publish and subscribe paths: its
 * connection handler, session and stream ids, configs, view, report info, and the flags and timing
 * fields. Other classes read and write the public fields directly. The class itself only sets
 * defaults, registers with the release-complete listener at construction, and keeps a locked list
 * of unsubscribe-finish listeners. That list is filled by addUnsubscribeFinishListener and emptied
 * in one step by callAllUnsubscribeFinishListener.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.report.params.SubscribeReportInfo;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// 每条流的状态信息（handler,sessionId,streamId等）
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class StreamHandlerInfo {
    /**
     * When this is non-null, the constructor and each method first ask PatchProxy, and a supported
     * result replaces the method body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "StreamHandlerInfo";

    public FeedInfo feedInfo;
    public PeerConnectionHandler handler;   // 流的handler
    public PublishConfig publishConfig;     // publish的config
    public String sessionId;
    // Stream ID
    public String streamId;
    // Whether or not we have sent a local offer
    public boolean isOfferSdp;              // 是否已发送offer
    // Whether or not we have established a connection for this stream
    public boolean isConnected;             // pc是否已connected

    // 指标上报管理类
    public StatisticsManager statisticsManager;

    public ArtvcViewInner artvcView;
    public boolean viewIsRendered;
    public PublishReportInfo publishReportInfo;
    public SubscribeReportInfo subscribeReportInfo;
    public SubscribeConfig subscribeConfig;           // subscribe的config

    public boolean isUnsubscribe;
    public boolean isUnpublish;
    public UnpublishFinishAutoListener unpublishFinishAutoListener;        // unpublish自动回调
    /**
     * Guarded by synchronizing on the list object itself, which is the same monitor in both the
     * add and drain methods.
     */
    private ArrayList<UnsubscribeFinishListener> unsubscribeFinishListenerList;     // unsubscribe回调

    public ResourceReleaseCompleteListener releaseCompleteListener;            // 资源释放回调
    /**
     * Holds one of the CON_* values below and starts at CON_INIT; other classes advance it.
     */
    public int condition;               // 用于reply的某个状态
    public static final int CON_INIT = 0;
    public static final int CON_REPLY_DONE = 1;     // reply发送成功
    public static final int CON_PC_DONE = 2;            // pc已创建
    public static final int CON_DESTROY = 3;            // handler已destroy

    /**
     * -1 means no subscribe request has been recorded yet, while the time fields below start at 0.
     */
    public long subscribeRequestId;
    public long answerTime;
    public boolean fstConnected;
    public long subscribeStartTime;
    public long publishStartTime;
    /**
     * Starts false; being atomic, the released state can be read and changed across threads
     * without extra locking.
     */
    public AtomicBoolean isReleased;

    /**
     * The listener must be non-null, since Add is called on it directly; if the patch hook returns
     * a ConstructorCode, afterSuper runs and none of the defaults below are applied.
     */
    public StreamHandlerInfo(ResourceReleaseCompleteListener listener) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // feedInfo, handler, sessionId, streamId and statisticsManager get no default here and
        // stay unset until a caller assigns them.
        publishConfig = null;
        isOfferSdp = false;
        isConnected = false;
        artvcView = null;
        viewIsRendered = false;
        publishReportInfo = null;
        subscribeReportInfo = null;
        subscribeConfig = null;
        unsubscribeFinishListenerList = new ArrayList<>();
        isUnsubscribe = false;
        isUnpublish = false;
        unpublishFinishAutoListener = null;
        releaseCompleteListener = null;
        condition = CON_INIT;
        subscribeRequestId = -1;
        answerTime = 0;
        fstConnected = false;
        subscribeStartTime = 0;
        publishStartTime = 0;
        isReleased = new AtomicBoolean(false);

        // Tells the release listener that a new stream object exists, under a fixed label.
        this.releaseCompleteListener = listener;
        releaseCompleteListener.Add("pcfactory,new StreamHandlerInfo");
    }

    public void addUnsubscribeFinishListener(UnsubscribeFinishListener unsubscribeFinishListener) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(unsubscribeFinishListener, this, redirect, "1",
                UnsubscribeFinishListener.class, void.class).isSupported) {
            return;
        }
        // Takes the same lock as the drain, so an add either lands before the copy and is
        // delivered, or after the clear and waits for the next drain.
        synchronized (unsubscribeFinishListenerList) {
            unsubscribeFinishListenerList.add(unsubscribeFinishListener);
        }
    }

    /**
     * Drains every pending unsubscribe listener and hands the batch to the event listener, which
     * must be non-null.
     */
    public void callAllUnsubscribeFinishListener(AlipayRtcClientEventListener alipayRtcClientEventListener) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(alipayRtcClientEventListener, this, redirect, "2",
                AlipayRtcClientEventListener.class, void.class).isSupported) {
            return;
        }

        ArrayList<UnsubscribeFinishListener> listeners;
        // This size is read outside the lock, so it can differ from the number actually drained.
        Log.I(TAG, "callAllUnsubscribeFinishListener size=" + unsubscribeFinishListenerList.size() + " feedInfo=" + feedInfo) ;
        synchronized (unsubscribeFinishListenerList) {
            // Copying and clearing under the lock means each added listener is passed on once, and
            // the callback runs without holding the lock; for example two adds then two drains
            // deliver both listeners first and an empty list second.
            listeners = new ArrayList<>(unsubscribeFinishListenerList);
            unsubscribeFinishListenerList.clear();
        }
        alipayRtcClientEventListener.onUnsubscribeWithHandlerEvent(listeners);
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // Covers only the identity, config, view and report fields, and leaves out listeners,
        // condition, timing and the released flag.
        return "StreamHandlerInfo{" +
                "feedInfo=" + feedInfo +
                ", handler=" + handler +
                ", publishConfig=" + publishConfig +
                ", sessionId='" + sessionId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", isOfferSdp=" + isOfferSdp +
                ", isConnected=" + isConnected +
                ", statisticsManager=" + statisticsManager +
                ", artvcView=" + artvcView +
                ", viewIsRendered=" + viewIsRendered +
                ", publishReportInfo=" + publishReportInfo +
                ", subscribeReportInfo=" + subscribeReportInfo +
                ", subscribeConfig=" + subscribeConfig +
                '}';
    }
}
