/*
 * Carries one SDP exchange for a session: offer or answer type, SDP text, stream id and a list of
 * connection candidates held as nested Candidate objects. All fields are public and set by
 * callers.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

// sdp信息。
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class P2PInfo{

    // 会话id。
    public String sessionId;

    // sdp 的类型：offer，answer。
    public String type;

    // sdp。
    public String sdp;

    // 打洞信息。
    public List<Candidate> candidates;

    // 云媒体流唯一ID。
    public String streamId;

    /**
     * Candidates starts as an empty list, so callers can append without a null check; every other
     * field stays null.
     */
    public P2PInfo() {
        this.candidates = new ArrayList<>();
    }

    /**
     * Candidate has no toString of its own, so each list entry prints as default object text.
     */
    @Override
    public String toString() {
        return "P2PInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", type='" + type + '\'' +
                ", sdp='" + sdp + '\'' +
                ", candidates=" + candidates +
                ", streamId='" + streamId + '\'' +
                '}';
    }

    // 打洞信息。
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class Candidate {
        /**
         * Candidate line text; label and id are stored exactly as given, with no checks.
         */
        public String candidate;
        public int label;
        public String id;
    }
}
