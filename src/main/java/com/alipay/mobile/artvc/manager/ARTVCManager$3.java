package com.alipay.mobile.artvc.manager;

import android.content.Context;
import android.os.Build;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.LockWhenNearConfig;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$3(ARTVCManager manager) {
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
        Log.I("ARTVCManager", "initMonitor inner");
        // This flag decides when the interrupt monitor starts: before the audio manager when true,
        // after audio start when false. Either way exactly one InterruptMonitor is created per
        // run.
        boolean phoneStateCheckEnable = InfoManager.getInstance().getBool("phoneStateCheckEnable");
        Log.D("ARTVCManager", "initMonitor inner phoneStateCheckEnable " + phoneStateCheckEnable);
        Context context = ContextUtility.getContext();
        // With a null context nothing is created, and every manager field keeps its previous
        // value.
        if (context != null) {
            if (phoneStateCheckEnable) {
                this.artvcManager.interruptMonitor = new InterruptMonitor();
                this.artvcManager.interruptMonitor.setListener(this.artvcManager.interruptListener);
                this.artvcManager.interruptMonitor.startMonitor();
            }
            if (InfoManager.getInstance().getBool("lockWhenNear")) {
                LockWhenNearConfig lockWhenNearConfig = new LockWhenNearConfig();
                // lockWhenNearConfig.enable is read only after the config is registered with
                // ConfigManager.
                ConfigManager.getInstance().registerSubConfig(lockWhenNearConfig);
                Log.I("ARTVCManager", "mrtcWakeLock enable=" + lockWhenNearConfig.enable);
                if (lockWhenNearConfig.enable) {
                    this.artvcManager.wakeLock = new MrtcWakeLock(context);
                    // Acquired here, then released on user leave and re-acquired on user return by
                    // ARTVCManager$8.
                    this.artvcManager.wakeLock.acquire();
                }
            }
            Log.D("ARTVCManager", "Initializing the audio manager...");
            this.artvcManager.audioManager = AppRTCAudioManager.create(context, this.artvcManager.handlerWrapper);
            // setAudioEnabled is called only when the config allows it and the audio manager's
            // state differs from the manager's audioEnabled.
            if (ConfigManager.getInstance().getAudioRecordArguments().managerEnableSetAudio && this.artvcManager.audioManager.getAudioEnabled() != this.artvcManager.audioEnabled) {
                this.artvcManager.audioManager.setAudioEnabled(this.artvcManager.audioEnabled);
            }
            // showRtcClient is skipped when a client already exists, so an existing client is
            // kept.
            if (this.artvcManager.rtcClient == null) {
                this.artvcManager.showRtcClient();
            }
            // When ToolSet.isAndroidGE12 is true, the audio manager is not started here. The start
            // is wrapped in ARTVCManager$3$1 and kept in btConnectRunnable instead.
            if (ToolSet.isAndroidGE12()) {
                Log.I("ARTVCManager", "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + " ,request permission BLUETOOTH_CONNECT");
                // The audio manager is started later, once the Bluetooth permission request is handled
                ARTVCManager$3$1 btConnectRunnable = new ARTVCManager$3$1(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(btConnectRunnable);
                this.artvcManager.btConnectRunnable = btConnectRunnable;
                // The permission request is made only when SDK_INT is at least 31, a check made
                // separately from ToolSet.isAndroidGE12.
                if (Build.VERSION.SDK_INT >= 31) {
                    ToolSet.requestBtConnectPermission();
                }
            } else {
                Log.D("ARTVCManager", "audioManager.start directly");
                // Direct path: the expected device is set from speakerphoneOn before start, in the
                // same order as the deferred runnable.
                this.artvcManager.audioManager.setExpectedAudioDevice(this.artvcManager.speakerphoneOn ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
                this.artvcManager.audioManager.start(this.artvcManager.audioDeviceListener);
            }
            // Covers the false case of phoneStateCheckEnable, so the interrupt monitor starts
            // after the audio step.
            if (!phoneStateCheckEnable) {
                this.artvcManager.interruptMonitor = new InterruptMonitor();
                this.artvcManager.interruptMonitor.setListener(this.artvcManager.interruptListener);
                this.artvcManager.interruptMonitor.startMonitor();
            }
            this.artvcManager.netMonitor = new NetMonitor(context, this.artvcManager.netMonitorListener);
            this.artvcManager.netMonitor.startMonitor();
            // When CpuMonitor is not supported, cpuMonitor keeps its previous value, and that
            // value is what updateMonitor receives.
            if (CpuMonitor.isSupported()) {
                this.artvcManager.cpuMonitor = new CpuMonitor(context);
            }
            // The rtcClient check and the updateMonitor call are made while holding the manager's
            // monitorLock, so both see the same client with respect to other code taking that
            // lock.
            synchronized (this.artvcManager.monitorLock) {
                if (this.artvcManager.rtcClient != null) {
                    this.artvcManager.rtcClient.updateMonitor(this.artvcManager.audioManager, this.artvcManager.cpuMonitor);
                }
            }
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
