/*
 * Passes signalling network events to the native engine. Each instance holds an opaque native
 * callback handle and forwards incoming messages and connection-status changes, together with that
 * handle, through the provider's static dispatch methods to its native methods. The provider's
 * connect creates one instance per connection, so the handle ties each event back to the native
 * connection that asked for it.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSSignalNetSPIProviderImpl$NativeNetCallback implements RTCCSEngineDefine.RTCSignalNetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle passed in by native code through connect. Java never reads or changes it; it only
     * hands it back so native code can find its own callback.
     */
    final long callbackWrapperPtr;
    final RTCCSSignalNetSPIProviderImpl provider;

    public RTCCSSignalNetSPIProviderImpl$NativeNetCallback(RTCCSSignalNetSPIProviderImpl provider, long callbackWrapperPtr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the static redirect hook returns constructor code, the fields are taken from
            // that code instead of the arguments: index 0 is the provider and index 1 the handle,
            // in the same order as the argument array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{provider, Long.valueOf(callbackWrapperPtr)});
            if (code != null) {
                this.provider = (RTCCSSignalNetSPIProviderImpl) code.getFieldValue(0);
                this.callbackWrapperPtr = (Long) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.provider = provider;
        this.callbackWrapperPtr = callbackWrapperPtr;
    }

    @Override
    public void onReceiveMessage(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        RTCCSSignalNetSPIProviderImpl.dispatchReceiveMessage(this.provider, this.callbackWrapperPtr, message);
    }

    @Override
    public void onConnectStatusChangedTo(RTCCSEngineDefine.RTCCSNetConnectStatus status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(status, this, redirect, "1",
                RTCCSEngineDefine.RTCCSNetConnectStatus.class, void.class).isSupported) {
            return;
        }
        // The status enum is reduced to its int value because the native method takes an int. A
        // null status throws NullPointerException here before anything is dispatched.
        RTCCSSignalNetSPIProviderImpl.dispatchConnectStatusChangedTo(this.provider, this.callbackWrapperPtr, status.value);
    }
}
