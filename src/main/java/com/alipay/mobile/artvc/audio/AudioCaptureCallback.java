/*
 * Receives capture errors (code, module and message), capture status changes, and each captured
 * audio buffer together with its valid length.
 */
package com.alipay.mobile.artvc.audio;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",  ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface AudioCaptureCallback {
    void onError(int error_code, int module_name, String error_message);

    void onAudioCaptureStatus(int capture_status);

    void onAudioFrameAvailable(byte[] audioData, int length);
}
