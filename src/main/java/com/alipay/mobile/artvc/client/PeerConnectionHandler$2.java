/*
 * Receives the result of a camera switch started by PeerConnectionHandler.switchCamera and keeps
 * the local preview's mirroring in step with the new camera facing. It writes the handler's
 * isFrontCamera flag, then mirrors the local renderer only when the camera faces front and the
 * handler's enableFrontMirror flag is set.
 */
package com.alipay.mobile.artvc.client;

import alipay.webrtc.TextureViewRenderer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.SurfaceViewRenderer;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionHandler$2 implements CameraSwitchHandler {
    public static ChangeQuickRedirect instantRunRedirect;
    final PeerConnectionHandler handler;

    public PeerConnectionHandler$2(PeerConnectionHandler peerConnectionHandler) {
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

    @Override // com.alipay.mobile.artvc.video.capture.CameraSwitchHandler
    public void onCameraSwitchDone(boolean isFront) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(isFront), this, instantRunRedirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        Log.I("PeerConnectionHandler", "onCameraSwitchDone, " + isFront);
        // Stored first so that later setEnableFrontMirror calls combine their flag with the
        // current facing.
        this.handler.isFrontCamera = isFront;
        // Only the renderer type that matches the textureView config is touched, so a
        // TextureViewRenderer with textureView off keeps its old mirror. Switching to the back
        // camera gives isFront false, which turns mirroring off whatever enableFrontMirror holds.
        if (!ConfigManager.getInstance().getCommonConfig().textureView) {
            if (this.handler.mLocalRenderer instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) this.handler.mLocalRenderer).setMirror(this.handler.isFrontCamera && this.handler.enableFrontMirror);
            }
        } else if (this.handler.mLocalRenderer instanceof TextureViewRenderer) {
            ((TextureViewRenderer) this.handler.mLocalRenderer).setMirror(this.handler.isFrontCamera && this.handler.enableFrontMirror);
        }
    }

    @Override // com.alipay.mobile.artvc.video.capture.CameraSwitchHandler
    public void onCameraSwitchError(String error) {
        if (instantRunRedirect != null) {
            PatchProxy.proxy(error, this, instantRunRedirect, "2", String.class, void.class);
        }
    }
}
