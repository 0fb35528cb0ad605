/*
 * Callback for RTCDecodeCapabilityOffScreen that drives an offline h265 decode test through the
 * engine. onStartMrtc applies the supplied cloud render options, starts cloud rendering and then
 * starts the decode test; onStopMrtc stops the test. Both methods hold the engine's monitor and
 * act only while access$1500 returns non-null, so they cannot interleave with each other or with
 * other code that synchronizes on the engine.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$16 implements RTCDecodeCapabilityOffScreen.Callback {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * File path handed to startOfflineDecodeTest together with the test config's fileId.
     */
    final String path;
    final RTCDecodeCapabilityOffScreen.DecodeTestConfig testConfig;
    /**
     * Flag passed unchanged as the hardware-decode argument of startOfflineDecodeTest.
     */
    final boolean finalIsHWDecode;
    final RTCCSEngine engine;

    public RTCCSEngine$16(RTCCSEngine engine, boolean finalIsHWDecode, RTCDecodeCapabilityOffScreen.DecodeTestConfig testConfig, String path) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, Boolean.valueOf(finalIsHWDecode), testConfig, path});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.finalIsHWDecode = (Boolean) code.getFieldValue(1);
                this.path = (String) code.getFieldValue(2);
                this.testConfig = (RTCDecodeCapabilityOffScreen.DecodeTestConfig) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.finalIsHWDecode = finalIsHWDecode;
        this.testConfig = testConfig;
        this.path = path;
    }

    @Override
    public void onStartMrtc(CloudRenderOptions cloudRenderOptions) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(cloudRenderOptions, this, redirect, "1", CloudRenderOptions.class, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.engine) {
            if (RTCCSEngine.access$1500(this.engine) != null) {
                // tid is cleared before the options are handed to updateCloudRenderOptions.
                cloudRenderOptions.tid = "";
                this.engine.updateCloudRenderOptions(cloudRenderOptions);
                // The decode test starts as soon as startCloudRender returns; it is not triggered
                // from the start callback, which ignores its result.
                this.engine.startCloudRender(new RTCCSEngine$16$1(this));
                // The codec name is fixed here, while the hardware-decode flag, the test config's
                // fileId and the path all come from construction.
                RTCCSEngine.access$1300(this.engine).startOfflineDecodeTest("h265", this.finalIsHWDecode, this.testConfig.fileId, this.path);
            }
        }
    }

    @Override
    public void onStopMrtc() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.engine) {
            if (RTCCSEngine.access$1500(this.engine) != null) {
                // Stops the test only while access$1500 still returns non-null; otherwise the stop
                // request is dropped.
                RTCCSEngine.access$1300(this.engine).stopOfflineDecodeTest();
            }
        }
    }
}
