/*
 * Tears down a cloud render session on whichever thread runs it. The constructor captures the
 * outer engine, an RTCCSEngine and an optional stop callback. run first reads the
 * "mrtc_use_old_stop" config switch. It then leaves the room through either the outer engine or
 * the captured RTCCSEngine, and fires the stop callback. On the newer path it destroys the
 * captured engine and, under the lock from access$000, clears the outer engine's stored reference
 * only if that reference is still this same instance.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipayRtcEngine engine;
    final CloudRenderOptions.CloudRenderStopCallback callback;
    final RTCCSEngine csEngine;

    /**
     * A non-null redirect that yields a ConstructorCode supplies the fields by index: 0 is the
     * engine, 1 the callback and 2 the RTCCSEngine. afterSuper then runs and the constructor
     * returns. Otherwise the arguments are stored directly. Note that the index order differs from
     * the order of the constructor's parameters.
     */
    public AlipayRtcEngine$1(AlipayRtcEngine alipayRtcEngine, RTCCSEngine rTCCSEngine, CloudRenderOptions.CloudRenderStopCallback cloudRenderStopCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngine, rTCCSEngine, cloudRenderStopCallback});
            if (constructorCode != null) {
                this.engine = (AlipayRtcEngine) constructorCode.getFieldValue(0);
                this.callback = (CloudRenderOptions.CloudRenderStopCallback) constructorCode.getFieldValue(1);
                this.csEngine = (RTCCSEngine) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.engine = alipayRtcEngine;
        this.csEngine = rTCCSEngine;
        this.callback = cloudRenderStopCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs only when no redirect is set or the proxy reports index "2" unsupported.
        // Every method in these classes uses this gate with its own index string.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // the "mrtc_use_old_stop" switch selects leaving through the engine instead of the cloud render engine
            boolean useOldStop = "1".equals(RTCCSSignalNetSPIProviderImpl.sharedInstance().alipayConfigForKey("mrtc_use_old_stop"));
            if (useOldStop) {
                this.engine.leaveRoom();
            } else {
                // AlipayRtcEngine$1$1 is built around this runnable and passed as the leave
                // callback of the RTCCSEngine. The steps below do not wait for it.
                this.csEngine.leaveRoom(new AlipayRtcEngine$1$1(this));
            }
            // The stop callback fires on both paths right after the leave call returns. It comes
            // before destroy on the new path, and a null callback is simply skipped.
            if (this.callback != null) {
                this.callback.event_onCloudRenderStopComplete();
            }
            if (!useOldStop) {
                this.csEngine.destroy();
                // Destroy happens outside the lock, and only the reference check and reset happen
                // inside it.
                synchronized (AlipayRtcEngine.access$000()) {
                    // The identity check means an RTCCSEngine stored into the outer engine after
                    // this task was created is left in place. Only the instance this task
                    // destroyed is nulled, together with the access$200 call that passes the app
                    // context and null.
                    if (AlipayRtcEngine.access$100(this.engine) == this.csEngine) {
                        AlipayRtcEngine.access$102(this.engine, null);
                        AlipayRtcEngine.access$200(ContextUtility.getContext(), null);
                    }
                }
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // When bit value 2 of DexAOPCenter.sFlag is set and this is exactly this class, not a
            // subclass, run is handed to DexAOPEntry and returns. Otherwise the private body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
