// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoEncoderFactory: lists the codecs the engine can encode.
package org.elsavia;

public interface VideoEncoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
