package com.alipay.mobile.artvc.manager;

import android.support.annotation.Nullable;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$12 extends ARTVCManagerFunctionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$12(ARTVCManager manager) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }

    @Override
    public UserLeaveHintMonitor.APUserLeaveHintListener runOnFg(RunnableWithFgbg runnableWithFgbg, @Nullable HandlerWrapper handlerWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0-1 hold the arguments, slots 2-3 their types, and slot 4 the return type.
            // When the redirect is supported, its result is returned in place of the normal path.
            Object[] args = new Object[5];
            args[0] = runnableWithFgbg;
            args[2] = RunnableWithFgbg.class;
            args[1] = handlerWrapper;
            args[3] = HandlerWrapper.class;
            args[4] = UserLeaveHintMonitor.APUserLeaveHintListener.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (UserLeaveHintMonitor.APUserLeaveHintListener) result.result;
            }
        }
        Log.D("ARTVCManager", "runOnFg");
        if (handlerWrapper == null) {
            handlerWrapper = this.artvcManager.handlerWrapper;
        }
        ARTVCManager$12$1 runnable = new ARTVCManager$12$1(this, runnableWithFgbg);
        // The new Runnable is reported to DexAOPEntry before it is posted or stored in a listener.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        if (this.artvcManager.userLeaveHintMonitor.isForeground()) {
            Log.D("ARTVCManager", "isForeground");
            handlerWrapper.post(runnable);
            return null;
        }
        // Defer the runnable until the app returns to the foreground
        UserLeaveHintMonitor.APUserLeaveHintListener listener = new ARTVCManager$12$2(this, handlerWrapper, runnable);
        // The same listener instance is installed on the monitor and returned, so the caller holds
        // the object the monitor will call back.
        this.artvcManager.userLeaveHintMonitor.setListener(listener);
        return listener;
    }
}
