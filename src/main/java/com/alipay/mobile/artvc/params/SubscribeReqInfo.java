/*
 * Request to subscribe to one feed within a session, with flags for receiving audio, video and
 * data channel. No defaults are set, so all three flags start false and must be turned on by the
 * caller. There is no toString.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class SubscribeReqInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 流ID
     */
    public String feedId;
    /**
     * 会话ID
     */
    public String sessionId;

    /**
     * 是否接受音频
     */
    public boolean audioEnable;
    /**
     * 是否接收视频
     */
    public boolean videoEnable;
    /**
     * 是否接收dc
     */
    public boolean dataEnable;

    /**
     * Apart from the patch hook check, the constructor sets nothing.
     */
    public SubscribeReqInfo() {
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
