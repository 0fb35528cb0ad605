/*
 * Carries a colour to the renderer: the constructor captures red, green, blue and alpha floats,
 * and run passes them in that order to the renderer's access$1200. The same patch checks and AOP
 * routing that wrap the other renderer tasks surround the call. Nothing is validated here, so any
 * float range reaches the renderer unchanged.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * The patched constructor fills these fields by index in declared order, so index 1 is alpha,
     * 2 blue, 3 green and 4 red, while the plain constructor assigns them from the named
     * parameters.
     */
    final float val$a;
    final float val$b;
    final float val$g;
    final float val$r;

    public EglRenderer$10(EglRenderer renderer, float red, float green, float blue, float alpha) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{renderer, Float.valueOf(red), Float.valueOf(green), Float.valueOf(blue), Float.valueOf(alpha)});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                // The patch returns the floats boxed; each cast unboxes, and a null value would
                // throw here.
                val$a = (Float) code.getFieldValue(1);
                val$b = (Float) code.getFieldValue(2);
                val$g = (Float) code.getFieldValue(3);
                val$r = (Float) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$r = red;
        val$g = green;
        val$b = blue;
        val$a = alpha;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Passed as r, g, b, a, the same order as the constructor parameters, not the declared
        // field order.
        EglRenderer.access$1200(this$0, val$r, val$g, val$b, val$a);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$10.class, this);
            return;
        }
        __run_stub_private();
    }
}
