/*
 * Defines a checked exception with no message or cause; apart from Exception's constructor, its
 * only work is to let an installed patch run code after super() via its constructor chain.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class HandlerWrapperAssertException extends Exception
{
    public static transient ChangeQuickRedirect redirectTarget;
    
    public HandlerWrapperAssertException() {
        this(HandlerWrapperAssertException.redirectTarget);
    }

    /**
     * The static hook is read once; the final constructor receives the patch's constructor code,
     * or null when no hook is installed.
     */
    private HandlerWrapperAssertException(final ChangeQuickRedirect redirectTarget) {
        this(redirectTarget != null ? PatchProxy.proxy(redirectTarget, "0") : null);
    }

    private HandlerWrapperAssertException(final ConstructorCode proxy) {
        super();
        if (proxy != null) {
            proxy.afterSuper(this);
        }
    }
}
