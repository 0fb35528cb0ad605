/*
 * Carries an integer result from an enclosing AlipayRtcEngine$18 into a Runnable. When it runs, it
 * debug-logs the result and hands it to onEnterRoom on the object that AlipayRtcEngine.access$800
 * returns for the outer instance's this$0. The constructor captures the outer instance and the
 * result. run chooses between routing through DexAOPEntry and calling the private body directly.
 * Each method first offers the call to PatchProxy when the static redirect is set.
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
public class AlipayRtcEngine$18$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ int val$result;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$4(AlipayRtcEngine$18 outer, int result) {
        // A non-null ConstructorCode from PatchProxy supplies both fields by index (0 for the
        // outer instance, 1 for the result), and the plain assignments below are then skipped.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{outer, Integer.valueOf(result)});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$result = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$result = result;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        // The accessor is called again for the call below rather than kept in a local. When it
        // returns null, nothing is logged or forwarded.
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onEnterRoom inner, result = " + this.val$result);
            AlipayRtcEngine.access$800(this.this$1.this$0).onEnterRoom(this.val$result);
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
        // The exact-class check keeps subclasses off the DexAOP path. With bit value 2 set in
        // sFlag, this class's run is handed to DexAOPEntry instead of reaching the body here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
