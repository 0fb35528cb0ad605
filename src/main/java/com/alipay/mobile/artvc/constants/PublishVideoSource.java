package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The video source of a published stream. The constant's name is its wire form ("mediaSource")
 * and the default stream tag.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public enum PublishVideoSource {
    VIDEO_SOURCE_NULL,
    VIDEO_SOURCE_CAMERA,
    VIDEO_SOURCE_SCREEN,
    VIDEO_SOURCE_CUSTOM,
    VIDEO_SOURCE_DATACHANNEL
}
