/*
 * Carries one unsubscribe notification, a publisher FeedInfo plus a subscriber string, from an
 * RTCCSCallbackManager to the object returned by RTCCSCallbackManager.access$000, packaged as a
 * Runnable. The constructor stores the values. run() sends the object either through DexAOPEntry
 * or straight to __run_stub_private, which logs and delivers the values. Every entry point first
 * checks PatchProxy with its own key, "0" to "3", and skips its own body when a patch reports the
 * call as supported.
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
public class RTCCSCallbackManager$23 implements Runnable_run__stub, Runnable {
    /**
     * One static hook for all instances; null means no patch is installed and the plain paths
     * always run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final FeedInfo publisherInfo;
    final String subscribeInfo;

    public RTCCSCallbackManager$23(RTCCSCallbackManager manager, FeedInfo feedInfo, String subscriber) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, feedInfo, subscriber});
            // When the proxy returns null, the patched path is skipped and the three constructor
            // arguments are kept as given.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.publisherInfo = (FeedInfo) constructorCode.getFieldValue(1);
                this.subscribeInfo = (String) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.publisherInfo = feedInfo;
        this.subscribeInfo = subscriber;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Absent a receiver, the notification is dropped without a log line.
            if (RTCCSCallbackManager.access$000(this.callbackManager) != null) {
                Log.D("[Crossplatform] RTCCSCallbackManager", "onUnsubscribeNotify inner, publisherInfo = " + this.publisherInfo + ", subscriberInfo = " + this.subscribeInfo);
                // Unlike the publish paths, a null publisher does not block delivery here: null is
                // passed through, and only a non-null FeedInfo is replaced by the result of its
                // copy() before the call.
                FeedInfo feedInfo = this.publisherInfo;
                if (feedInfo != null) {
                    feedInfo = feedInfo.copy();
                }
                // subscribeInfo is passed as stored, null included.
                RTCCSCallbackManager.access$000(this.callbackManager).onUnsubscribeNotify(feedInfo, this.subscribeInfo);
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
            // With sFlag at 2 or 6, for example, the & 2 test is non-zero and an exact-class
            // instance is routed to DexAOPEntry; with 0 or 4 the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$23.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$23.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
