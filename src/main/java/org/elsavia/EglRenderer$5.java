/*
 * Ends the render thread's loop: it passes a message to access$600 and calls quit on the Looper it
 * captured. Looper.quit stops the loop without handling messages still queued, so any task posted
 * behind this one never runs. Cleanup such as EglRenderer$4 therefore has to be queued ahead of
 * it.
 */
package org.elsavia;

import android.os.Looper;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * The looper to stop, captured at construction; a null one throws when quit is called.
     */
    final Looper val$renderLooper;

    public EglRenderer$5(EglRenderer renderer, Looper renderLooper) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer, renderLooper});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                val$renderLooper = (Looper) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$renderLooper = renderLooper;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EglRenderer.access$600(this$0, "Quitting render thread.");
        // Messages queued before this task have already run in queue order; anything still behind
        // it is dropped, and later posts to this looper are refused.
        val$renderLooper.quit();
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$5.class, this);
            return;
        }
        __run_stub_private();
    }
}
