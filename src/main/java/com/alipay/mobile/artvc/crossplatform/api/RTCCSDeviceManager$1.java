/*
 * Receives foreground and background changes for the call engine and hands them to the engine's
 * handler thread. It drops the event when there is no engine, when the manager is destroyed, or
 * when the user is not in a room. Otherwise it posts a RTCCSDeviceManager$1$1 task, which repeats
 * these checks before muting or restoring media.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$1 implements UserLeaveHintMonitor.APUserLeaveHintListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The shared manager. Its csEngine may be null before the engine is set up, which the first
	 * check covers.
	 */
	final RTCCSDeviceManager deviceManager;

	public RTCCSDeviceManager$1(RTCCSDeviceManager manager) {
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
	public void onUserLeaveOrReturn(final UserLeaveConditionEnum type) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null
				&& PatchProxy.proxy(type, this, redirect, "1", UserLeaveConditionEnum.class, void.class).isSupported) {
			return;
		}

		if (deviceManager.csEngine == null) {
			return;
		}
		if (RTCCSDeviceManager.access$000(deviceManager)) {
			return;
		}
		boolean isInRoom = deviceManager.csEngine.isInRoom();
		Log.I("[Crossplatform] RTCCSDeviceManager", "onUserLeaveOrReturn, " + type + ", isInRoom = " + isInRoom);
		// Outside a room there is no media to adjust, so nothing is posted.
		if (isInRoom == false) {
			return;
		}
		HandlerWrapper handler = deviceManager.csEngine.getHandler();
		RTCCSDeviceManager$1$1 runnable = new RTCCSDeviceManager$1$1(this, type);
		DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
		// Media changes run on the engine handler thread, not on the thread that reported the
		// event.
		handler.post(runnable);
	}
}
