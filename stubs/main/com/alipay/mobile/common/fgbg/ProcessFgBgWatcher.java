// Stand-in for the host app's foreground/background watcher. It keeps the application's started
// activities (ActivityLifecycleCallbacks, registered on the running application, after taking the
// activities the process already runs and has not stopped): the process is in the foreground while one
// is started, and callbacks hear each move with the process name.
package com.alipay.mobile.common.fgbg;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessFgBgWatcher {
    public interface FgBgCallback {
        void onMoveToForeground(String processName);

        void onMoveToBackground(String processName);
    }

    private static ProcessFgBgWatcher instance;

    private final List<FgBgCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Set<Activity> startedActivities = new HashSet<>();
    private Application watched;

    public static synchronized ProcessFgBgWatcher getInstance() {
        if (instance == null) {
            instance = new ProcessFgBgWatcher();
        }
        instance.watch(ActivityThread.currentApplication());
        return instance;
    }

    // Watches the running application; a new one (a restarted process, or a new test) starts afresh
    // from the activities its process runs.
    private synchronized void watch(Application application) {
        if (application != null && application != watched) {
            watched = application;
            startedActivities.clear();
            addRunningActivities();
            application.registerActivityLifecycleCallbacks(new Watcher());
        }
    }

    // The activities started before the first use: the process's activity records, less the stopped ones.
    private void addRunningActivities() {
        try {
            Field records = ActivityThread.class.getDeclaredField("mActivities");
            Field activity = ActivityThread.ActivityClientRecord.class.getDeclaredField("activity");
            Field stopped = Activity.class.getDeclaredField("mStopped");
            records.setAccessible(true);
            activity.setAccessible(true);
            stopped.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(ActivityThread.currentActivityThread())).values()) {
                Activity running = (Activity) activity.get(record);
                if (running != null && !stopped.getBoolean(running)) {
                    startedActivities.add(running);
                }
            }
        } catch (ReflectiveOperationException e) {
            // No activity records to read: the activities are known from their next start.
        }
    }

    public synchronized boolean isProcessForeground(Context context) {
        return !startedActivities.isEmpty();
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
                moved = startedActivities.add(activity) && startedActivities.size() == 1;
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
                moved = startedActivities.remove(activity) && startedActivities.isEmpty();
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
