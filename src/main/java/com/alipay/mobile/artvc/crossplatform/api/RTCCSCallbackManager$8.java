/*
 * Runnable that passes an int network type to onCurrentNetworkType on the object from access$000,
 * logging it at debug level first and skipping both when that object is null. The same redirect
 * and DexAOP checks as the sibling runnables guard construction and each entry point.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", Level="product", ExportJarName="unknown", Product=":mobile-artvcs-arm")
public class RTCCSCallbackManager$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager this$0;
    /**
     * Passed through as is, with no range check here, so any int reaches the receiver.
     */
    final int val$type;
    
    public RTCCSCallbackManager$8(final RTCCSCallbackManager this$0, final int val$type) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$8.changeQuickRedirect;
        if ($CQR != null) {
            // Index 0 supplies this$0 and index 1 the boxed type.
            final ConstructorCode proxy = PatchProxy.proxy($CQR, "0", new Object[] { this$0, val$type });
            if (proxy != null) {
                this.this$0 = (RTCCSCallbackManager)proxy.getFieldValue(0);
                this.val$type = (int)proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$type = val$type;
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$8.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        // A null receiver drops the type without any log line.
        if (RTCCSCallbackManager.access$000(this.this$0) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onCurrentNetworkType inner, type = " + this.val$type);
            RTCCSCallbackManager.access$000(this.this$0).onCurrentNetworkType(this.val$type);
        }
    }
    
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$8.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$8.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        // Bit 0x2 hands exactly this class to DexAOPEntry; otherwise the body runs inline.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$8.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$8.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
