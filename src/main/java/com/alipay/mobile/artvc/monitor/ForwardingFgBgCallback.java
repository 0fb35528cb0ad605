/*
 * Adapts the watcher's ProcessFgBgWatcher.FgBgCallback to this module's
 * ProcessFgBgWatcherWrapper.FgBgCallback, passing each foreground and background event and its
 * process name straight through. ProcessFgBgWatcherWrapper.registerCallback wraps the caller's
 * callback in one of these before registering it with the watcher, so this object is what the
 * watcher actually calls.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public final class ForwardingFgBgCallback implements ProcessFgBgWatcher.FgBgCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target of every forwarded event; it may be null, in which case both events are ignored.
     */
    final ProcessFgBgWatcherWrapper.FgBgCallback callback;

    public ForwardingFgBgCallback(ProcessFgBgWatcherWrapper.FgBgCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                // The final field must be set on each path, so the redirected constructor copies
                // it from the ConstructorCode before returning.
                this.callback = (ProcessFgBgWatcherWrapper.FgBgCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    public final void onMoveToBackground(String processName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(processName, this, redirect, "1", String.class,
                void.class).isSupported) {
            if (this.callback != null) {
                // Any Exception thrown by the target is caught and logged with its message and
                // stack trace, so it does not propagate back into the watcher that dispatched the
                // event; Errors are not caught.
                try {
                    this.callback.onMoveToBackground(processName);
                } catch (Exception e) {
                    Log.E("ProcessFgBgWatcherWrapper", "onMoveToBackground " + e.getMessage());
                    Log.E("ProcessFgBgWatcherWrapper", ToolSet.getStackTraceString(e));
                }
            }
        }
    }

    public final void onMoveToForeground(String processName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(processName, this, redirect, "2", String.class,
                void.class).isSupported) {
            if (this.callback != null) {
                // Same guard as onMoveToBackground, logged with its own message prefix.
                try {
                    this.callback.onMoveToForeground(processName);
                } catch (Exception e) {
                    Log.E("ProcessFgBgWatcherWrapper", "onMoveToForeground " + e.getMessage());
                    Log.E("ProcessFgBgWatcherWrapper", ToolSet.getStackTraceString(e));
                }
            }
        }
    }
}
