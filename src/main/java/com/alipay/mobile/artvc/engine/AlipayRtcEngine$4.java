/*
 * Stateless Runnable whose body calls the static AlipayRtcEngine.TestPingRtt. run, __run_stub and
 * __run_stub_private each consult the quickRedirect hook first, each with its own key. run may
 * instead pass itself to DexAOPEntry, while __run_stub goes straight to the private body unless
 * redirected.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public final class  AlipayRtcEngine$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
	public static ChangeQuickRedirect quickRedirect;
	/**
	 * Takes no arguments, so a redirected construction only needs the afterSuper call.
	 */
	public AlipayRtcEngine$4(){
		super();
		ChangeQuickRedirect redirectTarget = quickRedirect;
		if (redirectTarget != null)
		{
			ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
			if (constructorCode != null) {
				constructorCode.afterSuper(this);
				return;
			}
		}
	}
	
	private final void __run_stub_private(){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
			return;
		}
        AlipayRtcEngine.TestPingRtt();
	}

	/**
	 * Unlike run, this does not check DexAOPCenter.sFlag and calls the private body directly.
	 */
	public final void __run_stub(){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}
	
	@Override
	public final void run(){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
			return;
		}
		// When the bit of value 2 is set in sFlag, the run is handed to
		// DexAOPEntry.java_lang_Runnable_run_proxy and this method returns without running the
		// body itself; for example, sFlag 3 takes this path and sFlag 1 falls through.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$4.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$4.class, this);
			return;
		}
		__run_stub_private();
	}
}
