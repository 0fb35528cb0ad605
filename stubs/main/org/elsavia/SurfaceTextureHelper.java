// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// SurfaceTextureHelper: a capture thread with a SurfaceTexture for capturers to draw into. Without a GPU
// no texture frame is ever produced, so the listening sink gets none; capturers deliver their frames on
// its thread (getHandler).
package org.elsavia;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SurfaceTextureHelper implements SurfaceTextureHelperInterface {
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;
    private volatile VideoSink listener;
    private volatile int frameRotation;

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(new Handler(thread.getLooper()));
    }

    private SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
        this.surfaceTexture = new SurfaceTexture(0);
    }

    @Override
    public void dispose() {
        handler.post(() -> {
            listener = null;
            surfaceTexture.release();
            handler.getLooper().quit();
        });
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public boolean isTextureInUse() {
        return false;
    }

    @Override
    public void setFrameRotation(int rotation) {
        this.frameRotation = rotation;
    }

    @Override
    public void setTextureSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Texture size must be positive: " + width + "x" + height);
        }
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    @Override
    public void startListening(VideoSink listener) {
        if (this.listener != null) {
            throw new IllegalStateException("SurfaceTextureHelper listener has already been set.");
        }
        this.listener = listener;
    }

    @Override
    public void stopListening() {
        listener = null;
    }
}
