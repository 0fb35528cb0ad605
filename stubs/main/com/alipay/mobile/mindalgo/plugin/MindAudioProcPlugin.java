// Stand-in for the host's audio-processing plugin. It has no audio model: it takes the buffer it is
// handed and passes the audio through unchanged. Processing with no buffer set is an error, which
// it reports to its listener and keeps (isEncounterError).
package com.alipay.mobile.mindalgo.plugin;

import android.content.res.AssetManager;

import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.artvcs.dynamic.api.MindalgoEventListener;

import java.io.File;
import java.nio.ByteBuffer;

public class MindAudioProcPlugin implements MindAudioProcPluginProtocol {
    private static final String TAG = "MindAudioProcPlugin";

    private final MindalgoEventListener listener;
    private ByteBuffer buffer;
    private volatile boolean error;

    public MindAudioProcPlugin(MindalgoEventListener listener, AssetManager assetManager, File cacheDir) {
        this.listener = listener;
    }

    @Override
    public boolean isEncounterError() {
        return error;
    }

    @Override
    public boolean setByteBuffer(ByteBuffer buffer) {
        if (buffer == null || !buffer.hasRemaining()) {
            return false;
        }
        this.buffer = buffer;
        return true;
    }

    @Override
    public void processAudioData() {
        if (buffer == null) {
            error = true;
            if (listener != null) {
                listener.onError(TAG, "processAudioData without a buffer");
            }
        }
        // Pass-through: the samples in the buffer stay as they are.
    }
}
