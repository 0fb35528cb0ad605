// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// SurfaceViewRenderer: a SurfaceView that renders the frames it sinks through the project's EglRenderer
// and reports the first frame and resolution changes to its RendererEvents. Until the view's surface is
// created (never, without a display) it renders into an off-screen SurfaceTexture.
package org.elsavia;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback, VideoSink {
    private final String resourceName;
    private final EglRenderer eglRenderer;
    private final RendererFrameEvents frameEvents;

    public SurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resourceName = getResourceName();
        this.eglRenderer = new EglRenderer(resourceName);
        this.frameEvents = new RendererFrameEvents(eglRenderer);
        getHolder().addCallback(this);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.Inner.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     int[] configAttributes, RendererCommon.GlDrawer drawer) {
        frameEvents.reset(rendererEvents);
        eglRenderer.init(sharedContext, configAttributes, drawer);
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            eglRenderer.createEglSurface(getHolder().getSurface());
        } else {
            // No display surface exists here: draw off-screen until surfaceCreated brings one.
            eglRenderer.createEglSurface(new SurfaceTexture(0));
        }
    }

    public void release() {
        eglRenderer.release();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    /** The view lays itself out again; frames are drawn off-screen here, so no scaling applies. */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        requestLayout();
    }

    public void setFpsReduction(float fps) {
        eglRenderer.setFpsReduction(fps);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        frameEvents.onFrame(frame);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Leaves the off-screen surface first, so the display surface takes its place.
        eglRenderer.releaseEglSurface(() -> {
        });
        eglRenderer.createEglSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        final java.util.concurrent.CountDownLatch completionLatch = new java.util.concurrent.CountDownLatch(1);
        eglRenderer.releaseEglSurface(completionLatch::countDown);
        ThreadUtils.awaitUninterruptibly(completionLatch);
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId()) + ": ";
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }
}
