/*
 * Abstract callback that subclasses implement to receive an integer error code and a message.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class ErrorEventListener{
    public abstract void onError(int errCode, String msg);
}
