/*
 * Abstract statistics callback with one hook, onSendFrameFps, which takes no arguments. The hook
 * is package-private, so only subclasses inside this package can implement it.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 各种统计信息
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class StatisticsListener {
    /**
     * Static redirect checked before the constructor body; when it is null, the plain empty
     * constructor runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StatisticsListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /***
     * 发送帧率
     */
    abstract void onSendFrameFps();
}
