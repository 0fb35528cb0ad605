/*
 * Sends Alipay RPCs on a shared RPC executor and builds the stat report payload. report() builds a
 * JSON event and passes it to sendAlipayRpc, which wraps it in an RTCCSSignalRpcUtils$2 task and
 * submits it. That task calls MrtcFacade and replies through the callback, and
 * RTCCSSignalRpcUtils$1 turns the reply into a code and a message. The nested RpcUtils lazily
 * creates the facade and the executor and keeps them in static fields that all callers share.
 * Every method first lets the hot-patch redirect take the call.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.artvcroom.biz.service.rpc.MrtcFacade;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class RTCCSSignalRpcUtils {
    public static ChangeQuickRedirect rpcUtilsPatchRedirect;
    private static final String TAG = "[Crossplatform] RTCCSSignalRpcUtils";

    public RTCCSSignalRpcUtils() {
        if (rpcUtilsPatchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(rpcUtilsPatchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Creates both cached objects while holding this class's lock. The getters lock on
     * RpcUtils.class, so this lock only serializes callers of this method, and each RPC task calls
     * it before using the facade.
     */
    public static void preLoadRpcThreadPool(){
        if (rpcUtilsPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, rpcUtilsPatchRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        synchronized (RTCCSSignalRpcUtils.class) {
            RpcUtils.getRpcThreadPool();
            RpcUtils.getRpcFacade();
        }
    }


    /**
     * callback must not be null: it is called at once with -1006 when reporting is switched off,
     * and otherwise later from the pool thread through RTCCSSignalRpcUtils$1.
     */
    public static void report(String bizName, String subBiz, String uid, final JSONObject eventExtra, final RTCCSEngineDefine.CommonCompleteCallback callback) {
        if (rpcUtilsPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizName, subBiz, uid, eventExtra, callback, String.class, String.class, String.class, JSONObject.class, RTCCSEngineDefine.CommonCompleteCallback.class, void.class}, null, rpcUtilsPatchRedirect, "2");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Only the exact value "0" turns reporting off, so a null or missing config lets the
        // report go out.
        if ("0".equals(RTCCSSignalNetSPIProviderImpl.sharedInstance().alipayConfigForKey("rtc_extern_report"))) {
            callback.onComplete(-1006, "report disable");
            Log.I(TAG, "extern report rpc closed");
            return;
        }

        // The same random id goes into the payload and to sendAlipayRpc, so the reply callback
        // receives it too.
        String requestId = UUID.randomUUID().toString();

        JSONObject report_json = new JSONObject();
        report_json.put("eventExtra", eventExtra);
        report_json.put("eventType", 817);
        report_json.put("clientTime", System.currentTimeMillis());
        report_json.put("eventDesc", "");

        report_json.put("requestId", requestId);
        report_json.put("sessionId", "xic_stat");

        report_json.put("opcmd", 1069);
        report_json.put("bizName", bizName);
        report_json.put("subBiz", subBiz);
        report_json.put("uid", uid);
        report_json.put("engineType", 4);

        JSONObject artvcUserInfo = new JSONObject();
        artvcUserInfo.put("clientType", 2);
        artvcUserInfo.put("os", AppCommonUtility.getOSVersion());
        artvcUserInfo.put("model", Build.MODEL);
        artvcUserInfo.put("sdkV", "7.7");
        artvcUserInfo.put("manuFacturer", Build.MANUFACTURER);
        // Failures while reading the version or uid are only logged, and the report still goes
        // out. If getAlipayUid throws, alipayV has already been stored and only alipayUid is left
        // out.
        try {
            String appVersion = AppCommonUtility.getAppVersion(LauncherApplicationAgent.getInstance().getBaseContext());
            artvcUserInfo.put("alipayV", appVersion);
            String alipayUid = AppCommonUtility.getAlipayUid();
            artvcUserInfo.put("alipayUid", alipayUid);

        } catch (Throwable e) {
            Log.I(TAG, "get common env error=" + e);
        }
        report_json.put("ARTVCUserInfo", artvcUserInfo);

        // The fastjson object is turned into a string here, and the task sends it as
        // MrtcContentPB.content.
        sendAlipayRpc("alipay.artvcroom.mrtc.reportStat", requestId, JSON.toJSONString(report_json), new RTCCSSignalRpcUtils$1(callback));
    }

    /**
     * Returns as soon as the task is submitted, and the callback later runs on a pool thread. now
     * is taken here so the task can log how long it waited in the queue.
     */
    public static void sendAlipayRpc(final String operationType, final String requestId, final String content, final RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback callback) {
        if (rpcUtilsPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{operationType, requestId, content, callback, String.class, String.class, String.class, RTCCSSignalNetSPIProviderImpl.RTCAlipayRpcCallback.class, void.class}, null, rpcUtilsPatchRedirect, "3");
            if (proxyResult.isSupported) {
                return;
            }
        }
        final long now = System.currentTimeMillis();
        // The finally makes sure end() pairs with start() even when getting the pool or submitting
        // the task throws.
        TaskControlManager.getInstance().start();
        try {
            ThreadPoolExecutor rpcThreadPool = RpcUtils.getRpcThreadPool();
            RTCCSSignalRpcUtils$2 rpcTask = new RTCCSSignalRpcUtils$2(content, operationType, now, callback, requestId);
            // Tells DexAOP that the runnable was created, then submits it through DexAOP's
            // executor proxy instead of calling execute directly.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcTask);
            DexAOPEntry.executorExecuteProxy(rpcThreadPool, rpcTask);
        } finally {
            TaskControlManager.getInstance().end();
        }
    }

    /**
     * Lazily looks up the MrtcFacade proxy and the RPC executor through the micro application
     * context and caches them in static fields.
     */
    @MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
    public static class RpcUtils {

        public static ChangeQuickRedirect rpcUtilsNestedPatchRedirect;

        /**
         * Set once by getRpcThreadPool and never reset.
         */
        private static ThreadPoolExecutor threadPoolExecutor = null;

        /**
         * Set once by getRpcFacade and never reset.
         */
        private static MrtcFacade rpcFacade = null;

        public RpcUtils() {
            if (rpcUtilsNestedPatchRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(rpcUtilsNestedPatchRedirect, "1");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * On the first call it finds RpcService in the micro application context and asks it for
         * an MrtcFacade proxy; every later call returns that cached proxy.
         */
        public static MrtcFacade getRpcFacade() {
            if (rpcUtilsNestedPatchRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(null, rpcUtilsNestedPatchRedirect, "2", MrtcFacade.class);
                if (proxyResult.isSupported) {
                    return (MrtcFacade) proxyResult.result;
                }
            }
            if (rpcFacade == null) {
                synchronized (RpcUtils.class) {
                    if (rpcFacade == null) {
                        rpcFacade = (MrtcFacade) ((RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(MrtcFacade.class);
                    }
                }
            }
            return rpcFacade;
        }

        /**
         * The first call gets the RPC-type executor from getThreadPool, and every later call
         * returns the same one.
         */
        public static ThreadPoolExecutor getRpcThreadPool() {
            if (rpcUtilsNestedPatchRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(null, rpcUtilsNestedPatchRedirect, "3", ThreadPoolExecutor.class);
                if (proxyResult.isSupported) {
                    return (ThreadPoolExecutor) proxyResult.result;
                }
            }
            if (threadPoolExecutor == null) {
                synchronized (RpcUtils.class) {
                    if (threadPoolExecutor == null) {
                        threadPoolExecutor = getThreadPool(TaskScheduleService.ScheduleType.RPC);
                    }
                }
            }
            return threadPoolExecutor;
        }

        /**
         * Looks the executor up again on every call without caching it; only getRpcThreadPool
         * stores the result.
         */
        public static ThreadPoolExecutor getThreadPool(TaskScheduleService.ScheduleType type) {
            if (rpcUtilsNestedPatchRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(type, null, rpcUtilsNestedPatchRedirect, "4", TaskScheduleService.ScheduleType.class, ThreadPoolExecutor.class);
                if (proxyResult.isSupported) {
                    return (ThreadPoolExecutor) proxyResult.result;
                }
            }
            return ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(type);
        }
    }
}
