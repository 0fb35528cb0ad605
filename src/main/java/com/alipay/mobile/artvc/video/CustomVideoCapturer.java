/*
 * Acts as a VideoCapturer whose frames come from the caller instead of a camera. onFrame takes
 * NV21 bytes with their size and rotation, wraps them in a VideoFrameAdapter and posts a
 * CustomVideoCapturer$1 task, which delivers the frame to the observer on a background thread.
 * initialize must run first to set the observer, and startCapture must set the started flag; until
 * then, and after stopCapture or dispose, onFrame drops frames. The width, height and framerate
 * given to startCapture and changeCaptureFormat are not used, because each frame carries its own
 * size. All instances share one handler thread.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.TimeUnit;

import org.elsavia.NV21Buffer;
import org.elsavia.VideoCapturer;

/**
 * 自定义VideoCapturer
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":mobile-artvcs-arm")
public class CustomVideoCapturer implements VideoCapturer {
    private static final String TAG = "CustomVideoCapturer";
    public static ChangeQuickRedirect capturerInstantRunRedirect;
    /**
     * Package-private so the posted task can call onFrameCaptured on it; null until initialize
     * runs.
     */
    CapturerObserverAdapter capturerObserver;
    private Context context;
    private SurfaceTextureHelperInterface surfaceTextureHelper;

    /**
     * Volatile because it is written on the caller's thread and read again on the handler thread
     * when a queued task runs.
     */
    volatile boolean isStarted = false;
    private static HandlerThread handlerThread = new HandlerThread("custom_camera_capture_thread");
    /**
     * Created in the static block below from the started thread's looper, so every capturer posts
     * to the same queue and tasks run in posting order.
     */
    private static Handler handler = null;

    static {
        DexAOPEntry.java_lang_Runnable_newInstance_Created(handlerThread);
        DexAOPEntry.threadStartProxy(handlerThread);
        // getLooper needs the thread to be started first; on a thread that has not been started it
        // returns null.
        handler = new Handler(handlerThread.getLooper());
    }

    public CustomVideoCapturer() {
        if (capturerInstantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(capturerInstantRunRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper,
                           Context applicationContext, CapturerObserverAdapter capturerObserver) {
        if (capturerInstantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{surfaceTextureHelper, applicationContext, capturerObserver,
                    SurfaceTextureHelperInterface.class, Context.class, CapturerObserverAdapter.class, void.class},
                    this, capturerInstantRunRedirect, "5").isSupported) {
                return;
            }
        }
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.context = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (capturerInstantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{width, height, framerate, int.class, int.class, int.class, void.class},
                    this, capturerInstantRunRedirect, "8").isSupported) {
                return;
            }
        }
        isStarted = true;
    }

    @Override
    public void stopCapture() {
        if (capturerInstantRunRedirect != null) {
            if (PatchProxy.proxy(this, capturerInstantRunRedirect, "9", void.class).isSupported) {
                return;
            }
        }
        // The flag is cleared before the observer is notified, so tasks still in the queue drop
        // their frames instead of delivering them.
        isStarted = false;
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (capturerInstantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{width, height, framerate, int.class, int.class, int.class, void.class},
                    this, capturerInstantRunRedirect, "3").isSupported) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        if (capturerInstantRunRedirect != null) {
            if (PatchProxy.proxy(this, capturerInstantRunRedirect, "4", void.class).isSupported) {
                return;
            }
        }
        // Unlike stopCapture, this does not tell the observer that capture stopped.
        isStarted = false;
    }

    @Override
    public boolean isScreencast() {
        if (capturerInstantRunRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, capturerInstantRunRedirect, "6", boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // Frames are supplied by the caller, so they are never reported as a screen capture.
        return false;
    }

    /**
     * Yuv图像回调
     *
     * @param data                     是一个YUV格式的字节数组图片数据。
     * @param rotation                 指方向
     * @param userOriginBufferObserver 随帧传递的用户数据
     */
    public void onFrame(byte[] data, int width, int height, int rotation, String userOriginBufferObserver) {
        if (capturerInstantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{data, width, height, rotation, userOriginBufferObserver,
                    byte[].class, int.class, int.class, int.class, String.class, void.class},
                    this, capturerInstantRunRedirect, "7").isSupported) {
                return;
            }
        }
        // data must be non-null, because its length is read before any other check.
        Log.I(TAG, "onPreviewFrame， " + data.length);
        if (capturerObserver != null && isStarted) {
            // The timestamp is the monotonic elapsed time converted to nanoseconds; for example,
            // 1500 ms becomes 1,500,000,000 ns.
            long timeStampNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            Log.I(TAG, "onPreviewFrame, width = " + width + ", height = "
                    + height + ", " + "rotation = " + rotation + ", userData = " + userOriginBufferObserver);
            NV21Buffer buffer = new NV21Buffer(data, width, height, null);
            final VideoFrameAdapter frame = new VideoFrameAdapter(buffer, rotation, timeStampNs, userOriginBufferObserver);
            // The frame is built here but delivered later on the handler thread, and the posted
            // task releases it after delivery.
            CustomVideoCapturer$1 task = new CustomVideoCapturer$1(this, frame);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(handler, task);
        }
    }
}
