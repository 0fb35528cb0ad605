// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// CameraCapturer: the capturer of one enumerated camera. No camera image can be read here, so while
// capturing it delivers black NV21 frames of the asked size at the asked rate (paced by wall-clock time),
// on the capture thread of its SurfaceTextureHelper, to the observer of the CapturerObserverAdapter it was
// initialised with.
package org.elsavia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A shared daemon ticker thread fires once per frame period and posts the frame task to the camera
 * thread's handler, where each frame is built under stateLock and released once the observer
 * returns. initialize must come first, because startCapture uses the observer it sets and
 * scheduleFrames uses the handler it sets.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
class CameraCapturer implements CameraVideoCapturer {
    private static final String TAG = "CameraCapturer";
    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private final Object stateLock = new Object();
    private String cameraName;
    private Handler cameraThreadHandler;
    private HandlerThread ownThread;
    private CapturerObserver capturerObserver;
    private int width;
    private int height;
    private int framerate;
    private boolean capturing;
    private boolean firstFrame;
    private Runnable frameTask;
    private ScheduledFuture<?> ticking;

    private static final ScheduledExecutorService TICKER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CameraFrameTicker");
        thread.setDaemon(true);
        return thread;
    });

    CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator enumerator) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.enumerator = enumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext,
                           CapturerObserverAdapter capturerObserverAdapter) {
        synchronized (stateLock) {
            this.capturerObserver = capturerObserverAdapter.getWebrtcCaptureObserver();
            if (surfaceTextureHelper != null) {
                cameraThreadHandler = surfaceTextureHelper.getHandler();
            } else {
                ownThread = new HandlerThread("CameraThread");
                ownThread.start();
                cameraThreadHandler = new Handler(ownThread.getLooper());
            }
        }
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        synchronized (stateLock) {
            if (capturing) {
                Logging.w(TAG, "Camera is already capturing");
                return;
            }
            if (width <= 0 || height <= 0 || framerate <= 0) {
                capturerObserver.onCapturerStarted(false);
                if (eventsHandler != null) {
                    eventsHandler.onCameraError("Invalid capture format " + width + "x" + height + "@" + framerate);
                }
                return;
            }
            this.width = width;
            this.height = height;
            this.framerate = framerate;
            capturing = true;
            firstFrame = true;
            if (eventsHandler != null) {
                eventsHandler.onCameraOpening(cameraName);
            }
            capturerObserver.onCapturerStarted(true);
            scheduleFrames();
        }
    }

    /** Frames are paced by wall-clock time and built on the camera thread. */
    private void scheduleFrames() {
        final int frameWidth = width;
        final int frameHeight = height;
        // Whole milliseconds, at least 1: at 30 fps, 1000/30 gives 33 ms, about 30.3 frames per
        // second, and above 1000 fps the period stays at 1 ms.
        final long periodMs = Math.max(1, 1000 / framerate);
        final Runnable[] self = new Runnable[1];
        self[0] = () -> {
            synchronized (stateLock) {
                // A task from an earlier schedule, before a switch or a restart, finds frameTask
                // replaced and returns without making a frame.
                if (!capturing || frameTask != self[0]) {
                    return;
                }
                // NV21 size for 4x3: 12 luma bytes plus 2*2*2 = 8 interleaved chroma bytes, 20 in
                // all.
                byte[] nv21 = new byte[frameWidth * frameHeight + 2 * ((frameWidth + 1) / 2) * ((frameHeight + 1) / 2)];
                Arrays.fill(nv21, 0, frameWidth * frameHeight, (byte) 16);
                Arrays.fill(nv21, frameWidth * frameHeight, nv21.length, (byte) 128);
                VideoFrame frame = new VideoFrame(new NV21Buffer(nv21, frameWidth, frameHeight, null), 0,
                        TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime()));
                if (firstFrame) {
                    firstFrame = false;
                    if (eventsHandler != null) {
                        eventsHandler.onFirstFrameAvailable();
                    }
                }
                capturerObserver.onFrameCaptured(frame);
                frame.release();
            }
        };
        frameTask = self[0];
        if (ticking != null) {
            ticking.cancel(false);
        }
        final Handler handler = cameraThreadHandler;
        ticking = TICKER.scheduleAtFixedRate(() -> handler.post(self[0]), 0, periodMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stopCapture() {
        synchronized (stateLock) {
            if (!capturing) {
                return;
            }
            capturing = false;
            if (ticking != null) {
                ticking.cancel(false);
                ticking = null;
            }
            if (frameTask != null) {
                cameraThreadHandler.removeCallbacks(frameTask);
                frameTask = null;
            }
            capturerObserver.onCapturerStopped();
            if (eventsHandler != null) {
                eventsHandler.onCameraClosed();
            }
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        synchronized (stateLock) {
            stopCapture();
            startCapture(width, height, framerate);
        }
    }

    @Override
    public void dispose() {
        stopCapture();
        synchronized (stateLock) {
            if (ownThread != null) {
                ownThread.quitSafely();
                ownThread = null;
            }
        }
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    /** Moves to the next enumerated camera. */
    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            }
            return;
        }
        synchronized (stateLock) {
            int index = Arrays.asList(names).indexOf(cameraName);
            cameraName = names[(index + 1) % names.length];
            if (capturing) {
                if (eventsHandler != null) {
                    eventsHandler.onCameraOpening(cameraName);
                }
                firstFrame = true;
                scheduleFrames();
            }
        }
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }
}
