/*
 * Holds a room code result as a code, a message, the room code string and an expired value.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class RoomCodeResp {
    public int code;
    public String msg;
    public String roomCode;
    public int expired;

    public RoomCodeResp() {
        // Sets expired to 0, the value Java already gives an int field, so a fresh object prints
        // expired=0.
        this.expired = 0;
    }

    @Override
    public String toString() {
        return "RoomCodeResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", roomCode='" + roomCode + '\'' +
                ", expired=" + expired +
                '}';
    }
}
