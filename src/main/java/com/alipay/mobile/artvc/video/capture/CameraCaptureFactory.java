/*
 * Holds the two settings used to pick a camera capture setup: an optional view plugin and whether
 * to use the front camera. It defines no methods, so callers read and write the public fields
 * directly.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.plugin.ArtvcViewPlugin;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class CameraCaptureFactory {
    public static ChangeQuickRedirect $xs_instantRunRedirect;

    public ArtvcViewPlugin artvcViewPlugin;
    public boolean useFrontCamera;

    public CameraCaptureFactory() {
        // If the patch proxy returns constructor code, the constructor returns after it runs, and
        // the defaults below are never assigned.
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Defaults: no view plugin and the front camera, so a caller that changes nothing gets a
        // front-camera setup with a null plugin.
        this.artvcViewPlugin = null;
        this.useFrontCamera = true;
    }
}
