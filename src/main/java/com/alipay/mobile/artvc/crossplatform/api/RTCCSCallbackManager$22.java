/*
 * Carries one subscribe notification, a publisher FeedInfo plus a subscriber string, from an
 * RTCCSCallbackManager to the object that RTCCSCallbackManager.access$000 returns for it, as a
 * Runnable run later. The constructor stores the three values. run() either routes the object
 * through DexAOPEntry or calls __run_stub_private, which logs both values and delivers them. Each
 * step first gives PatchProxy the chance to replace it, keyed by "0" for construction and "1" to
 * "3" for the run methods.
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
public class RTCCSCallbackManager$22 implements Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; when null, every PatchProxy check is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final FeedInfo publisherInfo;
    final String subscriberInfo;

    public RTCCSCallbackManager$22(RTCCSCallbackManager manager, FeedInfo feedInfo, String subscriber) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, feedInfo, subscriber});
            // Only a non-null ConstructorCode takes the patched path; otherwise the arguments are
            // stored as given.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.publisherInfo = (FeedInfo) constructorCode.getFieldValue(1);
                this.subscriberInfo = (String) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.publisherInfo = feedInfo;
        this.subscriberInfo = subscriber;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // No receiver means no log line and no delivery; the notification is silently dropped.
            if (RTCCSCallbackManager.access$000(this.callbackManager) != null) {
                Log.D("[Crossplatform] RTCCSCallbackManager", "onSubscribeNotify inner, publisherInfo = " + this.publisherInfo + ", subscriberInfo = " + this.subscriberInfo);
                // Only publisherInfo decides delivery: a null subscriberInfo still goes through,
                // but a null publisherInfo stops it after logging.
                if (this.publisherInfo != null) {
                    // The publisher is handed over as the result of copy(), while subscriberInfo
                    // is passed as the stored String.
                    RTCCSCallbackManager.access$000(this.callbackManager).onSubscribeNotify(this.publisherInfo.copy(), this.subscriberInfo);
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
            // Routing needs both the bit of value 2 in sFlag and an exact class match; an instance
            // of a subclass always runs __run_stub_private directly, whatever the flag.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$22.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$22.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
