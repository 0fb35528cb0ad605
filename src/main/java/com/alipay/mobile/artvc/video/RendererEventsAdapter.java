/*
 * Gives the library's renderer event callbacks a type in this package; it adds no methods of its
 * own.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RendererCommon;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public interface RendererEventsAdapter extends RendererCommon.RendererEvents {
}
