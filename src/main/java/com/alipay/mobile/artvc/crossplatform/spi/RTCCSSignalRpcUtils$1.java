/*
 * Bridges the RPC reply callback to a CommonCompleteCallback, so that report() callers receive a
 * numeric code and a message instead of raw response text. The RPC task calls onReceiveRpcResponse
 * once it has a reply or an error body.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

// Parses the report RPC response and forwards its code and message to the caller.
@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public final class RTCCSSignalRpcUtils$1 implements RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback {
    public static ChangeQuickRedirect rpcUtilsCallbackPatchRedirect;

    /**
     * The report() caller's callback, captured when report() builds this adapter.
     */
    final RTCCSEngineDefine.CommonCompleteCallback val$callback;

    public RTCCSSignalRpcUtils$1(RTCCSEngineDefine.CommonCompleteCallback callback) {
        if (rpcUtilsCallbackPatchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(rpcUtilsCallbackPatchRedirect, "0", new Object[]{callback});
            if (constructorCode != null) {
                this.val$callback = (RTCCSEngineDefine.CommonCompleteCallback) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.val$callback = callback;
    }

    /**
     * For example, {"code":0,"msg":"ok"} yields onComplete(0, "ok").
     */
    @Override
    public final void onReceiveRpcResponse(String requestId, String result) {
        if (rpcUtilsCallbackPatchRedirect != null) {
            if (PatchProxy.proxy(new Object[]{requestId, result, String.class, String.class, void.class}, this, rpcUtilsCallbackPatchRedirect, "1").isSupported) {
                return;
            }
        }
        // Unparsable text, a null result, a missing "code" or "msg", or a non-integer code all
        // land in the catch and become -1005. Because onComplete sits inside the try, an exception
        // thrown by the callback is caught too and leads to a second call with -1005.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            this.val$callback.onComplete(code, msg);
        } catch (Throwable e) {
            Log.D("[Crossplatform] RTCCSSignalRpcUtils", "parse json error=" + e);
            this.val$callback.onComplete(-1005, "parse response error");
        }
    }
}
