/*
 * Network change listener that the manager hands to NetMonitor. Each change is mapped through
 * AppCommonUtility.adapteNetwork. The mapped value is sent to the callback manager, stored as the
 * manager's currentNetworkType, passed to the native layer, and reported as an event with the type
 * in its extras.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$5 implements NetMonitor.APNetChangeListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final RTCCSDeviceManager deviceManager;

	public RTCCSDeviceManager$5(RTCCSDeviceManager manager) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
			if (code != null) {
				this.deviceManager = (RTCCSDeviceManager) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.deviceManager = manager;
	}

	@Override
	public void onNetWorkChanged(int networkMode) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(Integer.valueOf(networkMode), this, redirect, "1", int.class, void.class).isSupported) {
			return;
		}
		Log.I("[Crossplatform] RTCCSDeviceManager", "onNetWorkChanged, networkMode = " + networkMode);
		// Without an engine, the change is only logged and currentNetworkType keeps its old value.
		if (this.deviceManager.csEngine != null) {
			RTCCSCallbackManager calbackManager = this.deviceManager.csEngine.getCalbackManager();
			// The raw mode is used only for logging; every consumer below receives the mapped
			// value.
			int adaptedNetworkMode = AppCommonUtility.adapteNetwork(networkMode);
			calbackManager.callbackOnCurrentNetworkType(adaptedNetworkMode);
			// isNetworkUnavailable reads this stored value, so a mapped value of 0 marks the
			// network as unavailable.
			RTCCSDeviceManager.access$902(this.deviceManager, adaptedNetworkMode);
			HashMap<String, String> extraLogInfo = new HashMap<>();
			// The value is sent as a string because the event extras map holds strings only.
			extraLogInfo.put("networkType", String.valueOf(adaptedNetworkMode));
			this.deviceManager.csEngine.getNativeAPI().setNetworkType(adaptedNetworkMode);
			this.deviceManager.csEngine.getNativeAPI().reportEvent(383, extraLogInfo);
		}
	}
}
