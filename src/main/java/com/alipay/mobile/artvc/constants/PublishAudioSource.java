package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The audio source of a published stream.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum PublishAudioSource {
    AUDIO_SOURCE_NULL,
    AUDIO_SOURCE_MIC,
    AUDIO_SOURCE_CUSTOM
}
