/*
 * Forwards log records, each a level plus a string key/value map, to native code through JNI.
 * remoteLog drops a record if the JNI flag is false, noting the drop in the local log, or silently
 * if the engine config turns the cross-platform logger off. Otherwise it calls the native method
 * on a lazily created singleton, and any Throwable is logged locally rather than thrown to the
 * caller.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * RTCCSRemoteLoggerAdapter
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class RTCCSRemoteLoggerAdapter {

    /**
     * Volatile so the double-checked locking in sharedInstance publishes a fully built object to
     * other threads.
     */
    private static volatile RTCCSRemoteLoggerAdapter sharedInstance = null;
    /**
     * Must be true before remoteLog will reach native code.
     */
    public static boolean isInitJniLibrary = false;

    private static final String TAG = "[Crossplatform] RTCCSRemoteLoggerAdapter";

    /**
     * JNI
     */
    private native void nativeRemoteLog(int level, Map<String, String> params);


    /**
     * 日志输出
     */
    public static void remoteLog(int level, Map<String, String> params) {
        if (!isInitJniLibrary) {
            Log.I(TAG, "jni not init, so discard ");
            return;
        }

        // Unlike the JNI check above, this drop is not logged.
        if (!RTCCSRemoteLoggerAdapter.useCrossPlatformRemoteLogger()) {
            return;
        }

        Log.I(TAG, "remoteLog call jni ");
        try {
            RTCCSRemoteLoggerAdapter.sharedInstance().nativeRemoteLog(level, params);
        } catch (Throwable throwable) {
            Log.E(TAG, "remoteLog call jni error " + throwable);
        }
    }

    public static RTCCSRemoteLoggerAdapter sharedInstance() {
        // First check avoids locking once created; the second, under the class lock, stops two
        // threads each constructing an instance.
        if (sharedInstance == null) {
            synchronized (RTCCSRemoteLoggerAdapter.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSRemoteLoggerAdapter();
                }
            }
        }

        return sharedInstance;
    }

    public static boolean useCrossPlatformRemoteLogger() {
        return RTCCSEngine.sharedConfig().useCrossPlatformLoggerProccessor;
    }

    /**
     * Reads a separate config flag that remoteLog does not consult.
     */
    public static boolean useNativePlatformRemoteLogger() {
        return RTCCSEngine.sharedConfig().useNativePlatformLoggerProccessor;
    }
}
