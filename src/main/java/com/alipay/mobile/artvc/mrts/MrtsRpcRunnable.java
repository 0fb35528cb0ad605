/*
 * Carries one RPC request from native code to the server and hands the outcome back to native
 * code. It is built with the request body, an operation type and a native callback pointer, then
 * run on a worker thread. run either executes directly or goes through the DexAOP Runnable proxy,
 * and both paths end in runStubPrivate. That method calls signal or reportStat on the shared
 * facade from MrtsRpcWrapper. It turns the reply or failure, plus the response headers, into a
 * code, a body and a JSON header string, and passes them to nativeOnRpcResponse once per run.
 */
package com.alipay.mobile.artvc.mrts;

import com.alibaba.fastjson.JSON;
import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public final class MrtsRpcRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String content;
    final String operationType;
    /**
     * Native address of the callback; Java never reads it and only passes it back to
     * nativeOnRpcResponse.
     */
    final long rpcCallbackWrapperPtr;

    public MrtsRpcRunnable(String content, String operationType, long rpcCallbackWrapperPtr) {
        // When a redirect is installed and PatchProxy returns a ConstructorCode, the final fields
        // take its values instead of the arguments.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{content, operationType, Long.valueOf(rpcCallbackWrapperPtr)});
            if (code != null) {
                this.content = (String) code.getFieldValue(0);
                this.operationType = (String) code.getFieldValue(1);
                this.rpcCallbackWrapperPtr = (Long) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.content = content;
        this.operationType = operationType;
        this.rpcCallbackWrapperPtr = rpcCallbackWrapperPtr;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The body runs through DexAOPEntry's Runnable proxy only when bit 2 of DexAOPCenter.sFlag
        // is set; otherwise runStubPrivate runs directly.
        if ((DexAOPCenter.sFlag & 2) == 0 || super.getClass() != MrtsRpcRunnable.class) {
            runStubPrivate();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(MrtsRpcRunnable.class, this);
        }
    }

    /**
     * Entry point of the Runnable_run__stub interface; it runs the body without the AOP flag
     * check.
     */
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    private void runStubPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A success leaves code 0 and empty headers unless the context yields headers; every
        // failure path overwrites respCode.
        RpcInvokeContext context = null;
        MrtcContentPB mrtcContentPB = null;
        String respContent = "";
        String respHeaders = "";
        int respCode = 0;
        try {
            MrtcContentPB mrtcContentPB2 = new MrtcContentPB();
            mrtcContentPB2.content = this.content;
            // The context is fetched before the call so that its response headers can still be
            // read in finally after a failure.
            context = MrtsRpcWrapper.rpcService.getRpcInvokeContext(MrtsRpcWrapper.getRpcFacade());
            // Only two operation types send a request; any other leaves mrtcContentPB null, so the
            // reply becomes code -11 with empty content. A null operationType throws here instead
            // and ends as -12.
            if (this.operationType.equals("alipay.mrtn.signal")) {
                mrtcContentPB = MrtsRpcWrapper.getRpcFacade().signal(mrtcContentPB2);
            } else if (this.operationType.equals("alipay.artvcroom.mrtc.reportStat")) {
                mrtcContentPB = MrtsRpcWrapper.getRpcFacade().reportStat(mrtcContentPB2);
            }
            if (mrtcContentPB == null || mrtcContentPB.content == null) {
                respCode = -11;
            } else {
                respContent = mrtcContentPB.content;
            }
        } catch (Throwable e2) {
            Log.W("[MRTC] MrtsRpcWrapper", "mrts rpc operation-type=" + this.operationType + ", exception:" + e2);
            // An RpcException supplies its own code; any other Throwable maps to -12.
            respCode = e2 instanceof RpcException ? ((RpcException) e2).getCode() : -12;
        } finally {
            if (context != null) {
                Map<String, String> headerMap = context.getResponseHeaders();
                if (headerMap != null) {
                    try {
                        // A serialization error leaves respHeaders empty rather than dropping the
                        // response.
                        respHeaders = JSON.toJSONString(headerMap);
                    } catch (Exception e) {
                        Log.W("[MRTC] MrtsRpcWrapper", "mrts rpc header json error, exception:" + e.toString());
                    }
                }
            }
        }
        // This runs after every outcome above, so native code gets a reply for each task. If the
        // native call itself throws, hasFatalException makes later sendAlipayRpc calls return
        // false.
        try {
            MrtsRpcWrapper.nativeOnRpcResponse(this.rpcCallbackWrapperPtr, respCode, respContent, respHeaders);
        } catch (Throwable e5) {
            MrtsRpcWrapper.hasFatalException = true;
            Log.E("[MRTC] MrtsRpcWrapper", "mrts rpc nativeOnRpcResponse exception:" + e5.toString());
        }
    }
}
