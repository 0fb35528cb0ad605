/*
 * Periodic task for an EglRenderer: each run first calls the renderer's access$100, then, holding
 * the lock returned by access$200, removes and re-posts the access$400 runnable on the access$300
 * handler four seconds out. The re-post happens only while that handler is non-null, which
 * EglRenderer$2 can clear under the same lock. A patch can take over construction or any of the
 * three entry points, and run can hand the call to the AOP proxy instead of the body.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The owning renderer; every step of the body reads or calls it through its static accessors.
     */
    final EglRenderer this$0;

    public EglRenderer$1(EglRenderer renderer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer});
            // A non-null ConstructorCode means the patch supplied the values; otherwise the plain
            // assignment below runs.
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
        // Called before the lock is taken, so it runs even when no handler is set.
        EglRenderer.access$100(this$0);
        // EglRenderer$2 nulls the handler under this same lock, so the null check and the re-post
        // cannot interleave with that clear.
        synchronized (EglRenderer.access$200(this$0)) {
            // Reschedule this task four seconds later while the handler is alive.
            if (EglRenderer.access$300(this$0) != null) {
                // Removing before posting leaves one pending instance of the runnable rather than
                // stacking a copy on each run.
                DexAOPEntry.hanlerRemoveCallbacksProxy(EglRenderer.access$300(this$0), EglRenderer.access$400(this$0));
                // TimeUnit turns 4 seconds into 4000 milliseconds for the delay.
                DexAOPEntry.hanlerPostDelayedProxy(EglRenderer.access$300(this$0), EglRenderer.access$400(this$0),
                        TimeUnit.SECONDS.toMillis(4L));
            }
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
