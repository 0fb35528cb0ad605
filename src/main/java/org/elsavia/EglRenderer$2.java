/*
 * Detaches the renderer's handler: under the lock from access$200 it sets the access$300 value to
 * null through access$302. EglRenderer$1 re-posts only while that value is non-null and checks it
 * under the same lock. After this runs, a copy of that task already posted can still run once, but
 * it will not post itself again.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;

    public EglRenderer$2(EglRenderer renderer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Holding the shared lock makes the null visible to the next check in EglRenderer$1 and
        // keeps it from landing between that check and the post.
        synchronized (EglRenderer.access$200(this$0)) {
            EglRenderer.access$302(this$0, null);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
