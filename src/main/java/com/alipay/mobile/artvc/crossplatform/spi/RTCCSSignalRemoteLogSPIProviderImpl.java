/*
 * Holds one shared object that native code calls to get common log parameters and to pass remote
 * log records on to a Java callback. Native code reaches the object through sharedInstance(), then
 * calls generateLogCommonParams and remoteLog on it. Records go to the callback set last by
 * setDelegateRemoteLog. Every method first offers the call to the hot-patch redirect, and when the
 * patch reports it as supported, the patch's result replaces the normal body.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.elsavia.CalledByNative;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class RTCCSSignalRemoteLogSPIProviderImpl {

    // hot-patch hook, set by the instantrun runtime
    public static ChangeQuickRedirect remoteLogPatchRedirect;

    /**
     * Double-checked locking in sharedInstance() needs this to be volatile so that a thread
     * skipping the lock never sees a half-built object.
     */
    private static volatile RTCCSSignalRemoteLogSPIProviderImpl sharedInstance;

    /**
     * Receives each record that remoteLog forwards, with the level and both maps passed on
     * unchanged.
     */
    @MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
    public interface RemoteLogCallback {
        void remoteLog(int logLevel, Map<String, String> common_params, Map<String, String> extra);
    }

    /**
     * When a patch supplies ConstructorCode, afterSuper runs the patched body instead, though the
     * normal body is empty either way.
     */
    public RTCCSSignalRemoteLogSPIProviderImpl() {
        if (remoteLogPatchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(remoteLogPatchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Creates the object at most once under the class lock; a patch on id "4" can return a
     * different object, and the cached field is then left untouched.
     */
    @CalledByNative
    public static RTCCSSignalRemoteLogSPIProviderImpl sharedInstance() {
        if (remoteLogPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, remoteLogPatchRedirect, "4", RTCCSSignalRemoteLogSPIProviderImpl.class);
            if (proxyResult.isSupported) {
                return (RTCCSSignalRemoteLogSPIProviderImpl)proxyResult.result;
            }
        }
        if (sharedInstance == null) {
            synchronized (RTCCSSignalRemoteLogSPIProviderImpl.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSSignalRemoteLogSPIProviderImpl();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Without a patch, the result is just RTCCSLogCommonParams.currentCommonParams(), so logLevel
     * only matters to a patch.
     */
    @CalledByNative
    public RTCCSLogCommonParams generateLogCommonParams(int logLevel) {
        if (remoteLogPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(logLevel), this, remoteLogPatchRedirect, "1", int.class, RTCCSLogCommonParams.class);
            if (proxyResult.isSupported) {
                return (RTCCSLogCommonParams)proxyResult.result;
            }
        }
        return RTCCSLogCommonParams.currentCommonParams();
    }

    /**
     * A record that arrives before any callback is set, or after a null one is set, is dropped
     * without notice.
     */
    @CalledByNative
    public void remoteLog(int logLevel, Map<String, String> common_params, Map<String, String> extra) {
        if (remoteLogPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logLevel, common_params, extra, int.class, Map.class, Map.class, void.class}, this, remoteLogPatchRedirect, "2");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if(callbackImpl != null){
            callbackImpl.remoteLog(logLevel, common_params, extra);
        }
    }

    /**
     * Replaces any earlier callback, so only one receiver is active at a time, and null turns
     * forwarding off.
     */
    public void setDelegateRemoteLog(RemoteLogCallback callback) {
        if (remoteLogPatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(callback, this, remoteLogPatchRedirect, "3", RemoteLogCallback.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        callbackImpl = callback;
    }

    private RemoteLogCallback callbackImpl;
}
