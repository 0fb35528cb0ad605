/*
 * Handles the result of a leave-room request by writing one info log line, and ignores the error
 * code and message it receives. The constructor keeps the enclosing AlipayRtcEngine$1 instance.
 * Both the constructor and onComplete first offer the call to the patch hook in
 * instantRunRedirect.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 匿名类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$1$1 implements RTCCSEngineDefine.LeaveRoomCallback {
    public AlipayRtcEngine$1$1(AlipayRtcEngine$1 outer) {
        // When a hook is installed and returns constructor code, outer comes from that code's
        // field 0 instead of the argument, and afterSuper runs before the early return.
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (AlipayRtcEngine$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    /**
     * Hook shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine$1 outer;

    @Override
    public void onComplete(int errorCode, String errorMessage) {
        // If the hook handles the call, the log line is skipped; otherwise the same line is logged
        // whatever errorCode is, so a failed leave looks like a successful one in the log.
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, int.class, String.class, void.class}, this, instantRunRedirect, "1").isSupported) {
            return;
        }

         Log.I("AlipayRtcEngine", "leaveRoom callback");
    }
}
