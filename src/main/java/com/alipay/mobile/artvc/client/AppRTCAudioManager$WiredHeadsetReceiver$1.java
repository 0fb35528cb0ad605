/*
 * Captures the Context and Intent given with a WiredHeadsetReceiver so that its onReceive can be
 * called later with that same pair. run() yields to the hot-patch redirect first. It then routes
 * through DexAOPEntry when the AOP flag is set and the instance is exactly this class, and
 * otherwise calls __run_stub_private, which logs and invokes onReceive. __run_stub reaches that
 * private body while skipping the AOP check.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCAudioManager$WiredHeadsetReceiver$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {

    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * The Context and Intent references are stored as passed, so the runnable keeps both objects
     * reachable for as long as it is held.
     */
    final Context val$context;

    final Intent val$intent;

    final AppRTCAudioManager.WiredHeadsetReceiver this$1;

    /**
     * Patch slots follow the argument order, 0 receiver, 1 context, 2 intent, which differs from
     * the order the fields are declared in. The casts depend on that index mapping.
     */
    public AppRTCAudioManager$WiredHeadsetReceiver$1(AppRTCAudioManager.WiredHeadsetReceiver this$1, Context context,
            Intent intent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, context, intent});
            if (code != null) {
                this.this$1 = (AppRTCAudioManager.WiredHeadsetReceiver) code.getFieldValue(0);
                this.val$context = (Context) code.getFieldValue(1);
                this.val$intent = (Intent) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$context = context;
        this.val$intent = intent;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "WiredHeadsetReceiver onReceive.run");
        // Passes the stored Context and Intent back into the receiver's onReceive, on whatever
        // thread runs this runnable.
        this.this$1.onReceive(this.val$context, this.val$intent);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Bit 2 of DexAOPCenter.sFlag is tested with a mask, so the other bits of the flag do not
     * affect routing.
     */
    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && getClass() == AppRTCAudioManager$WiredHeadsetReceiver$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$WiredHeadsetReceiver$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
