/*
 * Runnable that initializes the native engine for a given network environment. __run_stub_private
 * gathers values from the RTCCSEngine accessors and the native audio device module pointer of the
 * access$800 object. It passes them, with a new RTCCSEngine$3$1 mixed-audio observer, to
 * initEngine on the access$1300 object; the last three arguments are 0L and two nulls. run() and
 * __run_stub() both reach that method.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Network environment fixed at construction and passed to initEngine as its second argument.
     */
    final RTCCSEngineDefine.RTCCSNetEnv currentNetEnv;
    final RTCCSEngine engine;

    public RTCCSEngine$3(RTCCSEngine engine, RTCCSEngineDefine.RTCCSNetEnv rTCCSNetEnv) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, rTCCSNetEnv});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.currentNetEnv = (RTCCSEngineDefine.RTCCSNetEnv) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.currentNetEnv = rTCCSNetEnv;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // The audio device pointer is read without a null check, so access$800 must already return
        // non-null when this runnable executes.
        RTCCSEngine.access$1300(this.engine).initEngine(RTCCSEngine.access$700(this.engine), this.currentNetEnv, RTCCSEngine.access$800(this.engine).getNativeAudioDeviceModulePointer(), RTCCSEngine.access$900(this.engine), RTCCSEngine.access$1000(this.engine), new RTCCSEngine$3$1(this), RTCCSEngine.access$1100(this.engine), RTCCSEngine.access$1200(this.engine), 0L, null, null);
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
        // With bit 2 of DexAOPCenter.sFlag set and the runtime class exactly RTCCSEngine$3,
        // execution is handed to DexAOPEntry.java_lang_Runnable_run_proxy instead of running the
        // body here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSEngine$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSEngine$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
