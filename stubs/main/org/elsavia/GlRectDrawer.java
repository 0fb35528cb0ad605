// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// GlRectDrawer: the default drawer. Without a GPU it compiles no GL program, so it has nothing to free.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class GlRectDrawer implements RendererCommon.GlDrawer {
    public GlRectDrawer() {
    }

    @Override
    public void release() {
    }
}
