/*
 * Describes one audio device as an AppRTCAudioManager.AudioDevice kind plus an optional name, such
 * as a headset or Bluetooth device name. Both values come only from the constructor and are read
 * through getters, so an instance does not change after it is built. toString labels its output
 * AudioDeviceInfo and prints the type through that type's own toString.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RtcAudioDeviceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private with no setter. It stays null if the patched constructor returned early.
     */
    private AppRTCAudioManager.AudioDevice deviceType;
    //耳机设备，蓝牙设备名字等
    private String deviceName;

    public RtcAudioDeviceInfo(AppRTCAudioManager.AudioDevice type, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments go to PatchProxy in declaration order so that a replacement
            // constructor can use them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{type, name});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        deviceType = type;
        deviceName = name;
    }

    public String getDeviceName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns whatever the constructor received, so this is null when the name passed in was
        // null.
        return deviceName;
    }

    public AppRTCAudioManager.AudioDevice getDeviceType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", AppRTCAudioManager.AudioDevice.class);
            if (result.isSupported) {
                return (AppRTCAudioManager.AudioDevice) result.result;
            }
        }
        return deviceType;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The text starts with AudioDeviceInfo rather than this class's name, so search logs for
        // that prefix.
        return "AudioDeviceInfo{" +
                "deviceType=" + deviceType +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
