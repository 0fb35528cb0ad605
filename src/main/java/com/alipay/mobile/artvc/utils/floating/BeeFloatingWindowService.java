/*
 * Manages one floating overlay window by adding a shared container view to the system window
 * manager and removing it again. Callers get one process-wide instance from getInstance, call
 * addToWindow to show the container and removeFromWindow to take it down. mIsAdded and
 * mWindowParams track what is shown, and both are changed only under the instance lock.
 * Window-manager calls are posted to the UI thread through AddViewRunnable and RemoveViewRunnable
 * when an Activity context is held, or made directly otherwise, and listeners get pre- and
 * post-detach callbacks around each removal.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * service for add/remove floating windows
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class BeeFloatingWindowService extends BeeFloatingBaseService {
    protected static final String TAG = "FloatingManager:BeeFloatingWindowService:";
    WindowManager mWMService;
    /**
     * True from a completed addToWindow until the next removeFromWindow; read and written only
     * inside synchronized(this).
     */
    private boolean mIsAdded = false;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance; cleared by
     * destroy.
     */
    private static volatile BeeFloatingWindowService sInstance = null;

    public BeeFloatingWindowService(Context context) {
        super(context);
        Log.D(TAG, "get mWMService");
        mWMService = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Log.D(TAG, "BeeFloatingWindowService Construct, mScreenSize=" + mScreenSize);
    }

    /**
     * Double-checked locking: only the first call's context builds the instance, and later
     * contexts are ignored until destroy clears it.
     */
    public static final BeeFloatingWindowService getInstance(Context context) {
        Log.D(TAG, "BeeFloatingWindowService");
        if (sInstance == null) {
            Log.D(TAG, "if instance is null");
            synchronized (BeeFloatingWindowService.class) {
                if (sInstance == null) {
                    Log.D(TAG, "new BeeFloatingWindowService(context); context=" + context);
                    sInstance = new BeeFloatingWindowService(context);
                    Log.D(TAG, "new BeeFloatingWindowService(context); end");
                }
            }
        }

        return sInstance;
    }

    @Override
    public boolean addToWindow(Context context, FloatingParams.FloatingPosition position, int initWidth, int initHeight,
                               OnFloatingStateChangedListener listener) {
        synchronized (this) {
            Log.D(TAG, "addToWindow position=" + position + ", width=" + initWidth + ", height=" + initHeight);

            // A second add returns false and leaves the shown window alone; the caller must remove
            // first.
            if (mIsAdded) {
                Log.I(TAG, "floaingWindow is already added. do nothing");
                return false;
            }

            if (mContainer == null || !mContainer.isValid()) {
                Log.I(TAG, "mContainer is invalid , do nothing , mContainer == " + mContainer);
                return false;
            }

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The screen size is re-read on every add, from this call's context rather than the
            // one given at construction.
            wm.getDefaultDisplay().getSize(mScreenSize);

            // A view list still recorded from an earlier add is detached with reason SEIZED, so
            // its listener is told before the params are replaced.
            if (mWindowParams != null) {
                if (mWindowParams.getView() != null) {
                    removeFromWindow(mWindowParams.getView(), FloatingParams.RemovedReason.SEIZED);
                }
            }

            mWindowParams = new FloatingParams();
            mWindowParams.setListener(listener);

            boolean succ = true;

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 (O); older releases use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // The window never takes key focus, and touches outside its bounds pass to the windows
            // behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            adjustParamDimension(params, position, initWidth, initHeight);

            mWindowParams.setLayoutParams(params);
            try {
                addView(mContainer, params);
                // Set once addView returns; when the add is posted to the UI thread, a failure
                // there is only logged and leaves this flag true.
                mIsAdded = true;
            } catch (Throwable e) {
                Log.E(TAG, e.toString());
                succ = false;
            }

            return succ;
        }
    }

    /**
     * Without a context the add runs on the calling thread; otherwise context must be an Activity,
     * since it is cast so AddViewRunnable can be posted to its UI thread.
     */
    public void addView(View view, ViewGroup.LayoutParams params) {
        Log.I(TAG, "addView");
        if (this.context == null) {
            Log.E(TAG, "addView context==null");
            try {
                mWMService.addView(view, params);
            } catch (Throwable e) {
                Log.E(TAG, "mWMService.addView failed,msg=" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
            Log.I(TAG, "addView context==null, try success");
        } else {
            ((Activity) context).runOnUiThread(new AddViewRunnable(this, view, params));
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (mWMService != null) {
            mWMService.updateViewLayout(view, params);
        }
    }

    @Override
    public void destroy() {
        Log.I(TAG, "destroy");
        super.destroy();
        // Clearing the singleton lets the next getInstance build a new service with a new context.
        sInstance = null;
    }

    @Override
    public boolean screenSizeChanged(Context context) {
        return false;
    }

    @Override
    public boolean removeFromWindow(FloatingParams.RemovedReason inReason) {
        synchronized (this) {
            boolean succ = true;
            // The flag is cleared before the inner removal, and true is returned even if that
            // removal is rejected, so the result only says whether a window was marked added.
            if (mIsAdded) {
                mIsAdded = false;
                if (mWindowParams != null && mWindowParams.getView() != null) {
                    removeFromWindow(mWindowParams.getView(), inReason);
                } else {

                    Log.I(TAG, "removeFromWindow():mWindowParams != null:" + (mWindowParams == null ? "false"
                            : "true"));
                }
            } else {
                Log.I(TAG, "floatingWindow is not added, cannot remove");
                succ = false;
            }
            return succ;
        }
    }

    public void setBaseTime(long baseTime) {
        mContainer.setBaseTime(baseTime);
    }

    @Override
    public boolean removeFromWindow(List<View> views, FloatingParams.RemovedReason reason) {
        synchronized (this) {
            Log.D(TAG, "removeFromWindow, view=" + views);
            // Only the exact list recorded by the current add is removed; a list not equal to it
            // returns false with no callbacks.
            if (mWMService == null || views == null || mWindowParams == null
                    || !mWindowParams.getView().equals(views)) {
                Log.E(TAG, "removeFromWindow, wm invalid or invalid params");
                return false;
            }

            if (mWindowParams != null) {
                if (mWindowParams.getListener() != null) {
                    // onPreDetachFromWindow runs on the calling thread, before the views are taken
                    // out.
                    mWindowParams.getListener().onPreDetachFromWindow(views, reason);
                }
            }

            Log.D(TAG, "runOnUiTread");
            // 在UI线程移除
            if (this.context == null) {
                Log.E(TAG, "removeViewInner context==null");
                boolean suc = removeViewInner(views);
                if (suc) {
                    Log.E(TAG, "removeViewInner context==null try success");
                }
            } else {
                ((Activity) context).runOnUiThread(new RemoveViewRunnable(this, views));
            }

            if (mWindowParams != null) {
                if (mWindowParams.getListener() != null) {
                    mWindowParams.getListener().onPostDetachFromWindow(views, reason);
                }
            }

            // Dropping the params ends the tracked add, so a repeat call with the same list fails
            // the equality check.
            mWindowParams = null;
            Log.D(TAG, "removeFromWindow done!");
            return true;
        }
    }

    /**
     * Detaches each view from the container, then removes the container from the window manager
     * synchronously; any throwable is logged and gives false, and true means every step finished.
     */
    final boolean removeViewInner(List<View> views) {
        boolean isSuccess = false;
        try {
            for (View v : views) {
                mContainer.removeView(v);
            }
            mWMService.removeViewImmediate(mContainer);
            Log.I(TAG, "mWMService.removeViewImmediate(mContainer);");
            isSuccess = true;
        } catch (Throwable e) {
            Log.E(TAG, "removeFromWindow failed,msg=" + e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
        return isSuccess;
    }
}
