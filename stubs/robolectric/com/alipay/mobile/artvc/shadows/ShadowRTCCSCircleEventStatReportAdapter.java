// Stand-in for the native engine library behind RTCCSCircleEventStatReportAdapter's `native` methods (see
// ShadowE2EEManager for the pattern): the engine keeps, per call id, the last connection reports it was
// handed and whether periodic reporting runs, and answers the statistics from those reports. The SDK's
// nested data classes are named, not imported, so this shadow compiles without the SDK; their public
// fields are read and written by name.
package com.alipay.mobile.artvc.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps three maps keyed by call id, all read and written under the lock on lastReports: the last
 * report array handed to nativeParsePeerConnectionReports with the time it arrived, and the time
 * nativeStartCircleEventReportWithConfiguration ran, which nativeStopCircleEventReport drops
 * again. The getters read those reports through public-field reflection, which throws
 * IllegalStateException when a field is missing, and treat an unknown id as having no reports.
 * Call duration needs a start and a later parse: started at 1000 ms and last parsed at 4500 ms
 * gives 3.5 seconds, while a stop before the query leaves the duration unset. Reset empties all
 * three maps.
 */
@Implements(className = "com.alipay.mobile.artvc.crossplatform.api.RTCCSCircleEventStatReportAdapter",
        isInAndroidSdk = false)
public class ShadowRTCCSCircleEventStatReportAdapter {
    private static final String ADAPTER = "com.alipay.mobile.artvc.crossplatform.api.RTCCSCircleEventStatReportAdapter";
    private static final Map<String, Object[]> lastReports = new HashMap<>();
    private static final Map<String, Long> startTimes = new HashMap<>();
    private static final Map<String, Long> lastTimes = new HashMap<>();

    @Implementation
    protected void nativeParsePeerConnectionReports(String id,
            @ClassName("[L" + ADAPTER + "$RTCCSPeerConnectionStatData;") Object statData, long cpuUsage) {
        NativeCalls.record("RTCCSCircleEventStatReportAdapter.nativeParsePeerConnectionReports", id, statData, cpuUsage);
        synchronized (lastReports) {
            lastReports.put(id, (Object[]) statData);
            lastTimes.put(id, System.currentTimeMillis());
        }
    }

    @Implementation
    protected void nativeStartCircleEventReportWithConfiguration(String id, boolean isPublishStream,
            @ClassName(ADAPTER + "$RTCCSStatTimerGeneratorConfig") Object config) {
        NativeCalls.record("RTCCSCircleEventStatReportAdapter.nativeStartCircleEventReportWithConfiguration", id, isPublishStream,
                config);
        synchronized (lastReports) {
            startTimes.put(id, System.currentTimeMillis());
        }
    }

    @Implementation
    protected void nativeStopCircleEventReport(String id) {
        NativeCalls.record("RTCCSCircleEventStatReportAdapter.nativeStopCircleEventReport", id);
        synchronized (lastReports) {
            startTimes.remove(id);
        }
    }

    @Implementation
    protected double nativeGetAvailableSendBw(String id) {
        NativeCalls.record("RTCCSCircleEventStatReportAdapter.nativeGetAvailableSendBw", id);
        String value = find(id, "googAvailableSendBandwidth");
        return value == null ? 0 : Double.parseDouble(value);
    }

    @Implementation
    protected String nativeStatsString(String id) {
        NativeCalls.record("RTCCSCircleEventStatReportAdapter.nativeStatsString", id);
        StringBuilder text = new StringBuilder();
        for (Object report : reports(id)) {
            text.append(get(report, "reportType")).append(' ').append(get(report, "reportId")).append(' ')
                    .append(get(report, "statData")).append('\n');
        }
        return text.toString();
    }

    /** Totals of the last reports: bytes and packets by direction and media, addresses, sizes and duration. */
    @Implementation
    protected Object nativeGetItemsForStatisticsData(String id) throws ReflectiveOperationException {
        NativeCalls.record("RTCCSCircleEventStatReportAdapter.nativeGetItemsForStatisticsData", id);
        Object data = Class.forName(ADAPTER + "$RTCCSStatisticsData", true,
                ShadowRTCCSCircleEventStatReportAdapter.class.getClassLoader()).getConstructor().newInstance();
        set(data, "callId", id);
        String bandwidth = find(id, "googAvailableSendBandwidth");
        set(data, "availableSendBwe", bandwidth == null ? 0 : Double.parseDouble(bandwidth));
        for (Object report : reports(id)) {
            @SuppressWarnings("unchecked")
            Map<String, String> values = (Map<String, String>) get(report, "statData");
            if (values == null) {
                values = new HashMap<>();
            }
            String type = (String) get(report, "reportType");
            String reportId = (String) get(report, "reportId");
            if ("googCandidatePair".equals(type) && "true".equals(values.get("googActiveConnection"))) {
                set(data, "localIp", values.get("googLocalAddress"));
                set(data, "remoteIp", values.get("googRemoteAddress"));
            } else if ("ssrc".equals(type)) {
                boolean video = "video".equals(values.get("mediaType"));
                boolean send = reportId != null && reportId.contains("send");
                long bytes = number(values.get(send ? "bytesSent" : "bytesReceived"));
                long packets = number(values.get(send ? "packetsSent" : "packetsReceived"));
                String prefix = (send ? "sent" : "recv") + (video ? "Video" : "Audio");
                add(data, prefix + "Bytes", bytes);
                add(data, prefix + "Packgs", packets);
                if (video && send) {
                    set(data, "videoSendResolution", values.get("googFrameWidthSent") + "x"
                            + values.get("googFrameHeightSent"));
                    set(data, "videoSendFps", values.get("googFrameRateSent"));
                    set(data, "videoEncodeType", values.get("googCodecName"));
                } else if (video) {
                    set(data, "videoRecvResolution", values.get("googFrameWidthReceived") + "x"
                            + values.get("googFrameHeightReceived"));
                    set(data, "videoRecvFps", values.get("googFrameRateReceived"));
                }
            }
        }
        synchronized (lastReports) {
            Long start = startTimes.get(id);
            Long last = lastTimes.get(id);
            if (start != null && last != null) {
                set(data, "callDuration", Math.max(0, last - start) / 1000.0);
            }
        }
        return data;
    }

    private static Object[] reports(String id) {
        synchronized (lastReports) {
            Object[] reports = lastReports.get(id);
            return reports == null ? new Object[0] : reports;
        }
    }

    private static String find(String id, String name) {
        for (Object report : reports(id)) {
            Object values = get(report, "statData");
            if (values instanceof Map && ((Map<?, ?>) values).containsKey(name)) {
                return (String) ((Map<?, ?>) values).get(name);
            }
        }
        return null;
    }

    private static Object get(Object target, String field) {
        try {
            return target.getClass().getField(field).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object target, String field, Object value) {
        try {
            target.getClass().getField(field).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void add(Object target, String field, long value) {
        set(target, field, (Long) get(target, field) + value);
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (lastReports) {
            lastReports.clear();
            startTimes.clear();
            lastTimes.clear();
        }
        NativeCalls.clear("RTCCSCircleEventStatReportAdapter");
    }
}
