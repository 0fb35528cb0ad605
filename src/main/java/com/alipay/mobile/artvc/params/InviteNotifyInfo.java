package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Has the same room, token, inviter, extra and inviteId fields as InviteInfo, without the media
 * flags. All start null.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class InviteNotifyInfo {
    public String roomId;
    public String rtoken;
    public String inviterUid;
    public String extraInfo;
    public String inviteId;


    @Override
    public String toString() {
        return "InviteNotifyInfo{" +
                ", roomId='" + roomId + '\'' +
                ", rtoken='" + rtoken + '\'' +
                ", inviterUid='" + inviterUid + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }

}
