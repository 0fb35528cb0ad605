/*
 * Holds only the session id sent with a heartbeat request; it starts null.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class HeartbeatReqInfo {
    public String sessionId;
}
