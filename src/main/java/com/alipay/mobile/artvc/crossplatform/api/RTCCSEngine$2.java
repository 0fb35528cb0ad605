/*
 * Gives the signal network SPI the current network status as an int. It returns 0 when the object
 * from access$600 reports the network unavailable, and 1 when that object reports isPoolNetwork.
 * It returns 2 otherwise, including when access$600 returns null.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$2 implements RTCCSSignalNetSPIProviderImpl.GetNetworkStatusHandler {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngine engine;

    /**
     * On a redirect, the engine is read from ConstructorCode slot 0.
     */
    public RTCCSEngine$2(RTCCSEngine engine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
    }

    @Override
    public int getCurrentNetworkStatus() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        int ret = 2;
        if (RTCCSEngine.access$600(this.engine) != null) {
            // Unavailability is tested first, so a network that reports both unavailable and pool
            // yields 0.
            if (RTCCSEngine.access$600(this.engine).isNetworkUnavailable()) {
                ret = 0;
            } else if (RTCCSEngine.access$600(this.engine).isPoolNetwork()) {
                ret = 1;
            }
        }
        return ret;
    }
}
