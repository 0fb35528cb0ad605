/*
 * Wraps a Runnable posted through a HandlerWrapper so that any Throwable it throws goes to the
 * wrapper's catch listener, together with a Throwable captured when the wrapper was built. run()
 * checks the patch hook, then either routes the call through the DexAOP run proxy or calls the
 * private body directly. __run_stub is a second public entry that reaches the same body. The body
 * runs the wrapped task inside a try block, so a failure inside the task does not leave run()
 * unless the listener itself throws.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class HandlerWrapper$2 extends HandlerWrapper.HandlerWrapperRunnable implements Runnable_run__stub
{
    public static transient ChangeQuickRedirect redirectTarget;
    // Not named this$0, which javac keeps for itself in a subclass of an inner class.
    final HandlerWrapper outer;
    /**
     * The task to run; set once in the constructor.
     */
    final Runnable val$r;
    /**
     * Handed to OnCatch as the second throwable next to the one actually caught.
     */
    final Throwable val$stackMsgThrowable;

    public HandlerWrapper$2(final HandlerWrapper wrapper, final Runnable r, final Throwable stackMsgThrowable) {
        // One argument array is built here and given both to the patch hook and to the private
        // constructor, so both see the same array.
        this(wrapper, r, stackMsgThrowable, new Object[] { wrapper, r, stackMsgThrowable }, HandlerWrapper$2.redirectTarget);
    }

    private HandlerWrapper$2(final HandlerWrapper wrapper, final Runnable r, final Throwable stackMsgThrowable,
                             final Object[] os, final ChangeQuickRedirect redirectTarget) {
        // A hot patch may replace the captured values and the super constructor arguments.
        this(wrapper, r, stackMsgThrowable, os, redirectTarget != null ? PatchProxy.proxy(redirectTarget, "0", os) : null);
    }

    private HandlerWrapper$2(final HandlerWrapper wrapper, final Runnable r, final Throwable stackMsgThrowable,
                             final Object[] os, final ConstructorCode patch) {
        // Without a patch the super constructor gets null. On the patched path, the outer instance
        // and the super argument come from the proxied argument array. These may differ from the
        // fields set below.
        (patch == null ? wrapper : (HandlerWrapper) os[0]).super(patch == null ? null : (HandlerWrapper$1) os[1]);
        if (patch == null) {
            outer = wrapper;
            val$r = r;
            val$stackMsgThrowable = stackMsgThrowable;
        }
        else {
            // With a patch, all three fields come from the patch's stored values at indexes 0, 1
            // and 2 rather than from the arguments.
            outer = (HandlerWrapper) patch.getFieldValue(0);
            val$r = (Runnable) patch.getFieldValue(1);
            val$stackMsgThrowable = (Throwable) patch.getFieldValue(2);
        }
        if (patch != null) {
            patch.afterSuper(this);
        }
    }
    
    private void __run_stub_private() {
        final ChangeQuickRedirect redirectTarget = HandlerWrapper$2.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
                return;
            }
        }
        try {
            this.val$r.run();
        }
        catch (Throwable t) {
            // Catching Throwable rather than Exception means Errors from the task also reach the
            // listener, which is obtained through access$200 and receives the outer wrapper as its
            // third argument.
            HandlerWrapper.access$200(this.outer).OnCatch(t, this.val$stackMsgThrowable, this.outer);
        }
    }
    
    /**
     * Public entry that skips the DexAOP branch of run(); it still consults the patch hook under
     * its own id before calling the body.
     */
    public void __run_stub() {
        final ChangeQuickRedirect redirectTarget = HandlerWrapper$2.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
                return;
            }
        }
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        final ChangeQuickRedirect redirectTarget = HandlerWrapper$2.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                return;
            }
        }
        // Only an instance whose runtime class is exactly HandlerWrapper$2 goes through the DexAOP
        // proxy, and only while the tested bit of DexAOPCenter.sFlag is set; otherwise the body
        // runs directly.
        if ((DexAOPCenter.sFlag & 0x2) != 0x0 && this.getClass() == HandlerWrapper$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HandlerWrapper$2.class, this);
        }
        else {
            this.__run_stub_private();
        }
    }
}
