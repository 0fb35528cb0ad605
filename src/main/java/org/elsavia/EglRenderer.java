/*
 * onFrame, callable from any thread, keeps only the newest frame, retained, in pendingFrame and
 * posts a task to the handler thread that init starts; renderFrameOnRenderThread takes that frame,
 * applies the fps limit and mirroring, draws it to the EGL surface, hands it to notifyCallbacks
 * and releases it. A null renderThreadHandler, guarded by handlerLock, means init has not run or
 * release has, and onFrame, clearImage and postToRenderThread then drop their work. Other shared
 * state has one lock per concern: frameLock, fpsReductionLock, layoutLock and statisticsLock.
 * Frames arriving before createEglSurface has made a surface are released undrawn, and init must
 * run before anything is posted.
 */
package org.elsavia;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.video.FrameUtils;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Renders video frames on its own thread onto an EGL surface, and hands bitmaps of rendered frames
 * to frame listeners (each listener is called once, for the next frame) and the raw I420 bytes to
 * the YUV frame listener registered in ListenerManager.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer implements VideoSink {
    private static final String TAG = "EglRenderer";
    /**
     * init posts logStatisticsRunnable this many seconds after start, and release removes it from
     * the queue.
     */
    private static final long LOG_INTERVAL_SEC = 4;

    /**
     * Receives a bitmap, or null when the scaled size truncates to zero; notifyCallbacks calls it
     * at most once per registration.
     */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    /**
     * Found through ListenerManager rather than registered on the renderer; onYuvData runs only
     * for frames that were drawn, never for frames that fps reduction skipped.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public abstract static class YuvFrameListener {
        public abstract void onYuvData(byte[] data, int width, int height);

        public abstract void onRemove();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    static class FrameListenerAndParams {
        public final FrameListener listener;
        /**
         * Multiplies the rotated frame size: 0.5 on a rotated size of 1280x720 gives a 640x360
         * bitmap.
         */
        public final float scale;
        public final RendererCommon.GlDrawer drawer;
        public final boolean applyFpsReduction;

        public FrameListenerAndParams(FrameListener listener, float scale, RendererCommon.GlDrawer drawer,
                                      boolean applyFpsReduction) {
            this.listener = listener;
            this.scale = scale;
            this.drawer = drawer;
            this.applyFpsReduction = applyFpsReduction;
        }
    }

    /** Runs the callback, then rethrows, when a task on the render thread throws. */
    private static class HandlerWithExceptionCallback extends Handler {
        private final Runnable exceptionCallback;

        HandlerWithExceptionCallback(Looper looper, Runnable exceptionCallback) {
            super(looper);
            this.exceptionCallback = exceptionCallback;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.E(TAG, "Exception on EglRenderer thread", e);
                exceptionCallback.run();
                // Rethrowing after the log and the callback lets the exception still propagate out
                // of the looper.
                throw e;
            }
        }
    }

    /**
     * Prefix of every log line and of the thread name; logD joins it to the message without a
     * separator.
     */
    protected final String name;

    /**
     * Guards renderThreadHandler; onFrame takes frameLock inside it, so the order is handlerLock,
     * then frameLock.
     */
    private final Object handlerLock = new Object();
    private Handler renderThreadHandler;

    /**
     * Requests wait here until notifyCallbacks removes them as it serves them.
     */
    private final ArrayList<FrameListenerAndParams> frameListeners = new ArrayList<>();

    private final Object fpsReductionLock = new Object();
    /**
     * minRenderPeriodNs of 0, the default, renders every frame and Long.MAX_VALUE renders none;
     * nextFrameTimeNs is the earliest time the next frame may be drawn.
     */
    private long nextFrameTimeNs;
    private long minRenderPeriodNs;

    private EglBase eglBase;
    private final VideoFrameDrawer frameDrawer = new VideoFrameDrawer();
    // Used on the render thread only, reset for each frame.
    private final Matrix drawMatrix = new Matrix();
    private RendererCommon.GlDrawer drawer;

    private final Object frameLock = new Object();
    /**
     * At most one retained frame waiting for the render thread; a newer frame releases and
     * replaces it.
     */
    private VideoFrame pendingFrame;

    private final Object layoutLock = new Object();
    private boolean mirror;

    private final Object statisticsLock = new Object();
    private int framesReceived;
    private int framesDropped;
    private int framesRendered;
    /**
     * Start of the current statistics window, moved forward by each logStatistics that logs.
     */
    private long statisticsStartTimeNs;
    private long renderTimeNs;
    private long renderSwapBufferTimeNs;

    /**
     * Resized per request in notifyCallbacks before each bitmap is made.
     */
    private final GlTextureFrameBuffer bitmapTextureFramebuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);

    private final Runnable logStatisticsRunnable = new EglRenderer$1(this);

    public EglRenderer(String name) {
        this.name = name;
    }

    /**
     * A second init without release throws; release sets the handler back to null, so init may
     * then start a new thread.
     */
    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        synchronized (handlerLock) {
            if (renderThreadHandler != null) {
                throw new IllegalStateException(name + "Already initialized");
            }
            logD("Initializing EglRenderer");
            this.drawer = drawer;
            HandlerThread renderThread = new HandlerThread(name + "EglRenderer");
            renderThread.start();
            renderThreadHandler = new HandlerWithExceptionCallback(renderThread.getLooper(), new EglRenderer$2(this));
            // The EGL context is created on the render thread before init returns.
            ThreadUtils.invokeAtFrontUninterruptibly(renderThreadHandler,
                    new EglRenderer$3(this, sharedContext, configAttributes));
            // Counting starts here, after the blocking call above has finished the EGL setup.
            resetStatistics(System.nanoTime());
            renderThreadHandler.postDelayed(logStatisticsRunnable, TimeUnit.SECONDS.toMillis(LOG_INTERVAL_SEC));
        }
    }

    /**
     * Only the first surface counts: the posted task ignores the call while eglBase already has
     * one, and nothing is posted once released.
     */
    public void createEglSurface(Surface surface) {
        createEglSurfaceInternal(surface);
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        createEglSurfaceInternal(surfaceTexture);
    }

    private void createEglSurfaceInternal(final Object surface) {
        postToRenderThread(() -> {
            // Before init's EGL setup has set eglBase, the task finds it null and does nothing.
            if (eglBase != null && !eglBase.hasSurface()) {
                if (surface instanceof Surface) {
                    eglBase.createSurface((Surface) surface);
                } else if (surface instanceof SurfaceTexture) {
                    eglBase.createSurface((SurfaceTexture) surface);
                } else {
                    throw new IllegalStateException("Invalid surface: " + surface);
                }
                eglBase.makeCurrent();
                // Texture uploads then read rows packed byte to byte; GL's default alignment of 4
                // would misread planes whose width is not a multiple of 4, such as a
                // 162-pixel-wide chroma plane.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            }
        });
    }

    /** Blocks until the EGL resources are freed on the render thread; the thread then quits. */
    public void release() {
        logD("Releasing.");
        CountDownLatch eglCleanupBarrier = new CountDownLatch(1);
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                logD("Already released");
                return;
            }
            renderThreadHandler.removeCallbacks(logStatisticsRunnable);
            // postAtFrontOfQueue lets the cleanup jump ahead of frame tasks still queued, so
            // release does not wait for them to render.
            renderThreadHandler.postAtFrontOfQueue(new EglRenderer$4(this, eglCleanupBarrier));
            Looper renderLooper = renderThreadHandler.getLooper();
            // A plain post puts the task holding the looper behind every task already queued, so
            // those still run first.
            renderThreadHandler.post(new EglRenderer$5(this, renderLooper));
            // From here onFrame and postToRenderThread see null and drop new work.
            renderThreadHandler = null;
        }
        // Waits after handlerLock is released, so other threads calling onFrame or
        // postToRenderThread meanwhile are not held behind the cleanup.
        ThreadUtils.awaitUninterruptibly(eglCleanupBarrier);
        // A frame stored by onFrame before the handler was cleared may never have been rendered;
        // releasing it here balances the retain in onFrame.
        synchronized (frameLock) {
            if (pendingFrame != null) {
                pendingFrame.release();
                pendingFrame = null;
            }
        }
        logD("Releasing done.");
    }

    /** Detaches and frees the EGL surface on the render thread, then runs the callback there. */
    public void releaseEglSurface(Runnable completionCallback) {
        synchronized (handlerLock) {
            if (renderThreadHandler != null) {
                renderThreadHandler.postAtFrontOfQueue(new EglRenderer$9(this, completionCallback));
                return;
            }
        }
        // Already released: there is no thread to run on, so the callback runs at once on the
        // caller's thread.
        completionCallback.run();
    }

    /**
     * Takes the time the new window starts; logStatistics passes the same timestamp it measured,
     * so no time falls between two windows.
     */
    private void resetStatistics(long currentTimeNs) {
        synchronized (statisticsLock) {
            statisticsStartTimeNs = currentTimeNs;
            framesReceived = 0;
            framesDropped = 0;
            framesRendered = 0;
            renderTimeNs = 0;
            renderSwapBufferTimeNs = 0;
        }
    }

    public void setMirror(boolean mirror) {
        logD("setMirror: " + mirror);
        // Read once per frame by renderFrameOnRenderThread, so a change applies from the next
        // frame drawn.
        synchronized (layoutLock) {
            this.mirror = mirror;
        }
    }


    /** Renders at most fps frames a second; zero or less pauses rendering, infinity renders all. */
    public void setFpsReduction(float fps) {
        logD("setFpsReduction: " + fps);
        synchronized (fpsReductionLock) {
            long previousRenderPeriodNs = minRenderPeriodNs;
            // Example: fps 30 gives 1e9 / 30 = 33,333,333 ns; Float.POSITIVE_INFINITY gives 0,
            // which renderFrameOnRenderThread treats as no limit.
            if (fps <= 0) {
                minRenderPeriodNs = Long.MAX_VALUE;
            } else {
                minRenderPeriodNs = (long) (TimeUnit.SECONDS.toNanos(1) / fps);
            }
            // Only a changed period restarts the schedule at now, so the next frame renders at
            // once; setting the same value again leaves the schedule alone.
            if (minRenderPeriodNs != previousRenderPeriodNs) {
                nextFrameTimeNs = System.nanoTime();
            }
        }
    }



    public void addFrameListener(FrameListener listener, float scale) {
        // Passes no drawer and applyFpsReduction false, so the next frame serves the request even
        // when fps reduction skipped drawing it.
        addFrameListener(listener, scale, null, false);
    }


    /** The listener gets a bitmap of the next frame, scaled by scale, and is then removed. */
    public void addFrameListener(FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam,
                                 boolean applyFpsReduction) {
        postToRenderThread(new EglRenderer$6(this, drawerParam, listener, scale, applyFpsReduction));
    }

    /** Blocks until the listener is removed; must not be called on the render thread. */
    public void removeFrameListener(FrameListener listener) {
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                return;
            }
            // On the render thread the wait below could never end, since the latch goes to a task
            // that this same thread would have to run.
            if (Thread.currentThread() == renderThreadHandler.getLooper().getThread()) {
                throw new RuntimeException("removeFrameListener must not be called on the render thread.");
            }
            // Posting while still holding handlerLock keeps release from clearing the handler
            // between the check and the post.
            postToRenderThread(new EglRenderer$7(this, latch, listener));
        }
        ThreadUtils.awaitUninterruptibly(latch);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        synchronized (statisticsLock) {
            // Counted even when the frame is then dropped for want of a render thread.
            ++framesReceived;
        }
        boolean dropOldFrame;
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                logD("Dropping frame - Not initialized or already released.");
                return;
            }
            synchronized (frameLock) {
                // A pending frame the render thread has not taken yet is replaced: it is released
                // now and counted as dropped below.
                dropOldFrame = pendingFrame != null;
                if (dropOldFrame) {
                    pendingFrame.release();
                }
                pendingFrame = frame;
                // The retain keeps the buffer alive after the caller drops its own reference;
                // renderFrameOnRenderThread or release gives it back.
                pendingFrame.retain();
                // One task per frame: when two frames arrive before the thread runs, the later
                // call of renderFrameOnRenderThread finds pendingFrame null and returns.
                renderThreadHandler.post(new EglRenderer$8(this));
            }
        }
        if (dropOldFrame) {
            synchronized (statisticsLock) {
                ++framesDropped;
            }
        }
    }


    public void clearImage(float r, float g, float b, float a) {
        synchronized (handlerLock) {
            if (renderThreadHandler == null) {
                return;
            }
            // At the front of the queue, so the clear happens before frames already waiting; a
            // later frame draws over it.
            renderThreadHandler.postAtFrontOfQueue(new EglRenderer$10(this, r, g, b, a));
        }
    }

    private void clearSurfaceOnRenderThread(float r, float g, float b, float a) {
        // With no surface nothing happens, so a clear requested before createEglSurface is lost.
        if (eglBase != null && eglBase.hasSurface()) {
            logD("clearSurface");
            GLES20.glClearColor(r, g, b, a);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            eglBase.swapBuffers();
        }
    }

    private void postToRenderThread(Runnable runnable) {
        synchronized (handlerLock) {
            // After release the runnable is discarded without an exception, so late posts from
            // callers do nothing.
            if (renderThreadHandler != null) {
                renderThreadHandler.post(runnable);
            }
        }
    }

    private void renderFrameOnRenderThread() {
        VideoFrame frame;
        // The frame is taken out under frameLock and drawn without it, so onFrame can store the
        // next frame while this one renders.
        synchronized (frameLock) {
            if (pendingFrame == null) {
                return;
            }
            frame = pendingFrame;
            pendingFrame = null;
        }
        // Without a surface the frame is released undrawn and no listener or YUV consumer is told.
        if (eglBase == null || !eglBase.hasSurface()) {
            logD("Dropping frame - No surface");
            frame.release();
            return;
        }
        boolean shouldRenderFrame;
        synchronized (fpsReductionLock) {
            // Three cases: paused (MAX_VALUE) draws nothing, a period of 0 or less draws every
            // frame, anything else draws when the schedule allows.
            if (minRenderPeriodNs == Long.MAX_VALUE) {
                shouldRenderFrame = false;
            } else if (minRenderPeriodNs <= 0) {
                shouldRenderFrame = true;
            } else {
                long currentTimeNs = System.nanoTime();
                if (currentTimeNs < nextFrameTimeNs) {
                    logD("Skipping frame rendering - fps reduction is active.");
                    shouldRenderFrame = false;
                } else {
                    // Advancing from the old schedule keeps a steady rate, and the max stops
                    // bursts: with a 33 ms period, next = 100 and a frame at 300 after a gap give
                    // max(133, 300) = 300, where 133 would let the following frames through back
                    // to back until the schedule caught up.
                    nextFrameTimeNs += minRenderPeriodNs;
                    nextFrameTimeNs = Math.max(nextFrameTimeNs, currentTimeNs);
                    shouldRenderFrame = true;
                }
            }
        }
        boolean mirrorFrame;
        synchronized (layoutLock) {
            mirrorFrame = mirror;
        }
        long startTimeNs = System.nanoTime();
        if (shouldRenderFrame) {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // preTranslate pre-concatenates, so the last call applies first: x moves by -0.5, is
            // negated when mirroring, then moves back, mapping 0.2 to 0.8 and 0 to 1 inside the
            // unit texture square.
            drawMatrix.reset();
            drawMatrix.preTranslate(0.5f, 0.5f);
            if (mirrorFrame) {
                drawMatrix.preScale(-1f, 1f);
            }
            drawMatrix.preTranslate(-0.5f, -0.5f);
            // Draws over the whole surface, from its origin to its current width and height.
            frameDrawer.drawFrame(frame, drawer, drawMatrix, 0, 0, eglBase.surfaceWidth(), eglBase.surfaceHeight());
            long swapBuffersStartTimeNs = System.nanoTime();
            eglBase.swapBuffers();
            long currentTimeNs = System.nanoTime();
            synchronized (statisticsLock) {
                ++framesRendered;
                // renderTimeNs covers drawing plus swap; renderSwapBufferTimeNs covers only the
                // swap.
                renderTimeNs += currentTimeNs - startTimeNs;
                renderSwapBufferTimeNs += currentTimeNs - swapBuffersStartTimeNs;
            }
        }
        // Listeners run even when fps reduction skipped drawing; the finally releases the frame
        // taken from pendingFrame whatever they throw.
        try {
            notifyCallbacks(frame, shouldRenderFrame, mirrorFrame);
        } finally {
            frame.release();
        }
    }

    private void notifyCallbacks(VideoFrame frame, boolean wasRendered, boolean mirrorFrame) {
        // Looked up on every frame, so registering or removing the YUV listener in ListenerManager
        // takes effect from the next frame.
        Object yuvListener = ListenerManager.getListenerByName(YuvFrameListenerAdapter.class.getName());
        // Only drawn frames go to the YUV listener, and an object of another type under that name
        // is ignored.
        boolean deliverYuv = wasRendered && yuvListener instanceof YuvFrameListener;
        // Returning here avoids the I420 conversion when nobody needs the frame.
        if (frameListeners.isEmpty() && !deliverYuv) {
            return;
        }
        // One conversion serves the YUV listener and all bitmap requests of this frame; the
        // finally releases it.
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        try {
            if (deliverYuv) {
                // Example: 640x480 gives 307,200 Y bytes plus two 76,800-byte chroma planes,
                // 460,800 in all.
                byte[] data = new byte[i420.getWidth() * i420.getHeight() * 3 / 2];
                FrameUtils.getYuvI420Data(i420, data);
                ((YuvFrameListener) yuvListener).onYuvData(data, i420.getWidth(), i420.getHeight());
            }
            Iterator<FrameListenerAndParams> it = frameListeners.iterator();
            while (it.hasNext()) {
                FrameListenerAndParams listenerAndParams = it.next();
                // Requests that need a drawn frame stay in the list for a later one.
                if (!wasRendered && listenerAndParams.applyFpsReduction) {
                    continue;
                }
                // Removed before its callback runs, so each request is served once even if the
                // listener throws.
                it.remove();
                int scaledWidth = (int) (listenerAndParams.scale * frame.getRotatedWidth());
                int scaledHeight = (int) (listenerAndParams.scale * frame.getRotatedHeight());
                // A scale small enough to truncate either side to 0, such as 0.001 on 720 pixels,
                // yields a null bitmap instead of an empty one.
                if (scaledWidth == 0 || scaledHeight == 0) {
                    listenerAndParams.listener.onFrame(null);
                    continue;
                }
                bitmapTextureFramebuffer.setSize(scaledWidth, scaledHeight);
                listenerAndParams.listener.onFrame(
                        toBitmap(i420, frame.getRotation(), mirrorFrame, scaledWidth, scaledHeight));
            }
        } finally {
            i420.release();
        }
    }

    /** Converts the I420 picture (BT.601) to an upright ARGB bitmap of the given size. */
    private static Bitmap toBitmap(VideoFrame.I420Buffer i420, int rotation, boolean mirror, int outWidth,
                                   int outHeight) {
        int srcWidth = i420.getWidth();
        int srcHeight = i420.getHeight();
        // For 90 or 270 the output is upright, so width and height swap: a 640x480 source rotated
        // by 90 is sampled as 480x640.
        boolean swap = rotation % 180 != 0;
        int rotatedWidth = swap ? srcHeight : srcWidth;
        int rotatedHeight = swap ? srcWidth : srcHeight;
        ByteBuffer dataY = i420.getDataY();
        ByteBuffer dataU = i420.getDataU();
        ByteBuffer dataV = i420.getDataV();
        int strideY = i420.getStrideY();
        int strideU = i420.getStrideU();
        int strideV = i420.getStrideV();
        int[] pixels = new int[outWidth * outHeight];
        for (int y = 0; y < outHeight; y++) {
            // Nearest-neighbour sampling; the long math keeps y * rotatedHeight from overflowing.
            // Example: 640 rows sampled into 320 give ry = 2 for y = 1.
            int ry = (int) ((long) y * rotatedHeight / outHeight);
            for (int x = 0; x < outWidth; x++) {
                int rx = (int) ((long) x * rotatedWidth / outWidth);
                // Mirroring flips the upright picture left to right before the rotation is undone
                // below.
                if (mirror) {
                    rx = rotatedWidth - 1 - rx;
                }
                int sx;
                int sy;
                // The double modulo maps negative angles onto 0 to 359, for example -90 to 270.
                switch (((rotation % 360) + 360) % 360) {
                    case 90:
                        // Example for 90 with a 640x480 source: output pixel (0, 0) reads source
                        // (0, 479), the bottom-left corner, so the picture turns clockwise.
                        sx = ry;
                        sy = srcHeight - 1 - rx;
                        break;
                    case 180:
                        sx = srcWidth - 1 - rx;
                        sy = srcHeight - 1 - ry;
                        break;
                    case 270:
                        sx = srcWidth - 1 - ry;
                        sy = rx;
                        break;
                    default:
                        sx = rx;
                        sy = ry;
                        break;
                }
                // Y starts at 16 and U and V are centred on 128; each chroma sample covers a 2x2
                // block of luma, hence the halved coordinates.
                int c = (dataY.get(sy * strideY + sx) & 0xff) - 16;
                int d = (dataU.get((sy / 2) * strideU + sx / 2) & 0xff) - 128;
                int e = (dataV.get((sy / 2) * strideV + sx / 2) & 0xff) - 128;
                // Coefficients are scaled by 256 and +128 rounds before the shift. Example: Y 235
                // with neutral chroma gives c = 219 and (298 * 219 + 128) >> 8 = 255, full white;
                // Y 16 gives 0.
                int r = clamp((298 * c + 409 * e + 128) >> 8);
                int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                int b = clamp((298 * c + 516 * d + 128) >> 8);
                // Opaque ARGB: the alpha byte is always 0xff.
                pixels[y * outWidth + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, outWidth, 0, 0, outWidth, outHeight);
        return bitmap;
    }

    private static int clamp(int value) {
        // Keeps converted channels within 0 to 255: -20 becomes 0 and 300 becomes 255.
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    private String averageTimeAsString(long sumTimeNs, int count) {
        // Mean in whole microseconds, e.g. 30 ms over 3 frames gives 10000 us; NA when nothing was
        // rendered.
        return count <= 0 ? "NA" : TimeUnit.NANOSECONDS.toMicros(sumTimeNs / count) + " us";
    }

    private void logStatistics() {
        DecimalFormat fpsFormat = new DecimalFormat("#.0");
        long currentTimeNs = System.nanoTime();
        synchronized (statisticsLock) {
            long elapsedTimeNs = currentTimeNs - statisticsStartTimeNs;
            // Nothing is logged, and the window is not reset, while rendering is paused and no
            // frame has arrived.
            if (elapsedTimeNs <= 0 || (minRenderPeriodNs == Long.MAX_VALUE && framesReceived == 0)) {
                return;
            }
            // Example: 120 frames rendered in a 4 s window give 120 * 1e9 / 4e9 = 30.0 fps.
            float renderFps = framesRendered * TimeUnit.SECONDS.toNanos(1) / (float) elapsedTimeNs;
            logD("Duration: " + TimeUnit.NANOSECONDS.toMillis(elapsedTimeNs) + " ms. Frames received: "
                    + framesReceived + ". Dropped: " + framesDropped + ". Rendered: " + framesRendered
                    + ". Render fps: " + fpsFormat.format(renderFps) + ". Average render time: "
                    + averageTimeAsString(renderTimeNs, framesRendered) + ". Average swapBuffer time: "
                    + averageTimeAsString(renderSwapBufferTimeNs, framesRendered) + ".");
            // Each log starts a new window, so counts cover only the time since the previous log.
            resetStatistics(currentTimeNs);
        }
    }

    private void logD(String string) {
        Log.D(TAG, name + string);
    }

    // Accessors the inner task classes (EglRenderer$1 to $10) call.

    static EglBase access$000(EglRenderer renderer) {
        return renderer.eglBase;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    static EglBase access$002(EglRenderer renderer, EglBase eglBase) {
        renderer.eglBase = eglBase;
        return eglBase;
    }

    static void access$100(EglRenderer renderer) {
        renderer.logStatistics();
    }

    /**
     * Hands out the lock object itself, so the inner tasks synchronize on the same monitor as this
     * class.
     */
    static Object access$200(EglRenderer renderer) {
        return renderer.handlerLock;
    }

    static Handler access$300(EglRenderer renderer) {
        return renderer.renderThreadHandler;
    }

    static Handler access$302(EglRenderer renderer, Handler handler) {
        renderer.renderThreadHandler = handler;
        return handler;
    }

    static Runnable access$400(EglRenderer renderer) {
        return renderer.logStatisticsRunnable;
    }

    static void access$600(EglRenderer renderer, String string) {
        renderer.logD(string);
    }

    static RendererCommon.GlDrawer access$700(EglRenderer renderer) {
        return renderer.drawer;
    }

    static RendererCommon.GlDrawer access$702(EglRenderer renderer, RendererCommon.GlDrawer drawer) {
        renderer.drawer = drawer;
        return drawer;
    }

    static VideoFrameDrawer access$800(EglRenderer renderer) {
        return renderer.frameDrawer;
    }

    static GlTextureFrameBuffer access$900(EglRenderer renderer) {
        return renderer.bitmapTextureFramebuffer;
    }

    /**
     * Returns the live list, not a copy, so changes through it are what notifyCallbacks sees.
     */
    static ArrayList<FrameListenerAndParams> access$1000(EglRenderer renderer) {
        return renderer.frameListeners;
    }

    static void access$1100(EglRenderer renderer) {
        renderer.renderFrameOnRenderThread();
    }

    static void access$1200(EglRenderer renderer, float r, float g, float b, float a) {
        renderer.clearSurfaceOnRenderThread(r, g, b, a);
    }
}
