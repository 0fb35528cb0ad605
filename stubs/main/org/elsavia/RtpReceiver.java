// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RtpReceiver: receives one remote track.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;
    final long ssrc;

    RtpReceiver(String id, MediaStreamTrack track, long ssrc) {
        this.id = id;
        this.track = track;
        this.ssrc = ssrc;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
