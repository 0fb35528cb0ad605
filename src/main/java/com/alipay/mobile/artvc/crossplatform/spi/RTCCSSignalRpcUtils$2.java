/*
 * Performs one blocking MrtcFacade call on an RPC pool thread, picking the facade method from the
 * operation type, and passes the reply or a JSON error body to the callback along with the request
 * id. sendAlipayRpc creates it with the values captured at send time. run() either runs the body
 * directly or routes it through DexAOPEntry, and __run_stub also leads to the same private body.
 * Without a patch, the callback is called once at the end of the body, on the pool thread.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public final class RTCCSSignalRpcUtils$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect rpcUtilsRunnablePatchRedirect;

    final RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback val$callback;

    final String val$content;

    /**
     * Send time in milliseconds, used only to log the delay before an initPubSubWebRTC call.
     */
    final long val$now;

    final String val$operationType;

    final String val$requestId;

    /**
     * On the patched path, field values are read by index in the order callback, content, now,
     * operationType, requestId, which differs from the parameter order, so the two lists must be
     * kept in step.
     */
    public RTCCSSignalRpcUtils$2(String content, String operationType, long now, RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback callback, String requestId) {
        if (rpcUtilsRunnablePatchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(rpcUtilsRunnablePatchRedirect, "0", new Object[]{content, operationType, Long.valueOf(now), callback, requestId});
            if (constructorCode != null) {
                this.val$callback = (RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback) constructorCode.getFieldValue(0);
                this.val$content = (String) constructorCode.getFieldValue(1);
                this.val$now = (Long) constructorCode.getFieldValue(2);
                this.val$operationType = (String) constructorCode.getFieldValue(3);
                this.val$requestId = (String) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.val$content = content;
        this.val$operationType = operationType;
        this.val$now = now;
        this.val$callback = callback;
        this.val$requestId = requestId;
    }

    private final void __run_stub_private() {
        if (rpcUtilsRunnablePatchRedirect == null || !PatchProxy.proxy(this, rpcUtilsRunnablePatchRedirect, "2", void.class).isSupported) {
            String result = null;
            // The code is set to 0 once the facade returns. If the call fails, the code stays 1002
            // only for an RpcException whose own code is 1002, and becomes -1004 otherwise.
            int code = 1002;
            String errMsg = null;
            try {
                // Makes sure the facade and pool exist before the facade is used below.
                RTCCSSignalRpcUtils.preLoadRpcThreadPool();
                MrtcContentPB requestPB = new MrtcContentPB();
                requestPB.content = this.val$content;
                MrtcContentPB responsePB;
                // Only this branch matches by suffix; the others need an exact name. Any unknown
                // type, including "alipay.artvcroom.mrtc.reportStat" sent by report(), falls to
                // reportStat.
                if (this.val$operationType.endsWith("initPubSubWebRTC")) {
                    Log.I("[Crossplatform] RTCCSSignalRpcUtils", "alipay rpc " + this.val$operationType + "," + (System.currentTimeMillis() - this.val$now));
                    responsePB = RTCCSSignalRpcUtils.RpcUtils.getRpcFacade().initPubSubWebRTC(requestPB);
                } else if (this.val$operationType.equals("alipay.artvcroom.mrtc.exit")) {
                    responsePB = RTCCSSignalRpcUtils.RpcUtils.getRpcFacade().exit(requestPB);
                } else if (this.val$operationType.equals("alipay.artvcroom.mrtc.reconnect")) {
                    responsePB = RTCCSSignalRpcUtils.RpcUtils.getRpcFacade().reconnect(requestPB);
                } else if (this.val$operationType.equals("alipay.mrtn.signal")) {
                    responsePB = RTCCSSignalRpcUtils.RpcUtils.getRpcFacade().signal(requestPB);
                } else {
                    responsePB = RTCCSSignalRpcUtils.RpcUtils.getRpcFacade().reportStat(requestPB);
                }
                // A null reply still leaves the code at 0, so the callback gets
                // {"code":0,"msg":"oh no, server return response null"}.
                if (responsePB == null || responsePB.content == null) {
                    errMsg = "oh no, server return response null";
                } else {
                    result = responsePB.content;
                }
                code = 0;
            } catch (Throwable e) {
                Log.D("[Crossplatform] RTCCSSignalRpcUtils", "start pull rpc biz=" + this.val$operationType + ", exception:" + e);
                // Prepending "" turns a null message into the text "null" rather than a null
                // errMsg.
                errMsg = "" + e.getMessage();
                // For example, an RpcException with code 1002 produces {"code":1002,...}, while
                // any other exception produces {"code":-1004,...}.
                if (!(e instanceof RpcException) || ((RpcException) e).getCode() != 1002) {
                    code = -1004;
                }
            }
            // errMsg is escaped so the fallback response stays valid JSON
            this.val$callback.onReceiveRpcResponse(this.val$requestId, result == null ? "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(errMsg) + "}" : result);
        }
    }

    /**
     * Entry point that the DexAOP stub interface requires; it leads straight to the private body.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (rpcUtilsRunnablePatchRedirect == null || !PatchProxy.proxy(this, rpcUtilsRunnablePatchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    /**
     * The body runs directly when flag bit 2 is clear or when the object is a subclass; otherwise
     * DexAOPEntry takes the call.
     */
    public final void run() {
        if (rpcUtilsRunnablePatchRedirect == null || !PatchProxy.proxy(this, rpcUtilsRunnablePatchRedirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) == 0 || RTCCSSignalRpcUtils$2.class != getClass()) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSSignalRpcUtils$2.class, this);
            }
        }
    }
}
