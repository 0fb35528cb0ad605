// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// CapturerObserver: what a video capturer reports to its source.
package org.elsavia;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    void onFrameCaptured(VideoFrame frame, DataPriority priority, String streamId);
}
