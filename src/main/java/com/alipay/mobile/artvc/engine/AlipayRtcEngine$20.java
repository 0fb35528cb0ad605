/*
 * Receives remote-user events, logs each one, and for event types 300–599 or 3001–4000 posts an
 * AlipayRtcEngine$20$1 task to the handler returned by access$900. That task carries the type,
 * message and extra map. Other types stop after the log line. The constructor and onEvent each
 * first offer the call to PatchProxy through quickRedirect, and if PatchProxy takes it over, the
 * normal body is skipped.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.RemoteUserEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class  AlipayRtcEngine$20 implements RemoteUserEventListener
{
	/**
	 * Shared by all instances of this class; while it is null, every method runs its own body.
	 */
	public static ChangeQuickRedirect quickRedirect;
	/* synthetic */ final AlipayRtcEngine rtcEngine;
	public AlipayRtcEngine$20(AlipayRtcEngine engine){
		super();
    	ChangeQuickRedirect redirectTarget = quickRedirect;
    	if (redirectTarget != null) {
    		// When the redirect builds the object, the engine reference comes from its field value
    		// 0 instead of from the argument.
    		ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{engine});
    		if (constructorCode != null) {
    			this.rtcEngine = ((AlipayRtcEngine)constructorCode.getFieldValue(0));
    			constructorCode.afterSuper(this);
    			return;
    		}
    	}
		rtcEngine = engine;
	}

	@Override
	public void onEvent(int eventType, String msg, Map extra){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null)
		{
			if (PatchProxy.proxy(new Object[] { Integer.valueOf(eventType), msg, extra, int.class, String.class, Map.class, void.class }, this, redirectTarget, "1").isSupported) {
				return;
			}
		}
	    Log.I("AlipayRtcEngine","remoteUserEventListener.onEvent type=" + eventType + " msg=" + msg + " extra=" + extra);
	    // Both ranges are inclusive: 300 and 4000 pass, while 600 and 3000 do not.
	    if((eventType >= 300 && eventType <= 599) || (eventType >= 3001 && eventType <= 4000)){
	        // Posting needs both access$900 and access$1500 to be non-null; if either is null, the
	        // event is dropped after the log line.
	        if(AlipayRtcEngine.access$900(rtcEngine) != null && AlipayRtcEngine.access$1500(rtcEngine) != null){
	          HandlerWrapper statusEventExecutor = AlipayRtcEngine.access$900(rtcEngine);
	          AlipayRtcEngine$20$1 task = new AlipayRtcEngine$20$1(this,eventType,msg,extra);
	          // Reports the new Runnable to DexAOPEntry before it is posted.
	          DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
	          statusEventExecutor.post(task);
	        }
	    }
	}
}
