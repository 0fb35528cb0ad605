// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// audio.AudioStatistics: whether the recording thread runs and whether it has stalled since last read
// (the recording thread clears isBlocked on every buffer; the statistics poll sets it and counts stalls).
package org.elsavia.audio;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AudioStatistics {
    public static volatile boolean recordRunning;
    public static volatile boolean isBlocked;
    public static volatile int blockedTimes;
}
