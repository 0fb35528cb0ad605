/*
 * Abstract callback for the outcome of a server-side recording: subclasses implement onSuccess,
 * which takes no data, and onFail, which receives a reason string.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: 对于服务端录制结果的回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class ServerRecordingResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServerRecordingResultListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // Without a redirect, construction does nothing beyond Object's constructor, since
                // the class keeps no state of its own.
                return;
            }
        }
    }

    /***
     * 服务端录制成功
     */
    public abstract void onSuccess();

    /***
     * 服务端录制失败
     */
    public abstract void onFail(String reason);
}
