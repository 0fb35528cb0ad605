// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RTCVideoCodecPerformanceProbeResult: the outcome of an encoder performance probe, reported as a map.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCVideoCodecPerformanceProbeResult {
    public final String codecName;
    public final boolean passed;
    public final double averageEncodeMs;
    public final double frameRate;

    public RTCVideoCodecPerformanceProbeResult(String codecName, boolean passed, double averageEncodeMs,
                                               double frameRate) {
        this.codecName = codecName;
        this.passed = passed;
        this.averageEncodeMs = averageEncodeMs;
        this.frameRate = frameRate;
    }

    public HashMap<String, String> toHashMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("codecName", codecName);
        map.put("passed", String.valueOf(passed));
        map.put("averageEncodeMs", String.valueOf(averageEncodeMs));
        map.put("frameRate", String.valueOf(frameRate));
        return map;
    }

    @Override
    public String toString() {
        return "RTCVideoCodecPerformanceProbeResult" + toHashMap();
    }
}
