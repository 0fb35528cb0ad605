/*
 * Forwards each logging level of the artvc Logger interface to the matching call on the trace
 * logger from LoggerFactory, then returns 0. The constructor and every level method first check
 * the static quickRedirect. When it is set and PatchProxy reports the call as supported, the
 * proxy's result is returned and the method's own body is skipped.
 */
package com.alipay.mobile.artvc.alipayLog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayLog implements Logger {
    /**
     * While this is null, every method runs its own body. When it is set, each method passes its
     * arguments and types to PatchProxy under its own string id, from "0" for the constructor to
     * "6" for w.
     */
    public static ChangeQuickRedirect quickRedirect;

    public AlipayLog() {
        if (quickRedirect != null) {
            // A non-null ConstructorCode finishes construction through afterSuper. Otherwise the
            // constructor simply returns, since it has nothing else to do.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public int d(String tag, String msg) {
        if (quickRedirect != null) {
            // The array holds the arguments, then their parameter classes, then the return type
            // Integer.TYPE. The proxied result is cast to Integer and unboxed, so any replacement
            // must produce an Integer.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Integer.TYPE}, this, quickRedirect, "1");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().debug(tag, msg);
        // On the normal path this is always 0, and nothing from the trace logger's call is passed
        // back.
        return 0;
    }

    @Override
    public int e(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Integer.TYPE}, this, quickRedirect, "2");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().error(tag, msg);
        return 0;
    }

    @Override
    public int e(String tag, String msg, Throwable tr) {
        if (quickRedirect != null) {
            // This overload adds tr to the arguments and Throwable.class to the types, and uses
            // its own id "3", separate from the two-argument e.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, Integer.TYPE}, this, quickRedirect, "3");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().error(tag, msg, tr);
        return 0;
    }

    @Override
    public int i(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Integer.TYPE}, this, quickRedirect, "4");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().info(tag, msg);
        return 0;
    }

    @Override
    public int v(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Integer.TYPE}, this, quickRedirect, "5");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().verbose(tag, msg);
        return 0;
    }

    @Override
    public int w(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, Integer.TYPE}, this, quickRedirect, "6");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().warn(tag, msg);
        return 0;
    }
}
