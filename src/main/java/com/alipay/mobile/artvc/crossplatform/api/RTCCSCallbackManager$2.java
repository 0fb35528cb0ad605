/*
 * Completes leaving a room as a Runnable that carries a result code and two maps whose values are
 * unpublish and unsubscribe finish listeners. When run and RTCCSCallbackManager.access$000 yields
 * a callback, every UnpublishFinishListener fires, then every UnsubscribeFinishListener, and only
 * afterwards onLeaveRoom(result). This ordering means the listeners see completion before the
 * room-left callback. run() and __run_stub() both reach __run_stub_private(), and each method can
 * be replaced through the static patchRedirect.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    /**
     * Its values are cast to UnpublishFinishListener; keys are never read.
     */
    final Map listenerMap1;
    /**
     * Its values are cast to UnsubscribeFinishListener; keys are ignored here as well.
     */
    final Map listenerMap2;
    final int result;

    /**
     * The int is boxed for the redirect's argument array. In the redirected path index 3 is
     * unboxed back into result, while the maps come from indices 1 and 2, following field order
     * rather than argument order.
     */
    public RTCCSCallbackManager$2(RTCCSCallbackManager rTCCSCallbackManager, int i, Map map, Map map2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, Integer.valueOf(i), map, map2});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.listenerMap1 = (Map) constructorCode.getFieldValue(1);
                this.listenerMap2 = (Map) constructorCode.getFieldValue(2);
                this.result = (Integer) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.result = i;
        this.listenerMap1 = map;
        this.listenerMap2 = map2;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // If no callback is returned, none of the finish listeners run either, so their onFinish
        // calls depend on the callback being present.
        if (RTCCSCallbackManager.access$000(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onLeaveRoom inner, result = " + this.result);
            // A null map is skipped, and an empty map makes no calls.
            if (this.listenerMap1 != null) {
                for (Iterator iterator = this.listenerMap1.entrySet().iterator(); iterator.hasNext();) {
                    // No try/catch surrounds onFinish, so an exception here leaves the later
                    // listeners, the second map and onLeaveRoom uncalled.
                    Map.Entry value = (Map.Entry) iterator.next();
                    ((UnpublishFinishListener) value.getValue()).onFinish();
                }
            }
            if (this.listenerMap2 != null) {
                for (Iterator iterator2 = this.listenerMap2.entrySet().iterator(); iterator2.hasNext();) {
                    Map.Entry value2 = (Map.Entry) iterator2.next();
                    ((UnsubscribeFinishListener) value2.getValue()).onFinish();
                }
            }
            // Called last, after every listener in both maps has been called.
            RTCCSCallbackManager.access$000(this.manager).onLeaveRoom(this.result);
        }
    }

    /**
     * Runs the body after redirect key "1" without the DexAOP check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
