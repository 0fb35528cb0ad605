/*
 * Declares the YUV frame listener as an abstract class that subclasses complete by implementing
 * the two callbacks. Its only added logic is the constructor's check of a static patch redirect.
 * The class adds no fields, so the constructor does nothing when no redirect is set.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public abstract class YuvFrameListenerAdapter extends EglRenderer.YuvFrameListener {
    public static ChangeQuickRedirect $xs_instantRunRedirect;

    public YuvFrameListenerAdapter() {
        // When the static redirect is set and the proxy returns constructor code, that code runs
        // after the super call and the constructor returns early; otherwise it simply finishes.
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The annotation carries a note kept as an escaped string; it does not change how the method
     * is called.
     */
    @Override // org.elsavia.EglRenderer.YuvFrameListener
    @Info("onRemove\u540e\u4f1a\uff1a\u6267\u884chandler.getLooper().quit()")
    public abstract void onRemove();

    /**
     * Receives raw YUV bytes with their width and height; implementations decide how to read the
     * layout.
     */
    @Override // org.elsavia.EglRenderer.YuvFrameListener
    public abstract void onYuvData(byte[] data, int width, int height);
}
