/*
 * Carries a FeedInfo for a publish notification and, when run, passes a copy to onPublishNotify on
 * the callback returned by RTCCSCallbackManager.access$000. run() and __run_stub() share the body
 * in __run_stub_private(). Every method yields to the static patchRedirect when it reports
 * support.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$20 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    final FeedInfo info;

    /**
     * A redirected construction reads the manager from index 0 and the FeedInfo from index 1.
     */
    public RTCCSCallbackManager$20(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, feedInfo});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.info = (FeedInfo) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.info = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (RTCCSCallbackManager.access$000(this.manager) != null) {
            // The log line is written even when info is null.
            Log.D("[Crossplatform] RTCCSCallbackManager", "onPublishNotify inner, publisherInfo = " + this.info);
            // Unlike the unpublish and unsubscribe events, a null FeedInfo is not forwarded; the
            // callback is simply not called.
            if (this.info != null) {
                RTCCSCallbackManager.access$000(this.manager).onPublishNotify(this.info.copy());
            }
        }
    }

    /**
     * Entry to the body that skips the DexAOP routing.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$20.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$20.class, this);
            return;
        }
        __run_stub_private();
    }
}
