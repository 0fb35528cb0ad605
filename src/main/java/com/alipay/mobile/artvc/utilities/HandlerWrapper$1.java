/*
 * Supplies the catch listener that a HandlerWrapper uses when a posted task throws: it prints the
 * stack details and then reports the exception to a server, using helpers it inherits.
 * Construction passes through a chain of constructors so that an installed patch can supply the
 * outer instance. OnCatch first asks the static patch hook whether it handles the call and returns
 * early if it does.
 */
package com.alipay.mobile.artvc.utilities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class HandlerWrapper$1 extends HandlerWrapper.OnHandlerWrapperCatchListener
{
    /**
     * Static patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static transient ChangeQuickRedirect redirectTarget;
    final HandlerWrapper this$0;

    public HandlerWrapper$1(final HandlerWrapper wrapper) {
        // The static is read once, so the null check and the proxy call use the same target.
        this(wrapper, HandlerWrapper$1.redirectTarget);
    }

    private HandlerWrapper$1(final HandlerWrapper wrapper, final ChangeQuickRedirect redirectTarget) {
        // A hot patch may supply the outer instance.
        this(wrapper, redirectTarget != null ? PatchProxy.proxy(redirectTarget, "0", new Object[] { wrapper }) : null);
    }

    private HandlerWrapper$1(final HandlerWrapper wrapper, final ConstructorCode patch) {
        super();
        if (patch != null) {
            // On the patched path the outer instance is the value the patch holds at field index
            // 0, not the constructor argument.
            this$0 = (HandlerWrapper) patch.getFieldValue(0);
        }
        else {
            this$0 = wrapper;
        }
        if (patch != null) {
            patch.afterSuper(this);
        }
    }
    
    @Override
    public void OnCatch(@NonNull final Throwable t, @Nullable final Throwable t2, @NonNull final HandlerWrapper handlerWrapper) {
        final ChangeQuickRedirect redirectTarget = HandlerWrapper$1.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[] { t, t2, handlerWrapper, Throwable.class, Throwable.class, HandlerWrapper.class, Void.TYPE }, this, redirectTarget, "1").isSupported) {
                return;
            }
        }
        // Printing runs before reporting; both get the caught throwable and the second one, which
        // may be null.
        super.printStack(t, t2, handlerWrapper);
        super.reportExceptionToServer(t, t2);
    }
}
