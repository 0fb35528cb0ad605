/*
 * Contract for a component whose observation starts with startMonitor and ends with stopMonitor.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface Monitor {

    void startMonitor();
    void stopMonitor();

}
