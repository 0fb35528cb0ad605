// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// MediaSource: a source of audio or video, usable until disposed.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class MediaSource {
    private volatile boolean disposed;

    public void dispose() {
        checkNotDisposed();
        disposed = true;
    }

    void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("MediaSource has been disposed.");
        }
    }
}
