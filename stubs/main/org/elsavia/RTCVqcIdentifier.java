// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RTCVqcIdentifier: a publisher's video quality control identity (only carried as a type).
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCVqcIdentifier {
}
