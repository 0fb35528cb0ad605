/*
 * Declares one callback taking a configuration string along with the key it belongs to.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface ConfigInterface {
    void updateConfig(String key, String config);
}
