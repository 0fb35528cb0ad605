/*
 * Cleanup task for the render thread. It unbinds the current GL program, releases the drawer if
 * present, releases two more renderer objects, detaches and releases the EGL base if present, and
 * clears the frame listener list. It counts down the captured latch last. A thread holding that
 * latch can wait on it to learn that these resources are gone.
 */
package org.elsavia;

import android.opengl.GLES20;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * Counted down only at the end of the body, so a waiter wakes after every release and the list
     * clear.
     */
    final CountDownLatch val$eglCleanupBarrier;

    public EglRenderer$4(EglRenderer renderer, CountDownLatch eglCleanupBarrier) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer, eglCleanupBarrier});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                val$eglCleanupBarrier = (CountDownLatch) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$eglCleanupBarrier = eglCleanupBarrier;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Program 0 clears the current program binding while the EGL context is still attached,
        // before anything is released.
        GLES20.glUseProgram(0);
        if (EglRenderer.access$700(this$0) != null) {
            EglRenderer.access$700(this$0).release();
            // After this, an EglRenderer$6 given no drawer falls back to this null value.
            EglRenderer.access$702(this$0, null);
        }
        // These two are released without a null check, so they must exist whenever this body runs.
        EglRenderer.access$800(this$0).release();
        EglRenderer.access$900(this$0).release();
        if (EglRenderer.access$000(this$0) != null) {
            EglRenderer.access$600(this$0, "eglBase detach and release.");
            // The base is detached from this thread before its release.
            EglRenderer.access$000(this$0).detachCurrent();
            EglRenderer.access$000(this$0).release();
            // Nulling the base lets EglRenderer$9 and any later run of this task skip it.
            EglRenderer.access$002(this$0, null);
        }
        // Listener entries may hold drawers; clearing drops them as well.
        EglRenderer.access$1000(this$0).clear();
        val$eglCleanupBarrier.countDown();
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
