/*
 * Carries one finished snapshot, a Bitmap plus the FeedInfo it belongs to, from an
 * RTCCSCallbackManager to the object that RTCCSCallbackManager.access$000 returns for it, as a
 * Runnable. The constructor stores the manager, the image and the feed. run() routes the object
 * either through DexAOPEntry or to __run_stub_private, which logs both values and delivers them.
 * Each entry point can be replaced by a patch through PatchProxy, keyed "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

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
public class RTCCSCallbackManager$27 implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances; when null, the plain code always runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSCallbackManager callbackManager;
    final FeedInfo feedInfo;
    final Bitmap image;

    public RTCCSCallbackManager$27(RTCCSCallbackManager manager, Bitmap bitmap, FeedInfo feedInfo) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager, bitmap, feedInfo});
            // On the patched path, slot 1 is read as the FeedInfo and slot 2 as the Bitmap, while
            // the proxy was given the bitmap before the feed.
            if (constructorCode != null) {
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(0);
                this.feedInfo = (FeedInfo) constructorCode.getFieldValue(1);
                this.image = (Bitmap) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callbackManager = manager;
        this.image = bitmap;
        this.feedInfo = feedInfo;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Without a receiver, the snapshot is dropped and not logged.
            if (RTCCSCallbackManager.access$000(this.callbackManager) != null) {
                Log.D("[Crossplatform] RTCCSCallbackManager", "onSnapShotComplete inner, image = " + this.image + ", feedInfo = " + this.feedInfo);
                // A null feedInfo does not block delivery; only a non-null one is replaced by the
                // result of its copy().
                FeedInfo feedInfo = this.feedInfo;
                if (feedInfo != null) {
                    feedInfo = feedInfo.copy();
                }
                // The Bitmap is passed as stored, without a copy or null test, so
                // onSnapShotComplete can receive a null image, a null feed, or both.
                RTCCSCallbackManager.access$000(this.callbackManager).onSnapShotComplete(this.image, feedInfo);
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
            // DexAOPEntry is used only when the bit of value 2 in sFlag is set and the runtime
            // class is exactly this one; subclasses and cleared flags run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$27.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$27.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
