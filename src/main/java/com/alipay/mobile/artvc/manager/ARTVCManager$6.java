/*
 * Reacts to interrupt types from InterruptMonitor. Type 0 raises error -1014 "phone call" and,
 * when access$200 yields an object, stops all audio subscribing and publishing through it. Type 1
 * reports event 374 PHONE_CALL_OFF when that object exists, then raises common event 103. Any
 * other type is only logged.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$6 implements InterruptMonitor.APInterruptListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$6(ARTVCManager manager) {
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
    public void onInterrupt(int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(type), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "onInterrupt, type = ".concat(String.valueOf(type)));
        // The error is raised first and audio is released afterwards, so the error callback fires
        // even when access$200 yields null.
        if (type == 0) {
            ARTVCManager.access$1800(this.artvcManager).onError(-1014, "phone call", null);
            if (ARTVCManager.access$200(this.artvcManager) != null) {
                Log.I("ARTVCManager", "unsubscribeAllAudio and unpublishAllAudio");
                // Both subscribing and publishing are stopped, so no audio flows in either
                // direction.
                ARTVCManager.access$200(this.artvcManager).unsubscribeAllAudio();
                ARTVCManager.access$200(this.artvcManager).unpublishAllAudio();
            }
        } else if (type == 1) {
            // The server report is skipped when access$200 yields null, but common event 103 below
            // is still sent.
            if (ARTVCManager.access$200(this.artvcManager) != null) {
                ARTVCManager.access$200(this.artvcManager).reportEventToServer(374, "PHONE_CALL_OFF");
            }

            ARTVCManager.access$000(this.artvcManager).onCommonEvent(103, "phone call", null);
        }
    }
}
