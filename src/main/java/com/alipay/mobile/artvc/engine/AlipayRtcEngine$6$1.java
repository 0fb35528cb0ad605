/*
 * Task posted by AlipayRtcEngine$6 that delivers one time-ping result to the
 * CloudRenderTimePingCallback held by its parent. It captures the error code, message and delay at
 * construction and, when run on the event handler, passes them unchanged to onComplete. run and
 * __run_stub reach the same private body, each after its own quickRedirect check. run can instead
 * be routed through DexAOPEntry when sFlag has the bit of value 2 set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class  AlipayRtcEngine$6$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
	/**
	 * The final fields are set once in the constructor, either from the arguments or from the
	 * redirect's field values in the same order.
	 */
	public static ChangeQuickRedirect quickRedirect;
	/* synthetic */ final AlipayRtcEngine$6 parent;
	/* synthetic */ final int errorCode;
	/* synthetic */ final String errorMessage;
	/* synthetic */ final int timeDelay;

	public AlipayRtcEngine$6$1(AlipayRtcEngine$6 parent, int errorCode, String errorMessage, int timeDelay){
		super();
    	ChangeQuickRedirect redirectTarget = quickRedirect;
    	if (redirectTarget != null) {
    		ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{parent,Integer.valueOf(errorCode),errorMessage,Integer.valueOf(timeDelay)});
    		if (constructorCode != null) {
    			this.parent = ((AlipayRtcEngine$6) constructorCode.getFieldValue(0));
    			// The Integer values from getFieldValue are unboxed into int fields, so a null
    			// value there throws NullPointerException.
    			this.errorCode = ((Integer)constructorCode.getFieldValue(1));
    	        this.errorMessage = ((String)constructorCode.getFieldValue(2));
    	        this.timeDelay = ((Integer)constructorCode.getFieldValue(3));
    			constructorCode.afterSuper(this);
    			return;
    		}
    	}
		this.parent = parent;
		this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.timeDelay = timeDelay;
	}

	private void __run_stub_private(){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
			return;
		}
        Log.I("AlipayRtcEngine", "sendTimePing callback inner :");
        // Any Throwable raised while calling back, including one from a null parent callback, is
        // logged and swallowed, so it does not escape onto the handler's thread.
        try
        {
          this.parent.callback.onComplete(this.errorCode, this.errorMessage, this.timeDelay);
        }
        catch (Throwable throwable)
        {
          Log.I("AlipayRtcEngine", "sendTimePing callback exception : " + throwable);
        }
	}

	public void __run_stub(){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
			return;
		}
		__run_stub_private();
	}

	@Override
	public void run(){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
			return;
		}
		// The exact-class check means a subclass instance runs its body directly even when that
		// sFlag bit is set.
		if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$6$1.class) {
			DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$6$1.class, this);
			return;
		}
		__run_stub_private();
	}
}
