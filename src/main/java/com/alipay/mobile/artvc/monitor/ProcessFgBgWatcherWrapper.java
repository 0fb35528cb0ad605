/*
 * Static front for the ProcessFgBgWatcher singleton that keeps at most one process
 * foreground/background callback from this class registered at a time. registerCallback wraps the
 * caller's callback in a ForwardingFgBgCallback, first unregistering any earlier one, and
 * unregisterCallback removes it. The wrapper held in mFgBgCallback is the object the watcher
 * knows, so it is what gets passed back on unregister. Every body that touches the watcher holds
 * the class lock.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ProcessFgBgWatcherWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The currently registered forwarder, or null; it is read and written only under the class
     * lock.
     */
    private static ProcessFgBgWatcher.FgBgCallback mFgBgCallback = null;
    private static final String TAG = "ProcessFgBgWatcherWrapper";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface FgBgCallback {
        void onMoveToBackground(String processName);

        void onMoveToForeground(String processName);
    }

    static boolean isProcessForeground() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", boolean.class);
            if (result.isSupported) {
                // The redirected result is unboxed to boolean, so a null result here would throw
                // NullPointerException.
                return (Boolean) result.result;
            }
        }
        synchronized (ProcessFgBgWatcherWrapper.class) {
            return ProcessFgBgWatcher.getInstance().isProcessForeground(ContextUtility.getContext());
        }
    }

    static void registerCallback(FgBgCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(callback, null, redirect, "3", FgBgCallback.class,
                void.class).isSupported) {
            synchronized (ProcessFgBgWatcherWrapper.class) {
                // A second registration without an unregister in between is logged as an error,
                // and the old forwarder is removed first, so the watcher never holds two
                // forwarders from this class.
                if (mFgBgCallback != null) {
                    Log.E("ProcessFgBgWatcherWrapper", "registerCallback this.mFgBgCallback!=null");
                    ProcessFgBgWatcher.getInstance().unregisterCallback(mFgBgCallback);
                }
                mFgBgCallback = new ForwardingFgBgCallback(callback);
                ProcessFgBgWatcher.getInstance().registerCallback(mFgBgCallback);
            }
        }
    }

    static void unregisterCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(null, redirect, "4", void.class).isSupported) {
            synchronized (ProcessFgBgWatcherWrapper.class) {
                // With nothing registered this does nothing, so repeated unregisters are harmless.
                if (mFgBgCallback != null) {
                    ProcessFgBgWatcher.getInstance().unregisterCallback(mFgBgCallback);
                    mFgBgCallback = null;
                }
            }
        }
    }

    public ProcessFgBgWatcherWrapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
