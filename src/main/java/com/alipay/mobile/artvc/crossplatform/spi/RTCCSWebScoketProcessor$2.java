/*
 * A Runnable that checks whether the owner's access$000 value, which the log calls mServerAddr, is
 * empty. If it is not empty, it calls access$202 with false and then calls access$400, but only
 * when access$300 reports true. Patch redirection and DexAOP routing in run() and __run_stub()
 * follow the same shape as the other Runnables here, and both end in __run_stub_private().
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSWebScoketProcessor$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSWebScoketProcessor this$0;
    
    public RTCCSWebScoketProcessor$2(final RTCCSWebScoketProcessor this$0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
        // An empty access$000 value stops here after an info log, so neither access$202 nor
        // access$400 is reached.
        if (ToolSet.isStrEmpty(RTCCSWebScoketProcessor.access$000(this.this$0))) {
            Log.I(RTCCSWebScoketProcessor.access$100(this.this$0), "connect mServerAddr invalid");
            return;
        }
        // access$202 is called with false before the access$300 check, so it happens even when
        // access$400 is then skipped.
        RTCCSWebScoketProcessor.access$202(this.this$0, false);
        // access$400 runs only when access$300 returns true. $6 gates its retry on the same
        // access$300 check.
        if (RTCCSWebScoketProcessor.access$300(this.this$0)) {
            RTCCSWebScoketProcessor.access$400(this.this$0);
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
        // Same routing as the other Runnables: bit 2 of sFlag plus an exact class match hands the
        // call to DexAOPEntry.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSWebScoketProcessor$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
