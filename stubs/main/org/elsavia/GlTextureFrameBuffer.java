// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// GlTextureFrameBuffer: an off-screen framebuffer texture. Without a GPU no texture is allocated;
// it keeps its pixel format and size.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class GlTextureFrameBuffer {
    private final int pixelFormat;
    private int width;
    private int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid size: " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
    }



    public void release() {
        width = 0;
        height = 0;
    }
}
