// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoSink: receives video frames.
package org.elsavia;

public interface VideoSink {
    @CalledByNative
    void onFrame(VideoFrame frame);
}
