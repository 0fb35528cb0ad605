/*
 * Records which user left and how, as a raw exit type integer, and can hand out an independent
 * copy.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ParticipantLeaveInfo {

    // 用户唯一标识id
    public String uid;

    //参与者离开类型
    public int exitType;

    /**
     * Returns a new object with both fields copied; uid is an immutable String, so sharing the
     * reference is enough.
     */
    public ParticipantLeaveInfo copy() {
        ParticipantLeaveInfo participantLeaveInfo = new ParticipantLeaveInfo();
        participantLeaveInfo.uid = this.uid;
        participantLeaveInfo.exitType = this.exitType;
        return participantLeaveInfo;
    }
}
