/*
 * Runnable that carries one ReportEventMsg and, when run, logs it and hands it to
 * onLocalReportEvent of the object AlipayRtcEngine.access$1000 returns for the listener's engine.
 * Each method first offers the call to a set patchRedirect, and an isSupported result of true ends
 * the method without running the original body.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$19$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayRtcEngine$19 listener;
    final ReportEventMsg event;

    public AlipayRtcEngine$19$3(AlipayRtcEngine$19 listener, ReportEventMsg event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener, event});
            // Patched construction reads fields by declaration index: 0 is listener and 1 is
            // event, which here matches the argument order.
            if (code != null) {
                this.listener = (AlipayRtcEngine$19) code.getFieldValue(0);
                this.event = (ReportEventMsg) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
        this.event = event;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcEngine", "onLocalReportEvent inner event=" + this.event);
        AlipayRtcEngine.access$1000(this.listener.engine).onLocalReportEvent(this.event);
    }

    public void __run_stub() {
        // __run_stub goes to the body after only its own patch check, with no DexAOP routing.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only an exact AlipayRtcEngine$19$3 instance with bit 2 of sFlag set is sent through
        // DexAOPEntry. A subclass, or a cleared bit, runs the body right here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$19$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$19$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
