/*
 * Runs when the floating-window permission check ends for a create-room request. If the
 * application context is missing, it reports error -115 through the object from access$000.
 * Otherwise it calls access$100 on the manager and then asks the object from access$200 to create
 * the room with the CreateRoomParams captured at construction.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$1 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;
    final CreateRoomParams val$params;

    /**
     * If an installed patch redirect returns constructor code, both fields come from that code
     * instead of the arguments, and afterSuper then runs on this instance. Otherwise the two
     * arguments are stored as given.
     */
    public ARTVCManager$1(ARTVCManager manager, CreateRoomParams params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, params});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                this.val$params = (CreateRoomParams) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
        this.val$params = params;
    }

    @Override
    public void onCheckEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is installed and reports the call as supported, the body below is
        // skipped entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // A null context ends the request with only the error callback, and no room is created.
        // The callback itself is skipped when access$000 yields null.
        if (ContextUtility.getContext() == null) {
            Log.I("ARTVCManager", "floatingManager.createOrJoinRoom context null");
            if (ARTVCManager.access$000(this.artvcManager) != null) {
                ARTVCManager.access$000(this.artvcManager).onError(-115, "floatingManager context null", null);
            }
        } else {
            // On the success path access$100 always runs before createRoom.
            ARTVCManager.access$100(this.artvcManager);
            ARTVCManager.access$200(this.artvcManager).createRoom(this.val$params);
        }
    }
}
