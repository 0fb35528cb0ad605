/*
 * Gives the library's VideoSink a type in this package; it adds no methods of its own.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoSink;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public interface VideoSinkAdapter extends VideoSink {
}
