/*
 * A Runnable that carries one captured string. When run, it passes that string together with the
 * owning processor to access$600, so the caller can defer that call onto whatever thread executes
 * the task. Construction, patch redirection and DexAOP routing follow the same shape as the other
 * Runnables in this package.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSWebScoketProcessor$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSWebScoketProcessor this$0;
    /**
     * The string to forward. It is set once in the constructor and never reassigned.
     */
    final String val$msg;
    
    public RTCCSWebScoketProcessor$4(final RTCCSWebScoketProcessor this$0, final String val$msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, val$msg});
            if (code != null) {
                this.this$0 = (RTCCSWebScoketProcessor) code.getFieldValue(0);
                // On a redirected construction, the message comes from field slot 1 rather than
                // from the argument.
                this.val$msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$msg = val$msg;
    }
    
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // val$msg is passed through exactly as captured, with no emptiness check, unlike the
        // access$000 check in $2.
        RTCCSWebScoketProcessor.access$600(this.this$0, this.val$msg);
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
        // Same routing as the other Runnables: bit 2 of sFlag plus an exact class match hands the
        // call to DexAOPEntry.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSWebScoketProcessor$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
