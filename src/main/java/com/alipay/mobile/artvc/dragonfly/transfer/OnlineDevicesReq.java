/*
 * Carries a request for online devices with business name, sub-business, user id and token, all
 * public strings left null by the constructor.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class OnlineDevicesReq {
    public String bizName;

    public String subBiz;

    public String uid;

    /**
     * Same four fields as DeviceHeartbeatReq, printed in the same order by toString.
     */
    public String token;

    public OnlineDevicesReq() {

    }

    @Override
    public String toString() {
        return "OnlineDevicesReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
