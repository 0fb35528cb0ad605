/*
 * Abstract audio source: initRecording takes a frame size and sample rate, startRecording and
 * stopRecording bracket capture, and getSessionId reports its session id.
 */
package com.alipay.mobile.artvc.audio;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",  ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class AudioCapture {
    public abstract void initRecording(int frame_size, int sampleRate);

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract int getSessionId();
}
