/*
 * Carries one audio focus change value in a Runnable so that
 * AppRTCAudioManager$2.onAudioFocusChange can be called again from whatever thread runs it. run()
 * first lets the hot-patch redirect take over. Then, when the AOP flag allows, it passes itself to
 * DexAOPEntry, and otherwise it calls __run_stub_private, which logs and forwards the stored
 * value. __run_stub reaches the same private body without the AOP check.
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
public class AppRTCAudioManager$2$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Listener whose onAudioFocusChange receives the stored value. Both fields are final, so each
     * constructor path must set each of them exactly once.
     */
    final AppRTCAudioManager$2 this$1;

    final int val$focusChange;

    /**
     * A non-null ConstructorCode from the patch supplies both values by slot index: slot 0 is the
     * listener and slot 1 is the focus value, matching their order in the Object array passed in.
     */
    public AppRTCAudioManager$2$1(AppRTCAudioManager$2 this$1, int i) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, Integer.valueOf(i)});
            if (code != null) {
                this.this$1 = (AppRTCAudioManager$2) code.getFieldValue(0);
                this.val$focusChange = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$focusChange = i;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "onAudioFocusChange run");
        // Calls back into the same listener with the unchanged value; for example, a stored -2
        // arrives as -2.
        this.this$1.onAudioFocusChange(this.val$focusChange);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppRTCAudioManager$2$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$2$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
