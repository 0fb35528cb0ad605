package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Whether the captured sound has just turned low or is back to normal.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum AudioSoundLowType {
    SOUND_LOW_BEGIN,
    SOUND_NORMAL
}
