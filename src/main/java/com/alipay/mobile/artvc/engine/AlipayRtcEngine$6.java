/*
 * Carries a cross-platform engine's time-delay ping result back to a cloud-render caller. When
 * RTCCSEngine reports completion, onComplete logs whether its callback manager has an
 * eventHandler. If it has one, onComplete posts an AlipayRtcEngine$6$1 carrying the code, message
 * and delay, and that task calls the stored CloudRenderTimePingCallback on the handler's thread.
 * Without an eventHandler, the result is only logged and the caller's callback is not called.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class  AlipayRtcEngine$6 implements RTCCSEngineDefine.TimeDelayPingCallback
{
	public static ChangeQuickRedirect quickRedirect;
	/* synthetic */ final AlipayRtcEngine rtcEngine;
	/* synthetic */ final CloudRenderOptions.CloudRenderTimePingCallback callback;
	/* synthetic */ final RTCCSEngine csEngine;

	/**
	 * engine1 is the RTCCSEngine whose callback manager later supplies the handler; callback
	 * receives the final result.
	 */
	public AlipayRtcEngine$6(AlipayRtcEngine engine, RTCCSEngine engine1, CloudRenderOptions.CloudRenderTimePingCallback callback)
	{
		super();
    	ChangeQuickRedirect redirectTarget = quickRedirect;
    	if (redirectTarget != null) {
    		ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{engine,engine1,callback});
    		if (constructorCode != null) {
    			this.rtcEngine = ((AlipayRtcEngine) constructorCode.getFieldValue(0));
                this.callback = ((CloudRenderOptions.CloudRenderTimePingCallback)constructorCode.getFieldValue(1));
                this.csEngine = ((RTCCSEngine)constructorCode.getFieldValue(2));
    			constructorCode.afterSuper(this);
    			return;
    		}
    	}
		this.rtcEngine = engine;
        this.csEngine = engine1;
        this.callback = callback;
	}

	@Override
	public void onComplete(int errorCode, String errorMessage ,int timeDelay ){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null)
		{
			if (PatchProxy.proxy(new Object[] { Integer.valueOf(errorCode), errorMessage, Integer.valueOf(timeDelay), int.class, String.class, int.class, void.class }, this, redirectTarget, "1").isSupported) {
				return;
			}
		}
        // Logs 1 when an eventHandler exists and 0 when it is null. getCalbackManager must return
        // non-null here, or NullPointerException is thrown before anything is posted.
        Log.I("AlipayRtcEngine", "sendTimePing callback :" + (this.csEngine.getCalbackManager().eventHandler == null ? "0" : "1"));
        if (this.csEngine.getCalbackManager().eventHandler != null) {
          HandlerWrapper eventHandler = this.csEngine.getCalbackManager().eventHandler;
          // The values are stored in the task now, so the callback later gets exactly the values
          // of this completion even though it runs afterwards on the handler.
          AlipayRtcEngine$6$1 task = new AlipayRtcEngine$6$1(this, errorCode, errorMessage, timeDelay);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
          eventHandler.post(task);
        }
	}
}
