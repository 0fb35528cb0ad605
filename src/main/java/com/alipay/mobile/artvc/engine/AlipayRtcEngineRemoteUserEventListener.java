/*
 * Abstract receiver for remote-user events, delivered as an int, a String and an optional Map
 * through onEvent. It keeps no state; its constructor only offers construction to the redirect
 * target.
 */
package com.alipay.mobile.artvc.engine;

import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class AlipayRtcEngineRemoteUserEventListener {
    // When set, calls are first offered to PatchProxy.
    public static ChangeQuickRedirect redirectTarget;

    public AlipayRtcEngineRemoteUserEventListener() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // Nothing else follows in the constructor, so the patched and plain paths end the
                // same way; afterSuper is the only patched step.
                code.afterSuper(this);
            }
        }
    }

    public abstract void onEvent(int i, String str, @Nullable Map map);
}
