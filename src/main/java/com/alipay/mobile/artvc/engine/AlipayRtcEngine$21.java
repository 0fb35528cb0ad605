/*
 * Exception listener for a HandlerWrapper, bound to an engine. When the wrapper reports a caught
 * Throwable, OnCatch hands that Throwable, the optional second Throwable and the wrapper to the
 * inherited printStack. The constructor and OnCatch both yield to the quickRedirect hook when
 * PatchProxy handles the call.
 */
package com.alipay.mobile.artvc.engine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class  AlipayRtcEngine$21 extends HandlerWrapper.OnHandlerWrapperCatchListener
{
	public static ChangeQuickRedirect quickRedirect;
	/* synthetic */ final AlipayRtcEngine rtcEngine;
	public AlipayRtcEngine$21(AlipayRtcEngine engine){
		super();
    	ChangeQuickRedirect redirectTarget = quickRedirect;
    	if (redirectTarget != null) {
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
	public void OnCatch(@NonNull Throwable throwable, @Nullable Throwable extraThrowable, @NonNull HandlerWrapper wrapper){
		ChangeQuickRedirect redirectTarget = this.quickRedirect;
		if (redirectTarget != null)
		{
			if (PatchProxy.proxy(new Object[] { throwable, extraThrowable, wrapper, Throwable.class, Throwable.class, HandlerWrapper.class, void.class }, this, redirectTarget, "1").isSupported) {
				return;
			}
		}
       // Reached only when no redirect has claimed the call.
       super.printStack(throwable, extraThrowable, wrapper);
	}
}
