/*
 * Handles the dialog being cancelled rather than a button press, and sends it to access$500 just
 * as the cancel click in FloatingManager$3 does, so both ways out end the same way. onCancel
 * routes this exact class through DexAOPEntry's cancel proxy and sends subclasses straight to the
 * private body. The patch redirect may take over any step.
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
public class FloatingManager$4 implements DialogInterface.OnCancelListener,
        com.alipay.dexaop.stub.android.content.DialogInterface.OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    public FloatingManager$4(FloatingManager floatingManager2) {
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

    private void __onCancel_stub_private(DialogInterface dialogInterface) {
        // Uses the PatchProxy overload that takes a single argument, since onCancel has only the
        // dialog parameter.
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "2", DialogInterface.class, Void.TYPE).isSupported) {
            Log.I("AlipayArtvcFloatingManager.IMPL", "permission builder click cancel,goto GetEnd");
            FloatingManager.access$500(this.floatingManager);
        }
    }

    public void __onCancel_stub(DialogInterface dialogInterface) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "1", DialogInterface.class, Void.TYPE).isSupported) {
            __onCancel_stub_private(dialogInterface);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "3", DialogInterface.class, Void.TYPE).isSupported) {
            // The same exact-class split as the click listeners: subclasses bypass the proxy.
            if (getClass() == FloatingManager$4.class) {
                DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(FloatingManager$4.class, this, dialogInterface);
            } else {
                __onCancel_stub_private(dialogInterface);
            }
        }
    }
}
