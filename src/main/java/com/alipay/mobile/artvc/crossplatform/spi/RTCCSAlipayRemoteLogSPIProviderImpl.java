/*
 * Gives native code one shared object for fetching common log parameters and for reporting
 * behaviour events to the mobile logging framework. sharedInstance creates that object lazily.
 * generateLogCommonParams builds a fresh RTCCSLogCommonParams snapshot on each call. The instance
 * remoteLog hands seedID, userCaseID and extParams to the static remoteLog, which fills a Behavor
 * with fixed values plus those fields and emits it. Each method first checks instantRunRedirect
 * and, when PatchProxy reports the call as supported, returns that result instead of running its
 * own body.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.elsavia.CalledByNative;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSAlipayRemoteLogSPIProviderImpl {
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "[Crossplatform] RTCCSAlipayRemoteLogSPIProviderImpl";
    /**
     * Volatile so that the double-checked creation in sharedInstance publishes a fully built
     * object to other threads.
     */
    private static volatile RTCCSAlipayRemoteLogSPIProviderImpl sharedInstance = null;

    /**
     * When instantRunRedirect yields a ConstructorCode, afterSuper runs on this object and the
     * constructor ends; otherwise there is nothing more to initialise.
     */
    public RTCCSAlipayRemoteLogSPIProviderImpl() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @CalledByNative
    public static RTCCSAlipayRemoteLogSPIProviderImpl sharedInstance() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, instantRunRedirect, "4", RTCCSAlipayRemoteLogSPIProviderImpl.class);
            if (result.isSupported) {
                return (RTCCSAlipayRemoteLogSPIProviderImpl) result.result;
            }
        }
        // Double-checked locking: the unsynchronised read skips the lock once the instance exists,
        // and the second check inside the lock stops two racing threads from each creating one.
        if (sharedInstance == null) {
            synchronized (RTCCSAlipayRemoteLogSPIProviderImpl.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSAlipayRemoteLogSPIProviderImpl();
                }
            }
        }
        return sharedInstance;
    }

    @CalledByNative
    public RTCCSLogCommonParams generateLogCommonParams(int type) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(type), this, instantRunRedirect, "1", int.class,
                    RTCCSLogCommonParams.class);
            if (result.isSupported) {
                return (RTCCSLogCommonParams) result.result;
            }
        }
        // Nothing is cached, so each call reads the device, user, network and room values anew.
        return RTCCSLogCommonParams.currentCommonParams();
    }

    @CalledByNative
    public void remoteLog(int type, String seedID, String userCaseID, Map<String, String> extParams) {
        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{type, seedID, userCaseID, extParams, int.class, String.class,
                String.class, Map.class, void.class}, this, instantRunRedirect, "2").isSupported) {
            return;
        }
        // Only seedID, userCaseID and extParams reach the event; the type value does not change
        // what is reported.
        remoteLog(seedID, userCaseID, extParams);
    }

    public static void remoteLog(String seedID, String userCaseID, Map<String, String> extParams) {
        // The body runs when no redirect is set or when the redirect declines the call.
        if (instantRunRedirect == null || (!PatchProxy.proxy(new Object[]{seedID, userCaseID, extParams, String.class, String.class, Map.class, void.class}, null, instantRunRedirect, "3").isSupported)) {
            Log.D(TAG, "reportDataToAlipay: " + seedID + "," + userCaseID + "," + extParams);
            Behavor behavor = new Behavor();
            //设置appid
            behavor.setAppID("ARTVC");
            behavor.setBehaviourPro("APMultiMedia");
            //设置日志级别
            behavor.setLoggerLevel(1);
            //设置自定义统计的类别key（点位）
            behavor.setUserCaseID(userCaseID);
            //设置自定义会话唯一标识
            behavor.setSeedID(seedID);
            //设置自定义统计参数1
            behavor.setParam1("0");
            //设置自定义参数（json字符串）
            behavor.setParam2("");
            //设置兜底的字段，存放无法用标准化打点字段来描述的统计数据
            behavor.setParam3("");
            // extParams must not be null, since its entries are read directly and nothing here
            // catches an exception; each pair becomes one extra parameter of the event.
            for(Map.Entry<String, String> entry : extParams.entrySet()) {
                behavor.addExtParam(entry.getKey(), entry.getValue());
            }
            //触发日志上报
            LoggerFactory.getBehavorLogger().event("event", behavor);
            // Logs the event as JSON after it has been handed to the logger, so the local log
            // shows what was sent.
            Log.I(TAG, JSON.toJSONString(behavor));
        }
    }
}
