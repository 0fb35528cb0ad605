/*
 * Bridges native code to the app's RpcService. Native code calls sendAlipayRpc, which sets up
 * logging and checks three things: no fatal error has been recorded, the facade is available, and
 * the native callback can be called. It then queues an MrtsRpcRunnable on the RPC thread pool. The
 * facade, the rpc service and the pool are created lazily under the class lock and kept in static
 * fields, which MrtsRpcRunnable shares. hasFatalException is sticky: once the native check or a
 * failed callback sets it, every later send returns false. Each method first offers its call to
 * PatchProxy and returns the redirect's result when it is supported.
 */
package com.alipay.mobile.artvc.mrts;

import com.alipay.artvcroom.biz.service.rpc.MrtcFacade;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.alipayLog.AlipayLog;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

import org.elsavia.CalledByNative;
import org.elsavia.PeerConnectionFactory;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class MrtsRpcWrapper {
    private static final String TAG = "[MRTC] MrtsRpcWrapper";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned together with rpcFacade in getRpcFacade. MrtsRpcRunnable reads it to get the invoke
     * context, so a facade lookup must happen before any task runs.
     */
    static RpcService rpcService = null;
    private static MrtcFacade rpcFacade = null;
    private static ThreadPoolExecutor threadPoolExecutor = null;
    /**
     * Set by checkNativeFunc or by MrtsRpcRunnable when the native callback fails, and never
     * cleared in this code.
     */
    static boolean hasFatalException = false;
    private static volatile MrtsRpcWrapper sharedInstance = null;
    private static boolean hasSetLog = false;
    /**
     * Set in checkNativeFunc's finally. After the first check finishes, later calls return true
     * without probing, even if that check failed; that failure is then reported through
     * hasFatalException instead.
     */
    private static boolean hasCheckMrtcSo = false;

    public MrtsRpcWrapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // Verifies once that the native callback is reachable, loading the library if it was not loaded yet.
    private static boolean checkNativeFunc() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "6", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (!hasCheckMrtcSo) {
            synchronized(MrtsRpcWrapper.class) {
                boolean isLoaded = false;

                try {
                    try {
                        // Calling a native method that is not bound throws, so this call with a
                        // zero pointer works as a probe.
                        isLoaded = PeerConnectionFactory.nativeLibraryHasLoaded();
                        Log.I("[MRTC] MrtsRpcWrapper", "NativeLibrary.isLoaded is " + isLoaded);
                        nativeOnRpcResponse(0L, 0, "", "");
                    } catch (Throwable e) {
                        Log.W("[MRTC] MrtsRpcWrapper", "checkNativeFunc error:" + e.toString());
                        // If the library reports itself loaded and the probe still fails, loading
                        // again would not help, so the failure becomes fatal.
                        if (isLoaded) {
                            hasFatalException = true;
                            return false;
                        }
                        // The library was not loaded yet: load it and probe again; a second
                        // failure is fatal.
                        try {
                            Log.I("[MRTC] MrtsRpcWrapper", "begin to load artvc_jingle_peerconnection_so");
                            System.loadLibrary("artvc_jingle_peerconnection_so");
                            Log.I("[MRTC] MrtsRpcWrapper", "load artvc_jingle_peerconnection_so end");
                            nativeOnRpcResponse(0L, 0, "", "");
                            Log.I("[MRTC] MrtsRpcWrapper", "check nativeOnRpcResponse ok");
                        } catch (Throwable loadError) {
                            Log.E("[MRTC] MrtsRpcWrapper", "checkNativeFunc load artvc_jingle_peerconnection_so error:" + loadError.toString());
                            hasFatalException = true;
                            return false;
                        }
                    }
                } finally {
                    hasCheckMrtcSo = true;
                }
            }
        }
        return true;
    }

    /**
     * On first use, resolves RpcService from the micro application context and builds the
     * MrtcFacade proxy from it. Both are assigned inside the same locked block, so rpcService is
     * set whenever rpcFacade is.
     */
    static MrtcFacade getRpcFacade() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "7", MrtcFacade.class);
            if (patchResult.isSupported) {
                return (MrtcFacade) patchResult.result;
            }
        }
        if (rpcFacade == null) {
            synchronized(MrtsRpcWrapper.class) {
                if (rpcFacade == null) {
                    rpcService = (RpcService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
                    rpcFacade = (MrtcFacade)rpcService.getRpcProxy(MrtcFacade.class);
                }
            }
        }

        return rpcFacade;
    }

    /**
     * Acquired once from TaskScheduleService with the RPC schedule type and reused for every
     * request.
     */
    private static ThreadPoolExecutor getRpcThreadPool() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "8", ThreadPoolExecutor.class);
            if (patchResult.isSupported) {
                return (ThreadPoolExecutor) patchResult.result;
            }
        }
        if (threadPoolExecutor == null) {
            synchronized(MrtsRpcWrapper.class) {
                if (threadPoolExecutor == null) {
                    threadPoolExecutor = getThreadPool(TaskScheduleService.ScheduleType.RPC);
                }
            }
        }

        return threadPoolExecutor;
    }

    private static ThreadPoolExecutor getThreadPool(TaskScheduleService.ScheduleType scheduleType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(scheduleType, null, redirect, "9",
                    TaskScheduleService.ScheduleType.class, ThreadPoolExecutor.class);
            if (patchResult.isSupported) {
                return (ThreadPoolExecutor) patchResult.result;
            }
        }
        // Looked up on each call; only getRpcThreadPool calls this, and it does so once, while the
        // field is still null.
        TaskScheduleService s = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        return s.acquireExecutor(scheduleType);
    }

    /**
     * Implemented in the loaded native library; it receives the callback pointer with the result
     * code, body and JSON headers.
     */
    static native void nativeOnRpcResponse(long rpcCallbackWrapperPtr, int code, String content, String headers);

    /**
     * Returns true only when the task was handed to the pool. On false, no MrtsRpcRunnable exists,
     * so nativeOnRpcResponse is never called for this pointer from here.
     */
    @CalledByNative
    public static boolean sendAlipayRpc(String operationType, String content, long rpcCallbackWrapperPtr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument values are followed by the parameter and return types used for the
            // PatchProxy call.
            Object[] args = new Object[]{operationType, content, rpcCallbackWrapperPtr,
                    String.class, String.class, long.class, boolean.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, null, redirect, "11");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        boolean result = false;

        try {
            setLogger();
            // Checking hasFatalException first skips the facade lookup once a fatal error is
            // known. The lookup also fills rpcService, which the task needs later.
            if (hasFatalException || getRpcFacade() == null) {
                Log.E("[MRTC] MrtsRpcWrapper", "hasFatalException:" + hasFatalException + ", or getRpcFacade is null.");
                return false;
            }

            // The native check comes before queuing, so a task whose callback cannot be delivered
            // is never created.
            if (!checkNativeFunc()) {
                return false;
            }

            ThreadPoolExecutor rpcThreadPool = getRpcThreadPool();
            MrtsRpcRunnable task = new MrtsRpcRunnable(content, operationType, rpcCallbackWrapperPtr);
            // The task is registered with DexAOPEntry and submitted through its executor proxy
            // rather than by calling execute directly. result becomes true only if this submission
            // returns normally.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(rpcThreadPool, task);
            result = true;
        } catch (Throwable e) {
            Log.E("[MRTC] MrtsRpcWrapper", "mrts call rpc execute operation-type=" + operationType + ", exception:" + e.toString());
        }

        return result;
    }

    /**
     * Installs AlipayLog only when no logger is set yet and the logger factory class exists.
     * hasSetLog becomes true either way, and also after an exception, so later calls skip the
     * setup.
     */
    private static void setLogger() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "12", void.class).isSupported) {
            return;
        }
        try {
            if (!hasSetLog) {
                synchronized(MrtsRpcWrapper.class) {
                    if (!hasSetLog) {
                        if (!Log.hasLogger() && ToolSet.isLoggerFactoryClassExists()) {
                            Log.setLogger(new AlipayLog());
                        }

                        hasSetLog = true;
                    }
                }
            }

        } catch (Throwable e) {
            hasSetLog = true;
            Log.W("[MRTC] MrtsRpcWrapper", "set log error:" + e.toString());
        }
    }

    /**
     * Creates one instance lazily, with double-checked locking on the volatile field; the static
     * request path above does not use it.
     */
    public static MrtsRpcWrapper sharedInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "13", MrtsRpcWrapper.class);
            if (patchResult.isSupported) {
                return (MrtsRpcWrapper) patchResult.result;
            }
        }
        if (sharedInstance == null) {
            synchronized(MrtsRpcWrapper.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MrtsRpcWrapper();
                }
            }
        }

        return sharedInstance;
    }
}
