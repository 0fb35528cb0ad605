// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// alipay.webrtc.TextureViewRenderer: a TextureView renderer with the short member names the SDK calls:
// a(EglBase.Context, RendererEvents, int[], GlDrawer) initialises it, a(FrameListener) adds a frame
// listener, b(FrameListener) removes one, and the field a is its EglRenderer. Until the view's texture is
// available (never, without a display) it renders into an off-screen SurfaceTexture.
package alipay.webrtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglBase;
import org.elsavia.EglRenderer;
import org.elsavia.RendererCommon;
import org.elsavia.RendererFrameEvents;
import org.elsavia.ThreadUtils;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class TextureViewRenderer extends TextureView implements TextureView.SurfaceTextureListener, VideoSink {
    public final EglRenderer a;
    private final RendererFrameEvents frameEvents;

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.a = new EglRenderer("TextureViewRenderer: ");
        this.frameEvents = new RendererFrameEvents(a);
        setSurfaceTextureListener(this);
    }

    public void a(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                  RendererCommon.GlDrawer drawer) {
        frameEvents.reset(rendererEvents);
        a.init(sharedContext, configAttributes, drawer);
        // Without a display the view has no texture yet: draw off-screen until one is available.
        a.createEglSurface(getSurfaceTexture() != null ? getSurfaceTexture() : new SurfaceTexture(0));
    }

    public void a(EglRenderer.FrameListener listener) {
        a.addFrameListener(listener, 1.0f);
    }

    public void b(EglRenderer.FrameListener listener) {
        a.removeFrameListener(listener);
    }

    public void setMirror(boolean mirror) {
        a.setMirror(mirror);
    }

    /** The view lays itself out again; frames are drawn off-screen here, so no scaling applies. */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        requestLayout();
    }

    public void setFpsReduction(float fps) {
        a.setFpsReduction(fps);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        frameEvents.onFrame(frame);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        a.releaseEglSurface(() -> {
        });
        a.createEglSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CountDownLatch completionLatch = new CountDownLatch(1);
        a.releaseEglSurface(completionLatch::countDown);
        ThreadUtils.awaitUninterruptibly(completionLatch);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
