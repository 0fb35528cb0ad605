/*
 * Gives the bitmap snapshot callback its own type; it is exactly an EglRenderer.FrameListener and
 * adds no members.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":mobile-artvcs-arm")
public interface BitmapListener extends EglRenderer.FrameListener {
}
