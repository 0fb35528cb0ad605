/*
 * Notifies a captured list of UnsubscribeFinishListener objects by calling onFinish on each in
 * list order, isolating failures so one listener's exception does not stop the others. Unlike the
 * event runnables it does not consult the engine's callback target, and this$1 is only stored.
 * Patch redirection and the AOP route in run wrap the single private body.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine$18 this$1;
    final ArrayList val$unsubscribeFinishListeners;

    public AlipayRtcEngine$18$15(AlipayRtcEngine$18 outer, ArrayList arrayList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may supply the field values instead
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{outer, arrayList});
            if (constructorCode != null) {
                this$1 = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                val$unsubscribeFinishListeners = (ArrayList) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$unsubscribeFinishListeners = arrayList;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The list must be non-null and hold only UnsubscribeFinishListener instances; the cast is
        // unchecked, so another element type fails at the loop's own cast, outside the try.
        for (UnsubscribeFinishListener unsubscribeFinishListener : (ArrayList<UnsubscribeFinishListener>) this.val$unsubscribeFinishListeners) {
            try {
                // A null element throws NullPointerException inside the try, so it is logged and
                // the loop moves on; for three listeners where the second throws, the first and
                // third still run.
                unsubscribeFinishListener.onFinish();
            } catch (Exception e) {
                // Only Exception subclasses are caught; an Error from onFinish ends the loop.
                Log.E("AlipayRtcEngine", "onUnsubscribeWithHandlerEvent on catch exception:" + e.getMessage());
                // The second line logs the full stack trace.
                Log.E("AlipayRtcEngine", ToolSet.getStackTraceString(e));
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$15.class, this);
            return;
        }
        __run_stub_private();
    }
}
