/*
 * Wraps the caller's callback for one requested permission. If the result code equals the
 * manager's OTHER_PERMISSION_REQUESTING value, it asks for the same permission again with the same
 * request code and the original callback. Any other code goes straight to the caller.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$8 implements RTCCSEngineDefine.CommonCompleteCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	final RTCCSDeviceManager deviceManager;
	final RTCCSEngineDefine.CommonCompleteCallback val$callback;
	/**
	 * The same request code is reused for the retry, so the new wrapper replaces this one in
	 * permissionCallbackMap under the same key.
	 */
	final int val$requestCode;
	final String val$permission;

	public RTCCSDeviceManager$8(RTCCSDeviceManager manager, String str, int i, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0",
					new Object[]{manager, str, Integer.valueOf(i), commonCompleteCallback});
			if (code != null) {
				this.deviceManager = (RTCCSDeviceManager) code.getFieldValue(0);
				this.val$callback = (RTCCSEngineDefine.CommonCompleteCallback) code.getFieldValue(1);
				this.val$permission = (String) code.getFieldValue(2);
				this.val$requestCode = (Integer) code.getFieldValue(3);
				code.afterSuper(this);
				return;
			}
		}
		this.deviceManager = manager;
		this.val$permission = str;
		this.val$requestCode = i;
		this.val$callback = commonCompleteCallback;
	}

	@Override
	public void onComplete(int code, String detailInfo) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] os = new Object[5];
			os[0] = code;
			os[2] = int.class;
			os[1] = detailInfo;
			os[3] = String.class;
			os[4] = void.class;
			if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
				return;
			}
		}
		// Example: onRequestPermissionsResult receives an empty permissions array and reports -1.
		// This wrapper then calls requesetPermission again, and a later grant reaches the caller
		// as code 0.
		if (code == RTCCSDeviceManager.access$1300(this.deviceManager)) {
			this.deviceManager.requesetPermission(this.val$permission, this.val$requestCode, this.val$callback);
		} else {
			this.val$callback.onComplete(code, detailInfo);
		}
	}
}
