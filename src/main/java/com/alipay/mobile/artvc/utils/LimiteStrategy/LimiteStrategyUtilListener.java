/*
 * Callback that receives each window mean computed by LimiteStrategyUtil.
 */
package com.alipay.mobile.artvc.utils.LimiteStrategy;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface LimiteStrategyUtilListener {
    void onAver(double average);
}
