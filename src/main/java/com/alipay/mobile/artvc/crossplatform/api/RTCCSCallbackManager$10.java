/*
 * Defers one audio playout mode report: the constructor captures the manager and mode, and run
 * delivers onCurrentAudioPlayoutMode to the manager's callback if one is registered at that
 * moment. Each method first lets an installed instantRunRedirect take the call, and run may route
 * itself through the DexAOP Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final RTCCSCallbackManager manager;
    /**
     * Passed to the callback unchanged; no range is checked here.
     */
    final int mode;

    public static ChangeQuickRedirect instantRunRedirect;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // The callback is fetched twice; a null at the first fetch silently drops the event.
        if (RTCCSCallbackManager.getCallback(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onCurrentAudioPlayoutMode inner, mode = " + this.mode);
            RTCCSCallbackManager.getCallback(this.manager).onCurrentAudioPlayoutMode(this.mode);
        }
    }
    public void __run_stub() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }


    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable.run hooking is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$10.class) {
            // Bit 2 of sFlag set and no subclass: the proxy gets this instance and run returns
            // without running the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$10.class, this);
            return;
        }
        __run_stub_private();
    }



    /**
     * A ConstructorCode from the redirect supplies both fields instead of the arguments.
     */
    public RTCCSCallbackManager$10(RTCCSCallbackManager manager, int mode) {
        // Constructor redirect
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{manager, Integer.valueOf(mode)});
            if (code != null) {
                this.manager = (RTCCSCallbackManager) code.getFieldValue(0);
                this.mode = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.mode = mode;
    }
}
