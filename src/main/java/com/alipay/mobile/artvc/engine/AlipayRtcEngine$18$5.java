/*
 * Delivers a leave-room result later. The Runnable holds the outer AlipayRtcEngine$18 and an int
 * result. When run, it debug-logs the result and calls onLeaveRoom on the object from
 * AlipayRtcEngine.access$800, but only if that object is non-null. run picks between the
 * DexAOPEntry proxy and the private body, while __run_stub goes straight to the body.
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
public class AlipayRtcEngine$18$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ int val$result;
    final /* synthetic */ AlipayRtcEngine$18 this$1;

    public AlipayRtcEngine$18$5(AlipayRtcEngine$18 outer, int result) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{outer, Integer.valueOf(result)});
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // The value from getFieldValue(1) is cast to Integer and unboxed into the int
                // field, so a null there throws NullPointerException.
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
        // With a redirect installed and the proxy reporting the call as supported, this returns
        // before any logging, so neither the log line nor onLeaveRoom happens.
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
            Log.D("AlipayRtcEngine", "onLeaveRoom inner, result = " + this.val$result);
            AlipayRtcEngine.access$800(this.this$1.this$0).onLeaveRoom(this.val$result);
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
        // Both conditions must hold for the run proxy to receive this class literal and the
        // instance. Otherwise the body runs on whatever thread called run.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$5.class, this);
            return;
        }
        __run_stub_private();
    }
}
