/*
 * Holds the registration result as a code and message plus a token string and a heartbeat
 * interval, all public fields with no checks.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class DeviceRegisterResp {
    public int code;
    public String msg;

    public String token;
    /**
     * An int that stays 0 unless assigned; the class applies no range check to it.
     */
    public int heartbeatInterval;

    public DeviceRegisterResp() {

    }

    @Override
    public String toString() {
        return "DeviceRegisterResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", token='" + token + '\'' +
                ", heartbeatInterval=" + heartbeatInterval +
                '}';
    }
}
