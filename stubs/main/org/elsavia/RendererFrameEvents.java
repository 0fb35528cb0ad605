// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// RendererFrameEvents: what the view renderers share: each frame goes to their EglRenderer, and the first
// frame and each change of the rotated size or rotation are reported to their RendererEvents.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RendererFrameEvents {
    private final EglRenderer eglRenderer;
    private RendererCommon.RendererEvents rendererEvents;
    private boolean isFirstFrameRendered;
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private int frameRotation;

    public RendererFrameEvents(EglRenderer eglRenderer) {
        this.eglRenderer = eglRenderer;
    }

    /** Reports to rendererEvents from now on; the next frame is a first frame. */
    public synchronized void reset(RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        isFirstFrameRendered = false;
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        frameRotation = 0;
    }

    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean first;
        boolean resized;
        synchronized (this) {
            events = rendererEvents;
            first = !isFirstFrameRendered;
            isFirstFrameRendered = true;
            resized = rotatedFrameWidth != frame.getRotatedWidth() || rotatedFrameHeight != frame.getRotatedHeight()
                    || frameRotation != frame.getRotation();
            rotatedFrameWidth = frame.getRotatedWidth();
            rotatedFrameHeight = frame.getRotatedHeight();
            frameRotation = frame.getRotation();
        }
        eglRenderer.onFrame(frame);
        if (events != null) {
            if (first) {
                events.onFirstFrameRendered();
            }
            if (resized) {
                events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        frame.getRotation());
            }
        }
    }
}
