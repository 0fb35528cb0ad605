/*
 * Releases the renderer's EGL surface while keeping the base. If a base is present, it is detached
 * from this thread and its surface released. The completion callback then runs whether or not a
 * base was present. Callers learn that the surface is gone through that callback rather than a
 * latch.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * It also runs when there is no base, for example after EglRenderer$4 has nulled it, so a
     * caller waiting on it is not left hanging.
     */
    final Runnable val$completionCallback;

    public EglRenderer$9(EglRenderer renderer, Runnable completionCallback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer, completionCallback});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                val$completionCallback = (Runnable) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$completionCallback = completionCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (EglRenderer.access$000(this$0) != null) {
            // Detached first, so the surface is no longer current on this thread when it is
            // released.
            EglRenderer.access$000(this$0).detachCurrent();
            EglRenderer.access$000(this$0).releaseSurface();
        }
        // Runs on the render thread after the surface work; a null callback throws here.
        val$completionCallback.run();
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$9.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$9.class, this);
            return;
        }
        __run_stub_private();
    }
}
