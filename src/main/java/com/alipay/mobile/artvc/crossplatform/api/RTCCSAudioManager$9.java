/*
 * Cancels the stored HandlerWrapperRunnable on the handler-like object returned by
 * RTCCSAudioManager.access$1100 without reposting it. It is the stopping counterpart of
 * RTCCSAudioManager$8, which removes and then reposts with a delay. Each entry point first
 * consults the shared static patchRedirect, and when the proxy reports the call supported, the
 * local body is skipped. run() routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSAudioManager$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared across instances. When it is null, the constructor and methods use their
     * own code only.
     */
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;
    final HandlerWrapper.HandlerWrapperRunnable runnable;

    /**
     * When the proxy yields a ConstructorCode, the manager and runnable are read from its values
     * at indices 0 and 1, afterSuper is called, and the arguments are not stored.
     */
    public RTCCSAudioManager$9(RTCCSAudioManager this$0, HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode construct = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{this$0, handlerWrapperRunnable});
            if (construct != null) {
                this.audioManager = (RTCCSAudioManager) construct.getFieldValue(0);
                this.runnable = (HandlerWrapper.HandlerWrapperRunnable) construct.getFieldValue(1);
                construct.afterSuper(this);
                return;
            }
        }
        this.audioManager = this$0;
        this.runnable = handlerWrapperRunnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // Only removes. If nothing is queued for this runnable, nothing is cancelled and the
            // call has no other effect here.
            RTCCSAudioManager.access$1100(this.audioManager).removeCallbacks(this.runnable);
        }
    }

    /**
     * Applies its own proxy check with key "1" before the body, but never takes the DexAOPEntry
     * path that run() can take.
     */
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$9.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$9.class, this);
            return;
        }
        __run_stub_private();
    }
}
