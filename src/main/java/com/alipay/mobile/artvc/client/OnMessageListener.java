/*
 * Abstract base for data-channel receivers. Subclasses must implement onDataChannelRecv, and they
 * override onDatachannelState only if they want state changes.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ClassName: OnMessageListener
 * description: 接受回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnMessageListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public abstract void onDataChannelRecv(byte[] data, boolean isBinary);

    /**
     * By default this does nothing: the label and status reach only the patch redirect. A subclass
     * that needs state changes must override this method.
     */
    public void onDatachannelState(String label, int status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{label, status, String.class, int.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
    }
}
