/*
 * Runnable that, when run, calls AppRTCBluetoothManager.access$000 on the captured manager. run()
 * lets the hot-patch redirect claim the call first. It then hands itself to DexAOPEntry when bit 2
 * of DexAOPCenter.sFlag is set and the instance is exactly this class, and otherwise runs
 * __run_stub_private inline. __run_stub is a second public entry that reaches the same private
 * body without the AOP check.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")
public class AppRTCBluetoothManager$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, a patch may take over the calls below
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * Final link to the manager, set either from patch slot 0 or from the argument, never both.
     */
    final AppRTCBluetoothManager this$0;

    public AppRTCBluetoothManager$1(AppRTCBluetoothManager this$0) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AppRTCBluetoothManager) code.getFieldValue(0);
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
        // Any value access$000 returns is discarded; the runnable produces no result of its own.
        AppRTCBluetoothManager.access$000(this.this$0);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * Redirect key 3 guards this method, 1 guards __run_stub and 2 guards the private body, so
     * each can be replaced separately.
     */
    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppRTCBluetoothManager$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCBluetoothManager$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
