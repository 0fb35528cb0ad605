/*
 * Pauses or resumes through the object from access$2500 when the user leaves or returns to the
 * app, and does nothing when that object is null. Both actions start out allowed. When access$2600
 * yields an object, they are narrowed by whether it will open or close automatically and by the
 * in-room flag from access$1900. onAppPause receives the access$2600 object, which may be null.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$9 implements UserLeaveHintMonitor.APUserLeaveHintListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$9(ARTVCManager manager) {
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
    public void onUserLeaveOrReturn(UserLeaveConditionEnum condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(condition, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
            return;
        }
        Log.I("APMFloatingManager", "onUserLeaveOrReturn");
        if (ARTVCManager.access$2500(this.artvcManager) != null) {
            // Both flags start true, so without an access$2600 object every leave pauses and every
            // return resumes.
            boolean resumeOnReturn = true;
            boolean pauseOnLeave = true;

            try {
                if (ARTVCManager.access$2600(this.artvcManager) != null) {
                    Log.D("ARTVCManager", "isInRoom = " + ARTVCManager.access$1900(this.artvcManager));
                    // Pausing stays allowed if willOpenAutomaticly is true or the manager is not
                    // in a room. For example, in a room with willOpenAutomaticly false and
                    // willCloseAutomaticly true, leaving skips onAppPause while returning still
                    // calls onAppResume.
                    pauseOnLeave = ARTVCManager.access$2600(this.artvcManager).willOpenAutomaticly() || !ARTVCManager.access$1900(this.artvcManager);
                    resumeOnReturn = ARTVCManager.access$2600(this.artvcManager).willCloseAutomaticly() || !ARTVCManager.access$1900(this.artvcManager);
                }
            } catch (Exception e) {
                Log.E("ARTVCManager", e.getMessage());
            }

            // Any condition other than USER_RETURN and USER_LEAVE causes neither call.
            if (condition == UserLeaveConditionEnum.USER_RETURN && resumeOnReturn) {
                ARTVCManager.access$2500(this.artvcManager).onAppResume();
            } else if (condition == UserLeaveConditionEnum.USER_LEAVE && pauseOnLeave) {
                ARTVCManager.access$2500(this.artvcManager).onAppPause(ARTVCManager.access$2600(this.artvcManager));
            }
        }
    }
}
