/*
 * Tracks whether the app process is in the foreground and tells registered listeners when the user
 * leaves or returns. startMonitor registers one callback with ProcessFgBgWatcherWrapper, and that
 * callback routes its events into moveToForeground and moveToBackground. Those two methods update
 * the shared isForeground flag and notify every non-null listener. onUserLeaveOrRetrun is a second
 * entry into the same two methods. When ToolSet reports no process watcher, startMonitor and
 * stopMonitor do nothing and isForeground returns the locally kept flag.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.Context;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UserLeaveHintMonitor implements Monitor {
    /**
     * Null means no callback is registered, which keeps startMonitor from registering a second
     * one.
     */
    private ProcessFgBgWatcherWrapper.FgBgCallback fgBgCallback;
    private List<APUserLeaveHintListener> listeners;
    /**
     * Starts as true, and isForeground reads it back only when no process watcher exists.
     */
    private boolean isForeground = true;
    public final static int USER_LEAVE = 0x0;
    public final static int USER_RETURN = 0x1;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface APUserLeaveHintListener {
        void onUserLeaveOrReturn(UserLeaveConditionEnum userLeaveCondictionEnum);
    }

    public UserLeaveHintMonitor() {
        fgBgCallback = null;
        listeners = new ArrayList<APUserLeaveHintListener>();
    }

    public static final String TAG = "UserLeaveHintMonitor";

    @Override
    public void startMonitor() {
        if (!ToolSet.isProcessFgBgWatcherExists()) {
            return;
        }

        Log.I(TAG, "startMonitor");
        // Reset on every start, even when a callback is already registered from an earlier start.
        isForeground = true;
        if (fgBgCallback == null) {
            fgBgCallback = new ProcessFgBgWatcherWrapper.FgBgCallback() {

                @Override
                public void onMoveToForeground(String activity) {
                    moveToForeground(activity);
                }

                @Override
                public void onMoveToBackground(String activity) {
                    moveToBackground(activity);
                }
            };
            ProcessFgBgWatcherWrapper.registerCallback(fgBgCallback);
        }
    }

    @Override
    public void stopMonitor() {
        if (!ToolSet.isProcessFgBgWatcherExists()) {
            return;
        }

        Log.I(TAG, "stopMonitor");
        if (fgBgCallback != null) {
            // If unregistering throws, the failure is only logged and the callback is still
            // cleared, so the next start registers a fresh one.
            try {
                ProcessFgBgWatcherWrapper.unregisterCallback();
            }catch (Exception e){
                Log.E(TAG, "stopMonitor failed, " + e.getMessage());
            }
            fgBgCallback = null;
        }
        // All listeners are dropped, so callers must add them again after the monitor is
        // restarted.
        listeners.clear();
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice, and removeListener
     * drops only one of those copies.
     */
    public void setListener(APUserLeaveHintListener listener) {
        listeners.add(listener);
    }

    public void removeListener(APUserLeaveHintListener listener) {
        listeners.remove(listener);
    }

    /**
     * Changes only the local flag, which the watcher-backed path of isForeground ignores.
     */
    public void resetForegroud(boolean foreground) {
        isForeground = foreground;
    }

    final void moveToBackground(String activity) {
        Log.I(TAG, "onMoveToBackground, activity = " + activity + " context = " + ContextUtility.getContext());
        isForeground = false;
        // Listeners must not add or remove listeners inside the callback, since this for-each over
        // the ArrayList would then throw ConcurrentModificationException.
        for (APUserLeaveHintListener listener : listeners) {
            if (listener != null) {
                listener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_LEAVE);
            }
        }
    }

    final void moveToForeground(String activity) {
        Log.I(TAG, "onMoveToForeground, activity = " + activity + " context = " + ContextUtility.getContext());
        isForeground = true;
        for (APUserLeaveHintListener listener : listeners) {
            if (listener != null) {
                listener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_RETURN);
            }
        }
    }

    public boolean isForeground() {
        // Defaults to true, so a failed watcher query reports the process as foreground.
        boolean ret = true;
        if (!ToolSet.isProcessFgBgWatcherExists()) {
            return isForeground;
        }

        try {
            ret = ProcessFgBgWatcherWrapper.isProcessForeground();
            Log.I(TAG, "isForeground " + ret);
        } catch (Exception e) {
            Log.E(TAG, e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
        return ret;
    }

    /**
     * Any type other than USER_LEAVE, including null, is handled as a return. The context's class
     * name stands in for the activity name. With no context, the call returns and leaves the flag
     * unchanged.
     */
    public void onUserLeaveOrRetrun(UserLeaveConditionEnum type) {
        Log.I(TAG, "onUserLeaveOrRetrun type=" + type);

        if (type == UserLeaveConditionEnum.USER_LEAVE) {
            Context context = ContextUtility.getContext();
            if (context == null) {
                return;
            }

            try {
                // Listener exceptions are caught and logged on this path, unlike on the watcher
                // callback path.
                moveToBackground(context.getClass().getName());
            } catch (Exception e) {
                Log.E(TAG, "onUserLeaveOrRetrun:moveToBackground:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        } else {
            Context context = ContextUtility.getContext();
            if (context == null) {
                return;
            }

            try {
                moveToForeground(context.getClass().getName());
            } catch (Exception e) {
                Log.E(TAG, "onUserLeaveOrRetrun:moveToBackground:" + e.getMessage());
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        }
    }

}
