/*
 * Holds the local video state during a call in one mutable public field, with a toString that
 * prints that field.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通话中本地视频状态信息
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class LocalVideoInfo {

    /**
     * Defaults to the camera, so a new instance reports camera until a caller assigns another
     * source.
     */
    public PublishVideoSource videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;

    @Override
    public String toString() {
        return "LocalVideoInfo{" +
                "videoSource=" + videoSource +
                '}';
    }

}
