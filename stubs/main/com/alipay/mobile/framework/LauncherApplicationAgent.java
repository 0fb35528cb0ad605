// Stand-in for the host app's framework: the launcher agent that hands out the application, its
// base context, the bundle context and the micro-application context. The application is the one
// the process runs (ActivityThread.currentApplication(), which Robolectric also sets).
package com.alipay.mobile.framework;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class LauncherApplicationAgent {
    private static LauncherApplicationAgent instance;

    private final MicroApplicationContext microApplicationContext = new MicroApplicationContext();
    private final BundleContext bundleContext = new BundleContext(this);

    public static synchronized LauncherApplicationAgent getInstance() {
        if (instance == null) {
            instance = new LauncherApplicationAgent();
        }
        return instance;
    }

    public Application getApplicationContext() {
        return ActivityThread.currentApplication();
    }

    public Context getBaseContext() {
        Application application = getApplicationContext();
        return application == null ? null : application.getBaseContext();
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }
}
