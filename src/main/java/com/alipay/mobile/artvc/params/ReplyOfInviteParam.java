/*
 * Input for answering an invitation: business names, the replying uid, the room, the inviter, a
 * reply code, the invite task id, media flags, mpaas app and workspace ids, a timeout and free
 * JSON extension data. The constructor fills defaults that callers overwrite before use: media
 * allowed, no app or workspace id, and a timeout of 60. toString prints every field except appid
 * and workspaceId.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReplyOfInviteParam {
    /**
     * The codes are not consecutive: 3 is unused and timeout is 4, so compare against these
     * constants rather than checking a range.
     */
    public static final int REPLY_ACCEPT  = 0; //接收呼叫邀请
    public static final int REPLY_OFFLINE = 1; //忙线
    public static final int REPLY_REFUSE  = 2; //拒绝呼叫邀请
    public static final int REPLY_TIMEOUT = 4; //超时未回复
    public static ChangeQuickRedirect changeQuickRedirect;

    public String bizName;
    public String subBiz;

    public String uid;
    public String roomId;
    /**
     * 邀请者uid
     */
    public String inviterUid;
    /**
     * 0: 接受, 1: 忙线, 2:拒绝 4:超时
     */
    public int reply;
    /**
     * 邀请id
     */
    public String inviteTaskId;
    /**
     * 是否支持上麦
     */
    public boolean enableAudio;
    /**
     * 是否支持开视频
     */
    public boolean enableVideo;

    /**
     * Both ids carry the Region("mpaas") tag and are left null by the constructor until a caller
     * fills them.
     */
    @Region("mpaas")
    public String appid;
    @Region("mpaas")
    public String workspaceId;

    /**
     * Defaults to 60 in the constructor; nothing here checks its range.
     */
    public int timeout;

    /**
     * 扩展字段
     */
    public JSON bizExtendInfo;

    public ReplyOfInviteParam() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These defaults apply only on the normal path. A patched constructor that returns early
        // leaves Java defaults instead: false, null and 0.
        enableAudio = true;
        enableVideo = true;
        appid = null;
        workspaceId = null;
        timeout = 60;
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
        return "ReplyOfInviteParam{" +
                "bizName='" + bizName + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", uid='" + uid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", inviterUid='" + inviterUid + '\'' +
                ", reply=" + reply +
                ", inviteTaskId='" + inviteTaskId + '\'' +
                ", enableAudio=" + enableAudio +
                ", enableVideo=" + enableVideo +
                ", timeout=" + timeout +
                ", bizExtendInfo=" + bizExtendInfo +
                '}';
    }
}
