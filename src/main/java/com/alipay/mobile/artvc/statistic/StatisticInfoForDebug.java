/*
 * Holds the five text blocks that StatisticInfo.updateEncoderStatistics fills: bandwidth estimate,
 * active connection, video send, video receive and an encoder summary. copy() gives a separate
 * object with the same strings, and toString joins them for logging.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class StatisticInfoForDebug {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When filled by updateEncoderStatistics, bwe, connection, videoSend and videoRecv each hold
     * report ids and name=value lines separated by newlines, and are empty when no report matched;
     * encoder holds the short summary.
     */
    public String bwe;
    public String connection;
    public String encoder;
    public String videoRecv;
    public String videoSend;

    /**
     * Fields stay null until set, so toString on a fresh object prints null for each.
     */
    public StatisticInfoForDebug() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public StatisticInfoForDebug copy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", StatisticInfoForDebug.class);
            if (proxy.isSupported) {
                return (StatisticInfoForDebug) proxy.result;
            }
        }
        // Strings are immutable, so plain assignment keeps the copy unchanged when the original's
        // fields are later reassigned.
        StatisticInfoForDebug copy = new StatisticInfoForDebug();
        copy.bwe = this.bwe;
        copy.connection = this.connection;
        copy.videoSend = this.videoSend;
        copy.videoRecv = this.videoRecv;
        copy.encoder = this.encoder;
        return copy;
    }

    @Override // java.lang.Object
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The blocks keep their embedded newlines, so this output spans several lines.
        return "StatisticInfoForDebug{bwe='" + this.bwe + "', connection='" + this.connection + "', videoSend='" + this.videoSend + "', videoRecv='" + this.videoRecv + "', encoder='" + this.encoder + "'}";
    }
}
