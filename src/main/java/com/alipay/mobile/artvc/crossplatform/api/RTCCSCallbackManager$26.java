/*
 * Carries one local report event from an RTCCSCallbackManager to the object that
 * RTCCSCallbackManager.access$200 returns for it, packaged as a Runnable. The constructor stores
 * the manager and the ReportEventMsg. run() hands the object to DexAOPEntry or calls
 * __run_stub_private, which logs the event at info level and delivers it. Each step first offers
 * itself to PatchProxy under its own key, "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$26 implements Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; null means every PatchProxy check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final ReportEventMsg event;

    public RTCCSCallbackManager$26(RTCCSCallbackManager manager, ReportEventMsg reportEventMsg) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, reportEventMsg});
            // Only a non-null ConstructorCode takes over field setup; otherwise the arguments are
            // stored as given.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.event = (ReportEventMsg) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.event = reportEventMsg;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Unlike the other paths, nothing gates this step: the log line is always written when
            // the body runs.
            Log.I("[Crossplatform] RTCCSCallbackManager", "onLocalReportEvent inner event=" + this.event);
            // The access$200 result is used with no null test, and event is passed as stored, null
            // included and uncopied.
            RTCCSCallbackManager.access$200(this.callbackManager).onLocalReportEvent(this.event);
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // An exact-class instance is routed to DexAOPEntry when the bit of value 2 in sFlag is
            // set. For example, sFlag 2 is routed and sFlag 1 is not; any other case runs the body
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$26.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$26.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
