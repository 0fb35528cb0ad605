package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$3$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing ARTVCManager$3 runnable; the manager is reached through its artvcManager field.
     */
    final ARTVCManager$3 owner;

    public ARTVCManager$3$1(ARTVCManager$3 owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (ARTVCManager$3) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("ARTVCManager", "audioManager.start in runnable");
        // ARTVCManager$4 sets audioManager to null on release. If that happens between scheduling
        // and running, this guard turns the run into a logged no-op.
        if (this.owner.artvcManager.audioManager == null) {
            Log.D("ARTVCManager", "audioManager is null");
            return;
        }
        // The expected device is set before start, in the same order as the direct-start path in
        // ARTVCManager$3.
        this.owner.artvcManager.audioManager.setExpectedAudioDevice(this.owner.artvcManager.speakerphoneOn ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
        this.owner.artvcManager.audioManager.start(this.owner.artvcManager.audioDeviceListener);
    }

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
        // When bit value 2 of DexAOPCenter.sFlag is set and the object is exactly this class (not
        // a subclass), execution goes to DexAOPEntry's run proxy instead of the body.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$3$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$3$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
