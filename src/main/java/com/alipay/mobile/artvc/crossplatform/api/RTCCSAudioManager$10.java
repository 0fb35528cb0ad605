/*
 * Wraps a one-shot task that removes a given HandlerWrapperRunnable from the handler obtained
 * through RTCCSAudioManager.access$400, so running this task cancels that runnable's pending
 * posts. run() and __run_stub both end in __run_stub_private, each behind its own redirect check.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;
    /**
     * The runnable whose pending callbacks are removed; it is set once in the constructor.
     */
    final HandlerWrapper.HandlerWrapperRunnable val$runnable;

    /**
     * A redirect that returns a ConstructorCode supplies both fields from its values 0 and 1 and
     * skips the plain assignments.
     */
    public RTCCSAudioManager$10(RTCCSAudioManager outer, HandlerWrapper.HandlerWrapperRunnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, runnable});
            if (code != null) {
                this.this$0 = (RTCCSAudioManager) code.getFieldValue(0);
                this.val$runnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.val$runnable = runnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            RTCCSAudioManager.access$400(this.this$0).removeCallbacks(this.val$runnable);
        }
    }

    /**
     * Same body as run() but without the DexAOPCenter branch, and guarded by redirect index "1"
     * rather than "3".
     */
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
        // Route through the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$10.class, this);
            return;
        }
        __run_stub_private();
    }
}
