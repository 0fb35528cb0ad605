/*
 * A retry Runnable for the owner's socket link. It logs the current access$1700 object, then stops
 * if access$300 reports false. If the object exists and its getServerAddr() equals access$000, it
 * reports Connecting and calls connect() on that same object. Otherwise it calls access$400. Patch
 * redirection and DexAOP routing match the other Runnables in this package.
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
public class RTCCSWebScoketProcessor$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSWebScoketProcessor this$0;
    
    public RTCCSWebScoketProcessor$6(final RTCCSWebScoketProcessor this$0) {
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
        Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "retry wss link " + RTCCSWebScoketProcessor.access$1700(this.this$0));
        // access$300 false means no retry: the task only logs and leaves the link as it is.
        if (!RTCCSWebScoketProcessor.access$300(this.this$0)) {
            Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "retry wss link:do not need restart " + RTCCSWebScoketProcessor.access$1700(this.this$0));
            return;
        }
        // Reuse needs a non-null object and a matching address. equals is called on
        // getServerAddr(), so that value must be non-null. When access$000 holds a different
        // address, the access$400 path is taken instead.
        if (RTCCSWebScoketProcessor.access$1700(this.this$0) != null && RTCCSWebScoketProcessor.access$1700(this.this$0).getServerAddr().equals(RTCCSWebScoketProcessor.access$000(this.this$0))) {
            RTCCSWebScoketProcessor.access$1300(this.this$0, RTCCSWebScoketProcessor.NetConnectStatus.Connecting);
            RTCCSWebScoketProcessor.access$1700(this.this$0).connect();
            return;
        }
        // Falls back to access$400, the same call $2 makes when access$300 is true.
        RTCCSWebScoketProcessor.access$400(this.this$0);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSWebScoketProcessor$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$6.class, this);
            return;
        }
        __run_stub_private();
    }
}
