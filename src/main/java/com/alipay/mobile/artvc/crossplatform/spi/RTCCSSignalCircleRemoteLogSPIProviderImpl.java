/*
 * Serves native code as a single shared bridge for periodic stream statistics. It reports CPU
 * usage, builds common parameters for each record, and converts batches of RTCCSCircleStatInfo
 * into a JSON array. The host plugs in through setDelegateRemoteLog; the delegate then adds its
 * own values to each RTCCSCircleEventCommonParams from generateLogCommonParams and receives every
 * converted batch. Without a delegate, common parameters hold only the RTCCSLogCommonParams
 * snapshot and batches are only written to the local log. Each method first checks
 * instantRunRedirect and returns the PatchProxy result when the call is supported.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.elsavia.CalledByNative;

/**
 * 指标监控
 *
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSSignalCircleRemoteLogSPIProviderImpl {
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "[Crossplatform] RTCCSSignalCircleRemoteLogSPIProviderImpl";

    /**
     * Volatile so that the double-checked creation in sharedInstance publishes a fully built
     * object.
     */
    private static volatile RTCCSSignalCircleRemoteLogSPIProviderImpl sharedInstance;
    /**
     * Null until setDelegateRemoteLog is called; while it is null, parameters and batches are
     * handled only locally.
     */
    private RemoteLogInterface delegate;

    public RTCCSSignalCircleRemoteLogSPIProviderImpl() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Creates the CpuMonitor lazily and tries again on each call until a context exists and
     * CpuMonitor.isSupported() is true; until then it returns -1. The reading passes through a
     * long, so the returned double is always a whole number.
     */
    @CalledByNative
    private double cpuUsePercentage() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "1", double.class);
            if (result.isSupported) {
                return (Double)result.result;
            }
        }

        if (cpuMonitor == null) {
            Context context = ContextUtility.getContext();
            Log.I(TAG, "cpuUsePercentage1: " +context);
            if (context != null && CpuMonitor.isSupported()) {
                cpuMonitor = new CpuMonitor(context);
            }

        }
        long cpuUsage = 0;
        if (cpuMonitor == null) {
            cpuUsage = -1;
        }
        else {
            cpuUsage = cpuMonitor.getCpuUsageCurrent();
        }
        Log.I(TAG, "cpuUsePercentage: " + cpuUsage);
        return cpuUsage;
    }

    /**
     * Builds a new wrapper on each call. Only commonParams is filled here; configParams, the
     * timestamps and the stutter arrays stay null or 0 unless the delegate sets them. seedID is
     * passed to the delegate so that it can choose values per record.
     */
    @CalledByNative
    private RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams generateLogCommonParams(int type, String seedID) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type, seedID, int.class, String.class,
                    RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams.class}, this, instantRunRedirect, "2");
            if (result.isSupported) {
                return (RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams)result.result;
            }
        }

        RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams commonParams = new RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams();
        commonParams.commonParams = RTCCSLogCommonParams.currentCommonParams();

        if (delegate != null) {
            delegate.generateLogCommonParams(seedID, commonParams);
        }

        return commonParams;
    }


    /**
     * Copies each entry of a string map into a new JSON object. The map must not be null; inside
     * remoteLog, a null map ends in that method's catch.
     */
    private JSONObject mapStringToJsonObject(Map<String, String> map) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(map, this, instantRunRedirect, "3", Map.class, JSONObject.class);
            if (result.isSupported) {
                return (JSONObject)result.result;
            }
        }
        JSONObject jsonObject =new JSONObject();
        for(Map.Entry<String, String> entry : map.entrySet()) {
            jsonObject.put(entry.getKey(),entry.getValue());
        }
        return jsonObject;
    }

    /**
     * Converts each RTCCSCircleStatInfo into one JSON object holding "time" plus one property per
     * logParams section. For example, logParams {"ssrcVideoRecv": {"fps": "15"}} with
     * lastRenderTimestamp 900 gives {"time": logTime, "ssrcVideoRecv": {"fps": "15", "stutters":
     * [...], "lastRenderTimestamp": 900}}.
     */
    @CalledByNative
    private void remoteLog(int type, double userCaseID, String streamId,
                           RTCCSCircleStatInfo[] stats) {
        if (instantRunRedirect != null
                && PatchProxy.proxy(new Object[]{type, userCaseID, streamId, stats, int.class, double.class,
                String.class, RTCCSCircleStatInfo[].class, void.class}, this, instantRunRedirect, "4").isSupported) {
            return;
        } else {
            // Any Throwable, such as one from a null stats array, logParams map or stutter array,
            // is caught and logged; the whole batch is then neither logged as JSON nor passed to
            // the delegate.
            try {
                JSONArray data = new JSONArray();
                for (RTCCSCircleStatInfo info : stats) {
                    JSONObject item = new JSONObject();
                    item.put("time", info.logTime);
                    for (Map.Entry<String, Map<String, String>> entry : info.logParams.entrySet()) {
                        JSONObject jsonObject = mapStringToJsonObject(entry.getValue());
                        // Only these three section keys get stutters and lastRenderTimestamp
                        // added, each taken from its own pair of fields in the stat info. The
                        // added keys overwrite any same-named values copied from the section map,
                        // and other sections are copied unchanged.
                        if ("ssrcVideoRecv".equals(entry.getKey())) {
                            JSONArray jsonStutters = new JSONArray();
                            Map<String, String>[] stutters = info.stutters;
                            for (Map<String, String> stat : stutters) {
                                JSONObject jsonStat = mapStringToJsonObject(stat);
                                jsonStutters.add(jsonStat);
                            }
                            jsonObject.put("stutters", jsonStutters);
                            jsonObject.put("lastRenderTimestamp", info.lastRenderTimestamp);
                        } else if ("ssrcAudioSend".equals(entry.getKey())) {
                            JSONArray jsonStutters = new JSONArray();
                            Map<String, String>[] stutters = info.localAudioStutters;
                            for (Map<String, String> stat : stutters) {
                                JSONObject jsonStat = mapStringToJsonObject(stat);
                                jsonStutters.add(jsonStat);
                            }
                            jsonObject.put("stutters", jsonStutters);
                            jsonObject.put("lastRenderTimestamp", info.localAudioLastRenderTimestamp);
                        } else if ("ssrcAudioRecv".equals(entry.getKey())) {
                            JSONArray jsonStutters = new JSONArray();
                            Map<String, String>[] stutters = info.remoteAudioStutters;
                            for (Map<String, String> stat : stutters) {
                                JSONObject jsonStat = mapStringToJsonObject(stat);
                                jsonStutters.add(jsonStat);
                            }
                            jsonObject.put("stutters", jsonStutters);
                            jsonObject.put("lastRenderTimestamp", info.remoteAudioLastRenderTimestamp);
                        }

                        item.put(entry.getKey(), jsonObject);
                    }

                    data.add(item);
                }


                // The full batch is written to the local log even when no delegate is set.
                Log.I(TAG, "streamId: " + streamId + " stats :" + JSON.toJSONString(data));


                if (delegate != null) {
                    delegate.remoteLog(streamId,data);
                }
            } catch (Throwable e) {
                Log.E(TAG, ToolSet.getStackTraceString(e));
            }
        }
    }

    @CalledByNative
    public static RTCCSSignalCircleRemoteLogSPIProviderImpl sharedInstance() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, instantRunRedirect, "6",
                    RTCCSSignalCircleRemoteLogSPIProviderImpl.class);
            if (result.isSupported) {
                return (RTCCSSignalCircleRemoteLogSPIProviderImpl)result.result;
            }
        }

        // Double-checked locking: the second check under the class lock stops racing threads from
        // creating two instances.
        if (sharedInstance == null) {
            synchronized(RTCCSSignalCircleRemoteLogSPIProviderImpl.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSSignalCircleRemoteLogSPIProviderImpl();
                }
            }
        }

        return sharedInstance;
    }

    /**
     * Replaces any earlier delegate; passing null stops all delegate calls.
     */
    public void setDelegateRemoteLog(RemoteLogInterface remoteLog) {
        if (instantRunRedirect != null && (PatchProxy.proxy(remoteLog, this, instantRunRedirect, "5", RTCCSSignalCircleRemoteLogSPIProviderImpl.RemoteLogInterface.class, Void.TYPE).isSupported)) {
        }else {
            delegate = remoteLog;
        }
    }

    /**
     * Stays null until cpuUsePercentage succeeds in creating it, and is then reused for every
     * reading.
     */
    private CpuMonitor cpuMonitor;


    /**
     * 客户根据 {@link #generateLogCommonParams} 参数填充通用参数
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface RemoteLogInterface {
        /*
        * 业务设置RTC通用参数
        */
        void generateLogCommonParams(String seedID ,RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams params);

        /*
        * 业务统计
        */
        void remoteLog(String streamId,JSONArray data);
    }

    /**
     * 日志通用参数
     *
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSCircleEventCommonParams {
        public static ChangeQuickRedirect instantRunRedirect;
        /**
         * Set by generateLogCommonParams from RTCCSLogCommonParams.currentCommonParams before the
         * delegate sees the wrapper.
         */
        public RTCCSLogCommonParams commonParams;
        /**
         * Nothing in this code fills this map; only the delegate can set it.
         */
        public Map<String, String> configParams;
        public long lastRenderTimestamp;
        public Map<String, String>[] stutters;
        public long localAudioLastRenderTimestamp;
        //本端音频stutters
        public Map<String, String> []localAudioStutters;
        //远端音频lastRenderTimestamp
        public long remoteAudioLastRenderTimestamp;
        //远端音频stutters
        public  Map<String, String> []remoteAudioStutters;
        public RTCCSCircleEventCommonParams() {
            if (instantRunRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }

        }
    }
}
