// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoTrack: hands the frames of its source (or, for a remote track, the frames received) to its sinks
// while enabled, and counts them for the statistics.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    final VideoSource source;
    volatile long frames;
    volatile long bytes;
    volatile int lastWidth;
    volatile int lastHeight;

    VideoTrack(String id, VideoSource source) {
        super(id, VIDEO_TRACK_KIND);
        this.source = source;
        if (source != null) {
            source.addTrack(this);
        }
    }

    public void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void deliver(VideoFrame frame) {
        if (isDisposed() || !enabled()) {
            return;
        }
        frames++;
        lastWidth = frame.getRotatedWidth();
        lastHeight = frame.getRotatedHeight();
        if (frames == 1) {
            synchronized (sinks) {
                sinks.notifyAll();
            }
        }
        bytes += (long) frame.getBuffer().getWidth() * frame.getBuffer().getHeight() * 3 / 2;
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }

    /** Waits (at most timeoutMs) for the first frame of a source whose capturer has started, so its size is known. */
    void awaitFirstFrame(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (sinks) {
            long left;
            while (lastWidth == 0 && source != null && source.capturing && enabled() && !isDisposed()
                    && (left = end - System.currentTimeMillis()) > 0) {
                sinks.wait(left);
            }
        }
    }

    @Override
    public void dispose() {
        sinks.clear();
        if (source != null) {
            source.removeTrack(this);
        }
        super.dispose();
    }
}
