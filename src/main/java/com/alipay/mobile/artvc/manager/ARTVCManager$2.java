/*
 * Join-room counterpart of the create path. Once the floating-window permission check ends, a
 * missing application context yields error -116 through the object from access$000. A present
 * context leads to access$100 on the manager, followed by joinRoom with the captured
 * JoinRoomParams on the object from access$200.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$2 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;
    final JoinRoomParams val$params;

    /**
     * Patch constructor code, when returned, supplies both fields and then gets afterSuper.
     * Otherwise the manager and params are kept exactly as passed.
     */
    public ARTVCManager$2(ARTVCManager manager, JoinRoomParams params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, params});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                this.val$params = (JoinRoomParams) code.getFieldValue(1);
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
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The code -116 separates a failed join from the create path's -115; the message text is
        // the same in both.
        if (ContextUtility.getContext() == null) {
            Log.I("ARTVCManager", "floatingManager.createOrJoinRoom context null");
            if (ARTVCManager.access$000(this.artvcManager) != null) {
                ARTVCManager.access$000(this.artvcManager).onError(-116, "floatingManager context null", null);
            }
        } else {
            // access$100 runs before joinRoom, matching the order used for createRoom.
            ARTVCManager.access$100(this.artvcManager);
            ARTVCManager.access$200(this.artvcManager).joinRoom(this.val$params);
        }
    }
}
