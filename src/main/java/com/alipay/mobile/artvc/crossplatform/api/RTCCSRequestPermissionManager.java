/*
 * Exported class carrying only the mPaaS packaging annotation, with no fields or methods.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class RTCCSRequestPermissionManager {
}
