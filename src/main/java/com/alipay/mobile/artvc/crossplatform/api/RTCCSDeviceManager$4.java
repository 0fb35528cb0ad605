/*
 * Task that initLeaveHintMonitor posts to the engine handler to build the user-leave monitor. It
 * stores a new UserLeaveHintMonitor on the manager and passes it the media listener and then the
 * floating-window listener. Monitoring starts only when a process-level foreground/background
 * watcher exists. A manager that is already destroyed gets no monitor.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSDeviceManager$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Patch-aware entry that runs the body without the DexAOP proxy check done in run.
	 */
	public void __run_stub() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	final RTCCSDeviceManager deviceManager;

	public RTCCSDeviceManager$4(RTCCSDeviceManager manager) {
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
		synchronized (this) {
			// The task can run after destroy, so a destroyed manager returns early and keeps its
			// previous monitor field.
			if (RTCCSDeviceManager.access$000(this.deviceManager)) {
				return;
			}

		}
		this.deviceManager.userLeaveHintMonitor = new UserLeaveHintMonitor();
		// access$700 yields the media listener (RTCCSDeviceManager$1); access$800 on the next line
		// yields the floating-window listener (RTCCSDeviceManager$2).
		this.deviceManager.userLeaveHintMonitor.setListener(RTCCSDeviceManager.access$700(this.deviceManager));
		this.deviceManager.userLeaveHintMonitor.setListener(RTCCSDeviceManager.access$800(this.deviceManager));
		// Without the watcher the monitor is created but not started. Events can still reach it
		// through the manager's onUserLeaveOrReturn(int).
		if (ToolSet.isProcessFgBgWatcherExists()) {
			this.deviceManager.userLeaveHintMonitor.startMonitor();
		}
	}

	@Override
	public void run() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
			return;
		}
		// With DexAOP flag bit 2 set and this exact class, run goes through the DexAOP proxy
		// instead of calling the body.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSDeviceManager$4.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSDeviceManager$4.class, this);
			return;
		}
		__run_stub_private();
	}
}
