/*
 * Identifies a remote audio stream in a call by its feed id, the only field here.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RemoteAudioInfo {
    public String feedId;
}
