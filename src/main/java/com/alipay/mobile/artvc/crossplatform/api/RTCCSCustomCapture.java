/*
 * Delegate that supplies a custom video source for an RTCCSEngine. startCustomCapture creates a
 * CustomVideoCapturer and keeps it in videoCapturer, and destroy adds no cleanup of its own. Each
 * method first lets instantRunRedirect take the call through PatchProxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.CustomVideoCapturer;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCustomCapture extends RTCCSEngineDelegate {
    public static ChangeQuickRedirect instantRunRedirect;
    @Nullable
    private VideoCapturer videoCapturer;

    public RTCCSCustomCapture(RTCCSEngine engine) {
        super(engine);
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void destroy() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
    }

    public void startCustomCapture() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Each call assigns a new instance, replacing any capturer held before.
            this.videoCapturer = new CustomVideoCapturer();
        }
    }
}
