/*
 * Implements the library's CapturerObserver by forwarding each callback to the
 * CapturerObserverAdapter it was built with. Frames are rewrapped as VideoFrameAdapter objects
 * before being handed on. Each method first checks the static patch redirect, and it skips its own
 * body when the proxy reports the call as supported. The adapter is final and set in the
 * constructor, so every callback goes to the same target.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.VideoFrame;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class WebrtcCapturerObserver implements CapturerObserver {
    public static ChangeQuickRedirect $xs_instantRunRedirect;
    /**
     * Kept final because every callback dereferences it; a null adapter would fail on the first
     * event.
     */
    final CapturerObserverAdapter adapter;

    public WebrtcCapturerObserver(CapturerObserverAdapter adapter) {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adapter});
            if (code != null) {
                // On the patched path the adapter value is taken from the proxy's stored field
                // values instead of the argument.
                this.adapter = (CapturerObserverAdapter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
    }

    @Override // org.elsavia.CapturerObserver
    public void onCapturerStarted(boolean success) {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        // The body runs when no redirect is set, or when one is set but the proxy does not report
        // the call as supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(success), this, changeQuickRedirect, "1", boolean.class, void.class).isSupported) {
            this.adapter.onCapturerStarted(success);
        }
    }

    @Override // org.elsavia.CapturerObserver
    public void onCapturerStopped() {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            this.adapter.onCapturerStopped();
        }
    }

    @Override // org.elsavia.CapturerObserver
    public void onFrameCaptured(VideoFrame frame) {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(frame, this, changeQuickRedirect, "3", VideoFrame.class, void.class).isSupported) {
            // Each incoming frame gets a fresh wrapper made from its buffer, rotation and
            // timestamp. For example, a frame with rotation 90 and timestamp 1000 ns arrives at
            // the adapter with those same two values.
            VideoFrameAdapter videoFrameAdapter = new VideoFrameAdapter(frame);
            this.adapter.onFrameCaptured(videoFrameAdapter);
        }
    }

    @Override // org.elsavia.CapturerObserver
    public void onFrameCaptured(VideoFrame frame, DataPriority priority, String streamId) {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        // With more than three arguments, the proxy call packs the values and their types into one
        // object array instead of separate parameters.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{frame, priority, streamId, VideoFrame.class, DataPriority.class, String.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            // The wrapper uses the three-value constructor, so the stream id reaches the adapter
            // only as the separate streamId argument below.
            VideoFrameAdapter videoFrameAdapter = new VideoFrameAdapter(frame);
            this.adapter.onFrameCaptured(videoFrameAdapter, priority, streamId);
        }
    }
}
