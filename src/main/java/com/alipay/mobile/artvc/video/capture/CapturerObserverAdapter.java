/*
 * Lets callers receive capture events through an abstract class instead of the library's
 * CapturerObserver interface. Each instance builds one WebrtcCapturerObserver that points back at
 * it. The capturer is handed that observer through getWebrtcCaptureObserver, and it forwards
 * started, stopped and frame events to the four abstract methods here, wrapping each frame as a
 * VideoFrameAdapter.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public abstract class CapturerObserverAdapter {
    public static ChangeQuickRedirect $xs_instantRunRedirect;
    /**
     * Set once in the constructor and returned by getWebrtcCaptureObserver; it is never replaced
     * afterwards.
     */
    CapturerObserver capturerObserver;

    public CapturerObserverAdapter() {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect != null) {
            // When the patch proxy returns constructor code, the early return skips creating the
            // observer, so the field stays null on that path.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Passing this in links the two objects both ways: the observer keeps this adapter and
        // calls its abstract methods.
        this.capturerObserver = new WebrtcCapturerObserver(this);
    }

    public CapturerObserver getWebrtcCaptureObserver() {
        ChangeQuickRedirect changeQuickRedirect = $xs_instantRunRedirect;
        if (changeQuickRedirect != null) {
            // A supported proxy result replaces the stored observer as the return value.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", CapturerObserver.class);
            if (proxy.isSupported) {
                return (CapturerObserver) proxy.result;
            }
        }
        return this.capturerObserver;
    }

    public abstract void onCapturerStarted(boolean success);

    public abstract void onCapturerStopped();

    public abstract void onFrameCaptured(VideoFrameAdapter videoFrameAdapter);

    /**
     * The variant for frames that come with a priority and stream id, which the library observer
     * passes in as separate arguments.
     */
    public abstract void onFrameCaptured(VideoFrameAdapter videoFrameAdapter, DataPriority dataPriority, String streamId);
}
