/*
 * Wraps a floating-permission check callback for checkAndCreateFloatingManager. Once the floating
 * manager's check ends, the manager first runs afterCheckFloatingPermission, which replays a
 * background state that arrived during the check. Only then is the original caller notified.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$3 implements FloatingManager.OnFloatingPermissionCheckListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final RTCCSDeviceManager deviceManager;
	/**
	 * The caller's listener. It is always invoked after the manager's own follow-up step.
	 */
	final FloatingManager.OnFloatingPermissionCheckListener val$callback;

	public RTCCSDeviceManager$3(RTCCSDeviceManager manager, FloatingManager.OnFloatingPermissionCheckListener onFloatingPermissionCheckListener) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, onFloatingPermissionCheckListener});
			if (code != null) {
				this.deviceManager = (RTCCSDeviceManager) code.getFieldValue(0);
				this.val$callback = (FloatingManager.OnFloatingPermissionCheckListener) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
		this.deviceManager = manager;
		this.val$callback = onFloatingPermissionCheckListener;
	}

	@Override
	public void onCheckEnd() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		// The manager's follow-up runs before the caller learns the check ended, so a pending
		// background state is applied first.
		RTCCSDeviceManager.access$600(this.deviceManager);
		this.val$callback.onCheckEnd();
	}
}
