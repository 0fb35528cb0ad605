/*
 * Snapshot of live media statistics: send and receive bitrates, frame rates, loss rates,
 * round-trip time and CPU held as strings, plus the sent video resolution and a received audio
 * level as numbers. Callers set the public fields directly. copy() produces a separate object with
 * the same values, and toString renders all fifteen fields for logging.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Product = ":mobile-artvcs-arm", Level = "product")
public class RealTimeStatisticReport {
    /**
     * When set, the constructor and each method here first go through PatchProxy, and a result
     * marked isSupported is returned in place of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String audioLossRate;
    public String audioRecvBitrate;
    public String audioSendBitrate;
    public String cpu;
    public float recvAudioDecibel;
    public String rtt;
    public String totalRecvBitrate;
    public String totalSendBitrate;
    public String videoLossRate;
    public String videoRecvBitrate;
    public String videoRecvFps;
    public String videoSendBitrate;
    public String videoSendFps;
    public int videoSendResolutionHeight;
    public int videoSendResolutionWidth;

    /**
     * Leaves every string field null and the numeric fields 0 until a caller fills them.
     */
    public RealTimeStatisticReport() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public RealTimeStatisticReport copy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", RealTimeStatisticReport.class);
            if (proxy.isSupported) {
                return (RealTimeStatisticReport) proxy.result;
            }
        }
        // Each of the fifteen fields is assigned one by one. Strings are immutable, so later
        // reassignments on either object do not show in the other. A newly added field must also
        // be copied here, or copies will lose it.
        RealTimeStatisticReport copy = new RealTimeStatisticReport();
        copy.totalSendBitrate = this.totalSendBitrate;
        copy.totalRecvBitrate = this.totalRecvBitrate;
        copy.rtt = this.rtt;
        copy.videoSendBitrate = this.videoSendBitrate;
        copy.videoSendFps = this.videoSendFps;
        copy.videoRecvBitrate = this.videoRecvBitrate;
        copy.videoRecvFps = this.videoRecvFps;
        copy.audioSendBitrate = this.audioSendBitrate;
        copy.audioRecvBitrate = this.audioRecvBitrate;
        copy.videoLossRate = this.videoLossRate;
        copy.audioLossRate = this.audioLossRate;
        copy.cpu = this.cpu;
        copy.videoSendResolutionWidth = this.videoSendResolutionWidth;
        copy.videoSendResolutionHeight = this.videoSendResolutionHeight;
        copy.recvAudioDecibel = this.recvAudioDecibel;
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
        // Every value, numeric ones included, is wrapped in single quotes, and height is printed
        // before width; null strings appear as the text null.
        return "RealTimeStatisticReport{totalSendBitrate='" + this.totalSendBitrate + "', totalRecvBitrate='" + this.totalRecvBitrate + "', rtt='" + this.rtt + "', videoSendBitrate='" + this.videoSendBitrate + "', videoSendFps='" + this.videoSendFps + "', videoRecvBitrate='" + this.videoRecvBitrate + "', videoRecvFps='" + this.videoRecvFps + "', audioSendBitrate='" + this.audioSendBitrate + "', audioRecvBitrate='" + this.audioRecvBitrate + "', videoLossRate='" + this.videoLossRate + "', audioLossRate='" + this.audioLossRate + "', cpu='" + this.cpu + "', videoSendResolutionHeight='" + this.videoSendResolutionHeight + "', videoSendResolutionWidth='" + this.videoSendResolutionWidth + "', recvAudioDecibel='" + this.recvAudioDecibel + "'}";
    }
}
