/*
 * Holds a room info result as a code and message plus a room id and an rtoken string, all public
 * and at Java defaults until set.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class RoomInfoResp {
    public int code;
    public String msg;
    /**
     * Same name as the roomId field sent in RoomCodeReq.
     */
    public String roomId;
    public String rtoken;

    public RoomInfoResp() {
    }

    @Override
    public String toString() {
        return "RoomInfoResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                '}';
    }
}
