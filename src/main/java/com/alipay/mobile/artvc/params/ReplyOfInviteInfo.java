/*
 * Holds one invitee's answer to a room invitation: the room, the invitee uid, a reply code, the
 * invite id, and whether audio and video are allowed. Callers set the public fields directly. The
 * constructor defaults both media flags to true, and toString prints every field. Each method
 * first reads the static changeQuickRedirect; when PatchProxy returns a result there, that result
 * replaces the method's own body.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReplyOfInviteInfo {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 被邀请人uid
     */
    public String inviteeUid;
    /**
     * 0: 接受, 1: 不在线
     */
    public int reply;
    /**
     * 邀请id
     */
    public String inviteId;
    /**
     * 是否支持上麦
     */
    public boolean enableAudio;
    /**
     * 是否支持开视频
     */
    public boolean enableVideo;

    public ReplyOfInviteInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both flags start true, so a caller that never sets them reports audio and video as
        // allowed. This step is skipped when the patched constructor path returns early, which
        // leaves both flags false.
        enableAudio = true;
        enableVideo = true;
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
        return "ReplyOfInviteInfo{" +
                "roomId='" + roomId + '\'' +
                ", inviteeUid='" + inviteeUid + '\'' +
                ", reply=" + reply +
                ", inviteId='" + inviteId + '\'' +
                ", enableAudio=" + enableAudio +
                ", enableVideo=" + enableVideo +
                '}';
    }
}
