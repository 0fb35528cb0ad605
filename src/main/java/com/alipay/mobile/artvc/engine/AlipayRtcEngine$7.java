/*
 * Enter-room callback for the cross-platform engine, bound to an AlipayRtcEngine. Apart from
 * offering each call to the quickRedirect hook, onEnterRoomComplete reads none of its code,
 * message or room info.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class  AlipayRtcEngine$7 implements RTCCSEngineDefine.EnterRoomCallback
{
	public static ChangeQuickRedirect quickRedirect;
	/* synthetic */ final AlipayRtcEngine rtcEngine;
	/**
	 * When the redirect returns a ConstructorCode, rtcEngine is taken from its field value 0
	 * instead of from the argument.
	 */
	public AlipayRtcEngine$7(AlipayRtcEngine engine){
		super();
		ChangeQuickRedirect redirectTarget = quickRedirect;
		if (redirectTarget != null)
		{
			ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { engine });
			if (constructorCode != null)
			{
				this.rtcEngine = ((AlipayRtcEngine)constructorCode.getFieldValue(0));
				constructorCode.afterSuper(this);
				return;
			}
		}
		this.rtcEngine = engine;
	}
	
	@Override
	public void onEnterRoomComplete(int code, String message, RTCCSEngineDefine.RTCCSRoomInfo roomInfo ){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null)
		{
			// PatchProxy receives a single Object array holding the argument values, then their
			// types, then the void return type, together with the key "1".
			if (PatchProxy.proxy(new Object[] { Integer.valueOf(code), message, roomInfo, int.class, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, void.class }, this, redirectTarget, "1").isSupported) {
				return;
			}
		}
	}
}
