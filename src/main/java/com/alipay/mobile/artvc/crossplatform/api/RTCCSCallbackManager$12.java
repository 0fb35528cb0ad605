/*
 * Forwards one remote-user event, made of a type, a message and an extra map, to the manager's
 * remote user event listener when run. The event is logged first, then passed on as captured. Each
 * method first lets an installed instantRunRedirect take the call, and run may route itself
 * through the DexAOP Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final RTCCSCallbackManager manager;
    /**
     * Raw Map handed to the listener as the same reference; no copy is made.
     */
    final Map extra;
    final String message;
    /**
     * Passed as the first onEvent argument; no range is checked here.
     */
    final int reportEventType;

    public static ChangeQuickRedirect instantRunRedirect;

    private void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        // String.valueOf prints a null extra map as "null" in the log line.
        Log.I("[Crossplatform] RTCCSCallbackManager", "remoteUserEventListener.onEvent inner type=" + this.reportEventType + " msg=" + this.message + " extra=" + String.valueOf(this.extra));
        // The listener is fetched from the manager at run time, not when the event was created.
        RTCCSCallbackManager.getRemoteUserEventListener(this.manager).onEvent(this.reportEventType, this.message, this.extra);
    }
    public void __run_stub() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }


    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable.run hooking is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$12.class) {
            // Bit 2 of sFlag set and exact class: the proxy gets the class and instance, and run
            // returns without running the body.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$12.class, this);
            return;
        }
        __run_stub_private();
    }



    /**
     * If the redirect returns a ConstructorCode, the four fields come from it by index and
     * afterSuper runs; otherwise the arguments are stored.
     */
    public RTCCSCallbackManager$12(RTCCSCallbackManager manager, int reportEventType, String message, Map extra) {
        // Constructor redirect
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{manager, Integer.valueOf(reportEventType), message, extra});
            if (code != null) {
                this.manager = (RTCCSCallbackManager) code.getFieldValue(0);
                this.extra = (Map) code.getFieldValue(1);
                this.message = (String) code.getFieldValue(2);
                this.reportEventType = (Integer) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.reportEventType = reportEventType;
        this.message = message;
        this.extra = extra;
    }
}
