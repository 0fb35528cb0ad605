/*
 * Callback interface with a single no-argument method, onFinish, that callers invoke to signal
 * completion.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface OnPcCloseFinishListener {
    void onFinish();
}
