/*
 * Serves as the Java side of a native signalling engine. Native code gets the shared instance and
 * calls in to open and close websocket connections, send messages, read connection metrics, look
 * up config values, check network and UDP state, and send RPCs. Each connect or RPC wraps the
 * native callback handle in a callback object, and events return through the static dispatch
 * methods to the native methods. The instance owns a ReportManager, which it hands to each
 * WebsocketSignalNet it creates; each WebsocketSignalNet owns the thread, config and processor for
 * one connection. Every method first offers the call to the static redirect hook, and most return
 * early when the hook handles it.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.alipayReport.AlipayReporter;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.WssGrayConfig;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.report.EmptyReporter;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.unifynetcontrol.api.UnifyNetControlService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CalledByNative;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSSignalNetSPIProviderImpl {
    private static final String TAG = "[Crossplatform] RTCCSSignalNetSPIProviderIMpl";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String httpUid = "";
    /**
     * Created lazily by sharedInstance(). It is volatile so that the double-checked locking there
     * makes a fully built object visible to other threads.
     */
    private static volatile RTCCSSignalNetSPIProviderImpl sharedInstance = null;
    private ReportManager reportManager;
    /**
     * Optional source for getCurrentNetworkStatus(); while it is null, that method returns 2.
     */
    public GetNetworkStatusHandler networkGetHandler;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface GetNetworkStatusHandler {
        int getCurrentNetworkStatus();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface RTCAlipayRpcCallback {
        void onReceiveRpcResponse(String requestId, String message);
    }

    public RTCCSSignalNetSPIProviderImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A default reporter is installed only if the new manager has none. connect repeats this
        // check, because setReportManager can later swap in a manager without a reporter.
        this.reportManager = new ReportManager();
        if (this.reportManager.getReport() == null) {
            this.reportManager.setReporter(new AlipayReporter());
        }
    }

    /**
     * These native methods are reached here through the static dispatch methods below. Each one
     * receives back the handle that native code supplied when the connection or RPC began.
     */
    final native void nativeOnConnectStatusChangedTo(long callbackWrapperPtr, int newStatus);

    final native void nativeOnReceiveMessage(long callbackWrapperPtr, String msg);

    final native void nativeOnReceiveRpcResponse(long rpcCallbackWrapperPtr, String request, String response);

    // Patchable entry points used by the callback classes to reach the native side.
    static void dispatchReceiveMessage(RTCCSSignalNetSPIProviderImpl provider, long callbackWrapperPtr, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{provider, callbackWrapperPtr, msg,
                    RTCCSSignalNetSPIProviderImpl.class, long.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "3").isSupported) {
                return;
            }
        }
        // There is no null check on provider. The callback classes always pass the provider that
        // created them, which is the instance whose connect or sendAlipayRpc built them.
        provider.nativeOnReceiveMessage(callbackWrapperPtr, msg);
    }

    static void dispatchConnectStatusChangedTo(RTCCSSignalNetSPIProviderImpl provider, long callbackWrapperPtr, int newStatus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{provider, callbackWrapperPtr, newStatus,
                    RTCCSSignalNetSPIProviderImpl.class, long.class, int.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "4").isSupported) {
                return;
            }
        }
        provider.nativeOnConnectStatusChangedTo(callbackWrapperPtr, newStatus);
    }

    static void dispatchReceiveRpcResponse(RTCCSSignalNetSPIProviderImpl provider, long rpcCallbackWrapperPtr, String request, String response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{provider, rpcCallbackWrapperPtr, request, response,
                    RTCCSSignalNetSPIProviderImpl.class, long.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "5").isSupported) {
                return;
            }
        }
        // Here request is the RPC request id forwarded by NativeRpcCallback, not the request body.
        provider.nativeOnReceiveRpcResponse(rpcCallbackWrapperPtr, request, response);
    }

    @CalledByNative
    public static RTCCSSignalNetSPIProviderImpl sharedInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "20", RTCCSSignalNetSPIProviderImpl.class);
            if (result.isSupported) {
                return (RTCCSSignalNetSPIProviderImpl) result.result;
            }
        }
        // Double-checked locking: the outer check keeps later calls lock-free. The inner check,
        // done under the class lock, stops two threads that both saw null from building two
        // instances.
        if (sharedInstance == null) {
            synchronized (RTCCSSignalNetSPIProviderImpl.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSSignalNetSPIProviderImpl();
                }
            }
        }
        return sharedInstance;
    }

    @CalledByNative
    public RTCCSEngineDefine.RTCCSNetContext GetNetContext(WebsocketSignalNet websocketSignalNet) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(websocketSignalNet, this, redirect, "2", WebsocketSignalNet.class,
                    RTCCSEngineDefine.RTCCSNetContext.class);
            if (result.isSupported) {
                return (RTCCSEngineDefine.RTCCSNetContext) result.result;
            }
        }
        // Delegates to the connection object. A null argument throws NullPointerException here,
        // whereas disconnect and sendMessage skip null.
        return websocketSignalNet.GetNetContext();
    }

    @CalledByNative
    public String alipayConfigForKey(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(key, this, redirect, "6", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Starts from the empty string, so a missing application context or config service yields
        // an empty result. A null from getConfig is also mapped to empty below, so the normal path
        // never returns null, though the log line may show it.
        String value = "";
        MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        if (microApplicationContext != null) {
            ConfigService configService = (ConfigService) microApplicationContext.findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                value = configService.getConfig(key);
            }
        }
        Log.I(TAG, "alipay config " + key + " : " + value);
        if (value != null) {
            return value;
        }
        return "";
    }

    @CalledByNative
    public WebsocketSignalNet connect(RTCCSEngineDefine.RTCCSNetConfig rtccsNetConfig, long callbackWrapperPtr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{rtccsNetConfig, callbackWrapperPtr,
                    RTCCSEngineDefine.RTCCSNetConfig.class, long.class, WebsocketSignalNet.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "7");
            if (result.isSupported) {
                return (WebsocketSignalNet) result.result;
            }
        }
        // Re-checks the reporter because setReportManager may have installed a manager without
        // one.
        if (this.reportManager.getReport() == null) {
            this.reportManager.setReporter(new AlipayReporter());
        }
        // Each call builds a separate connection object with its own handler thread. The returned
        // object is the handle that native code later passes to sendMessage, GetNetContext and
        // disconnect.
        WebsocketSignalNet websocketSignalNet = new WebsocketSignalNet(this.reportManager);
        // The NativeNetCallback binds callbackWrapperPtr to this connection, so its messages and
        // status changes are dispatched back with that same handle.
        websocketSignalNet.connect(rtccsNetConfig, new RTCCSSignalNetSPIProviderImpl$NativeNetCallback(this, callbackWrapperPtr));
        return websocketSignalNet;
    }

    @CalledByNative
    public void disconnect(WebsocketSignalNet websocketSignalNet) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(websocketSignalNet, this, redirect, "8", WebsocketSignalNet.class, void.class).isSupported) {
            return;
        }
        // Null is ignored, so disconnecting with no connection object does nothing.
        if (websocketSignalNet != null) {
            websocketSignalNet.disconnect();
        }
    }

    @CalledByNative
    public RTCCSEngineDefine.RTCCSNetConfig genNetConfig(String bizName, String subbiz, String serverUrl, boolean isOverQuic) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{bizName, subbiz, serverUrl, isOverQuic,
                    String.class, String.class, String.class, boolean.class, RTCCSEngineDefine.RTCCSNetConfig.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "9");
            if (result.isSupported) {
                return (RTCCSEngineDefine.RTCCSNetConfig) result.result;
            }
        }
        // Only packs the four arguments into a new config, with no validation. connect later reads
        // serverUrl and isOverQuic from it.
        RTCCSEngineDefine.RTCCSNetConfig netConfig = new RTCCSEngineDefine.RTCCSNetConfig();
        netConfig.bizName = bizName;
        netConfig.subbiz = subbiz;
        netConfig.serverUrl = serverUrl;
        netConfig.isOverQuic = isOverQuic;
        return netConfig;
    }

    @CalledByNative
    public int getCurrentNetworkStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The field is read once into a local, so a concurrent reset to null between the check and
        // the call cannot cause a NullPointerException.
        GetNetworkStatusHandler getNetworkStatusHandler = this.networkGetHandler;
        if (getNetworkStatusHandler != null) {
            return getNetworkStatusHandler.getCurrentNetworkStatus();
        }
        return 2;
    }

    @CalledByNative
    public boolean isUdpValid() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // UDP counts as valid unless the check runs and fails. A config value of exactly "0" for
        // rtc_udp_check skips the check, and any other value runs it. Example: "0" returns true
        // without asking the network service, while "1" with UDP unavailable returns false.
        boolean isUdpValid = true;
        // Reads the config through the shared instance rather than this one. The result is the
        // same either way, because alipayConfigForKey uses no instance state.
        if (!"0".equals(sharedInstance().alipayConfigForKey("rtc_udp_check"))) {
            if (!UnifyNetControlService.getInstance().isUDPAvailable()) {
                Log.I(TAG, "udp check not ok");
                isUdpValid = false;
            } else {
                Log.I(TAG, "udp check ok");
            }
        }
        return isUdpValid;
    }

    @CalledByNative
    public void sendAlipayRpc(String operationType, String requestId, String content, long cb) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{operationType, requestId, content, cb,
                    String.class, String.class, String.class, long.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "16").isSupported) {
                return;
            }
        }
        Log.I(TAG, "sendAlipayRpc operationType=" + operationType + ",requestId=" + requestId + ",content=" + content + ",cb=" + cb);
        // A fresh NativeRpcCallback binds cb to this request, so the response is dispatched back
        // with the same handle.
        RTCCSSignalRpcUtils.sendAlipayRpc(operationType, requestId, content, new RTCCSSignalNetSPIProviderImpl$NativeRpcCallback(this, cb));
    }

    @CalledByNative
    public void sendMessage(WebsocketSignalNet websocketSignalNet, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{websocketSignalNet, msg, WebsocketSignalNet.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "17").isSupported) {
                return;
            }
        }
        // A null connection is skipped, so the message is dropped without any error.
        if (websocketSignalNet != null) {
            websocketSignalNet.sendMessage(msg);
        }
    }

    public void setReportInterface(ReportInterface reportInterface) {
        ReportInterface reporter;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(reportInterface, this, redirect, "18", ReportInterface.class, void.class).isSupported) {
            return;
        }
        // A null reportInterface installs an EmptyReporter instead of null. Because of that, the
        // null check in connect does not replace it with the default reporter. Nothing happens
        // while reportManager is null.
        if (this.reportManager != null) {
            if (reportInterface == null) {
                reporter = new EmptyReporter();
            } else {
                reporter = reportInterface;
            }
            this.reportManager.setReporter(reporter);
        }
    }

    public void setReportManager(ReportManager reportManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(reportManager, this, redirect, "19", ReportManager.class, void.class).isSupported) {
            return;
        }
        // Affects only connections created afterwards. Each WebsocketSignalNet already created
        // keeps the manager it was given at construction.
        this.reportManager = reportManager;
    }

    private void httpRequest(String operationType, String request, long callbackWrapperPtr, JSONObject headers) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{operationType, request, callbackWrapperPtr, headers,
                    String.class, String.class, long.class, JSONObject.class, void.class};
            PatchProxy.proxy(args, this, redirect, "11");
        }
    }

    /**
     * One websocket connection. connect builds its handler thread, config and processor, and the
     * other methods act on that processor.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class WebsocketSignalNet {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HandlerThread clientHandlerThread;
        private WssGrayConfig wssGrayConfig = null;
        private RTCCSWebScoketProcessor wssPorcessor = null;
        private ReportManager reportManager = null;

        public WebsocketSignalNet(ReportManager reportManager) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{reportManager});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.reportManager = reportManager;
        }

        public RTCCSEngineDefine.RTCCSNetContext GetNetContext() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", RTCCSEngineDefine.RTCCSNetContext.class);
                if (result.isSupported) {
                    return (RTCCSEngineDefine.RTCCSNetContext) result.result;
                }
            }
            // Needs connect to have run first, because it reads the processor that connect
            // creates. The processor's context fields are copied one by one into a new engine
            // context object.
            RTCCSWebScoketProcessor.NetConnContext netConnContext = this.wssPorcessor.GetNetContext();
            RTCCSEngineDefine.RTCCSNetContext netContext = new RTCCSEngineDefine.RTCCSNetContext();
            netContext.fstWssSucBT = netConnContext.fstWssSucBT;
            netContext.fstWssSucT = netConnContext.fstWssSucT;
            netContext.isOverQuic = netConnContext.isOverQuic;
            netContext.wssConnTime = netConnContext.wssConnTime;
            netContext.isDegraded = netConnContext.isDegraded;
            netContext.useSignalingCompress = netConnContext.useSignalingCompress;
            return netContext;
        }

        public void connect(RTCCSEngineDefine.RTCCSNetConfig rtccsNetConfig, RTCCSEngineDefine.RTCSignalNetCallback callback) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{rtccsNetConfig, callback,
                        RTCCSEngineDefine.RTCCSNetConfig.class, RTCCSEngineDefine.RTCSignalNetCallback.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                    return;
                }
            }
            // Every connect creates and starts a new thread. Its looper drives the HandlerWrapper
            // that the processor runs on.
            this.clientHandlerThread = new HandlerThread("alipay_rtc_client_thread");
            DexAOPEntry.java_lang_Runnable_newInstance_Created(this.clientHandlerThread);
            DexAOPEntry.threadStartProxy(this.clientHandlerThread);
            // The config is created and registered with ConfigManager only on the first connect of
            // this object; later connects reuse it.
            if (this.wssGrayConfig == null) {
                this.wssGrayConfig = new WssGrayConfig();
                ConfigManager.getInstance().registerSubConfig(this.wssGrayConfig);
            }
            HandlerWrapper handlerWrapper = new HandlerWrapper(new Handler(this.clientHandlerThread.getLooper()),
                    new RTCCSSignalNetSPIProviderImpl$WebsocketSignalNet$CatchListener(this));
            handlerWrapper.setHandlerName("WebSocketProcessor_handler_thread");
            // The processor gets the report manager and the callback before connect is called, so
            // events raised while connecting already reach the engine callback through
            // NetCallback.
            this.wssPorcessor = new RTCCSWebScoketProcessor(rtccsNetConfig.serverUrl, rtccsNetConfig.isOverQuic, handlerWrapper);
            this.wssPorcessor.setReportManager(this.reportManager);
            this.wssPorcessor.setNetCallback(new RTCCSSignalNetSPIProviderImpl$WebsocketSignalNet$NetCallback(this, callback));
            this.wssPorcessor.connect();
        }

        public void disconnect() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Copied to a local first. Before connect the field is null, and disconnect then does
            // nothing.
            RTCCSWebScoketProcessor processor = this.wssPorcessor;
            if (processor != null) {
                processor.disconnect();
            }
        }

        public void sendMessage(String msg) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(msg, this, redirect, "4", String.class, void.class).isSupported) {
                return;
            }
            // Before connect the processor is null, so the message is dropped silently.
            RTCCSWebScoketProcessor processor = this.wssPorcessor;
            if (processor != null) {
                processor.sendMessage(msg);
            }
        }
    }
}
