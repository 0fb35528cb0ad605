/*
 * Carries the fields of a device heartbeat request as public mutable strings, each null until a
 * caller assigns it.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class DeviceHeartbeatReq {
    public String bizName;
    public String subBiz;
    public String uid;

    public String token;

    public DeviceHeartbeatReq() {

    }

    @Override
    public String toString() {
        return "DeviceHeartbeatReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
