/*
 * Callback for a leave-room request that, on completion, writes a fixed log line and does nothing
 * else. The result code and message it receives are neither logged nor stored.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$2 implements RTCCSEngineDefine.LeaveRoomCallback {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayRtcEngine engine;

    public AlipayRtcEngine$2(AlipayRtcEngine engine) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                this.engine = (AlipayRtcEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
    }

    @Override
    public void onComplete(int code, String msg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // PatchProxy gets a single array. The two arguments sit in slots 0 and 1, their
            // declared types int and String in slots 2 and 3, and the return type void in slot 4.
            // A true isSupported means the patch handled the call, and the log line is skipped.
            Object[] args = new Object[5];
            args[0] = code;
            args[2] = int.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        Log.I("AlipayRtcEngine", "leaveRoom callback");
    }
}
