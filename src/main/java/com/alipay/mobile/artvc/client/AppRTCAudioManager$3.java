/*
 * Runnable bound to an AppRTCAudioManager; it calls access$800 with true only when access$700
 * returns SPEAKER_PHONE. run() lets the hot-patch redirect claim the call first. It then passes
 * itself to DexAOPEntry when the AOP flag is set, or otherwise calls __run_stub_private directly.
 * The private body stops early, logging only, when access$500 yields null.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCAudioManager$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect $redirectTarget;

    final AppRTCAudioManager this$0;

    public AppRTCAudioManager$3(AppRTCAudioManager this$0) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AppRTCAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The null check runs before the device check, so a manager with no AudioManager is only
        // logged and left unchanged.
        if (AppRTCAudioManager.access$500(this.this$0) == null) {
            Log.D("AppRTCAudioManager", "audioManager == null,donot reflesh");
            return;
        }
        // For EARPIECE, WIRED_HEADSET, BLUETOOTH or any other device the body ends here without
        // logging or changing anything.
        if (AppRTCAudioManager.access$700(this.this$0) == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) {
            Log.D("AppRTCAudioManager", "do reflesh SPEAKER_PHONE");
            AppRTCAudioManager.access$800(this.this$0, true);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * The getClass() test sends only exact instances through the AOP proxy; a subclass runs the
     * body inline.
     */
    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppRTCAudioManager$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
