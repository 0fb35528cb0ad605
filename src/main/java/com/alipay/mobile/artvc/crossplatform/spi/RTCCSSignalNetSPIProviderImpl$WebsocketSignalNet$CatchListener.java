/*
 * Handles errors caught by the HandlerWrapper that runs a websocket processor's thread.
 * WebsocketSignalNet.connect attaches one instance per connection. On a caught throwable, this
 * listener hands the throwables and the wrapper to the base class's printStack.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSSignalNetSPIProviderImpl$WebsocketSignalNet$CatchListener extends HandlerWrapper.OnHandlerWrapperCatchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet signalNet;

    public RTCCSSignalNetSPIProviderImpl$WebsocketSignalNet$CatchListener(RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet signalNet) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect hook yields constructor code, signalNet is taken from its field 0
            // and the argument is ignored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{signalNet});
            if (code != null) {
                this.signalNet = (RTCCSSignalNetSPIProviderImpl.WebsocketSignalNet) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.signalNet = signalNet;
    }

    @Override
    public void OnCatch(@NonNull Throwable throwable, @Nullable Throwable throwable2, @NonNull HandlerWrapper handlerWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{throwable, throwable2, handlerWrapper,
                    Throwable.class, Throwable.class, HandlerWrapper.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Both throwables are passed on as received; the second may be null, as its annotation
        // allows. This method itself does not rethrow, so the error stops at the printout unless
        // printStack does more.
        super.printStack(throwable, throwable2, handlerWrapper);
    }
}
