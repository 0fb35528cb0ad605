/*
 * Runnable that, when run, first runs an optional earlier task and then passes a stored FeedInfo
 * to the enclosing callback's recvNewPublisherNotify, logging each step. The run method and
 * __run_stub both end in __run_stub_private, which holds the real work. Each method first asks
 * PatchProxy whether an installed redirect takes over the call, and returns at once if it does.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$14$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Feed passed to recvNewPublisherNotify; it is logged through String.valueOf, so a null feed
     * logs as "null" instead of failing at the log line.
     */
    final FeedInfo info;
    /**
     * Optional task that runs before the notify; null means it is skipped.
     */
    final Runnable oldRunnable;
    final AlipayRtcClient$14 parent;

    public AlipayRtcClient$14$11(AlipayRtcClient$14 alipayRtcClient$14, Runnable runnable, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // When a redirect is installed and returns a ConstructorCode, the fields are taken from
        // that code and the constructor arguments below are ignored.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient$14, runnable, feedInfo});
            if (code != null) {
                this.parent = (AlipayRtcClient$14) code.getFieldValue(0);
                this.info = (FeedInfo) code.getFieldValue(1);
                this.oldRunnable = (Runnable) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = alipayRtcClient$14;
        this.oldRunnable = runnable;
        this.info = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The earlier task runs synchronously on this thread before the notify, so its effects are
        // in place when recvNewPublisherNotify runs; an exception from it means the notify never
        // happens.
        if (this.oldRunnable != null) {
            Log.I("AlipayRtcClient", "recvNewPublisherNotify run old runnable");
            this.oldRunnable.run();
        }
        Log.I("AlipayRtcClient", "recvNewPublisherNotify runnable, " + String.valueOf(this.info));
        this.parent.recvNewPublisherNotify(this.info);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to the DexAOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$14$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$11.class, this);
            return;
        }
        // Reached when no redirect took the call and the proxy branch was skipped, either because
        // the flag bit is clear or because this is a subclass instance whose class differs.
        __run_stub_private();
    }
}
