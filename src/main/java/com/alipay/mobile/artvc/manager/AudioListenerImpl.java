/*
 * Builds a single engine-facing audio listener at construction and returns that same instance from
 * getEngineAudioListener, unless a patch redirect supplies another result.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm", BundleName = "mobile-artvcs-arm")
public class AudioListenerImpl {
    public static final String TAG = "AudioListenerImpl";
    public static ChangeQuickRedirect changeQuickRedirect;
    private AudioListener engineAudioListener;

    /**
     * When a patch redirect supplies constructor code, the listener is never created and
     * engineAudioListener stays null.
     */
    public AudioListenerImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        engineAudioListener = new AudioListenerImpl$1(this);
    }

    public AudioListener getEngineAudioListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", AudioListener.class);
            if (result.isSupported) {
                return (AudioListener) result.result;
            }
        }
        return engineAudioListener;
    }
}
