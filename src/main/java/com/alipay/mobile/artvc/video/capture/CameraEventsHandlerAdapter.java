/*
 * Gives the library's camera event handler callbacks a type in this package, adding no methods.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CameraVideoCapturer;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public interface CameraEventsHandlerAdapter extends CameraVideoCapturer.CameraEventsHandler {
}
