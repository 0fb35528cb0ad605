// Stand-in for the media engine binding (org.elsavia), whose native engine cannot be had here.
// voiceengine.WebRtcAudioUtils: the audio mode calls use (AudioManager.MODE_IN_COMMUNICATION).
package org.elsavia.voiceengine;

import android.media.AudioManager;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioUtils {
    public static int getAudioMode() {
        return AudioManager.MODE_IN_COMMUNICATION;
    }
}
