/*
 * Builds WebRTC video views that share one root EGL context, making sure each view is created on
 * the Android main thread. The constructor creates the shared EglBase and a handler bound to the
 * main looper. getVideoView gets the application context and retries EGL creation if it failed
 * earlier. It then builds the view directly, or posts the work to the main thread and blocks on
 * eventObject until it finishes. The result is kept in artvcView and set to keep the screen on.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglBase;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCViewHandler {
    private static final String TAG = "ARTVCViewHandler";

    /**
     * Stays null when creation throws, so later calls retry it.
     */
    private EglBase mRootEglBase = null;
    private HandlerWrapper mainThreadHandler;

    /**
     * Volatile because the main thread writes it while the calling thread waits to read it.
     */
    volatile ArtvcViewWebrtc artvcView;
    Object eventObject = new Object();

    public ARTVCViewHandler() {
        createEglBase();
        mainThreadHandler = new HandlerWrapper(new Handler(Looper.getMainLooper()), null);
    }

    private boolean checkIsOnMainThread() {
            return Thread.currentThread() == Looper.getMainLooper().getThread();

    }

    /**
     * Returns null if EGL still cannot be created after one retry, and the new view is then
     * dropped without init.
     */
    final ArtvcViewWebrtc createViewInner(Context context,
                                          RendererEventsAdapter adapter) {

        Log.D(TAG, "use ARTVCViewImpl");
        WebrtcViewImpl videoView = new WebrtcViewImpl(context);
        if (mRootEglBase == null) {
            createEglBase();
            if (mRootEglBase == null) {
                return null;
            }
        }
        videoView.init(mRootEglBase.getEglBaseContext(), adapter);
        return videoView;
    }


    public void createEglBase() {
        try {
            mRootEglBase = EglBase.Inner.create();
        } catch (Throwable e) {
            // The Throwable is only logged, so mRootEglBase keeps its previous value.
            Log.I(TAG, "mRootEglBase create error : " + e);
        }

    }


    public EglBase getRootEglBase()
    {
        Log.I(TAG, "getRootEglBase");
        return mRootEglBase;
    }

    public ArtvcViewWebrtc getVideoView(final RendererEventsAdapter adapter) {
        Log.I(TAG, "getVideoView");
        final Context context = ContextUtility.getContext();
        if (context == null) {
            mainThreadHandler.onCatch("ARTVCViewHandler:getVideoView context == null");
            return null;
        }

        if (mRootEglBase == null)
            createEglBase();

            if (checkIsOnMainThread()) {
                artvcView = createViewInner(context, adapter);
            } else {
                // Create the view on the main thread and block until it is done
                synchronized (eventObject) {
                    // Posting while holding eventObject means the Runnable's notify cannot run
                    // until wait releases the lock, so the wake-up is never missed.
                    mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    try {
                        artvcView = createViewInner(context, adapter);
                    } finally {
                        synchronized (eventObject) {
                            eventObject.notify();
                        }
                    }
                    }
                    });

                    try {
                        eventObject.wait();
                    } catch (Exception e) {
                        Log.E(TAG, "getVideoView failed, " + e.getMessage());
                        // An interrupted wait returns null even if the main thread later finishes
                        // the view.
                        artvcView = null;
                    }
                }
            }
        if (artvcView != null) {
            artvcView.setKeepScreenOn(true);
        }
            return artvcView;

    }


}
