// Stand-in for the host's audio-processing plugin loader. The plugin's bundle ships with the host
// here, so the feature is available, requiring the bundle succeeds at once, and loading gives a
// MindAudioProcPlugin (a pass-through).
package com.alipay.mobile.artvcs.dynamic.bundle.biz;

import android.content.res.AssetManager;

import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.artvcs.dynamic.api.MindalgoEventListener;
import com.alipay.mobile.mindalgo.plugin.MindAudioProcPlugin;

import java.io.File;

public class MindAudioProcPluginLoader {
    private static final String BUNDLE_NAME = "mobile-mindalgo";

    public interface PluginListener {
        void onBundleSuccess(String bundleName);

        void onLoadFail(String msg);

        void onLoadPluginSuccess(MindAudioProcPluginProtocol plugin);
    }

    public boolean isFeatureAvaliable() {
        return true;
    }

    public void requireBundle(PluginListener listener) {
        listener.onBundleSuccess(BUNDLE_NAME);
    }

    public void loadPlugin(MindalgoEventListener eventListener, AssetManager assetManager, File cacheDir,
                           PluginListener listener) {
        if (assetManager == null || cacheDir == null) {
            listener.onLoadFail("assetManager=" + assetManager + ",cacheDir=" + cacheDir);
            return;
        }
        listener.onLoadPluginSuccess(new MindAudioProcPlugin(eventListener, assetManager, cacheDir));
    }
}
