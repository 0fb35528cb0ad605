// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// DefaultVideoEncoderFactory: the video codecs the engine can encode, with an optional preferred codec first.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists high-profile H264 only when that is enabled, then the other H264 entry, then VP8 and AV1;
 * the EGL context and the Intel VP8 flag are ignored. A preferred codec moves every entry with the
 * same name, matched case-insensitively, to the front and keeps the rest in order.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    private final boolean enableH264HighProfile;
    private volatile VideoCodecInfo preferredCodec;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
        this.enableH264HighProfile = enableH264HighProfile;
    }

    static VideoCodecInfo h264(boolean highProfile) {
        Map<String, String> params = new HashMap<>();
        params.put("level-asymmetry-allowed", "1");
        params.put("packetization-mode", "1");
        params.put("profile-level-id", highProfile ? "640c1f" : "42e01f");
        return new VideoCodecInfo("H264", params);
    }

    /** The supported codecs in the engine's own order. */
    public VideoCodecInfo[] getSupportedCodecsWithoutPrefer() {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        if (enableH264HighProfile) {
            codecs.add(h264(true));
        }
        codecs.add(h264(false));
        codecs.add(new VideoCodecInfo("VP8", new HashMap<>()));
        codecs.add(new VideoCodecInfo("AV1", new HashMap<>()));
        return codecs.toArray(new VideoCodecInfo[0]);
    }

    /** The supported codecs, the preferred one (matched by name) first. */
    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        VideoCodecInfo[] codecs = getSupportedCodecsWithoutPrefer();
        VideoCodecInfo preferred = preferredCodec;
        if (preferred == null) {
            return codecs;
        }
        List<VideoCodecInfo> ordered = new ArrayList<>();
        for (VideoCodecInfo codec : codecs) {
            if (codec.name.equalsIgnoreCase(preferred.name)) {
                ordered.add(codec);
            }
        }
        for (VideoCodecInfo codec : codecs) {
            if (!codec.name.equalsIgnoreCase(preferred.name)) {
                ordered.add(codec);
            }
        }
        return ordered.toArray(new VideoCodecInfo[0]);
    }

    public void setPreferenceCodec(VideoCodecInfo codec) {
        this.preferredCodec = codec;
    }
}
