/*
 * Plain holder for a session ID and a stream ID; both fields start null and are set directly by
 * callers, as the constructor only checks the changeQuickRedirect hook.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class UnsubscribeReqInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 会话ID
     */
    public String sessionId;

    /**
     * 取消订阅的streamid
     */
    public String streamId;

    public UnsubscribeReqInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On a non-null ConstructorCode afterSuper runs on this and construction ends;
            // otherwise nothing further happens.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
