/*
 * Runnable that passes the manager's userLeaveHintMonitor to a captured RunnableWithFgbg, reaching
 * the manager through the enclosing ARTVCManager$12 instance. run either diverts into
 * DexAOPEntry's Runnable proxy or calls the private body directly, and __run_stub is a second
 * public path to that same body. Each entry point first lets an installed patch redirect take over
 * the call.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":mobile-artvcs-arm")
public class ARTVCManager$12$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager$12 outer;
    final RunnableWithFgbg runnable;

    public ARTVCManager$12$1(ARTVCManager$12 callback, RunnableWithFgbg fgbgRunnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, fgbgRunnable});
            if (code != null) {
                this.outer = (ARTVCManager$12) code.getFieldValue(0);
                this.runnable = (RunnableWithFgbg) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = callback;
        this.runnable = fgbgRunnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The monitor is read when the task executes, not at construction, so it is whatever the
        // manager holds at that moment.
        this.runnable.run(this.outer.artvcManager.userLeaveHintMonitor);
    }

    /**
     * Public entry to the body with its own patch id "1". Unlike run, it never consults
     * DexAOPCenter.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Interception happens only when flag bit 2 is set and this object is exactly
        // ARTVCManager$12$1, not a subclass. For example, sFlag 6 has bit 2 set and diverts to the
        // proxy, while sFlag 4 does not and runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$12$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$12$1.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
