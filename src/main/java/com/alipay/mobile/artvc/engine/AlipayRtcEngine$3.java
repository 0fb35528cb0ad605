/*
 * Wraps the caller's completion callback for a remote command sent on an RTCCSEngine. On
 * completion it forwards the result only if that engine is still the one the owning
 * AlipayRtcEngine returns from access$100. Otherwise it logs the action name and drops the result.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$3 implements RTCCSEngineDefine.CommonCompleteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String actionName;
    final RTCCSEngineDefine.CommonCompleteCallback callback;
    final AlipayRtcEngine engine;
    final RTCCSEngine csEngine;

    /**
     * A redirect that yields a ConstructorCode supplies the fields by index: 0 is the engine, 1
     * the action name, 2 the callback and 3 the RTCCSEngine. This index order differs from the
     * constructor's parameter order.
     */
    public AlipayRtcEngine$3(AlipayRtcEngine alipayRtcEngine, RTCCSEngine rTCCSEngine, String str, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine, rTCCSEngine, str, commonCompleteCallback});
            if (constructorCode != null) {
                this.engine = (AlipayRtcEngine) constructorCode.getFieldValue(0);
                this.actionName = (String) constructorCode.getFieldValue(1);
                this.callback = (RTCCSEngineDefine.CommonCompleteCallback) constructorCode.getFieldValue(2);
                this.csEngine = (RTCCSEngine) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.engine = alipayRtcEngine;
        this.csEngine = rTCCSEngine;
        this.actionName = str;
        this.callback = commonCompleteCallback;
    }

    @Override
    public void onComplete(int result, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{result, message, int.class, String.class, void.class}, this, redirect, "1").isSupported) {
            // only forward the result while the engine that sent the command is still current
            if (this.csEngine == AlipayRtcEngine.access$100(this.engine)) {
                Log.I("AlipayRtcEngine", "sendRemoteCommand callback:" + this.actionName);
                this.callback.onComplete(result, message);
            } else {
                // Suppose AlipayRtcEngine$1 has already destroyed this engine and reset the stored
                // one to null through access$102. The comparison then fails, so a late completion
                // reaches only this log line and never the wrapped callback.
                Log.I("AlipayRtcEngine", "sendRemoteCommand callback but csengine destroyed:" + this.actionName);
            }
        }
    }
}
