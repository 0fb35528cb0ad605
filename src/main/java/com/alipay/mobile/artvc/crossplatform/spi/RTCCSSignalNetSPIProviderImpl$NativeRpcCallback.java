/*
 * Carries the answer to one RPC started by the provider's sendAlipayRpc back to native code. The
 * instance holds the native callback handle sent with the request. On a response it logs the
 * request id and message, then forwards them with the handle through the provider's static
 * dispatch method to its native method. A new instance is made for each RPC, so each response
 * reaches the handle of the call that sent it.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSSignalNetSPIProviderImpl$NativeRpcCallback implements RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final long rpcCallbackWrapperPtr;
    final RTCCSSignalNetSPIProviderImpl provider;

    public RTCCSSignalNetSPIProviderImpl$NativeRpcCallback(RTCCSSignalNetSPIProviderImpl provider, long rpcCallbackWrapperPtr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{provider, Long.valueOf(rpcCallbackWrapperPtr)});
            if (code != null) {
                this.provider = (RTCCSSignalNetSPIProviderImpl) code.getFieldValue(0);
                this.rpcCallbackWrapperPtr = (Long) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.provider = provider;
        this.rpcCallbackWrapperPtr = rpcCallbackWrapperPtr;
    }

    @Override
    public void onReceiveRpcResponse(String requestId, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect hook gets the arguments, then the parameter types, then the void return
            // type, all in one array. The provider's dispatch methods use the same layout.
            Object[] args = new Object[]{requestId, message, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The full response text is logged at info level on every call, before it goes to native
        // code.
        Log.I("[Crossplatform] RTCCSSignalNetSPIProviderIMpl", "onReceiveRpcResponse requestId=" + requestId + ",message=" + message);
        RTCCSSignalNetSPIProviderImpl.dispatchReceiveRpcResponse(this.provider, this.rpcCallbackWrapperPtr, requestId, message);
    }
}
