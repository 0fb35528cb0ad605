/*
 * Carries a view and its layout params onto the UI thread and adds them to the owning service's
 * window manager there. The service posts it from addView when it holds an Activity context;
 * failures are only logged, so the caller never learns of them.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
final class AddViewRunnable implements Runnable {
    final BeeFloatingWindowService owner;
    final ViewGroup.LayoutParams params;
    final View view;

    public AddViewRunnable(BeeFloatingWindowService service, View view, ViewGroup.LayoutParams params) {
        owner = service;
        this.view = view;
        this.params = params;
    }

    public void run() {
        // A null window manager makes the run a no-op; the end message is logged after a failed
        // add too.
        if (owner.mWMService != null) {
            try {
                owner.mWMService.addView(view, params);
            } catch (Throwable e) {
                Log.E("FloatingManager:BeeFloatingWindowService:", "mWMService.addView failed,msg=" + e.getMessage());
                Log.E("FloatingManager:BeeFloatingWindowService:", ToolSet.getStackTraceString(e));
            }
            Log.I("FloatingManager:BeeFloatingWindowService:", "mWMService.addView end");
        }
    }
}
