/*
 * Base callback for taps on the floating call window, with a default body in every method so
 * subclasses override only what they need. By default onClick does nothing, willCloseAutomaticly
 * returns false and willOpenAutomaticly returns true. Each method first lets a set static redirect
 * supply its result instead.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: 悬浮窗点击事件回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class FloatingWindowEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FloatingWindowEventListener() {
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
     * 悬浮窗点击回调
     */
    public void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // The default is a no-op; override it to react to the tap.
            return;
        }
    }

    /**
     * 若需要自定义点击事件，请返回false；若只是回调onClick而不需要执行其它动作，请返回true；
     * Y，过10及拉起通话页面，恢复通话
     * N 不自动拉起页面,如果需要拉起页面，需要外部自己调用加入通话页的接口
     */
    public boolean willCloseAutomaticly() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The default is false, the answer the comment above assigns to custom click handling.
        return false;
    }

    /***
     * 悬浮窗将自动拉起新的Activity页面
     */
    public boolean willOpenAutomaticly() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The default is true, so unless overridden the window reports that it opens the page on
        // its own.
        return true;
    }
}
