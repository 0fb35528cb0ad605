// Stand-in for the host app's framework: the bundle context. Every bundle's resources are merged
// into the application here, so a bundle's resources are the application's.
package com.alipay.mobile.framework;

import android.app.Application;
import android.content.res.Resources;

public class BundleContext {
    private final LauncherApplicationAgent agent;

    BundleContext(LauncherApplicationAgent agent) {
        this.agent = agent;
    }

    public Resources getResourcesByBundle(String bundleName) {
        Application application = agent.getApplicationContext();
        return application == null ? null : application.getResources();
    }
}
