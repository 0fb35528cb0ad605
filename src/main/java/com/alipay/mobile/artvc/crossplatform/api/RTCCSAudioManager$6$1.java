/*
 * Starts the manager's AppRTCAudioManager on the deferred path. RTCCSAudioManager$6 creates this
 * runnable and passes it to access$602 on Android 12 and later. When run, it picks the speaker
 * phone if access$700 returns true and the earpiece otherwise, then calls start with the value
 * from access$800. RTCCSAudioManager$6 repeats these two steps for older systems, so a change to
 * one should be matched in the other.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/* compiled from: RTCCSAudioManager */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$6$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gives access to the manager through outer.audioManager; the runnable holds no other state.
     */
    final RTCCSAudioManager$6 outer;

    public RTCCSAudioManager$6$1(RTCCSAudioManager$6 outer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (RTCCSAudioManager$6) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            Log.D("[Crossplatform] RTCCSAudioManager", "audioManager.start in runnable");
            // access$500 must return a non-null audio manager here, or this line throws
            // NullPointerException; RTCCSAudioManager$7 passes null to access$502 on release.
            RTCCSAudioManager.access$500(this.outer.audioManager).setExpectedAudioDevice(RTCCSAudioManager.access$700(this.outer.audioManager) ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
            // start comes after setExpectedAudioDevice, so the device choice is already set when
            // start runs.
            RTCCSAudioManager.access$500(this.outer.audioManager).start(RTCCSAudioManager.access$800(this.outer.audioManager));
        }
    }

    /**
     * Entry for the Runnable_run__stub interface; it bypasses the DexAOP check in run but still
     * honours patch id "1".
     */
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Routed through DexAOPEntry only when bit 2 of sFlag is set and the object is exactly
            // this class; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$6$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$6$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
