/*
 * Callback that receives video frames as Bitmaps, usable anywhere an EglRenderer frame listener is
 * accepted.
 */
package com.alipay.mobile.artvc.params.callback;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.EglRenderer;

/**
 * 视频帧回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface VideoOnFrameListener extends EglRenderer.FrameListener {
    @Override
    void onFrame(Bitmap bitmap);
}
