/*
 * Narrows ArtvcViewInner to a view backed by a WebRTC-style renderer: subclasses must implement
 * EGL initialization and expose a VideoCapturer and the VideoSink that draws frames. The focus,
 * background-image, background-color, beauty and smoothing setters get default bodies here. Each
 * body only consults the hot-patch redirect and otherwise does nothing, so a subclass must
 * override any setter it needs to take effect. Each default passes the argument, its declared type
 * and a per-method id string to PatchProxy, and returns early when the patch reports that it
 * handled the call.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglBase;
import org.elsavia.RendererCommon;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":mobile-artvcs-arm")
public abstract class ArtvcViewWebrtc extends ArtvcViewInner {
    /**
     * Static redirect read by this class's setter bodies, separate from the instantRunRedirect
     * declared in ArtvcViewInner.
     */
    public static ChangeQuickRedirect webrtcViewInstantRunRedirect;

    public ArtvcViewWebrtc(Context context) {
        super(context);
    }

    public ArtvcViewWebrtc(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void init(final EglBase.Context sharedEglContext, final RendererEventsAdapter rendererEvents);
    /**
     * Extended form that also takes EGL configuration attributes and a GlDrawer; sharedEglContext
     * lets the renderer share GL resources with that existing context.
     */
    public abstract void init(final EglBase.Context sharedEglContext, final RendererEventsAdapter rendererEvents, final int[] configulationAttributes,
                              RendererCommon.GlDrawer drawer);

    public abstract VideoCapturer getVideoCapturer();

    public abstract VideoSink getViewRenderer();

    @Override
    public void changeFocusMode(String modeStr) {
        // With no patch installed, or when the patch declines, control falls through to an empty
        // body and the call has no effect.
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(modeStr, this, webrtcViewInstantRunRedirect, "2", String.class, void.class).isSupported) {
                return;
            }
        }
    }

    @Override
    public void setBackgroundImage(Bitmap bmp) {
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(bmp, this, webrtcViewInstantRunRedirect, "7", Bitmap.class, void.class).isSupported) {
                return;
            }
        }
    }

    @Override
    public void setBackgroundReplaceColor(int color) {
        if (webrtcViewInstantRunRedirect != null) {
            // Primitive arguments are boxed with Integer.valueOf or Float.valueOf because the
            // proxy takes them as Object; the matching int.class or float.class tells the patch
            // the real parameter type.
            if (PatchProxy.proxy(Integer.valueOf(color), this, webrtcViewInstantRunRedirect, "8", int.class, void.class).isSupported) {
                return;
            }
        }
    }

    /**
     * 设置美颜等级
     */
    @Override
    public void setBeautyLevel(float maxLevel) {
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(maxLevel), this, webrtcViewInstantRunRedirect, "9", float.class, void.class).isSupported) {
                return;
            }
        }
    }

    @Override
    public void setLocalBackgroundColor(int color) {
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(color), this, webrtcViewInstantRunRedirect, "10", int.class, void.class).isSupported) {
                return;
            }
        }
    }

    @Override
    public void setLocalBackgroundImage(Bitmap bmp) {
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(bmp, this, webrtcViewInstantRunRedirect, "11", Bitmap.class, void.class).isSupported) {
                return;
            }
        }
    }

    @Override
    public void setLocalSmoothing(float maxLevel) {
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(maxLevel), this, webrtcViewInstantRunRedirect, "12", float.class, void.class).isSupported) {
                return;
            }
        }
    }

    @Override
    public void setSmoothing(float maxLevel) {
        if (webrtcViewInstantRunRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(maxLevel), this, webrtcViewInstantRunRedirect, "13", float.class, void.class).isSupported) {
                return;
            }
        }
    }
}
