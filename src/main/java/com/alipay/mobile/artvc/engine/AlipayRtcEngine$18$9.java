/*
 * Signals the first camera preview frame. The Runnable captures only the outer AlipayRtcEngine$18.
 * When run, it debug-logs a fixed message and calls onCameraPreviewFirstFrame, with no arguments,
 * on the object from AlipayRtcEngine.access$800 when that object is non-null. PatchProxy may
 * handle any method first when the static redirect is set, and run may route through DexAOPEntry.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$9(AlipayRtcEngine$18 outer) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Only one argument goes to PatchProxy, so only index 0 is read back before
            // afterSuper.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{outer});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        // No data travels with this event, so the null check on the accessor result is the only
        // condition.
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onCameraPreviewFirstFrame inner");
            AlipayRtcEngine.access$800(this.this$1.this$0).onCameraPreviewFirstFrame();
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
            return;
        }
        // With bit value 2 set and an exact class match, DexAOPEntry receives the call and the
        // body below is not reached from here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$9.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$9.class, this);
            return;
        }
        __run_stub_private();
    }
}
