/*
 * Callback contract with two methods: one receives a room code string, the other the list of user
 * ids reported as currently online.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm",Level = "product", Product = ":mobile-artvcs-arm")
public interface DragonflyEventListener {
    void onRoomCode(String roomCode);

    void onCurrentOnlineUsers(List<String> userIds);
}
