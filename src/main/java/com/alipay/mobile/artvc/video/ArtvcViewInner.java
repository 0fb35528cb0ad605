/*
 * Declares, without implementing, what a video view under ARTVCView must offer: frame and YUV
 * frame listeners, snapshot and raw YUV reads, scaling, z-order, click handling, focus, release,
 * and background, beauty and smoothing settings. Several of these methods are already declared by
 * ARTVCView and are declared abstract again here, so each concrete subclass must supply every one
 * of them.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":mobile-artvcs-arm")
public abstract class ArtvcViewInner extends ARTVCView {
    /**
     * Static hot-patch redirect slot for this class; like any static reference field it is null
     * until something assigns it.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    public ArtvcViewInner(Context context) {
        super(context);
    }

    public ArtvcViewInner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public abstract void setOnYuvFrameListener(YuvFrameListenerAdapter listener);

    public abstract void changeFocusMode(String modeStr);

    public abstract void release();

    /**
     * Returns nothing; the snapshot is handed to the listener, which is an
     * EglRenderer.FrameListener, rather than returned to the caller.
     */
    @Override
    public abstract void getBitmap(BitmapListener bitmapListener);

    @Override
    public abstract void setOnFrameListener(VideoOnFrameListener listener);

    @Override
    public abstract void removeOnFrameListenr(VideoOnFrameListener listener);

    @Override
    public abstract void setAPScalingType(APScalingType scalingType);

    @Override
    public abstract void setOnClickListener(View.OnClickListener listener);

    @Override
    public abstract void setZOrderMediaOverlay(boolean isMediaOverlay);

    @Override
    public abstract byte[] getFrameYUVData(Rect rect, boolean isNV21);

    public abstract void setBeautyLevel(float maxLevel);

    public abstract void setLocalBackgroundImage(Bitmap bmp);

    public abstract void setLocalBackgroundColor(int color);

    public abstract void setBackgroundImage(Bitmap bmp);

    public abstract void setBackgroundReplaceColor(int color);

    public abstract void setSmoothing(float maxLevel);

    public abstract void setLocalSmoothing(float maxLevel);
}
