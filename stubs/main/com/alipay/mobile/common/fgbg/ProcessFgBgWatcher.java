// Stand-in for the host app's foreground/background watcher. It counts the application's started
// activities (ActivityLifecycleCallbacks, registered on the running application): the process is in the foreground
// while one is started, and callbacks hear each move with the process name.
package com.alipay.mobile.common.fgbg;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessFgBgWatcher {
    public interface FgBgCallback {
        void onMoveToForeground(String processName);

        void onMoveToBackground(String processName);
    }

    private static ProcessFgBgWatcher instance;

    private final List<FgBgCallback> callbacks = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private Application watched;

    public static synchronized ProcessFgBgWatcher getInstance() {
        if (instance == null) {
            instance = new ProcessFgBgWatcher();
        }
        instance.watch(ActivityThread.currentApplication());
        return instance;
    }

    // Watches the running application; a new one (a restarted process, or a new test) starts the
    // count afresh.
    private synchronized void watch(Application application) {
        if (application != null && application != watched) {
            watched = application;
            startedActivities = 0;
            application.registerActivityLifecycleCallbacks(new Watcher());
        }
    }

    public synchronized boolean isProcessForeground(Context context) {
        return startedActivities > 0;
    }

    public void registerCallback(FgBgCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(FgBgCallback callback) {
        callbacks.remove(callback);
    }

    private final class Watcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            boolean moved;
            synchronized (ProcessFgBgWatcher.this) {
                moved = startedActivities++ == 0;
            }
            if (moved) {
                for (FgBgCallback callback : callbacks) {
                    callback.onMoveToForeground(Application.getProcessName());
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean moved;
            synchronized (ProcessFgBgWatcher.this) {
                moved = startedActivities > 0 && --startedActivities == 0;
            }
            if (moved) {
                for (FgBgCallback callback : callbacks) {
                    callback.onMoveToBackground(Application.getProcessName());
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
