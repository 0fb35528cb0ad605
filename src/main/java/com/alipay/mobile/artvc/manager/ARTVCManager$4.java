package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$4(ARTVCManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "releaseMonitor inner");
        if (this.artvcManager.wakeLock != null) {
            // The wake lock is released first; nulling it right after means a second run skips it.
            this.artvcManager.wakeLock.release();
            this.artvcManager.wakeLock = null;
        }
        if (this.artvcManager.audioManager != null) {
            // Clearing audioManager below makes a pending ARTVCManager$3$1 log and return instead
            // of starting audio.
            this.artvcManager.audioManager.stop();
            this.artvcManager.audioManager = null;
        }
        if (this.artvcManager.interruptMonitor != null) {
            // Only the monitor that ARTVCManager$3 created and stored in this field is stopped.
            this.artvcManager.interruptMonitor.stopMonitor();
            this.artvcManager.interruptMonitor = null;
        }
        if (this.artvcManager.netMonitor != null) {
            this.artvcManager.netMonitor.stopMonitor();
            this.artvcManager.netMonitor = null;
        }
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
        // When bit value 2 of DexAOPCenter.sFlag is set and the object is exactly this class, the
        // run goes through DexAOPEntry's proxy instead of the body.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
