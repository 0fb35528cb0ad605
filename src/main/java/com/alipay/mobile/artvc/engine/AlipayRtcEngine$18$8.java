/*
 * Hands a camera preview view to a callback later. When run, the Runnable debug-logs the ARTVCView
 * it captured and passes it to onCameraPreviewInfo on the object from AlipayRtcEngine.access$800.
 * It does nothing if that object is null. Control enters through run, which either defers to
 * DexAOPEntry or calls the private body. __run_stub calls the body with only the PatchProxy gate.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same view reference stored at construction is both logged and passed on. Its text in the
     * log comes from the view's toString.
     */
    final /* synthetic */ ARTVCView val$view;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$8(AlipayRtcEngine$18 outer, ARTVCView view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{outer, view});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // The view is cast to ARTVCView from the patch-supplied value at index 1. The
                // outer instance comes from index 0.
                this.val$view = (ARTVCView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$view = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported redirect replaces the whole body, including the null check.
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onCameraPreviewInfo inner, view = " + this.val$view);
            AlipayRtcEngine.access$800(this.this$1.this$0).onCameraPreviewInfo(this.val$view);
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
        // A subclass instance fails the getClass test and always runs the private body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$8.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$8.class, this);
            return;
        }
        __run_stub_private();
    }
}
