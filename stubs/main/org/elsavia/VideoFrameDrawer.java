// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoFrameDrawer: uploads frames to GL textures for a drawer. Without a GPU there are no textures,
// so it holds nothing to free.
package org.elsavia;

import android.graphics.Matrix;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class VideoFrameDrawer {
    /** No GPU here: nothing is drawn. */
    public void drawFrame(VideoFrame frame, RendererCommon.GlDrawer drawer, Matrix additionalRenderMatrix,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
    }

    public void release() {
    }
}
