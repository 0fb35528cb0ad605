/*
 * Turns one batch of stats reports into readable debug text. updateEncoderStatistics walks the
 * array once and places each report into at most one of four groups (video send, video receive,
 * bandwidth estimate, active candidate pair) based on its type, id and values. Each kept report's
 * id and name=value lines are appended to that group's text. It also picks out the send frame rate
 * and the target and actual encode bitrates, then combines them with CpuMonitor readings into a
 * short encoder summary. Every call returns a new StatisticInfoForDebug and keeps nothing between
 * calls.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.StatsReport;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class StatisticInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; the CPU line of the encoder summary is then left out.
     */
    private CpuMonitor _cpuMonitor;

    public StatisticInfo(CpuMonitor cpuMonitor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cpuMonitor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this._cpuMonitor = cpuMonitor;
    }

    /**
     * Builds a fresh name-to-value lookup from the report's value list on every call; if a name
     * occurs twice, the later value wins.
     */
    private Map<String, String> getReportMap(StatsReport report) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(report, this, redirect, "1", StatsReport.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        Map<String, String> reportMap = new HashMap<>();
        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    public StatisticInfoForDebug updateEncoderStatistics(StatsReport[] reports) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(reports, this, redirect, "2", StatsReport[].class, StatisticInfoForDebug.class);
            if (proxy.isSupported) {
                return (StatisticInfoForDebug) proxy.result;
            }
        }
        StatisticInfoForDebug debug = new StatisticInfoForDebug();
        StringBuilder encoderStat = new StringBuilder(128);
        StringBuilder bweStat = new StringBuilder();
        StringBuilder connectionStat = new StringBuilder();
        StringBuilder videoSendStat = new StringBuilder();
        StringBuilder videoRecvStat = new StringBuilder();
        String fps = null;
        String targetBitrate = null;
        String actualBitrate = null;
        for (StatsReport report : reports) {
            // The test is negated. Reports of type "ssrc" whose id contains both "ssrc" and "send"
            // go to the final else branch. Every other report is tested against the receive,
            // bandwidth and candidate-pair cases in turn.
            if (!report.type.equals("ssrc") || !report.id.contains("ssrc") || !report.id.contains("send")) {
                if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                    // Only receive reports that carry googFrameWidthReceived are written out;
                    // other receive ssrc reports are skipped.
                    if (getReportMap(report).get("googFrameWidthReceived") != null) {
                        videoRecvStat.append(report.id).append("\n");
                        for (StatsReport.Value value : report.values) {
                            // replace removes every occurrence of "goog" in the name, not just a
                            // leading one.
                            videoRecvStat.append(value.name.replace("goog", "")).append("=").append(value.value).append("\n");
                        }
                    }
                } else if (report.id.equals("bweforvideo")) {
                    // If several reports have this id, the text lists all of them, but
                    // targetBitrate and actualBitrate come from the last one.
                    Map<String, String> stat = getReportMap(report);
                    targetBitrate = stat.get("googTargetEncBitrate");
                    actualBitrate = stat.get("googActualEncBitrate");
                    bweStat.append(report.id).append("\n");
                    for (StatsReport.Value value2 : report.values) {
                        // Names here also lose every "Available", so a name such as
                        // googAvailableSendBandwidth becomes SendBandwidth.
                        bweStat.append(value2.name.replace("goog", "").replace("Available", "")).append("=").append(value2.value).append("\n");
                    }
                } else if (report.type.equals("googCandidatePair")) {
                    String actConn = getReportMap(report).get("googActiveConnection");
                    // A pair is kept only when googActiveConnection is exactly the string "true";
                    // a missing value or any other text skips it.
                    if (actConn != null && actConn.equals("true")) {
                        connectionStat.append(report.id).append("\n");
                        for (StatsReport.Value value3 : report.values) {
                            connectionStat.append(value3.name.replace("goog", "")).append("=").append(value3.value).append("\n");
                        }
                    }
                }
            } else {
                Map<String, String> stat2 = getReportMap(report);
                String trackId = stat2.get("googTrackId");
                // Only send reports whose googTrackId contains "ARDAMSv0" are used; with several,
                // the text lists each but fps comes from the last.
                if (trackId != null && trackId.contains("ARDAMSv0")) {
                    fps = stat2.get("googFrameRateSent");
                    videoSendStat.append(report.id).append("\n");
                    for (StatsReport.Value value4 : report.values) {
                        videoSendStat.append(value4.name.replace("goog", "")).append("=").append(value4.value).append("\n");
                    }
                }
            }
        }
        debug.bwe = String.valueOf(bweStat);
        debug.connection = String.valueOf(connectionStat);
        debug.videoSend = String.valueOf(videoSendStat);
        debug.videoRecv = String.valueOf(videoRecvStat);
        // Each summary line is added only if its value was found, so an empty report array gives
        // an empty encoder string unless a CpuMonitor is present.
        if (fps != null) {
            encoderStat.append("Fps:  ").append(fps).append("\n");
        }
        if (targetBitrate != null) {
            encoderStat.append("Target BR: ").append(targetBitrate).append("\n");
        }
        if (actualBitrate != null) {
            encoderStat.append("Actual BR: ").append(actualBitrate).append("\n");
        }
        if (this._cpuMonitor != null) {
            // Produces text like "CPU%: current/average. Freq: scale", with no trailing newline.
            encoderStat.append("CPU%: ").append(this._cpuMonitor.getCpuUsageCurrent()).append("/").append(this._cpuMonitor.getCpuUsageAverage()).append(". Freq: ").append(this._cpuMonitor.getFrequencyScaleAverage());
        }
        debug.encoder = String.valueOf(encoderStat);
        return debug;
    }
}
