/*
 * Options for an environment check: whether the microphone, camera and speaker are used, and
 * whether the microphone may be started just for the test. The constructor turns on the
 * microphone, speaker playback and test start, and turns off the camera, so a default check covers
 * audio only. toString prints all four flags.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcEnvCheckParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 是否使用麦克风
     */
    public boolean useMicrophone;
    /**
     * 是否使用摄像头
     */
    public boolean useCamera;
    /**
     * 是否使用扬声器
     */
    public boolean hasAudioPlay;
    /**
     * 是否允许启动麦克风用于测试
     * 静音状态作为入参
     */
    public boolean eanbleStartMicForCheck;

    public RtcEnvCheckParam() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These defaults apply only on the normal path. A patched constructor that returns early
        // leaves all four flags false.
        useMicrophone = true;
        // Written out even though it equals the Java default; the camera is checked only when a
        // caller sets this to true.
        useCamera = false;
        hasAudioPlay = true;
        eanbleStartMicForCheck = true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "RtcEnvCheckParam{" +
                "hasAudioPlay=" + hasAudioPlay +
                ", useMicrophone=" + useMicrophone +
                ", useCamera=" + useCamera +
                ", eanbleStartMicForCheck=" + eanbleStartMicForCheck +
                '}';
    }
}
