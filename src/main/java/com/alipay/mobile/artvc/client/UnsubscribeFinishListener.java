/*
 * Single-method callback interface whose onFinish signals that an unsubscribe has completed.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm" , ExportJarName = "unknown" , Level = "product" , Product = ":mobile-artvcs-arm")
public interface UnsubscribeFinishListener {
	public void onFinish();
}
