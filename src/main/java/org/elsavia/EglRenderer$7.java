/*
 * Unregisters a frame listener. It counts down the captured latch, then walks the renderer's
 * listener collection and removes every entry whose listener is the same object as the captured
 * one. Matching is by reference, so a distinct listener that compares equal stays registered.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * Counted down before the removal loop, so a thread waiting on it can resume while entries are
     * still being removed.
     */
    final CountDownLatch val$latch;
    final EglRenderer.FrameListener val$listener;

    public EglRenderer$7(EglRenderer renderer, CountDownLatch latch, EglRenderer.FrameListener listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer, latch, listener});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                val$latch = (CountDownLatch) code.getFieldValue(1);
                val$listener = (EglRenderer.FrameListener) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$latch = latch;
        val$listener = listener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        val$latch.countDown();
        // Removing through the iterator lets the collection shrink during the walk without a
        // ConcurrentModificationException; the raw iterator needs the cast on each element.
        Iterator iterator = EglRenderer.access$1000(this$0).iterator();
        while (iterator.hasNext()) {
            // With entries [A, B, A] and listener A, both A entries are removed and only B
            // remains; an unmatched listener removes nothing.
            if (((EglRenderer.FrameListenerAndParams) iterator.next()).listener == val$listener) {
                iterator.remove();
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$7.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$7.class, this);
            return;
        }
        __run_stub_private();
    }
}
