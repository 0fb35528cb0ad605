// Stand-in for the native engine library behind RTCCSSignalNetSPIProviderImpl's `native` methods (see
// ShadowE2EEManager for the pattern): the engine takes connection states, messages and RPC responses for
// its callback pointers; here they are recorded.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl", isInAndroidSdk = false)
public class ShadowRTCCSSignalNetSPIProviderImpl {
    @Implementation
    protected void nativeOnConnectStatusChangedTo(long callbackWrapperPtr, int newStatus) {
        NativeCalls.record("RTCCSSignalNetSPIProviderImpl.nativeOnConnectStatusChangedTo", callbackWrapperPtr, newStatus);
    }

    @Implementation
    protected void nativeOnReceiveMessage(long callbackWrapperPtr, String msg) {
        NativeCalls.record("RTCCSSignalNetSPIProviderImpl.nativeOnReceiveMessage", callbackWrapperPtr, msg);
    }

    @Implementation
    protected void nativeOnReceiveRpcResponse(long rpcCallbackWrapperPtr, String request, String response) {
        NativeCalls.record("RTCCSSignalNetSPIProviderImpl.nativeOnReceiveRpcResponse", rpcCallbackWrapperPtr, request,
                response);
    }

    @Resetter
    public static void reset() {
        NativeCalls.clear("RTCCSSignalNetSPIProviderImpl");
    }
}
