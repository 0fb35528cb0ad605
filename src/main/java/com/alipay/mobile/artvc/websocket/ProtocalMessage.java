/*
 * Pairs a numeric request id with a message string; the constructor assigns both fields unless a
 * hot-patch redirect returns replacement constructor code.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ProtocalMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long requestId;
    public String msg;

    public ProtocalMessage(long requestId, String msg) {
        // Hot-patch hook: a patched constructor takes over when present
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The request id is boxed so both arguments travel in one Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(requestId), msg});
            if (code != null) {
                // The patched code initializes this instance, so returning skips the default field
                // assignments below.
                code.afterSuper(this);
                return;
            }
        }
        this.requestId = requestId;
        this.msg = msg;
    }
}
