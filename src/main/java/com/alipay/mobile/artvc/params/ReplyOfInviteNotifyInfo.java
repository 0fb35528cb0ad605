/*
 * Carries a notice that an invitee replied to an invitation: the room, the invitee, a reply code,
 * the invite task id and audio/video flags. The REPLY_ constants give the codes that reply is
 * compared against: 0 accept, 1 offline, 2 refuse. No defaults are set, so the booleans start
 * false and the strings start null.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReplyOfInviteNotifyInfo {
    /**
     * These match the first three codes of ReplyOfInviteParam, which also defines 4 for timeout;
     * there is no constant for 4 here.
     */
    public static final int REPLY_ACCEPT = 0;
    public static final int REPLY_OFFLINE = 1;
    public static final int REPLY_REFUSE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 被邀请人uid
     */
    public String invitee;
    /**
     * 接客，拒绝，不在线的状态
     */
    public int reply;

    public String inviteTaskId;
    public boolean audioEnable;
    public boolean videoEnable;

    public ReplyOfInviteNotifyInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Only roomId, invitee and reply appear in the text; inviteTaskId, audioEnable and
        // videoEnable are not printed.
        return "ReplyOfInviteNotifyInfo{" +
                "roomId='" + roomId + '\'' +
                ", invitee='" + invitee + '\'' +
                ", reply=" + reply +
                '}';
    }
}
