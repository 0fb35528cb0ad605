/*
 * Receives the single onFinish call that UnpublishFinishAutoListener makes after both its
 * callbacks arrive.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm" , ExportJarName = "unknown" , Level = "product" , Product = ":mobile-artvcs-arm")
public interface UnpublishFinishListener {
	public void onFinish();
}
