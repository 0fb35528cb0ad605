/*
 * Carries a device registration request of business name, sub-business, user id and a sign string,
 * all public and null until assigned.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class DeviceRegisterReq {
    public String bizName;
    public String subBiz;
    public String uid;
    /**
     * Unlike the heartbeat, online-devices and room requests in this package, this request sends a
     * sign field and no token.
     */
    public String sign;

    public DeviceRegisterReq() {

    }

    @Override
    public String toString() {
        return "DeviceRegisterReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
