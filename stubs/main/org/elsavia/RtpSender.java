// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RtpSender: sends one local track; keeps the parameters last set on it.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtpSender {
    private final String id;
    private final MediaStreamTrack track;
    final List<String> streamIds;
    final long ssrc;
    private RtpParameters parameters;

    RtpSender(String id, MediaStreamTrack track, List<String> streamIds, long ssrc) {
        this.id = id;
        this.track = track;
        this.streamIds = new ArrayList<>(streamIds);
        this.ssrc = ssrc;
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        RtpParameters.Encoding encoding = new RtpParameters.Encoding();
        encoding.ssrc = ssrc;
        encodings.add(encoding);
        // The transaction id is drawn once here and kept, so every getParameters result carries
        // the same one; the engine binding gives each getParameters call a fresh id.
        this.parameters = new RtpParameters(UUID.randomUUID().toString(),
                track instanceof VideoTrack ? RtpParameters.DegradationPreference.BALANCED : null, encodings);
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public synchronized RtpParameters getParameters() {
        return parameters.copy();
    }

    /** Accepts parameters read from this sender, with the same encodings and positive bitrate caps. */
    public synchronized boolean setParameters(RtpParameters newParameters) {
        if (newParameters == null || newParameters.encodings.size() != parameters.encodings.size()
                || !parameters.transactionId.equals(newParameters.transactionId)) {
            return false;
        }
        for (RtpParameters.Encoding encoding : newParameters.encodings) {
            if (encoding.maxBitrateBps != null && encoding.maxBitrateBps <= 0) {
                return false;
            }
        }
        parameters = newParameters.copy();
        return true;
    }

    synchronized boolean isActive() {
        for (RtpParameters.Encoding encoding : parameters.encodings) {
            if (encoding.active) {
                return true;
            }
        }
        return false;
    }
}
