/*
 * FrameLayout offering the video view calls for scaling, overlay order, YUV and bitmap frame
 * access and frame listeners, with every method body empty. The setters and listener registrations
 * have no effect, and getFrameYUVData returns null.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.artvc.params.callback.VideoOnFrameListener;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",  ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCView extends FrameLayout {
    public ARTVCView(Context context) {
        super(context);
    }

    public ARTVCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overridden without calling super, so a listener passed here is not registered on the
     * underlying View.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    public void setAPScalingType(APScalingType scalingType) {

    }

    /**
     * Returns null for any rect and for either value of isRemote, so callers must handle a null
     * array.
     */
    public byte[] getFrameYUVData(Rect rect, boolean isRemote) {
        return null;
    }

    @Deprecated
    public void setOnYuvFrameListener(YuvFrameListenerAdapter listener) {

    }

    @Info("\u76ee\u524d\u4ec5\u652f\u6301\u5916\u5410\u6444\u50cf\u5934\u6570\u636e\uff0c\u8fdc\u7aef\u6570\u636e\u6682\u4e0d\u652f\u6301")
    public void setOnYuvFrameListener(YuvFrameListenerAdapter listener, Handler mainHandler) {

    }


    public void removeOnYuvFrameListener() {

    }

    /**
     * The listener passed in is not invoked by this method.
     */
    public void getBitmap(BitmapListener bitmapListener) {

    }

    public void setOnFrameListener(VideoOnFrameListener videoAdapterListener) {

    }

    public void removeOnFrameListenr(VideoOnFrameListener videoAdapterListene) {

    }


}
