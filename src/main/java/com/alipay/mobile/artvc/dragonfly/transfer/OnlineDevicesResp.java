/*
 * Holds the online-devices result as a code, a message and a list of device strings.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class OnlineDevicesResp {
    public int code;
    public String msg;
    public List<String> devices;

    public OnlineDevicesResp() {
        // Starts devices as an empty ArrayList so a caller can add to or iterate it without a null
        // check, unless the field is later set to null.
        this.devices = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "OnlineDevicesResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", devices=" + devices +
                '}';
    }
}
