/*
 * Static table mapping PublishVideoSource ordinals to the numbers 1, 2 and 3 for camera, screen
 * and custom, so that code can switch on small fixed numbers.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$14 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized to the enum's constant count at run time, so any constant not listed below keeps the
     * value 0.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource = new int[PublishVideoSource.values().length];

    static {
        // Each entry sits in its own try block. A constant missing at run time throws
        // NoSuchFieldError, which is swallowed, and the other entries are still filled.
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
