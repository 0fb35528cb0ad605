// Stand-in for the host app's logging framework: the log context (the signed-in user, as AuthService
// reports it, and whether the device is a low-RAM one, as ActivityManager reports it).
package com.alipay.mobile.common.logging.api;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.UserInfo;

public class LogContext {
    public String getUserId() {
        UserInfo userInfo = new AuthService().getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    public boolean isLowEndDevice() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
