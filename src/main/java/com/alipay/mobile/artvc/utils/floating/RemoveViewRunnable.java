/*
 * Runs the owning service's removeViewInner for a fixed list of views once the service posts it to
 * the Activity's UI thread; the boolean result is dropped, so failures show only in the log.
 */
package com.alipay.mobile.artvc.utils.floating;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 移除View的task
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
final class RemoveViewRunnable implements Runnable {
    final List views;
    final BeeFloatingWindowService owner;

    public RemoveViewRunnable(BeeFloatingWindowService service, List list) {
        owner = service;
        views = list;
    }

    public void run() {
        owner.removeViewInner(views);
    }
}
