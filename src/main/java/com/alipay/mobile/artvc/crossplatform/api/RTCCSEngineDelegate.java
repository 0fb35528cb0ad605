/*
 * Base class for the engine delegates: it keeps the RTCCSEngine they act on in csEngine and
 * requires each subclass to define destroy().
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class RTCCSEngineDelegate {
    public static ChangeQuickRedirect instantRunRedirect;
    protected RTCCSEngine csEngine = null;

    public RTCCSEngineDelegate(RTCCSEngine csEngine) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{csEngine});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only the non-patched path assigns the argument; when the redirect supplies a
        // ConstructorCode, this line is skipped and the field keeps its null initializer.
        this.csEngine = csEngine;
    }

    public abstract void destroy();
}
