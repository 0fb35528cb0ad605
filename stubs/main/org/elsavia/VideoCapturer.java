// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// VideoCapturer: the capturer interface; initialize takes the project's helper and observer types.
package org.elsavia;

import android.content.Context;

import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext,
                    CapturerObserverAdapter capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
