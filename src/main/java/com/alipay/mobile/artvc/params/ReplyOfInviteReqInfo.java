/*
 * Request-side form of an invite reply. It holds the same data as ReplyOfInviteParam under
 * different names (audioEnable, videoEnable, appId, extra) and has no timeout. The constructor
 * sets nothing, so the flags start false, reply starts at 0 (which equals REPLY_ACCEPT) and
 * references start null. There is no toString.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ReplyOfInviteReqInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String  bizName;
    public String  subBiz;
    public String  uid;
    public String  roomId;
    public String  inviterUid;
    /**
     * reply 定义在@ReplyOfInviteParam.java 中
     */
    public int     reply;
    public String  inviteTaskId;
    public boolean audioEnable;
    public boolean videoEnable;

    @Region("mpaas")
    public String        appId;
    @Region("mpaas")
    public String        workspaceId;

    /**
     * A fastjson JSON value that stays null unless a caller sets it.
     */
    public JSON   extra;

    public ReplyOfInviteReqInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
