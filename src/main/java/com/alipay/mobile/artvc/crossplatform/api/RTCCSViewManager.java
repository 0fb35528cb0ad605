package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.ARTVCViewHandler;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates and keeps the render views the native engine asks for, one per feed, and takes
 * snapshots from them. Views are built through an ARTVCViewHandler that is created on the main
 * thread.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager extends RTCCSEngineDelegate {
    private static final String TAG = "[Crossplatform] RTCCSViewManager";

    long firstFrameMills = 0;
    long firstFrameCallbackMills = 0;
    private ARTVCViewHandler viewHandler = null;
    private final List<RTCCSRenderView> renderViews = new ArrayList<RTCCSRenderView>();
    /**
     * Uids whose next video stutter is not counted; null stands for every user.
     */
    private final Set<String> ignoreStutterUids = new HashSet<String>();

    public RTCCSViewManager(RTCCSEngine csEngine) {
        super(csEngine);
        runOnMainThread(new RTCCSViewManager$1(this));
    }

    static ARTVCViewHandler access$000(RTCCSViewManager manager) {
        return manager.viewHandler;
    }

    static ARTVCViewHandler access$002(RTCCSViewManager manager, ARTVCViewHandler handler) {
        return manager.viewHandler = handler;
    }

    /**
     * Runs the task on the main thread once the view handler exists there.
     */
    private void runOnMainThread(Runnable runnable) {
        csEngine.getMainThreadHandler().post(new RTCCSViewManager$2(this, runnable));
    }

    private synchronized ARTVCViewHandler getViewHandler() {
        if (viewHandler == null) {
            viewHandler = new ARTVCViewHandler();
        }
        return viewHandler;
    }

    /**
     * Called by the native engine (through onRenderViewCreate) when a feed needs a view.
     */
    public RTCCSEngineDefine.RTCCSViewInterface createRenderView(RTCCSEngineDefine.RTCCSFeed feed) {
        Log.I(TAG, "createRenderView, feed = " + feed);
        RTCCSRenderView view = new RTCCSRenderView(this, feed);
        synchronized (renderViews) {
            renderViews.add(view);
        }
        csEngine.getCalbackManager().callbackOnRenderViewCreated(feed, view.renderView);
        return view;
    }

    public void ignoreStutterOnce() {
        synchronized (ignoreStutterUids) {
            ignoreStutterUids.add(null);
        }
    }

    public void ignoreStutterOnce(String uid) {
        synchronized (ignoreStutterUids) {
            ignoreStutterUids.add(uid);
        }
    }

    private RTCCSRenderView findRenderView(FeedInfo feedInfo) {
        synchronized (renderViews) {
            for (RTCCSRenderView view : renderViews) {
                if (feedInfo != null && view.feed.feedId != null && view.feed.feedId.equals(feedInfo.feedId)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Takes the next frame of the feed's view. The result goes to callback and to the app's
     * onSnapShotComplete.
     */
    public void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback) {
        Log.I(TAG, "snapshot " + feedInfo);
        RTCCSEngineDefine.SnapshotCallback wrapCallback = new RTCCSViewManager$3(this, feedInfo, callback);
        RTCCSRenderView view = findRenderView(feedInfo);
        if (view == null || view.renderView == null) {
            wrapCallback.onSnapShotComplete(-1, "no render view for feed", null);
            return;
        }
        runOnMainThread(new RTCCSViewManager$4(this, view, wrapCallback));
    }

    @Override
    public void destroy() {
        List<RTCCSRenderView> views;
        synchronized (renderViews) {
            views = new ArrayList<RTCCSRenderView>(renderViews);
            renderViews.clear();
        }
        for (RTCCSRenderView view : views) {
            csEngine.getCalbackManager().callbackOnRenderViewStoped(view.feed, view.renderView);
        }
    }

    /**
     * The view handle given to the native engine for one feed.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSRenderView implements RTCCSEngineDefine.RTCCSViewInterface {
        final RTCCSViewManager this$0;
        final RTCCSEngineDefine.RTCCSFeed feed;
        ARTVCView renderView;

        RTCCSRenderView(RTCCSViewManager manager, RTCCSEngineDefine.RTCCSFeed feed) {
            this.this$0 = manager;
            this.feed = feed;
            this.renderView = manager.getViewHandler().getVideoView(new RTCCSViewManager$RTCCSRenderView$1(this, manager, feed));
        }
    }
}
