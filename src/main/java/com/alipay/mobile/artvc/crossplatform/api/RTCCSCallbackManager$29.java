/*
 * Runnable that, when run, tells the object returned by RTCCSCallbackManager.access$200 that the
 * data channel with the captured label is ready, and does nothing if that object is null. The
 * constructor, run and __run_stub each check the static changeQuickRedirect first and can let
 * PatchProxy take over. Otherwise run and __run_stub both reach the body in __run_stub_private.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", Level="product", ExportJarName="unknown", Product=":mobile-artvcs-arm")
public class RTCCSCallbackManager$29 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    /**
     * Null unless set from outside. While it is null, every method below runs its own body and
     * never consults PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$dataChannelLabel;
    final RTCCSCallbackManager this$0;
    
    public RTCCSCallbackManager$29(final RTCCSCallbackManager this$0, final String val$dataChannelLabel) {
        ChangeQuickRedirect $CQR = RTCCSCallbackManager$29.changeQuickRedirect;
        if ($CQR != null) {
            // A non-null ConstructorCode supplies both fields by index (0 for this$0, 1 for the
            // label), and afterSuper finishes construction in place of the plain assignments
            // below.
            final ConstructorCode proxy = PatchProxy.proxy($CQR, "0", new Object[] { this$0, val$dataChannelLabel });
            if (proxy != null) {
                this.this$0 = (RTCCSCallbackManager)proxy.getFieldValue(0);
                this.val$dataChannelLabel = (String)proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$dataChannelLabel = val$dataChannelLabel;
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$29.changeQuickRedirect;
        // Each method passes its own key to PatchProxy ("2" here, "1" for __run_stub, "3" for
        // run), so a redirect can replace one of them without the others.
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "2", void.class).isSupported) {
            return;
        }
        // With no receiver from access$200, the ready notice is dropped here rather than kept for
        // later.
        if (RTCCSCallbackManager.access$200(this.this$0) != null) {
            RTCCSCallbackManager.access$200(this.this$0).onDatachannelReady(this.val$dataChannelLabel);
        }
    }
    
    /**
     * A second public route into the same body, guarded by its own redirect key but not by the
     * DexAOP flag that run checks.
     */
    public void __run_stub() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$29.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect $CQR = RTCCSCallbackManager$29.changeQuickRedirect;
        if ($CQR != null && PatchProxy.proxy(this, $CQR, "3", void.class).isSupported) {
            return;
        }
        // Bit 0x2 of DexAOPCenter.sFlag diverts instances of exactly this class, not subclasses,
        // to DexAOPEntry and returns without running the body here. If the bit is clear, the body
        // runs directly.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == RTCCSCallbackManager$29.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$29.class, this);
            return;
        }
        this.__run_stub_private();
    }
}
