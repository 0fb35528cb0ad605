/*
 * Carries one captured frame from CustomVideoCapturer.onFrame onto the capturer's handler thread.
 * When run, it gives the frame to the capturer's observer only if capture is still started, then
 * releases it. Every entry point first offers the call to the hot-patch redirect, and run can also
 * be routed through the DexAOP proxy.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":mobile-artvcs-arm")
public class CustomVideoCapturer$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final CustomVideoCapturer capturer;

    public static ChangeQuickRedirect frameRunnableInstantRunRedirect;

    /**
     * If a patch supplies constructor code, the field values come from it in order, capturer and
     * then frame, and afterSuper finishes construction in place of the plain assignments.
     */
    public CustomVideoCapturer$1(CustomVideoCapturer capturer, VideoFrameAdapter frame) {
        if (frameRunnableInstantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(frameRunnableInstantRunRedirect, "0", new Object[]{capturer, frame});
            if (code != null) {
                this.capturer = (CustomVideoCapturer) code.getFieldValue(0);
                this.frame = (VideoFrameAdapter) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.capturer = capturer;
        this.frame = frame;
    }

    /**
     * Owned by this task after construction; the run body releases it.
     */
    final VideoFrameAdapter frame;

    private void __run_stub_private() {
        if (frameRunnableInstantRunRedirect != null) {
            if (PatchProxy.proxy(this, frameRunnableInstantRunRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        // A frame still queued when capture stopped is dropped. The frame is released either way.
        if (capturer.isStarted) {
            capturer.capturerObserver.onFrameCaptured(frame);
        }
        frame.release();
    }

    public void __run_stub() {
        if (frameRunnableInstantRunRedirect != null) {
            if (PatchProxy.proxy(this, frameRunnableInstantRunRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (frameRunnableInstantRunRedirect != null) {
            if (PatchProxy.proxy(this, frameRunnableInstantRunRedirect, "3", void.class).isSupported) {
                return;
            }
        }
        // The proxy is used only when the bit with value 2 is set in sFlag and the object is
        // exactly this class; a subclass, or a cleared bit, delivers the frame directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == CustomVideoCapturer$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CustomVideoCapturer$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
