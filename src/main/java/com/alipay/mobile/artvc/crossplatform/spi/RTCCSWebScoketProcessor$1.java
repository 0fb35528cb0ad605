/*
 * Wraps one call to the owning RTCCSWebScoketProcessor's disconnect() in a Runnable, so the call
 * can be handed off and run later. run() is the main entry and __run_stub() a second one that
 * skips the DexAOP check; both end in __run_stub_private(), which holds the body.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSWebScoketProcessor$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static redirect shared by every instance. While it is null, each method runs its own body.
     * Otherwise each method first offers the call to PatchProxy under its own key: "0" for the
     * constructor, "1" for __run_stub, "2" for the body and "3" for run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSWebScoketProcessor this$0;
    
    public RTCCSWebScoketProcessor$1(final RTCCSWebScoketProcessor this$0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode replaces normal construction. The owner is read from
            // field slot 0, afterSuper finishes the object, and the plain assignment below is
            // skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (RTCCSWebScoketProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }
    
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.this$0.disconnect();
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
        // When bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class, not a
        // subclass, the call is routed through DexAOPEntry and returns. Otherwise the body runs
        // directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSWebScoketProcessor$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
