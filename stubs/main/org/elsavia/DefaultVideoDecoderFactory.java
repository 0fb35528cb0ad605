// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// DefaultVideoDecoderFactory: the video codecs the engine can decode.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[]{DefaultVideoEncoderFactory.h264(true), DefaultVideoEncoderFactory.h264(false),
                new VideoCodecInfo("VP8", new HashMap<>()), new VideoCodecInfo("AV1", new HashMap<>())};
    }
}
