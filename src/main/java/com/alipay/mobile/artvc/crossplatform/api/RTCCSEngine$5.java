/*
 * Runnable that prepares audio on the object from access$800. It initializes the audio monitor,
 * sets the default audio listener, runs a plugin step only outside cloud-render mode and
 * initializes volume, in that order. Nothing happens when access$800 returns null.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCCSEngine engine;

    /**
     * On a redirect, the engine is read from ConstructorCode slot 0.
     */
    public RTCCSEngine$5(RTCCSEngine engine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        if (RTCCSEngine.access$800(this.engine) != null) {
            RTCCSEngine.access$800(this.engine).initAudioMonitor();
            RTCCSEngine.access$800(this.engine).setDefaultAudioListener();
            // initMindiagoPlugin is skipped in cloud-render mode; the other three steps run in
            // both modes.
            if (!this.engine.isCloudRenderMode()) {
                RTCCSEngine.access$800(this.engine).initMindiagoPlugin();
            }
            RTCCSEngine.access$800(this.engine).initVolumn();
        }
    }

    /**
     * Second entry to the same work; it skips the DexAOP routing applied in run().
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return;
        }
        // With bit 2 of DexAOPCenter.sFlag set and the runtime class exactly RTCCSEngine$5,
        // DexAOPEntry.java_lang_Runnable_run_proxy receives the call instead.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSEngine$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSEngine$5.class, this);
            return;
        }
        __run_stub_private();
    }
}
