/*
 * Listens for audio output device changes. Each change is logged and handed to the outer
 * RTCCSAudioManager through access$002. When the outer manager has a csEngine, the change is also
 * forwarded to the engine's callback manager as a playout mode and reported to the native API as
 * event 331. Each method runs its own body only when no redirect claims the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product")
public class RTCCSAudioManager$1 implements AppRTCAudioManager.AudioManagerEvents {
    // Hot-patch redirect, set by the patch framework when a fix is loaded
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    /**
     * When a redirect supplies a ConstructorCode, the outer reference comes from its field 0 and
     * afterSuper runs instead of the plain assignment.
     */
    public RTCCSAudioManager$1(RTCCSAudioManager outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$0 = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
    }

    @Override
    public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice selectedAudioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{selectedAudioDevice, availableAudioDevices, AppRTCAudioManager.AudioDevice.class, Set.class, void.class}, this, redirect, "1").isSupported) {
            Log.I("[Crossplatform] RTCCSAudioManager", "onAudioDeviceChanged, selected = " + selectedAudioDevice);
            // The device is stored even when csEngine is null; only the engine notifications below
            // depend on it.
            RTCCSAudioManager.access$002(this.this$0, selectedAudioDevice);
            if (this.this$0.csEngine != null) {
                // The mode is the enum ordinal, so reordering the AudioDevice constants changes
                // what callers and the report see; a device at ordinal 2 goes out as 2 here and as
                // "2" in the map.
                this.this$0.csEngine.getCalbackManager().callbackOnCurrentAudioPlayoutMode(selectedAudioDevice.ordinal());
                Map<String, String> extendMap = new HashMap<>();
                extendMap.put("mode", String.valueOf(selectedAudioDevice.ordinal()));
                this.this$0.csEngine.getNativeAPI().reportEvent(331, extendMap);
            }
        }
    }
}
