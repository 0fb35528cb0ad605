/*
 * Details of an invitation into a room: room id, rtoken, the inviter's uid, free-form extra text,
 * an invite id, and whether audio and video are enabled. Both media flags default to true, so a
 * fresh instance has audio and video on until a caller turns them off.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class InviteInfo {
    public String roomId;
    public String rtoken;
    public String inviterUid;
    public String extraInfo;
    public String inviteId;
    public boolean enableAudio;
    public boolean enableVideo;

    public InviteInfo() {
        this.enableAudio = true;
        this.enableVideo = true;
    }

    @Override
    public String toString() {
        return "InviteInfo{" +
                "roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", inviterUid='" + inviterUid + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", inviteId='" + inviteId + '\'' +
                ", enableAudio=" + enableAudio +
                ", enableVideo=" + enableVideo +
                '}';
    }

}
