/*
 * Reacts to interrupt events from InterruptMonitor for the RTCCSAudioManager it was built with. A
 * value of 0 raises error -1014 with "phone call" through csEngine, then drops all audio
 * subscriptions and publications. A value of 1 reports event 374 to the native API and common
 * callback event 103. Any other value is only logged.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 电话中断回调器
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$2 implements InterruptMonitor.APInterruptListener {
    /**
     * When set, each method first offers its call to PatchProxy and skips its own body if the
     * proxy reports the call as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;

    /**
     * If the patch proxy returns constructor code, audioManager is read from that code instead of
     * from outer, and afterSuper finishes construction.
     */
    public RTCCSAudioManager$2(RTCCSAudioManager outer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.audioManager = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.audioManager = outer;
    }

    @Override
    public void onInterrupt(int audioFocus) {
        if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(audioFocus), this, patchRedirect, "1", Integer.TYPE, Void.TYPE).isSupported) {
            Log.I("[Crossplatform] RTCCSAudioManager", "onInterrupt, type = " + audioFocus);
            // The error is raised before the unsubscribe and unpublish calls, so it goes out while
            // the streams still exist.
            if (audioFocus == 0) {
                this.audioManager.csEngine.onErrorAndNotify(-1014, "phone call", null);
                Log.I("[Crossplatform] RTCCSAudioManager", "unsubscribeAllAudio and unpublishAllAudio");
                this.audioManager.unsubscribeAllAudio();
                this.audioManager.unpublishAllAudio();
            } else if (audioFocus == 1) {
                this.audioManager.csEngine.getNativeAPI().reportEvent(374, null);
                this.audioManager.csEngine.getCalbackManager().callbackOnCommonEvent(103, "phone call", null);
            }
        }
    }
}
