/*
 * Holds the settings for feeding custom audio into a call: the sample rate, a listener of the
 * engine's custom-audio listener type, and a local preview flag.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.engine.RtcCustomAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm")
public class CustomAudioOptions {
    public MrtcAudioSampleRate sampleRate;
    public RtcCustomAudioListener customAudioListener;
    public boolean localPreview;

    /**
     * A new instance starts at the 48 kHz rate with no listener and with local preview on, so
     * callers only set the values that differ.
     */
    public CustomAudioOptions() {
        this.localPreview = true;
        this.customAudioListener = null;
        this.sampleRate = MrtcAudioSampleRate.SAMPLE_RATE_48000;
        this.localPreview = true;
    }

    @Override
    public String toString() {
        return "CustomAudioOptions{" +
                "customAudioListener=" + customAudioListener +
                ", sampleRate=" + sampleRate +
                ", localPreview=" + localPreview +
                '}';
    }
}
