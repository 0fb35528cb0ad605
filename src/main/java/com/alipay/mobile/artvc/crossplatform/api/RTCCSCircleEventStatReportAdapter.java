/*
 * Java side of circle-event statistics reporting. Two static helpers read
 * RTCCSEngine.sharedConfig() to decide whether cross-platform reporting is active. The native
 * methods pass timer settings, peer-connection reports and statistics requests to native code,
 * each keyed by an id string. The three nested classes are plain data holders that cross that
 * boundary: a timer configuration going in, raw peer-connection report entries going in, and
 * aggregated statistics coming out. Every Java method first offers the call to instantRunRedirect
 * through PatchProxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCircleEventStatReportAdapter {
    private static final String TAG = "[Crossplatform] RTCCSCircleEventStatReportAdapter";
    public static ChangeQuickRedirect instantRunRedirect;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSPeerConnectionStatData {
        public static ChangeQuickRedirect instantRunRedirect;
        public String reportId;
        public String reportType;
        public Map<String, String> statData;
        public double timestamp;

        public RTCCSPeerConnectionStatData() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSStatTimerGeneratorConfig {
        public static ChangeQuickRedirect instantRunRedirect;
        public boolean enableReport;
        public boolean enableReport_hangup;
        public int firstTimerLength;
        public int rpcInterval1;
        public int rpcInterval2;
        public int sampleInterval1;
        public int sampleInterval2;
        public int totalTimerLength;

        public RTCCSStatTimerGeneratorConfig() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Skipped when the patched constructor path returns early, which leaves both flags
            // false.
            this.enableReport = true;
            this.enableReport_hangup = true;
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class RTCCSStatisticsData {
        public static ChangeQuickRedirect instantRunRedirect;
        public double audioLossRate;
        public String audioRecvBitrate;
        public String audioSendBitrate;
        public double availableSendBwe;
        public double callDuration;
        public String callId;
        public String codecImplementationName;
        public Map<String, String> encryptInfo;
        public double googBwePacketLostRate;
        public boolean isP2P;
        public String localIp;
        public long recvAudioBytes;
        public long recvAudioPackgs;
        public long recvVideoBytes;
        public long recvVideoPackgs;
        public String remoteIp;
        public String rvFirstFrameResolution;
        public long sentAudioBytes;
        public long sentAudioPackgs;
        public long sentMaxRtt;
        public long sentMinRtt;
        public long sentVideoBytes;
        public long sentVideoPackgs;
        public String totalRecvBitrate;
        public String totalSendBitrate;
        public String videoEncodeType;
        public double videoLossRate;
        public String videoRecvFps;
        public String videoRecvResolution;
        public String videoSendFps;
        public String videoSendResolution;

        public RTCCSStatisticsData() {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    public RTCCSCircleEventStatReportAdapter() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * True only when the cross-platform circle-event processor is enabled and the native one is
     * not; with both enabled the result is false. Unlike useCrossPlatformCircleEventReport, this
     * check does not look at isSwitchOn.
     */
    public static boolean onlyUseCrossPlatformCircleEventReport() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return RTCCSEngine.sharedConfig().useCrossPlatformCircleEventLoggerProccessor && !RTCCSEngine.sharedConfig().useNativePlatformCircleEventLoggerProccessor;
    }

    public static boolean useCrossPlatformCircleEventReport() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Needs both the master switch and the cross-platform flag; if either is false the result
        // is false.
        if (!RTCCSEngine.sharedConfig().isSwitchOn || !RTCCSEngine.sharedConfig().useCrossPlatformCircleEventLoggerProccessor) {
            return false;
        }
        return true;
    }

    /**
     * Implemented in native code, and each takes an id string as its first argument. Of these,
     * only nativeParsePeerConnectionReports has a Java wrapper in this class.
     */
    public native double nativeGetAvailableSendBw(String id);

    public native RTCCSStatisticsData nativeGetItemsForStatisticsData(String id);

    public native void nativeParsePeerConnectionReports(String id, RTCCSPeerConnectionStatData[] statData, long cpuUsage);

    public native void nativeStartCircleEventReportWithConfiguration(String id, boolean isPublishStream, RTCCSStatTimerGeneratorConfig config);

    public native String nativeStatsString(String id);

    public native void nativeStopCircleEventReport(String id);

    /**
     * Forwards id, entries and cpuUsage to native code unchanged, unless a patch redirect handles the
     * call.
     */
    public void parsePeerConnectionReports(String id, RTCCSPeerConnectionStatData[] statData, long cpuUsage) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // The array packs the three arguments, then their three parameter types and the void
        // return type, so the redirect can match the signature; cpuUsage is boxed to Long along
        // the way.
        if (redirect == null || !PatchProxy.proxy(new Object[]{id, statData, cpuUsage, String.class, RTCCSPeerConnectionStatData[].class, long.class, void.class}, this, redirect, "8").isSupported) {
            nativeParsePeerConnectionReports(id, statData, cpuUsage);
        }
    }
}
