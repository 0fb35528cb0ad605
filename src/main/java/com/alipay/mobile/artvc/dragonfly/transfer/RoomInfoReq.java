/*
 * Carries a room info request that supplies a room code along with business name, sub-business,
 * user id and token, all public strings.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public class RoomInfoReq {
    public String bizName;
    public String subBiz;
    public String uid;
    public String token; // 用户密钥，登录态标识
    /**
     * Shares its name with RoomCodeResp.roomCode; this class does not copy or check the value.
     */
    public String roomCode;


    public RoomInfoReq(){
    }


    @Override
    public String toString() {
        return "RoomInfoReq{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", roomCode='" + roomCode + '\'' +
                '}';
    }
}
