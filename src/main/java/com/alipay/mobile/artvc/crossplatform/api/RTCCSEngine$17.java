/*
 * Logs the result of a ping round-trip test and sends it to the remote log as a map with keys ip
 * and rtt.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSAlipayRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public final class RTCCSEngine$17 implements RTCCSEngineDefine.TestPingRttCallback {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Has no fields, so the constructor does nothing beyond the redirect check.
     */
    public RTCCSEngine$17() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onComplete(String ip, int rtt) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{ip, Integer.valueOf(rtt), String.class, Integer.TYPE, Void.TYPE}, this, redirect, "1").isSupported) {
            return;
        }
        Log.I("[Crossplatform] RTCCSEngine", "TestPingRtt result : " + ip + "," + rtt);
        HashMap<String, String> logData = new HashMap<>();
        logData.put("ip", ip);
        // rtt is stored as its decimal string form; for example, 42 becomes "42".
        logData.put("rtt", String.valueOf(rtt));
        // Only a non-negative rtt goes to the remote log, so a negative value such as -1 appears
        // only in the local log line above.
        if (rtt >= 0) {
            RTCCSAlipayRemoteLogSPIProviderImpl.remoteLog("MRTCCloudRenderTestPing", "UC-MRTC-C10", logData);
        }
    }
}
