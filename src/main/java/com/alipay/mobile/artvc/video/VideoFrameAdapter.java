/*
 * Gives the library's VideoFrame a type in this package, and each constructor forwards straight to
 * a parent constructor. The frame-copying constructor lets observers rewrap incoming library
 * frames before passing them on.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoFrame;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class VideoFrameAdapter extends VideoFrame {
    public static ChangeQuickRedirect $xs_instantRunRedirect;

    public VideoFrameAdapter(VideoFrame.Buffer buffer, int rotation, long timestampNs) {
        super(buffer, rotation, timestampNs);
    }

    /**
     * Reads buffer, rotation and timestamp from the given frame and uses the three-argument parent
     * constructor, so no stream id is passed along.
     */
    public VideoFrameAdapter(VideoFrame frame) {
        super(frame.getBuffer(), frame.getRotation(), frame.getTimestampNs());
    }

    public VideoFrameAdapter(VideoFrame.Buffer buffer, int rotation, long timestampNs, String streamId) {
        super(buffer, rotation, timestampNs, streamId);
    }
}
