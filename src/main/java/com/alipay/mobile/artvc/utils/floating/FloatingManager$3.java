/*
 * Handles the permission dialog's cancel click, which ends in access$500 on the held
 * FloatingManager. Routing matches the confirm listener: onClick goes through DexAOPEntry's proxy
 * for this exact class, while subclasses and __onClick_stub go straight to the private body. Each
 * step runs only if the patch redirect does not take the call.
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
public class FloatingManager$3 implements DialogInterface.OnClickListener,
        com.alipay.dexaop.stub.android.content.DialogInterface.OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    public FloatingManager$3(FloatingManager floatingManager2) {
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
     * Ignores which dialog and button were passed, so any click delivered here ends in access$500.
     */
    private void __onClick_stub_private(DialogInterface dialogInterface, int i) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialogInterface, i, DialogInterface.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            Log.I("AlipayArtvcFloatingManager.IMPL", "permission builder click cancel,goto GetEnd");
            FloatingManager.access$500(this.floatingManager);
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
            // Only this exact class goes through the proxy; a subclass would skip it and run the
            // body directly.
            if (getClass() == FloatingManager$3.class) {
                DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(FloatingManager$3.class, this, dialogInterface, i);
            } else {
                __onClick_stub_private(dialogInterface, i);
            }
        }
    }
}
