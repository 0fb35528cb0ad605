/*
 * Callback contract for invitations: notifications of incoming invites and replies, plus the
 * int-and-message responses to this side's own invite and reply calls; all four must be
 * implemented.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface AlipayRtcEngineInviteListener {
    void onInviteNotify(InviteInfo inviteInfo);

    void onInviteResponse(String str, int i, String msg);

    void onReplyOfInviteNotify(ReplyOfInviteInfo replyOfInviteInfo);

    void onReplyResponse(String str, int i, String msg);
}
