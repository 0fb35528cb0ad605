/*
 * Defers one call to refleshSpeakerPhone, reached through the captured
 * SpeakerPhoneStateChangeReceiver's this$0, into a Runnable. run() yields when the hot-patch
 * redirect claims the call. It then passes itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set and the instance is exactly this class, and otherwise calls __run_stub_private.
 * __run_stub reaches the same private body without the AOP check.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Only link to the receiver. When the patch returns a ConstructorCode, the constructor reads
     * it from slot 0.
     */
    final AppRTCAudioManager.SpeakerPhoneStateChangeReceiver this$0;

    public AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1(AppRTCAudioManager.SpeakerPhoneStateChangeReceiver this$0) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AppRTCAudioManager.SpeakerPhoneStateChangeReceiver) code.getFieldValue(0);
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
        // Unlike AppRTCAudioManager$3, this body makes no null or device check of its own before
        // calling into the manager.
        this.this$0.this$0.refleshSpeakerPhone();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Each entry point checks the redirect under its own key, 3 here, 1 for __run_stub and 2 for
     * the private body, so a patch can take over one without the others.
     */
    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && getClass() == AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
