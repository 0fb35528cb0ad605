/*
 * Carries one unpublish notification from an RTCCSCallbackManager to the object that
 * RTCCSCallbackManager.access$000 returns for it, packaged as a Runnable so delivery happens on
 * whatever thread later calls run(). The constructor captures the manager and the FeedInfo. run()
 * either hands the object to DexAOPEntry or calls __run_stub_private directly, and
 * __run_stub_private does the logging and delivery. Each method first asks PatchProxy whether a
 * patch takes over that call, keyed by the strings "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCallbackManager$21 implements Runnable_run__stub, Runnable {
    /**
     * Shared by every instance; while it is null, all the patch checks below are skipped and the
     * plain code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final FeedInfo info;

    public RTCCSCallbackManager$21(RTCCSCallbackManager manager, FeedInfo feedInfo) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, feedInfo});
            // A null result means no patch handles construction, so control falls through to the
            // plain assignments.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.info = (FeedInfo) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.info = feedInfo;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // While access$000 yields null, nothing is logged or delivered; it is read again for
            // the call rather than kept in a local.
            if (RTCCSCallbackManager.access$000(this.callbackManager) != null) {
                Log.D("[Crossplatform] RTCCSCallbackManager", "onUnpublishNotify inner, publisherInfo = " + this.info);
                // A null info is logged but never delivered, so onUnpublishNotify only ever
                // receives the result of copy() on a non-null FeedInfo.
                if (this.info != null) {
                    RTCCSCallbackManager.access$000(this.callbackManager).onUnpublishNotify(this.info.copy());
                }
            }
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
            // The DexAOPEntry route is taken only when the bit of value 2 in sFlag is set and the
            // object is exactly this class. For example, sFlag 3 gives 3 & 2 = 2 and is routed,
            // while sFlag 1 gives 0 and runs __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$21.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$21.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
