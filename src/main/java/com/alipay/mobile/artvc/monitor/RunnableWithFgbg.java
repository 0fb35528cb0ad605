/*
 * Abstract task whose run method receives a UserLeaveHintMonitor, with subclasses supplying the
 * work. The constructor only lets a set changeQuickRedirect hand construction to a
 * ConstructorCode, calling afterSuper on it when one is returned.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class RunnableWithFgbg {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RunnableWithFgbg() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public abstract void run(UserLeaveHintMonitor monitor);
}
