/*
 * Registers a frame listener. It wraps the listener, scale, a drawer and the FPS-reduction flag in
 * a FrameListenerAndParams and adds it to the renderer's listener collection from access$1000. A
 * null drawer argument is replaced by the renderer's own drawer when the task runs, not when it is
 * built, so the drawer current at run time is the one used. EglRenderer$7 removes entries by
 * listener identity, and EglRenderer$4 clears the whole collection.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * The patched constructor fills fields by index in declared order (1 flag, 2 drawer, 3
     * listener, 4 scale), not parameter order; the flag and scale come back boxed and the casts
     * unbox them.
     */
    final boolean val$applyFpsReduction;
    final RendererCommon.GlDrawer val$drawerParam;
    final EglRenderer.FrameListener val$listener;
    final float val$scale;

    public EglRenderer$6(EglRenderer renderer, RendererCommon.GlDrawer drawerParam, EglRenderer.FrameListener listener,
            float scale, boolean applyFpsReduction) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{renderer, drawerParam, listener, Float.valueOf(scale), Boolean.valueOf(applyFpsReduction)});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                val$applyFpsReduction = (Boolean) code.getFieldValue(1);
                val$drawerParam = (RendererCommon.GlDrawer) code.getFieldValue(2);
                val$listener = (EglRenderer.FrameListener) code.getFieldValue(3);
                val$scale = (Float) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$drawerParam = drawerParam;
        val$listener = listener;
        val$scale = scale;
        val$applyFpsReduction = applyFpsReduction;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Fall back to the renderer's own drawer when none was given.
        RendererCommon.GlDrawer drawer = val$drawerParam == null ? EglRenderer.access$700(this$0) : val$drawerParam;
        // Each run adds a new entry object, so registering one listener twice gives two entries,
        // and EglRenderer$7 removes both.
        EglRenderer.access$1000(this$0)
                .add(new EglRenderer.FrameListenerAndParams(val$listener, val$scale, drawer, val$applyFpsReduction));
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$6.class, this);
            return;
        }
        __run_stub_private();
    }
}
