/*
 * Receives the result of a snapshot request along with a Bitmap, and keeps the engine reference it
 * was built with. onSnapShotComplete offers the call to the patch hook and otherwise returns, so
 * the error code, message and bitmap are not used or stored.
 */
package com.alipay.mobile.artvc.engine;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 匿名类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$16 implements RTCCSEngineDefine.SnapshotCallback {
    public AlipayRtcEngine$16(AlipayRtcEngine rtcEngine) {
        // When the hook returns constructor code, rtcEngine is taken from its field 0 and
        // afterSuper runs instead of the assignment below.
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{rtcEngine});
            if (code != null) {
                this.rtcEngine = (AlipayRtcEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcEngine = rtcEngine;
    }

    /**
     * Shared by all instances; null means every method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final AlipayRtcEngine rtcEngine;

    @Override
    public void onSnapShotComplete(int errorCode, String errorMessage, Bitmap bitmap) {
        // The three arguments and their types, including Bitmap.class, go to the hook under key 1;
        // without a hook that handles it, nothing further runs.
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, bitmap, int.class, String.class, Bitmap.class, void.class}, this, instantRunRedirect, "1").isSupported) {
            return;
        }
    }
}
