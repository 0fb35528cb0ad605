/*
 * Runnable that delivers an error, with its int code, message and extra Bundle, to onError on the
 * object from access$000. When that object is null the error is dropped without a log line,
 * because the debug log sits inside the null check. run and __run_stub both lead to
 * __run_stub_private unless the PatchProxy redirect or the DexAOP flag takes the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", Level="product", ExportJarName="unknown", Product=":mobile-artvcs-arm")
public class RTCCSCallbackManager$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager this$0;
    final int val$errorCode;
    final String val$errorMessage;
    /**
     * Passed to onError as the same reference and also concatenated into the debug log.
     */
    final Bundle val$extra;
    
    public RTCCSCallbackManager$7(final RTCCSCallbackManager this$0, final int val$errorCode, final String val$errorMessage, final Bundle val$extra) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$7.changeQuickRedirect;
        if ($CQR != null) {
            // errorCode is boxed into the Object array and unboxed by the (int) cast at index 1.
            // Indexes follow declaration order: this$0, errorCode, errorMessage, extra.
            final ConstructorCode proxy = PatchProxy.proxy($CQR, "0", new Object[] { this$0, val$errorCode, val$errorMessage, val$extra });
            if (proxy != null) {
                this.this$0 = (RTCCSCallbackManager)proxy.getFieldValue(0);
                this.val$errorCode = (int)proxy.getFieldValue(1);
                this.val$errorMessage = (String)proxy.getFieldValue(2);
                this.val$extra = (Bundle)proxy.getFieldValue(3);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$errorCode = val$errorCode;
        this.val$errorMessage = val$errorMessage;
        this.val$extra = val$extra;
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$7.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        if (RTCCSCallbackManager.access$000(this.this$0) != null) {
            // Logged at debug level, and only once a receiver exists.
            Log.D("[Crossplatform] RTCCSCallbackManager", "onError inner, errorCode = " + this.val$errorCode + ", errorMessage = " + this.val$errorMessage + ", extra = " + this.val$extra);
            RTCCSCallbackManager.access$000(this.this$0).onError(this.val$errorCode, this.val$errorMessage, this.val$extra);
        }
    }
    
    /**
     * Same body as run, reached without the DexAOP flag test.
     */
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$7.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$7.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        // With bit 0x2 set, exactly this class is sent to DexAOPEntry, which returns without
        // calling onError here.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$7.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$7.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
