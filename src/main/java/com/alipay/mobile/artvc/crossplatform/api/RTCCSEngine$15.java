/*
 * Runnable that runs an RtcEnvChecker and reports its result to an RtcEnvCheckListener. Inside a
 * room it declines: it reports an exception message and an empty RtcEnvCheckResult. Otherwise it
 * builds the checker around a Java audio device module created by the object from access$800,
 * releases that module, runs the check with the stored parameters and hands the result to the
 * listener. run() and __run_stub() both end in __run_stub_private, which holds the work.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.RtcEnvChecker;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSEngine$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final RtcEnvCheckParam checkParam;
    final RtcEnvCheckListener listener;
    final RTCCSEngine engine;

    /**
     * On a redirect, the fields are filled from ConstructorCode slots 0, 1 and 2 instead of from
     * the arguments.
     */
    public RTCCSEngine$15(RTCCSEngine engine, RtcEnvCheckListener rtcEnvCheckListener, RtcEnvCheckParam rtcEnvCheckParam) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine, rtcEnvCheckListener, rtcEnvCheckParam});
            if (code != null) {
                this.engine = (RTCCSEngine) code.getFieldValue(0);
                this.checkParam = (RtcEnvCheckParam) code.getFieldValue(1);
                this.listener = (RtcEnvCheckListener) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.engine = engine;
        this.listener = rtcEnvCheckListener;
        this.checkParam = rtcEnvCheckParam;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Declines while the engine is in a room. The listener gets onCheckException followed by
        // an empty result, so it still receives an onCheckResult call.
        if (this.engine.isInRoom()) {
            this.listener.onCheckException("cannot check in room");
            this.listener.onCheckResult(new RtcEnvCheckResult());
            return;
        }
        // audioModule stays null when access$800 returns null, and the checker is then constructed
        // with a null module.
        JavaAudioDeviceModule audioModule = null;
        if (RTCCSEngine.access$800(this.engine) != null) {
            audioModule = RTCCSEngine.access$800(this.engine).createJavaAudioDevice();
        }
        RtcEnvChecker checker = new RtcEnvChecker(audioModule);
        // The module is released immediately after the checker is constructed, before check is
        // called.
        if (audioModule != null) {
            audioModule.release();
        }
        // checker.check receives the listener as well, so it can report progress or exceptions
        // itself before its return value is delivered here through onCheckResult.
        this.listener.onCheckResult(checker.check(this.checkParam, this.listener));
    }

    /**
     * Second entry to the same work; it skips the DexAOP routing that run() applies.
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
        // When bit 2 of DexAOPCenter.sFlag is set and the runtime class is exactly this one, run
        // hands itself to DexAOPEntry.java_lang_Runnable_run_proxy instead of doing the work
        // directly; subclasses always take the direct path.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSEngine$15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSEngine$15.class, this);
            return;
        }
        __run_stub_private();
    }
}
