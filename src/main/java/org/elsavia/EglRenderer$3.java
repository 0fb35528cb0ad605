/*
 * Creates the renderer's EGL base on the thread that runs it. With no shared context it builds an
 * EGL10 base from the config attributes; otherwise it builds one sharing the given context. Each
 * branch first passes a descriptive message to access$600, and both store the result through
 * access$002. Later tasks such as EglRenderer$4 and EglRenderer$9 find that base through
 * access$000.
 */
package org.elsavia;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EglRenderer$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final EglRenderer this$0;
    /**
     * The patched constructor fills these by index in declared order: index 1 is the attribute
     * array and 2 the context, the reverse of the parameter order.
     */
    final int[] val$configAttributes;
    final EglBase.Context val$sharedContext;

    public EglRenderer$3(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer, sharedContext, configAttributes});
            if (code != null) {
                this$0 = (EglRenderer) code.getFieldValue(0);
                val$configAttributes = (int[]) code.getFieldValue(1);
                val$sharedContext = (EglBase.Context) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = renderer;
        val$sharedContext = sharedContext;
        val$configAttributes = configAttributes;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EglRenderer renderer;
        EglBase base;
        // A null shared context is the only case that takes the EGL10 path; any non-null context
        // goes to EglBase.Inner.create.
        if (val$sharedContext == null) {
            EglRenderer.access$600(this$0, "EglBase10.create context");
            renderer = this$0;
            base = EglBase.Inner.createEgl10(val$configAttributes);
        } else {
            EglRenderer.access$600(this$0, "EglBase.create shared context");
            renderer = this$0;
            base = EglBase.Inner.create(val$sharedContext, val$configAttributes);
        }
        // Both branches meet here so the store happens in one place; the renderer variable is set
        // in each branch only to feed this call.
        EglRenderer.access$002(renderer, base);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == EglRenderer$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EglRenderer$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
