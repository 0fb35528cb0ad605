/*
 * Releases what RTCCSAudioManager$6 set up for one manager: the wake lock, then the
 * AppRTCAudioManager, then the InterruptMonitor. Each is released only when present and is then
 * set to null. Running it twice, or after a setup that found no context, therefore makes no calls
 * on null objects. As in the other runnables, run defers to patchRedirect and may be routed
 * through DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/* compiled from: RTCCSAudioManager */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;

    public RTCCSAudioManager$7(RTCCSAudioManager audioManager) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{audioManager});
            if (code != null) {
                this.audioManager = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.audioManager = audioManager;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            Log.I("[Crossplatform] RTCCSAudioManager", "releaseAudioMonitor inner");
            // The lock exists only if setup found lockWhenNear set and the config enabled.
            if (this.audioManager.mrtcWakeLock != null) {
                this.audioManager.mrtcWakeLock.release();
                // Nulling the field keeps a second release from releasing the same lock again.
                this.audioManager.mrtcWakeLock = null;
            }
            if (RTCCSAudioManager.access$500(this.audioManager) != null) {
                RTCCSAudioManager.access$500(this.audioManager).stop();
                // stop runs before the reference is cleared, and the null check above means no
                // null value is stopped.
                RTCCSAudioManager.access$502(this.audioManager, null);
            }
            if (RTCCSAudioManager.access$900(this.audioManager) != null) {
                RTCCSAudioManager.access$900(this.audioManager).stopMonitor();
                // Cleared after stopMonitor, so a later setup creates a fresh InterruptMonitor.
                RTCCSAudioManager.access$902(this.audioManager, null);
            }
        }
    }

    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Routed through DexAOPEntry only when bit 2 of sFlag is set and the object is exactly
            // this class; otherwise the release body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$7.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
