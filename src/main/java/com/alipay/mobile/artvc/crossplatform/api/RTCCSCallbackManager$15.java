/*
 * Carries an unpublish event (config, event code and detail text) as a Runnable so it can be
 * delivered later to the callback object that RTCCSCallbackManager.access$000 returns for the
 * manager. run() and __run_stub() both end in __run_stub_private(), which logs the event and
 * forwards it with a copy of the config. The constructor and each method first consult the static
 * patchRedirect. When it is set and the proxy reports the call as supported, that method's own
 * body is skipped.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance; while it is null, the constructor and all methods run their own
     * bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSCallbackManager manager;
    final UnpublishConfig config;
    final PublishEventCode eventCode;
    final String eventDetail;

    /**
     * Stores the four event values. In the redirected path the getFieldValue indices follow the
     * field declaration order, and afterSuper is called before returning.
     */
    public RTCCSCallbackManager$15(RTCCSCallbackManager rTCCSCallbackManager, UnpublishConfig unpublishConfig, PublishEventCode publishEventCode, String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, unpublishConfig, publishEventCode, str});
            if (constructorCode != null) {
                this.manager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.config = (UnpublishConfig) constructorCode.getFieldValue(1);
                this.eventCode = (PublishEventCode) constructorCode.getFieldValue(2);
                this.eventDetail = (String) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = rTCCSCallbackManager;
        this.config = unpublishConfig;
        this.eventCode = publishEventCode;
        this.eventDetail = str;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // When access$000 yields null, the event is dropped without logging and nothing is
        // delivered.
        if (RTCCSCallbackManager.access$000(this.manager) != null) {
            Log.D("[Crossplatform] RTCCSCallbackManager", "onUnpublishEvent inner, config = " + this.config + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail);
            // A null config is passed on as null; otherwise the callback receives config.copy()
            // rather than the reference this Runnable holds.
            UnpublishConfig copy = this.config != null ? this.config.copy() : this.config;
            RTCCSCallbackManager.access$000(this.manager).onUnpublishEvent(copy, this.eventCode, this.eventDetail);
        }
    }

    /**
     * Runs the same body as run() but never takes the DexAOP route. Its redirect key is "1",
     * distinct from the "3" used by run() and the "2" used by the body.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$15.class, this);
            return;
        }
        __run_stub_private();
    }
}
