/*
 * Task that releaseNetMonitor posts to the main thread when called from another thread, so the
 * monitor is stopped on the same thread initNetMonitor creates it on. It stops the stored
 * NetMonitor and clears the field. With no monitor it does nothing, so repeated releases do no
 * harm. The CpuMonitor is left in place.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Patch-aware entry that runs the body without the DexAOP proxy check.
	 */
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	final RTCCSDeviceManager deviceManager;

	public RTCCSDeviceManager$7(RTCCSDeviceManager manager) {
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

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		Log.I("[Crossplatform] RTCCSDeviceManager", "releaseNetMonitor inner");
		if (RTCCSDeviceManager.access$1000(this.deviceManager) != null) {
			RTCCSDeviceManager.access$1000(this.deviceManager).stopMonitor();
			// Clearing the field makes a second release a no-op and lets a later initNetMonitor
			// store a new monitor.
			RTCCSDeviceManager.access$1002(this.deviceManager, null);
		}
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// With DexAOP flag bit 2 set and this exact class, run goes through the DexAOP proxy.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSDeviceManager$7.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSDeviceManager$7.class, this);
			return;
		}
		__run_stub_private();
	}
}
