/*
 * Carries a room code request with business name, sub-business, user id, a room id and a token,
 * all public strings that stay null until assigned.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class RoomCodeReq {

    public String bizName;
    public String subBiz;
    public String uid;
    /**
     * The one field beyond those of DeviceHeartbeatReq; toString prints it between uid and token.
     */
    public String roomId;
    public String token;

    public RoomCodeReq() {

    }

    @Override
    public String toString() {
        return "RoomCodeReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
