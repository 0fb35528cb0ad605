/*
 * Receives audio device changes and records the selected device on the manager through
 * access$1702, even when no one is notified. When access$000 yields an object, it forwards the
 * selection and the available devices as enum ordinals. It also reports event 331 with the
 * selected ordinal through access$200.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$5 implements AppRTCAudioManager.AudioManagerEvents {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ARTVCManager artvcManager;

    public ARTVCManager$5(ARTVCManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }

    @Override
    public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice selectedDevice, Set<AppRTCAudioManager.AudioDevice> availableDevices) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch proxy receives the two arguments, then their two parameter types, then the
            // void return type. The slots are filled out of order but end in that layout.
            Object[] args = new Object[5];
            args[0] = selectedDevice;
            args[2] = AppRTCAudioManager.AudioDevice.class;
            args[1] = availableDevices;
            args[3] = Set.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        Log.I("ARTVCManager", "onAudioDeviceChanged, selected = ".concat(String.valueOf(selectedDevice)));
        ARTVCManager.access$1702(this.artvcManager, selectedDevice);
        if (ARTVCManager.access$000(this.artvcManager) != null) {
            // Devices are sent as ordinals, so the numbers follow AudioDevice's declaration order.
            // selectedDevice is dereferenced here, so it must be non-null.
            int mode = selectedDevice.ordinal();
            Set<Integer> availableModes = new HashSet<>();
            // For example, if the selected device has ordinal 2 and the available devices have
            // ordinals 0 and 2, the callback gets 2 and {0, 2}, and the server map holds mode 2.
            for (AppRTCAudioManager.AudioDevice device : availableDevices) {
                availableModes.add(device.ordinal());
            }

            ARTVCManager.access$000(this.artvcManager).onCurrentAudioPlayoutMode(selectedDevice.ordinal(), availableModes);
            HashMap map = new HashMap<>();
            map.put("mode", mode);
            ARTVCManager.access$200(this.artvcManager).reportEventToServer(331, "onCurrentAudioPlayoutMode", map);
        }
    }
}
