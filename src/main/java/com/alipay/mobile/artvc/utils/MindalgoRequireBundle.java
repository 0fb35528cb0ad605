/*
 * Downloads a dynamic audio-processing bundle and then loads its plugin, reporting each stage to
 * one BundleEventListener. createPlugin starts the download; on success it reports
 * onDownloadFinished(true) and calls loadPlugin, which gathers an AssetManager and a cache
 * directory and hands them to a loader. Every loader callback is re-posted through the shared
 * HandlerWrapper and reads the eventListener field at run time, so once clear has swapped that
 * field, late results are only logged. Download failure, load failure, load success and leaveRoom
 * each end in clear.
 */
package com.alipay.mobile.artvc.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.artvcs.dynamic.api.MindalgoEventListener;
import com.alipay.mobile.artvcs.dynamic.bundle.biz.MindAudioProcPluginLoader;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class MindalgoRequireBundle {
    public static final String DOWNLOAD_BUNDLE_NAME = "mobile-mindalgo";
    public static final String REPORT_BUNDLE_NAME = "mindalgo";
    public static final String TAG = MindalgoRequireBundle.class.getSimpleName();
    /**
     * Every loader callback is posted here before it touches eventListener, so listener calls run
     * wherever this handler runs them.
     */
    HandlerWrapper  handler;


    MindAudioProcPluginLoader mindAudioProcPluginLoader;
    /**
     * Set by createPlugin and replaced by clear after each outcome; callbacks read it at delivery
     * time rather than capturing it, which is what lets clear silence them.
     */
    BundleEventListener eventListener;


    public MindalgoRequireBundle(@NonNull HandlerWrapper handler){
        mindAudioProcPluginLoader = new MindAudioProcPluginLoader();
        this.handler = handler;
    }
    final void clear() {
        Log.D(MindalgoRequireBundle.TAG, "clear");
        // replace the listener with one that only logs late callbacks
        eventListener = new BundleEventListener() {
            @Override
            public void onDownloadFinished(boolean success, String s) {
                Log.I(TAG, "clear.onDownloadFail success=" +success + " s="+s);
            }

            @Override
            public void onLeaveRoomBreak() {
                Log.I(TAG, "clear.onLeaveRoomBreak");
            }

            @Override
            public void onLoadFail(String s) {
                Log.I(TAG, "clear.onLoadFail s=" + s);
            }

            @Override
            public void onLoadSuccess(MindAudioProcPluginProtocol mindAudioProcPluginProtocol) {
                Log.I(TAG, "clear.onSuccess plugin=" + mindAudioProcPluginProtocol);
            }
        };
    }

    /**
     * Called in this class only from the bundle-success path of createPlugin. The
     * MindalgoEventListener is passed to the loader unchanged, and results come back through
     * PluginListener and are relayed after posting.
     */
    final void loadPlugin(@NonNull MindalgoEventListener eventListener) {
        Log.I(TAG, "loadPlugin eventListener=" + eventListener);
        Context context = ContextUtility.getContext();
        Log.I(TAG, "loadPlugin context="+context);
        AssetManager assetManager = null;
        File cacheDir = null;
        // Inside the Alipay framework the assets come from the downloaded bundle's resources,
        // looked up by DOWNLOAD_BUNDLE_NAME; otherwise the app context's own assets are used.
        if (ToolSet.isAlipayFrameworkClassExists()) {
            assetManager = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle(DOWNLOAD_BUNDLE_NAME).getAssets();
        }else if (context != null) {
            assetManager = context.getAssets();
        }

        if (context != null) {
            cacheDir = context.getCacheDir();
        }
        // A missing AssetManager or cache directory is reported at once as onLoadFail with the
        // reason text, and the loader is never called.
        if (assetManager == null) {

            Log.W(MindalgoRequireBundle.TAG, "createMindAlgoPlugin fail, assetManager == null");
            this.eventListener.onLoadFail("assetManager == null");
            clear();
        }else if (cacheDir == null) {

            Log.W(MindalgoRequireBundle.TAG, "createMindAlgoPlugin fail, cacheDir == null");
            this.eventListener.onLoadFail("cacheDir == null");
            clear();
        }else {
            // A new loader instance performs the load, not the mindAudioProcPluginLoader field
            // used for the download.
            new MindAudioProcPluginLoader().loadPlugin(eventListener, assetManager, cacheDir, new MindAudioProcPluginLoader.PluginListener() {
                @Override
                public void onBundleSuccess(String str) {
                    Log.W(MindalgoRequireBundle.TAG, "invalid onBundleSuccess str=" + str);
                }

                @Override
                public void onLoadFail(String str) {
                    Log.E(MindalgoRequireBundle.TAG, "onLoadFail str=" + str);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.E(MindalgoRequireBundle.TAG, "onLoadFail run str=" + str);
                            // Reads the current field, so if leaveRoom has already run clear, this
                            // reaches only the logging listener.
                            MindalgoRequireBundle.this.eventListener.onLoadFail(str);
                            clear();
                        }
                    });
                }

                @Override
                public void onLoadPluginSuccess(MindAudioProcPluginProtocol plugin) {
                    Log.I(MindalgoRequireBundle.TAG, "onLoadPluginSuccess plugin=" + plugin);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.I(MindalgoRequireBundle.TAG, "onLoadPluginSuccess run plugin=" + plugin);
                            MindalgoRequireBundle.this.eventListener.onLoadSuccess(plugin);
                            clear();
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores listener as the target for every later report, including the one from leaveRoom, then
     * asks the field loader for the bundle; onLoadPluginSuccess is not expected on this path and
     * is only logged.
     */
    public void createPlugin(@NonNull BundleEventListener listener, @NonNull MindalgoEventListener eventListener) {
        Log.I(TAG, "createPlugin listener=" + listener + ",eventListener=" + eventListener);
        this.eventListener = listener;
        this.mindAudioProcPluginLoader.requireBundle(new MindAudioProcPluginLoader.PluginListener() {
            @Override
            public void onBundleSuccess(final String s) {
                Log.I(MindalgoRequireBundle.TAG, "onBundleSuccess s=" + s);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.I(MindalgoRequireBundle.TAG, "onBundleSuccess run s=" + s);
                        MindalgoRequireBundle.this.eventListener.onDownloadFinished(true, s);
                        // Download and load are chained: the plugin is loaded only after the
                        // download success has been reported, on the handler.
                        loadPlugin(eventListener);
                    }
                });
            }

            @Override
            public void onLoadFail(final String s) {
                Log.W(MindalgoRequireBundle.TAG, "onDownloadFail s=" + s);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.W(MindalgoRequireBundle.TAG, "onDownloadFail run s=" + s);
                        MindalgoRequireBundle.this.eventListener.onDownloadFinished(false, s);
                        // A failed download ends the sequence here, and loadPlugin is never
                        // reached.
                        clear();
                    }
                });
            }

            @Override
            public void onLoadPluginSuccess(MindAudioProcPluginProtocol plugin) {
                Log.W(MindalgoRequireBundle.TAG, "invalid onLoadPluginSuccess plugin=" + plugin);
            }
        });
    }

    /**
     * Delegates to the loader's isFeatureAvaliable check; no download is started.
     */
    public boolean isBundleExist() {
        return mindAudioProcPluginLoader.isFeatureAvaliable();
    }

    /**
     * Reports onLeaveRoomBreak to the current listener, then clear makes any pending download or
     * load result only get logged.
     */
    public void leaveRoom() {
        Log.D(MindalgoRequireBundle.TAG, "leave break");
        this.eventListener.onLeaveRoomBreak();
        clear();
    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
    public static interface BundleEventListener {
        void onLeaveRoomBreak();
        void onDownloadFinished(boolean success, String s);
        void onLoadFail(String s);
        void onLoadSuccess(MindAudioProcPluginProtocol mindAudioProcPlugin);
    }
}
