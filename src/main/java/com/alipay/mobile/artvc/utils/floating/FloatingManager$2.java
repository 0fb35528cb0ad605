/*
 * Handles a click on the permission dialog that its log calls the confirm click. onClick sends
 * this exact class through DexAOPEntry's click proxy and sends subclasses straight to
 * __onClick_stub_private. The public __onClick_stub, from the implemented stub interface, reaches
 * the same body. Each entry point, the private body included, yields to the patch redirect when
 * the redirect supports that call.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingManager$2 implements DialogInterface.OnClickListener,
        com.alipay.dexaop.stub.android.content.DialogInterface.OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    public FloatingManager$2(FloatingManager floatingManager2) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{floatingManager2});
            if (code != null) {
                this.floatingManager = (FloatingManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.floatingManager = floatingManager2;
    }

    /**
     * Sets the manager's condition to PERMISSION_USER_IS_SETTING before calling access$400, so the
     * state is already recorded by the time access$400 runs. The dialog and button index are
     * ignored.
     */
    private void __onClick_stub_private(DialogInterface dialogInterface, int i) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialogInterface, i, DialogInterface.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            Log.I("AlipayArtvcFloatingManager.IMPL", "permission builder click comfirm,goto get permission");
            FloatingManager.access$300(this.floatingManager, FloatingManager.PermissionCondition.PERMISSION_USER_IS_SETTING);
            FloatingManager.access$400(this.floatingManager);
        }
    }

    public void __onClick_stub(DialogInterface dialogInterface, int i) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialogInterface, i, DialogInterface.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            __onClick_stub_private(dialogInterface, i);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialogInterface, i, DialogInterface.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            // The exact-class check keeps subclasses off the proxy path, so they run the body
            // directly.
            if (getClass() == FloatingManager$2.class) {
                DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(FloatingManager$2.class, this, dialogInterface, i);
            } else {
                __onClick_stub_private(dialogInterface, i);
            }
        }
    }
}
