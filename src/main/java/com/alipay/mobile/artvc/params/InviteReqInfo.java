/*
 * Request body for an invite, where each instance is stamped with its own task id when it is
 * constructed.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class InviteReqInfo {
    public String sessionId;
    public String inviteeUid;
    public JSON extraInfo = null;
    public int channelType;
    public String inviteTaskId;
    public boolean videoEnable;
    public boolean audioEnable;
    /**
     * The counter is seeded once from the wall clock at class load, and only getTaskId changes it,
     * incrementing under the class lock. Ids are therefore distinct within the process: a seed of
     * 1000 gives 1001, then 1002.
     */
    private static long currentTime = System.currentTimeMillis();

    private static String getTaskId() {
        String ret;
        synchronized (InviteReqInfo.class) {
            currentTime += 1;
            ret = "" + currentTime;
        }
        return  ret;
    }

    public InviteReqInfo() {
        this.inviteTaskId = getTaskId();
    }
}
