/*
 * Holds the result of a device heartbeat as a numeric code and a message, both public and set by
 * whoever fills the object.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class DeviceHeartbeatResp {
    /**
     * Defaults to 0 when never assigned, since an int field cannot be null.
     */
    public int code;
    public String msg;


    public DeviceHeartbeatResp() {
    }

    @Override
    public String toString() {
        return "DeviceHeartbeatResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
