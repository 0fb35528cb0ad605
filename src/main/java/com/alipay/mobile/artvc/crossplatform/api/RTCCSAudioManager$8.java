/*
 * Restarts a pending delayed task: when run, it cancels any queued posting of the stored
 * HandlerWrapperRunnable on the handler-like object returned by RTCCSAudioManager.access$1100,
 * then posts it again after the stored delay. Every entry point first checks the shared static
 * patchRedirect, and a supported proxy result replaces the local body. run() may hand itself to
 * DexAOPEntry when AOP interception is on. __run_stub runs the body directly after its own proxy
 * check.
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
public class RTCCSAudioManager$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances. While it is null, each method runs its own body unchanged.
     */
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;
    final int delay;
    final HandlerWrapper.HandlerWrapperRunnable runnable;

    /**
     * If the proxy returns a ConstructorCode, the fields come from its values at indices 0
     * (manager), 1 (delay) and 2 (runnable), and the arguments are ignored.
     */
    public RTCCSAudioManager$8(RTCCSAudioManager this$0, HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode construct = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{this$0, handlerWrapperRunnable, Integer.valueOf(i)});
            if (construct != null) {
                this.audioManager = (RTCCSAudioManager) construct.getFieldValue(0);
                this.delay = ((Integer) construct.getFieldValue(1)).intValue();
                this.runnable = (HandlerWrapper.HandlerWrapperRunnable) construct.getFieldValue(2);
                construct.afterSuper(this);
                return;
            }
        }
        this.audioManager = this$0;
        this.delay = i;
        this.runnable = handlerWrapperRunnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // Cancelling first means repeated runs restart the wait instead of queuing extra
            // copies of the same runnable.
            RTCCSAudioManager.access$1100(this.audioManager).removeCallbacks(this.runnable);
            // For example, a delay of 500 is widened to 500L and the runnable fires 500 later,
            // counted from this call.
            RTCCSAudioManager.access$1100(this.audioManager).postDelayed(this.runnable, (long) this.delay);
        }
    }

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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$8.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$8.class, this);
            return;
        }
        __run_stub_private();
    }
}
