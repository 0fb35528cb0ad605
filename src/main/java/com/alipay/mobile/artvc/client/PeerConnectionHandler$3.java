/*
 * Listens to camera lifecycle events for PeerConnectionHandler, which passes one shared instance
 * both to CameraCapturePlugin capturers and to capturers it builds from a camera enumerator.
 * Opening, first frame, freeze, disconnect and close are only logged at debug level under the
 * handler's tag. A camera error is the one event escalated, as a handler error with code -1007 and
 * the camera's message.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionHandler$3 implements CameraEventsHandlerAdapter {
    public static ChangeQuickRedirect instantRunRedirect;
    final PeerConnectionHandler handler;

    /**
     * The handler reference is kept for onCameraError; a redirect hook's constructor code may
     * supply it instead.
     */
    public PeerConnectionHandler$3(PeerConnectionHandler peerConnectionHandler) {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{peerConnectionHandler});
            if (code != null) {
                handler = (PeerConnectionHandler) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        handler = peerConnectionHandler;
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter
    public void onCameraClosed() {
        // Each callback first offers the call to the redirect hook and skips its own body when the
        // hook reports the call as supported.
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        Log.D("PeerConnectionHandler", "camera onCameraClosed ");
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter
    public void onCameraDisconnected() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // A disconnect is not escalated; only onCameraError reaches notifyError.
        Log.D("PeerConnectionHandler", "camera onDisconnected");
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter
    public void onCameraError(String message) {
        if (instantRunRedirect != null && PatchProxy.proxy(message, this, instantRunRedirect, "3", String.class, void.class).isSupported) {
            return;
        }
        Log.D("PeerConnectionHandler", "camera onCameraError;msg=" + message);
        // This uses the same code -1007 that the handler's constructor reports when no capturer
        // could be made, so listeners see both failures alike. The extra Bundle is null.
        this.handler.notifyError(-1007, message, null);
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter
    public void onCameraFreezed(String message) {
        if (instantRunRedirect != null && PatchProxy.proxy(message, this, instantRunRedirect, "4", String.class, void.class).isSupported) {
            return;
        }
        // A freeze is only logged; nothing reaches the handler's EventNotifier.
        Log.D("PeerConnectionHandler", "onCameraFreezed, " + message);
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter
    public void onCameraOpening(String cameraName) {
        if (instantRunRedirect != null && PatchProxy.proxy(cameraName, this, instantRunRedirect, "5", String.class, void.class).isSupported) {
            return;
        }
        Log.D("PeerConnectionHandler", "onCameraOpening, " + cameraName);
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter
    public void onFirstFrameAvailable() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "6", void.class).isSupported) {
            return;
        }
        Log.D("PeerConnectionHandler", "camera onFirstFrameAvailable");
    }
}
