/*
 * Static logging facade that sends each message to up to two pluggable Logger sinks. The debug
 * sink, if set, gets a copy of every message and its return value is ignored. The main sink, if
 * set, produces the returned value; when it is absent, the message goes to android.util.Log
 * instead. Both sinks live in static fields shared by the whole process, are installed through
 * setLogger and setDebugLogger, and can be swapped or cleared with null at any time. Every entry
 * point first lets a set static redirect take over the call.
 */
package com.alipay.mobile.artvc.log;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: log管理类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class Log {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Main sink; when it is null, output falls back to android.util.Log and hasLogger reports
     * false.
     */
    private static Logger logger = null;
    /**
     * Extra sink that gets a copy of each message; null turns off the copy without affecting the
     * returned value.
     */
    private static Logger debugLogger = null;
    public Log() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Debug-level entry point; the other single-message levels I, V, W and E repeat this same
     * shape with their own Logger method.
     */
    public static int D(String tag, String msg){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array lists the call's arguments, then their parameter types, then the
            // return type, with a null receiver because the method is static.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, String.class, String.class, int.class}, null, redirect, "2");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The copy goes out before the main write, so the debug sink sees the message even if the
        // main sink throws, and a throwing debug sink stops the main write.
        if (debugLogger != null) {
            debugLogger.d(tag, msg);
        }
        // Callers receive the main sink's result or, without one, android.util.Log's byte count.
        return logger != null ? logger.d(tag, msg) : android.util.Log.d(tag, msg);
    }

    public static int D(String tag, String msg, Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, int.class}, null,
                    redirect, "3");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Logger has no debug variant that takes a Throwable, so both sinks receive this message
        // through e(tag, msg, tr); only the android.util.Log fallback keeps the debug level.
        if (debugLogger != null) {
            debugLogger.e(tag, msg, tr);
        }
        return logger != null ? logger.e(tag, msg, tr) : android.util.Log.d(tag, msg, tr);
    }

    public static int E(String tag, String msg){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, String.class, String.class, int.class}, null, redirect, "4");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (debugLogger != null) {
            debugLogger.e(tag, msg);
        }
        // Error messages follow the same two-sink path as D, ending in Log.e when no main sink is
        // set.
        return logger != null ? logger.e(tag, msg) : android.util.Log.e(tag, msg);
    }

    public static int E(String tag, String msg, Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, int.class}, null,
                    redirect, "5");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Delegates to the overload that takes the Throwable second, so both argument orders share
        // one implementation.
        return E(tag,tr,msg);
    }

    public static int E(String tag, Throwable tr, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, tr, msg, String.class, Throwable.class, String.class, int.class}, null,
                    redirect, "6");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (debugLogger != null) {
            debugLogger.e(tag, msg, tr);
        }
        return logger != null ? logger.e(tag, msg, tr) : android.util.Log.e(tag, msg, tr);
    }

    public static int I(String tag, String msg){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, String.class, String.class, int.class}, null, redirect, "7");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (debugLogger != null) {
            debugLogger.i(tag, msg);
        }
        return logger != null ? logger.i(tag, msg) : android.util.Log.i(tag, msg);
    }

    public static int P(String tag, String msg){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, String.class, String.class, int.class}, null, redirect, "8");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // P is logged at error level through E, so both sinks see it as an e call.
        return E(tag,msg);
    }

    public static int V(String tag, String msg){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, String.class, String.class, int.class}, null, redirect, "9");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (debugLogger != null) {
            debugLogger.v(tag, msg);
        }
        return logger != null ? logger.v(tag, msg) : android.util.Log.v(tag, msg);
    }

    public static int W(String tag, String msg){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{tag, msg, String.class, String.class, int.class}, null, redirect, "10");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (debugLogger != null) {
            debugLogger.w(tag, msg);
        }
        return logger != null ? logger.w(tag, msg) : android.util.Log.w(tag, msg);
    }

    public static boolean hasLogger(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Reports only on the main sink; a debug sink on its own still yields false.
        return logger != null;
    }

    public static void setDebugLogger(Logger debugLogger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(debugLogger, null, redirect, "12", Logger.class, void.class).isSupported) {
            return;
        }
        // Passing null turns off the copy.
        Log.debugLogger = debugLogger;
    }

    public static void setLogger(Logger logger){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(logger, null, redirect, "13", Logger.class, void.class).isSupported) {
            return;
        }
        // Passing null restores the android.util.Log fallback and makes hasLogger return false.
        Log.logger = logger;
    }
}
