// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RtpParameters: the encodings and degradation preference of a sender.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtpParameters {
    public enum DegradationPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }

    /**
     * Encodings here keep only active, the bitrate cap and ssrc; the engine binding's encodings
     * carry further settings such as frame rate and resolution scaling.
     */
    public static class Encoding {
        public boolean active = true;
        public Integer maxBitrateBps;
        public Long ssrc;

        Encoding copy() {
            Encoding encoding = new Encoding();
            encoding.active = active;
            encoding.maxBitrateBps = maxBitrateBps;
            encoding.ssrc = ssrc;
            return encoding;
        }
    }

    public final String transactionId;
    public DegradationPreference degradationPreference;
    public final List<Encoding> encodings;

    RtpParameters(String transactionId, DegradationPreference degradationPreference, List<Encoding> encodings) {
        this.transactionId = transactionId;
        this.degradationPreference = degradationPreference;
        this.encodings = encodings;
    }

    RtpParameters copy() {
        List<Encoding> copies = new ArrayList<>();
        for (Encoding encoding : encodings) {
            copies.add(encoding.copy());
        }
        return new RtpParameters(transactionId, degradationPreference, copies);
    }
}
