/*
 * A Runnable posted by $5.onSocketMessage to handle one received text message on the owner's
 * handler. It logs the message, hands it to access$1500, and catches any Exception, so a bad
 * message is logged rather than thrown out of the handler task. It reaches the processor through
 * this$1.this$0, which is the outer callback's own owner.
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
public class RTCCSWebScoketProcessor$5$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The $5 callback that created this task. Its this$0 field is the only route to the processor.
     */
    final RTCCSWebScoketProcessor$5 this$1;
    final String val$message;
    
    public RTCCSWebScoketProcessor$5$1(final RTCCSWebScoketProcessor$5 this$1, final String val$message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, val$message});
            if (code != null) {
                this.this$1 = (RTCCSWebScoketProcessor$5) code.getFieldValue(0);
                // On a redirected construction, both the callback and the message come from field
                // slots 0 and 1.
                this.val$message = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$message = val$message;
    }
    
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D(RTCCSWebScoketProcessor.access$100(this.this$1.this$0), "handleRecvMsg message=" + this.val$message);
        try {
            // Any Exception from access$1500 ends here. Errors are not caught and still propagate.
            RTCCSWebScoketProcessor.access$1500(this.this$1.this$0, this.val$message);
        }
        catch (Exception ex) {
            // Logs the stack trace, then the message that failed, then the exception's toString,
            // so a failing input can be matched to its trace.
            Log.E(RTCCSWebScoketProcessor.access$100(this.this$1.this$0), ToolSet.getStackTraceString(ex));
            Log.E(RTCCSWebScoketProcessor.access$100(this.this$1.this$0), "handleRecvMsg msg = " + this.val$message);
            Log.E(RTCCSWebScoketProcessor.access$100(this.this$1.this$0), "handleRecvMsg exp=" + ex.toString());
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
        // Same DexAOP routing as the other Runnables, keyed on this exact class.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSWebScoketProcessor$5$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSWebScoketProcessor$5$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
