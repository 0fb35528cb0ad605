// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoDecoderFactory: lists the codecs the engine can decode.
package org.elsavia;

public interface VideoDecoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
