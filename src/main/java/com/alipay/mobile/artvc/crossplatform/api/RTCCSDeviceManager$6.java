/*
 * Task that initNetMonitor posts to the main thread when it is called from another thread. It does
 * the same work as initNetMonitor's main-thread branch: it creates a NetMonitor bound to the
 * manager's network listener and starts it, and creates a CpuMonitor where the device supports
 * one. Without an application context, nothing is created.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	final RTCCSDeviceManager deviceManager;

	public RTCCSDeviceManager$6(RTCCSDeviceManager manager) {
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

	private void __run_stub_private() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
			return;
		}
		Log.I("[Crossplatform] RTCCSDeviceManager", "initNetMonitor inner");
		Context context = ContextUtility.getContext();
		if (context != null) {
			// Each run stores a fresh NetMonitor in netMonitor, and releaseNetMonitor stops only
			// the one stored there.
			RTCCSDeviceManager.access$1002(this.deviceManager, new NetMonitor(context, RTCCSDeviceManager.access$1100(this.deviceManager)));
			RTCCSDeviceManager.access$1000(this.deviceManager).startMonitor();
			if (CpuMonitor.isSupported()) {
				// cpuMonitor stays null on devices where CpuMonitor.isSupported() is false.
				RTCCSDeviceManager.access$1202(this.deviceManager, new CpuMonitor(context));
			}
		}
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// With DexAOP flag bit 2 set and this exact class, run is routed through the DexAOP proxy.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSDeviceManager$6.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSDeviceManager$6.class, this);
			return;
		}
		__run_stub_private();
	}
}
