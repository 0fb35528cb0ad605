/*
 * Listener on the manager's userLeaveHintMonitor that waits for the user to return. On USER_RETURN
 * it unregisters itself and posts the captured Runnable through the captured HandlerWrapper. Any
 * other condition is ignored, so the runnable stays unposted and the listener stays registered
 * until a return arrives.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$12$2 implements UserLeaveHintMonitor.APUserLeaveHintListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager$12 outer;
    final HandlerWrapper handlerWrapper;
    final Runnable wrappedRunnable;

    /**
     * Patch constructor code, when present, supplies all three fields in argument order; otherwise
     * the arguments are stored directly.
     */
    public ARTVCManager$12$2(ARTVCManager$12 callback, HandlerWrapper wrapper, Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, wrapper, runnable});
            if (code != null) {
                this.outer = (ARTVCManager$12) code.getFieldValue(0);
                this.handlerWrapper = (HandlerWrapper) code.getFieldValue(1);
                this.wrappedRunnable = (Runnable) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = callback;
        this.handlerWrapper = wrapper;
        this.wrappedRunnable = runnable;
    }

    @Override
    public void onUserLeaveOrReturn(UserLeaveConditionEnum condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(condition, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        if (condition == UserLeaveConditionEnum.USER_RETURN) {
            Log.D("ARTVCManager", "runOnFg USER_RETURN");
            // The listener is removed before posting so that a later USER_RETURN does not reach
            // this instance and post the runnable again.
            this.outer.artvcManager.userLeaveHintMonitor.removeListener(this);
            this.handlerWrapper.post(this.wrappedRunnable);
        }
    }
}
