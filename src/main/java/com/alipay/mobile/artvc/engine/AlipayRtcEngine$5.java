/*
 * Runnable that prepares cloud rendering and then runs network and decode tests. It does nothing
 * when access$300 returns a value that access$400 accepts. Otherwise it calls access$200 with the
 * launcher base context. When that returns false, it fills access$300 from access$500 under the
 * shared lock, initializes the RTCCSEngine native library and sets isPreloadTriggered. It then
 * calls TestPingRtt and, depending on a config string, starts an offline decode test on the
 * RTCCSEngine held by the engine from access$600.
 */
package com.alipay.mobile.artvc.engine;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public final class AlipayRtcEngine$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields, so the redirect path only runs afterSuper.
     */
    public AlipayRtcEngine$5() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The whole preload is skipped when access$300 is non-null and access$400 returns true
            // for it. Any other case, including a null value, proceeds.
            if (AlipayRtcEngine.access$300() == null || !AlipayRtcEngine.access$400(AlipayRtcEngine.access$300())) {
                Context baseContext = LauncherApplicationAgent.getInstance().getBaseContext();
                Log.I("AlipayRtcEngine", "preloadCloudRender start ");
                if (!AlipayRtcEngine.access$200(baseContext, null)) {
                    synchronized (AlipayRtcEngine.access$000()) {
                        Log.I("AlipayRtcEngine", "preloadCloudRender inner");
                        // Re-checked inside the lock so that concurrent runs assign access$300
                        // from access$500 at most once, and an existing value is never replaced.
                        if (AlipayRtcEngine.access$300() == null) {
                            AlipayRtcEngine.access$302(AlipayRtcEngine.access$500());
                        }
                    }
                    // Native library initialization and the preload flag run outside the lock,
                    // after the assignment, and only when access$200 returned false.
                    RTCCSEngine.initializeNativeLibrary();
                    RTCCSEngine.isPreloadTriggered = true;
                }
                Log.I("AlipayRtcEngine", "preloadCloudRender end ");
                if (AlipayRtcEngine.access$300() != null) {
                    Log.I("AlipayRtcEngine", "preloadCloudRender odc ping");
                }
                // TestPingRtt runs whenever the early skip did not apply, whatever access$200
                // returned.
                AlipayRtcEngine.TestPingRtt();
                // the offline decode test runs only when its config value is set
                if (RTCCSSignalNetSPIProviderImpl.sharedInstance().alipayConfigForKey("mrtc_offline_test_config").length() > 3) {
                    // Both the engine from access$600 and its RTCCSEngine must be non-null. For
                    // example, a four-character config value passes the length test, while a
                    // three-character one logs "TestDecode disable".
                    if (AlipayRtcEngine.access$600() != null && AlipayRtcEngine.access$100(AlipayRtcEngine.access$600()) != null) {
                        AlipayRtcEngine.access$100(AlipayRtcEngine.access$600()).startOfflineDecodeTest();
                    }
                } else {
                    Log.I("AlipayRtcEngine", "TestDecode disable");
                }
            }
        }
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // When bit value 2 of DexAOPCenter.sFlag is set and the class is exactly this one, run
            // is routed through DexAOPEntry. Otherwise the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$5.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$5.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
