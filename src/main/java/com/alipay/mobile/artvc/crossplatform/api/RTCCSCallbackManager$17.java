/*
 * Defers a call to an UnsubscribeFinishListener's onFinish() as a Runnable, logging any exception
 * it throws instead of propagating it. run() and __run_stub() both reach __run_stub_private(),
 * each guarded first by the static patchRedirect. run() may instead hand itself to DexAOPEntry's
 * Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$17 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    final UnsubscribeFinishListener listener;

    /**
     * Keeps the manager and the listener; a redirected construction takes them from getFieldValue
     * indices 0 and 1.
     */
    public RTCCSCallbackManager$17(RTCCSCallbackManager rTCCSCallbackManager, UnsubscribeFinishListener unsubscribeFinishListener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, unsubscribeFinishListener});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.listener = (UnsubscribeFinishListener) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.listener = unsubscribeFinishListener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No access$000 check gates this call, so the listener is invoked whether or not a
        // callback is present.
        try {
            this.listener.onFinish();
        } catch (Exception e) {
            Log.E("[Crossplatform] RTCCSCallbackManager", "onUnsubscribeFinishListener on catch exception:" + e.getMessage());
            Log.E("[Crossplatform] RTCCSCallbackManager", ToolSet.getStackTraceString(e));
        }
    }

    /**
     * Same body as run(), reached without the DexAOP route.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$17.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$17.class, this);
            return;
        }
        __run_stub_private();
    }
}
