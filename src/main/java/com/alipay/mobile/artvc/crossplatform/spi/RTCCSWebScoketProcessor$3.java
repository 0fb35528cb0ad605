/*
 * A timeout Runnable that carries a captured enableQuic flag. When run, it logs the flag and, only
 * if the flag is true, calls the owner's access$500 with the label "timeoutRunnable". With the
 * flag false, the task does nothing beyond the debug log. $5 passes access$500 the same kind of
 * label from its socket close and error callbacks.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSWebScoketProcessor$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSWebScoketProcessor this$0;
    /**
     * Captured once at construction and final, so each task keeps the value it was built with.
     */
    final boolean val$enableQuic;
    
    public RTCCSWebScoketProcessor$3(final RTCCSWebScoketProcessor this$0, final boolean val$enableQuic) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed for the redirect. A ConstructorCode reply supplies the owner
            // and the flag from field slots 0 and 1 instead of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, Boolean.valueOf(val$enableQuic)});
            if (code != null) {
                this.this$0 = (RTCCSWebScoketProcessor) code.getFieldValue(0);
                this.val$enableQuic = (Boolean) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$enableQuic = val$enableQuic;
    }
    
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "timeoutRunnable enableQuic=" + this.val$enableQuic);
        if (this.val$enableQuic) {
            // The boolean that access$500 returns is ignored here. In $5 the same result chooses
            // between two follow-up calls.
            RTCCSWebScoketProcessor.access$500(this.this$0, "timeoutRunnable");
        }
    }
    
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Same DexAOP routing as the other Runnables: only an exact class match with bit 2 of
        // sFlag set goes through DexAOPEntry.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSWebScoketProcessor$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
