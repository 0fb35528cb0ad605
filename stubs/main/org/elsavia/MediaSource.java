// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// MediaSource: a source of audio or video with a life-cycle state.
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    private volatile State state = State.LIVE;
    private volatile boolean disposed;

    public State state() {
        checkNotDisposed();
        return state;
    }

    void setState(State state) {
        this.state = state;
    }

    public void dispose() {
        checkNotDisposed();
        state = State.ENDED;
        disposed = true;
    }

    void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("MediaSource has been disposed.");
        }
    }
}
