/*
 * Drives the floating call window when the app goes to the background or returns, and acts only
 * when a floating manager exists. Both actions are enabled by default. When a floating-window
 * listener is set, each action is allowed only if the listener reports automatic open or close, or
 * if the user is not in a room.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * app 的 fg 监听
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$2 implements UserLeaveHintMonitor.APUserLeaveHintListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final RTCCSDeviceManager deviceManager;

	public RTCCSDeviceManager$2(RTCCSDeviceManager manager) {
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
	public void onUserLeaveOrReturn(UserLeaveConditionEnum type) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(type, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
			return;
		}

		Log.I("APMFloatingManager", "onUserLeaveOrReturn");
		if (null != deviceManager.floatingManager) {
			boolean isInRoom = deviceManager.csEngine.isInRoom();
			boolean enableHideFloatWindow = true;
			boolean enableShowFloatWindow = true;
			try {
				if (null != RTCCSDeviceManager.access$500(deviceManager)) {

					Log.D("[Crossplatform] RTCCSDeviceManager", "isInRoom = " + isInRoom);
					// Example: in a room with willOpenAutomaticly() false, leaving does not call
					// onAppPause; out of a room, leaving always does.
					enableHideFloatWindow = RTCCSDeviceManager.access$500(deviceManager).willOpenAutomaticly() || !isInRoom;

					enableShowFloatWindow = RTCCSDeviceManager.access$500(deviceManager).willCloseAutomaticly() || !isInRoom;
				}
			} catch (Exception e) {
				Log.E("[Crossplatform] RTCCSDeviceManager", e.getMessage());
			}

			if (type == UserLeaveConditionEnum.USER_RETURN) {
				if (enableShowFloatWindow) {
					deviceManager.floatingManager.onAppResume();
				}
			} else if (type == UserLeaveConditionEnum.USER_LEAVE) {
				if (enableHideFloatWindow) {
					// The current floating-window listener, which may be null, is handed to the
					// floating manager together with the pause.
					deviceManager.floatingManager.onAppPause(RTCCSDeviceManager.access$500(deviceManager));
				}
			}
		}
	}
}
