/*
 * Sets up audio monitoring for one RTCCSAudioManager when run. If an application context exists,
 * it may acquire an MrtcWakeLock, then creates an AppRTCAudioManager on the engine's main thread
 * handler and passes it to access$502. It then starts that manager at once, or, when
 * ToolSet.isAndroidGE12 is true, stores a RTCCSAudioManager$6$1 through access$602 and may request
 * the Bluetooth connect permission. Finally it creates an InterruptMonitor, attaches the listener
 * from access$1000 and starts it. RTCCSAudioManager$7 releases these same three resources.
 */
package com.alipay.mobile.artvc.crossplatform.api;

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
import com.alipay.mobile.artvc.manager.MrtcWakeLock;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

/* compiled from: RTCCSAudioManager */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The manager whose wake lock, audio manager and interrupt monitor fields this runnable fills.
     */
    final RTCCSAudioManager audioManager;

    public RTCCSAudioManager$6(RTCCSAudioManager audioManager) {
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
            Log.I("[Crossplatform] RTCCSAudioManager", "initAudioMonitor inner");
            Context context = ContextUtility.getContext();
            // Without a context nothing is set up: no wake lock, audio manager or interrupt
            // monitor is created.
            if (context != null) {
                // The wake lock is considered only when the lockWhenNear flag is set, and acquired
                // only when the registered config reports enable.
                if (InfoManager.getInstance().getBool("lockWhenNear")) {
                    LockWhenNearConfig lockWhenNearConfig = new LockWhenNearConfig();
                    ConfigManager.getInstance().registerSubConfig(lockWhenNearConfig);
                    // enable is read after registerSubConfig, so it holds whatever the config has
                    // once registered.
                    Log.I("[Crossplatform] RTCCSAudioManager", "mrtcWakeLock enable=" + lockWhenNearConfig.enable);
                    if (lockWhenNearConfig.enable) {
                        // Stored on the manager so RTCCSAudioManager$7 can release it.
                        this.audioManager.mrtcWakeLock = new MrtcWakeLock(context);
                        this.audioManager.mrtcWakeLock.acquire();
                    }
                }
                Log.D("[Crossplatform] RTCCSAudioManager", "Initializing the audio manager...");
                // Stored before the start choice, so the direct path and the later
                // RTCCSAudioManager$6$1 both reach this object through access$500.
                RTCCSAudioManager.access$502(this.audioManager, AppRTCAudioManager.create(context, this.audioManager.csEngine.getMainThreadHandler()));
                if (ToolSet.isAndroidGE12()) {
                    Log.I("[Crossplatform] RTCCSAudioManager", "Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + " ,request permission BLUETOOTH_CONNECT");
                    RTCCSAudioManager manager = this.audioManager;
                    // starting the audio manager is deferred until the Bluetooth permission result arrives
                    RTCCSAudioManager$6$1 lazyStart = new RTCCSAudioManager$6$1(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(lazyStart);
                    // The stored runnable is the only thing that starts the audio manager on this
                    // path; this method does not start it.
                    RTCCSAudioManager.access$602(manager, lazyStart);
                    // The request is made only when SDK_INT is 31 or higher, even after
                    // isAndroidGE12 has passed.
                    if (Build.VERSION.SDK_INT >= 31) {
                        ToolSet.requestBtConnectPermission();
                    }
                } else {
                    Log.D("[Crossplatform] RTCCSAudioManager", "audioManager.start directly");
                    // Same choice as in RTCCSAudioManager$6$1: speaker phone when access$700 is
                    // true, earpiece otherwise, with the device set before start.
                    RTCCSAudioManager.access$500(this.audioManager).setExpectedAudioDevice(RTCCSAudioManager.access$700(this.audioManager) ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
                    RTCCSAudioManager.access$500(this.audioManager).start(RTCCSAudioManager.access$800(this.audioManager));
                }
                // Created on both paths, so interrupts are watched even before a deferred start
                // has run.
                RTCCSAudioManager.access$902(this.audioManager, new InterruptMonitor());
                // The listener from access$1000 is attached before startMonitor is called.
                RTCCSAudioManager.access$900(this.audioManager).setListener(RTCCSAudioManager.access$1000(this.audioManager));
                RTCCSAudioManager.access$900(this.audioManager).startMonitor();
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
            // this class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$6.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
