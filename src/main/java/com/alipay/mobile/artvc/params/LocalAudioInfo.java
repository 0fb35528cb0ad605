/*
 * Selects where locally published audio comes from; the constructor sets it to
 * PublishAudioSource.AUDIO_SOURCE_MIC.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class LocalAudioInfo {
    public PublishAudioSource audioSource;

    public LocalAudioInfo() {
        this.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
    }
}
