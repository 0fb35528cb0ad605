/*
 * Captures the device screen through MediaProjection into a VirtualDisplay that draws onto the
 * SurfaceTexture of a surface texture helper, then hands each frame to a capturer observer and, if
 * one is set, to a bitmap listener. The expected call order is construct (directly or via
 * getInstance), initialize, startCapture, stopCapture. On API 29 and above, when the app also
 * targets 29 or above, startCapture only launches a per-process foreground service carrying the
 * permission result, and the projection arrives later through the static start on the shared
 * instance; otherwise startCapture gets the projection itself. Width and height are shared state:
 * startCapture, display metrics and the rotation logic rewrite them before createVirtualDisplay
 * reads them. The nested orientation listener stores the device quadrant in static fields that
 * makeRotation reads.
 */
package org.elsavia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.OrientationEventListener_onOrientationChanged_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.VideoFormat;
import com.alipay.mobile.artvc.utilities.AlipayUtilities;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.FrameUtils;
import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Implements both the capturer and the sink, because startListening(this) makes the surface
 * texture helper deliver the display's frames back into onFrame.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
@TargetApi(21)
public class ScreenCapturerAndroid implements VideoCapturer, VideoSink {
    /**
     * When this is non-null, each method first passes its arguments to PatchProxy.proxy with a
     * string key, and if the result reports isSupported it returns that result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface RotationListener {
        /**
         * Gets the capture width and height at the time of the call and must return a rotation in
         * the 0 to 3 encoding that makeRotation compares with the display's rotation.
         */
        int getRotation(int w, int h);
    }
    /**
     * Static, so a listener set through any capturer applies to every capturer, including ones
     * created later by getInstance.
     */
    private static RotationListener rotationListener = null;
    /**
     * Permission result from the screen capture request: passed to getMediaProjection on the
     * direct path, or put into the service intent under "data".
     */
    private Intent mediaProjectionPermissionResultData;
    MediaProjection.Callback mediaProjectionCallback;
    Context contextActivity;
    private SreenOrientationListener screenOrientationListener;
    /**
     * The service class started by startCapture, kept so that stopCapture can stop the same
     * service; it is null when no service was chosen.
     */
    Class serviceClz;
    private ARTVCManagerFunctionCallback functionCallback;
    private int height;

    /**
     * Holds the capturer most recently built by getInstance; the static start works only on this
     * object and does nothing while it is null.
     */
    public static ScreenCapturerAndroid instance = null;

    /**
     * Each call builds a new capturer and overwrites the shared reference without touching the
     * previous one, so start later acts on the newest capturer.
     */
    public static ScreenCapturerAndroid getInstance(Intent mediaProjectionPermissionResultData,
            MediaProjection.Callback mediaProjectionCallback,
            ARTVCManagerFunctionCallback functionCallback){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mediaProjectionPermissionResultData, mediaProjectionCallback, functionCallback, Intent.class, MediaProjection.Callback.class, ARTVCManagerFunctionCallback.class, ScreenCapturerAndroid.class}, null, changeQuickRedirect, "15");
            if (proxy.isSupported) {
                return (ScreenCapturerAndroid) proxy.result;
            }
        }
        Log.I(TAG, "getInstance, mediaProjectionPermissionResultData = "
                + mediaProjectionPermissionResultData
                + ", mediaProjectionCallback = " + mediaProjectionCallback);
        instance = new ScreenCapturerAndroid(
                mediaProjectionPermissionResultData,
                mediaProjectionCallback,
                functionCallback);
        return instance;
    }
    public static ScreenCapturerAndroid instance(){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "19", ScreenCapturerAndroid.class);
            if (proxy.isSupported) {
                return (ScreenCapturerAndroid) proxy.result;
            }
        }
        return instance;
    }
    /**
     * When non-null, onFrame turns each frame into a Bitmap and passes it here before forwarding
     * the frame.
     */
    public BitmapListener bitmapListener;
    public FrameUtils frameUtils;

    /**
     * Only stores its arguments; the projection manager, the observer and the surface helper are
     * set later by initialize.
     */
    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData,
            @Nullable MediaProjection.Callback mediaProjectionCallback,
            ARTVCManagerFunctionCallback functionCallback) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{mediaProjectionPermissionResultData, mediaProjectionCallback, functionCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.contextActivity = null;
        this.screenOrientationListener = null;
        this.serviceClz = null;

        this.bitmapListener = null;
        frameUtils = new FrameUtils();

        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
        this.functionCallback = functionCallback;
    }

    private static final String TAG = "ScreenCapturerAndroid";
    private static final int DISPLAY_FLAGS = 3;
    private static final int VIRTUAL_DISPLAY_DPI = 400;

    @Nullable
    private MediaProjectionManager mediaProjectionManager;
    private int width;
    /**
     * Counts the frames that reached the observer through onFrame; getNumCapturedFrames returns
     * it.
     */
    private long numCapturedFrames;
    @Nullable
    MediaProjection mediaProjection;
    private boolean isDisposed;
    @Nullable
    CapturerObserver capturerObserver;
    @Nullable
    SurfaceTextureHelperInterface surfaceTextureHelper;

    /**
     * Guards changeCaptureFormat, initialize, startCapture and stopCapture, so all four throw once
     * dispose has run.
     */
    private void checkNotDisposed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "12", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        if (this.isDisposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }
    @Nullable
    VirtualDisplay virtualDisplay;

    /**
     * Requires surfaceTextureHelper (from initialize) and mediaProjection (from startCapture or
     * start) to be set, and uses the current width and height. For example, after makeRotation has
     * set them to 1080 by 2400, both the texture and the display are 1080 by 2400.
     */
    final void createVirtualDisplay() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "13", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // The texture size is set before the display is created, so the display's buffers are
        // sized to match the Surface it renders into.
        this.surfaceTextureHelper.setTextureSize(this.width, this.height);
        this.virtualDisplay = this.mediaProjection.createVirtualDisplay("WebRTC_ScreenCapture", this.width, this.height, VIRTUAL_DISPLAY_DPI, DISPLAY_FLAGS, new Surface(this.surfaceTextureHelper.getSurfaceTexture()), (VirtualDisplay.Callback)null, (Handler)null);
    }

    /**
     * Stores the new size under the lock; if no virtual display exists yet, the size is simply
     * used by the next createVirtualDisplay.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(framerate), int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "11");
            if (proxy.isSupported) {
                return;
            }
        }
        synchronized(this) {
            this.checkNotDisposed();
            this.width = width;
            this.height = height;
            // An existing display cannot be resized here, so it is released and rebuilt with the
            // new size through the helper's handler.
            if (this.virtualDisplay != null) {
                Handler handler = this.surfaceTextureHelper.getHandler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        virtualDisplay.release();
                        createVirtualDisplay();
                    }
                };
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                ThreadUtils.invokeAtFrontUninterruptibly(handler, runnable);
            }

        }
    }

    /**
     * Only sets the flag; later calls to the guarded methods then throw.
     */
    @Override
    public void dispose() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "14", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        synchronized(this) {
            this.isDisposed = true;
        }
    }

    @Nullable
    public MediaProjection getMediaProjection() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "16", MediaProjection.class);
            if (proxy.isSupported) {
                return (MediaProjection) proxy.result;
            }
        }
        return this.mediaProjection;
    }

    public long getNumCapturedFrames() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "17", long.class);
            if (proxy.isSupported) {
                return (Long) proxy.result;
            }
        }
        return this.numCapturedFrames;
    }

    /**
     * The adapter is checked first and the helper second, so a null helper throws after
     * capturerObserver has already been replaced.
     */
    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext, CapturerObserverAdapter capturerObserverAdapter) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{surfaceTextureHelper, applicationContext, capturerObserverAdapter, SurfaceTextureHelperInterface.class, Context.class, CapturerObserverAdapter.class, void.class}, this, changeQuickRedirect, "18");
            if (proxy.isSupported) {
                return;
            }
        }
        synchronized(this) {
            this.checkNotDisposed();
            if (capturerObserverAdapter == null) {
                throw new RuntimeException("capturerObserver not set.");
            } else {
                this.capturerObserver = capturerObserverAdapter.getWebrtcCaptureObserver();
                if (surfaceTextureHelper == null) {
                    throw new RuntimeException("surfaceTextureHelper not set.");
                } else {
                    this.surfaceTextureHelper = surfaceTextureHelper;
                    // The string is the name of the media projection system service; the manager
                    // is needed only by the direct path of startCapture.
                    this.mediaProjectionManager = (MediaProjectionManager)applicationContext.getSystemService("media_projection");
                }
            }
        }
    }

    @Override
    public boolean isScreencast() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "20", boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        return true;
    }

    /**
     * Reached once per frame from the surface texture helper after startListening(this).
     */
    @Override
    public void onFrame(VideoFrame frame) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(frame, this, changeQuickRedirect, "22", VideoFrame.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        // The listener is read once into a local, so the null check and the call use the same
        // object even if the field changes in between.
        BitmapListener currentBitmapListener = this.bitmapListener;
        frameUtils.onFrame();
        // Converts through an I420 copy and releases that copy right after building the Bitmap;
        // contextActivity is passed to the conversion and is null except during a capture started
        // on the API 29 path.
        if (Build.VERSION.SDK_INT >= 17 && currentBitmapListener != null) {
            VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
            Bitmap bitmap = frameUtils.i420BufferToBitmap(contextActivity, i420);
            i420.release();
            currentBitmapListener.onFrame(bitmap);
        }
        // Counts the frame, then always forwards the original frame to the observer, whether or
        // not a bitmap was made.
        this.numCapturedFrames += 1L;
        this.capturerObserver.onFrameCaptured(frame);
    }

    public void setRotationListener(RotationListener listener) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(listener, this, changeQuickRedirect, "23", RotationListener.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        rotationListener = listener;
    }

    /**
     * Makes width and height fit the current screen rotation: rotations 0 and 2 need portrait
     * (width at most height) and rotations 1 and 3 need landscape, and the two values are swapped
     * when they do not fit. Only an Activity context is used; otherwise the size stays as it is.
     */
    private void makeRotation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "21", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        Context ctx = ContextUtility.getContext();
        if (ctx != null && ctx instanceof Activity) {
            try {
                Activity activity = (Activity)ctx;
                int currentRotation = activity.getWindowManager().getDefaultDisplay().getRotation();

                // vivo 专适配
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU && Build.MODEL.equals("V2203A")) {
                    int aft = SreenOrientationListener.deviceOrientation;
                    Log.W(TAG,"vivo 特殊适配:bf="+currentRotation+",aft="+aft);
                    currentRotation = aft;
                }
                // A registered rotation listener has the last word over both the display and the
                // orientation listener; a mismatch is only logged.
                if (null != rotationListener) {
                    Log.W(TAG, "rotationListener="+rotationListener);
                    int getRotation = rotationListener.getRotation(this.width, this.height);
                    if (currentRotation != getRotation) {
                        Log.W(TAG, "rotation changed by biz");
                    }
                    currentRotation = getRotation;
                }
                Log.I(TAG, "rotation="+currentRotation);
                // Example: 2400 by 1080 at rotation 0 becomes 1080 by 2400; 1080 by 2400 at
                // rotation 1 becomes 2400 by 1080; 1080 by 2400 at rotation 2 stays as it is.
                if (currentRotation == 0 || currentRotation == 2) {
                    Log.I(TAG,"if width = "+this.width + ",height="+this.height);
                    if (this.width > this.height){
                        int tmp = this.width;
                        this.width = this.height;
                        this.height = tmp;
                    }
                }else{
                    if (this.width < this.height) {
                        int tmp = this.width;
                        this.width = this.height;
                        this.height = tmp;
                    }
                }
            } catch (Exception e) {
                Log.E(TAG, "startCapture, get screen rotation failed, " + e.getMessage());
            }
        }
    }

    /**
     * Runs for the shared instance the same steps that the direct path of startCapture runs after
     * getting its own projection: register the callback on the helper's handler, build the
     * display, report started, begin listening.
     */
    public static void start(MediaProjection mediaProjection) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(mediaProjection, null, changeQuickRedirect, "24", MediaProjection.class, void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        Log.I(TAG, "start, mediaProjection = " + mediaProjection);
        if(instance!=null) {
            instance.mediaProjection = mediaProjection;
            instance.mediaProjection.registerCallback(instance.mediaProjectionCallback, instance.surfaceTextureHelper.getHandler());
            instance.createVirtualDisplay();
            instance.capturerObserver.onCapturerStarted(true);
            instance.surfaceTextureHelper.startListening(instance);
        }
    }

    /**
     * Sets the size in three stages: the arguments, then the real display metrics if they look
     * valid, then makeRotation. The order matters, because the metrics override the requested size
     * and the rotation swap must run last.
     */
    @Override
    public void startCapture(int width, int height, int framerate) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(framerate), int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "25");
            if (proxy.isSupported) {
                return;
            }
        }
        synchronized(this) {
            this.checkNotDisposed();
            Log.I(TAG, "startCapture this.w="+width+",this.h="+height);
            this.width = width;
            this.height = height;

            // The orientation listener is created once and reused until stopCapture drops it;
            // without a context none is created and makeRotation falls back to the display
            // rotation.
            if (null == this.screenOrientationListener) {
                Context ctx = ContextUtility.getContext();
                if (null != ctx) {
                    this.screenOrientationListener = new SreenOrientationListener(ctx);
                }
            }
            if (null != this.screenOrientationListener) {
                this.screenOrientationListener.enable();
            }

            // Metrics are used only when both sides are between 1 and 99999, so a zero or garbage
            // reading keeps the requested size.
            DisplayMetrics dm = VideoFormat.getDisplayMetrics();
            if (dm.widthPixels > 0 && dm.widthPixels < 100000
                    && dm.heightPixels > 0 && dm.heightPixels < 100000) {
                this.width = dm.widthPixels;
                this.height = dm.heightPixels;
                Log.I(TAG,"displayMetrics this.w="+this.width+",this.h="+this.height);
            }

            this.makeRotation();

            Log.I(TAG,"aft makeRotation this.w="+this.width+",this.h="+this.height);

            Context ctx = ContextUtility.getContext();
            // The service path is taken on API 29 and above when the context is null or the app
            // targets 29 or above. With a null context it stores null and returns without
            // capturing; below API 29, or when the app targets below 29, the direct path runs.
            if ((ctx == null || ctx.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.contextActivity = ctx;
                if (ctx == null) {
                    return;
                }
                Intent foroundService = new Intent(ctx, ScreenCaptureService.class);
                this.serviceClz = ScreenCaptureService.class;
                // The service class depends on the process name: "main" and "lite1" to "lite5"
                // (ignoring case) each have their own service. Any other name, or a null name,
                // logs an error, clears serviceClz and returns without starting capture.
                String procName = AlipayUtilities.getCurrentProcess();
                if (procName != null) {
                    if (procName.equalsIgnoreCase("main")) {
                        foroundService = new Intent(ctx, ScreenCaptureServiceInMainProcess.class);
                        this.serviceClz = ScreenCaptureServiceInMainProcess.class;
                    } else if (procName.equalsIgnoreCase("lite1")) {
                        foroundService = new Intent(ctx, ScreenCaptureServiceInLite1.class);
                        this.serviceClz = ScreenCaptureServiceInLite1.class;
                    } else if (procName.equalsIgnoreCase("lite2")) {
                        foroundService = new Intent(ctx, ScreenCaptureServiceInLite2.class);
                        this.serviceClz = ScreenCaptureServiceInLite2.class;
                    } else if (procName.equalsIgnoreCase("lite3")) {
                        foroundService = new Intent(ctx, ScreenCaptureServiceInLite3.class);
                        this.serviceClz = ScreenCaptureServiceInLite3.class;
                    } else if (procName.equalsIgnoreCase("lite4")) {
                        foroundService = new Intent(ctx, ScreenCaptureServiceInLite4.class);
                        this.serviceClz = ScreenCaptureServiceInLite4.class;
                    } else if (procName.equalsIgnoreCase("lite5")) {
                        foroundService = new Intent(ctx, ScreenCaptureServiceInLite5.class);
                        this.serviceClz = ScreenCaptureServiceInLite5.class;
                    } else {
                        Log.E(TAG, "startCapture failed because wrong procName = " + procName);
                        this.serviceClz = null;
                        return;
                    }
                } else {
                    Log.E(TAG, "startCapture failed because get procName failed");
                    this.serviceClz = null;
                    return;
                }
                // -1 is the value of Activity.RESULT_OK, which goes with the permission data the
                // service receives.
                foroundService.putExtra("code", -1);
                foroundService.putExtra("data", this.mediaProjectionPermissionResultData);
                final Intent intent = foroundService;
                final Context context = ctx;
                // On API 31 and above with a function callback, the service start is handed to
                // runOnFg as a RunnableWithFgbg instead of being started right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && functionCallback != null) {
                    functionCallback.runOnFg(new RunnableWithFgbg() {
                        @Override
                        public void run(UserLeaveHintMonitor userLeaveHintMonitor) {
                            context.startForegroundService(intent);
                        }
                    }, null);
                } else {
                    ctx.startForegroundService(foroundService);
                }
            } else {
                // Direct path: -1 is Activity.RESULT_OK again. The callback is registered on the
                // helper's handler before the display is built, and the observer is told the
                // capture started before frames are listened for.
                this.mediaProjection = this.mediaProjectionManager.getMediaProjection(-1, this.mediaProjectionPermissionResultData);
                this.mediaProjection.registerCallback(this.mediaProjectionCallback, this.surfaceTextureHelper.getHandler());
                this.createVirtualDisplay();
                this.capturerObserver.onCapturerStarted(true);
                this.surfaceTextureHelper.startListening(this);
            }
        }
    }

    /**
     * Synchronously disables and drops the orientation listener, so the next startCapture builds a
     * new one. The rest of the teardown runs in a runnable on the helper's handler.
     */
    @Override
    public void stopCapture() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "26", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        synchronized(this) {
            Log.I(TAG,"stopCapture ctx="+this.contextActivity);
            this.checkNotDisposed();
            if (null != this.screenOrientationListener) {
                this.screenOrientationListener.disable();
                this.screenOrientationListener = null;
            }
            Handler handler = this.surfaceTextureHelper.getHandler();

            // Teardown order: stop frame delivery, notify the observer, release the display,
            // unregister the callback and stop the projection, stop the foreground service on API
            // 29 and above, then clear the context. Each nullable resource is checked, so the
            // teardown also works when start never ran.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    surfaceTextureHelper.stopListening();
                    capturerObserver.onCapturerStopped();
                    if (ScreenCapturerAndroid.this.virtualDisplay != null) {
                        ScreenCapturerAndroid.this.virtualDisplay.release();
                        ScreenCapturerAndroid.this.virtualDisplay = null;
                    }

                    if (ScreenCapturerAndroid.this.mediaProjection != null) {
                        ScreenCapturerAndroid.this.mediaProjection.unregisterCallback(mediaProjectionCallback);
                        ScreenCapturerAndroid.this.mediaProjection.stop();
                        ScreenCapturerAndroid.this.mediaProjection = null;
                    }

                    // Stops the same service class that startCapture chose. Failures, for example
                    // while serviceClz is null, are caught and only logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (ScreenCapturerAndroid.this.contextActivity != null) {
                            try {
                                Intent closeIntentService = new Intent(ScreenCapturerAndroid.this.contextActivity, ScreenCapturerAndroid.this.serviceClz);
                                ScreenCapturerAndroid.this.contextActivity.stopService(closeIntentService);
                                Log.I(ScreenCapturerAndroid.TAG, "stopCapture over");
                            }catch (Throwable e) {
                                Log.E(ScreenCapturerAndroid.TAG, "stopCapture, close service failed, " + e.getMessage());
                            }
                        }
                    }

                    // Clearing the context also stops onFrame from having a context for its bitmap
                    // conversion.
                    ScreenCapturerAndroid.this.contextActivity = null;
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            ThreadUtils.invokeAtFrontUninterruptibly(handler, runnable);
        }
    }

    /**
     * Turns raw orientation angles into a quadrant from 0 to 3 and stores it in static fields. The
     * fields are shared by all listeners and keep their last value after disable.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class SreenOrientationListener extends OrientationEventListener implements OrientationEventListener_onOrientationChanged_int_stub {
        public static ChangeQuickRedirect instantRunRedirect;
        /**
         * Last valid quadrant, read by makeRotation on the one device model; it starts at 0 until
         * a valid reading arrives.
         */
        static int deviceOrientation = 0;
        static int orientationAngle = 0;

        @Override
        public void __onOrientationChanged_stub(int orientation) {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(orientation), this, instantRunRedirect, "2", int.class, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            __onOrientationChanged_stub_private(orientation);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(orientation), this, instantRunRedirect, "4", int.class, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Subclasses call the handler directly; for this exact class the call goes to
            // DexAOPEntry together with the class and this listener.
            if (!getClass().equals(SreenOrientationListener.class)) {
                __onOrientationChanged_stub_private(orientation);
                return;
            }
            DexAOPEntry.android_view_OrientationEventListener_onOrientationChanged_proxy(SreenOrientationListener.class, this, orientation);
        }

        public SreenOrientationListener(Context context) {
            super(context);
            if (instantRunRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "1", new Object[]{context});
                if (code != null) {
                    code.afterSuper(this);
                }
            }
        }

        /**
         * An unknown orientation (-1) leaves both static fields unchanged; otherwise the raw angle
         * and its quadrant are stored together.
         */
        private void __onOrientationChanged_stub_private(int orientation) {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(orientation), this, instantRunRedirect, "3", int.class, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            int currentOrientationAngle = rotationChanged(orientation);
            if (currentOrientationAngle != -1) {
                SreenOrientationListener.orientationAngle = orientation;
                SreenOrientationListener.deviceOrientation = currentOrientationAngle;
            }
        }

        /**
         * Maps an angle in degrees to a quadrant, for example 350 to 0, 100 to 1, 200 to 2 and 270
         * to 3; -1 stays -1.
         */
        private int rotationChanged(int orientation) {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(orientation), this, instantRunRedirect, "5", int.class, int.class);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
            }
            int result = -1;
            if (orientation == -1) {
                return -1;
            }
            // The first test also catches angles of 360 and above and any value below 45,
            // including negatives other than -1, so each of these maps to 0.
            if (orientation >= 315 || orientation < 45) {
                result = 0;
            } else if (orientation >= 45 && orientation < 135) {
                result = 1;
            } else if (orientation >= 135 && orientation < 225) {
                result = 2;
            } else if (orientation >= 225 && orientation < 315) {
                result = 3;
            }
            return result;
        }
    }
}
