/*
 * Listener interface with a string-keyed finish callback, a reset, and an Add method that takes a
 * release type string.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface ResourceReleaseCompleteListener {

    void onFinish(String type);

    void reset();

    void Add(String releaseType);
}
