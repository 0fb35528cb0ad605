/*
 * Delivers a finished snapshot, a Bitmap together with the feed it was taken from, to one listener
 * reached through the outer engine. Both values are fixed when the task is built. run() and
 * __run_stub() share __run_stub_private(), where a debug line is logged and the listener is
 * called. The static redirectPatch, common to all instances, can replace the constructor or any
 * entry point by its key.
 */
package com.alipay.mobile.artvc.engine;

import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$27 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final FeedInfo val$feedInfo;
    final Bitmap val$image;

    public AlipayRtcEngine$18$27(final AlipayRtcEngine$18 this$1, final Bitmap val$image, final FeedInfo val$feedInfo) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, val$image, val$feedInfo });
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // In the patch path the feed is index 1 and the image is index 2, following
                // field-name order rather than the order of the constructor parameters.
                this.val$feedInfo = (FeedInfo) code.getFieldValue(1);
                this.val$image = (Bitmap) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$image = val$image;
        this.val$feedInfo = val$feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The listener is fetched once for this check and again for the call below, and both
            // times it is reached through the outer engine.
            if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
                // The Bitmap goes through string concatenation only, so a null image logs as
                // "null".
                Log.D("AlipayRtcEngine", "onSnapShotComplete inner, image = " + this.val$image + ", feedInfo = " + this.val$feedInfo);
                FeedInfo copy;
                // The feed handed on is the result of copy() when it is present; a null feed is
                // forwarded as null.
                if (this.val$feedInfo != null) {
                    copy = this.val$feedInfo.copy();
                }
                else {
                    copy = this.val$feedInfo;
                }
                // The image itself is passed as captured, with no copy() here.
                AlipayRtcEngine.access$800(this.this$1.this$0).onSnapShotComplete(this.val$image, copy);
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable hooks are enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$27.class) {
            // The proxy is used only while bit 2 of DexAOPCenter.sFlag is set; with the flag
            // clear, the body runs directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$27.class, this);
            return;
        }
        __run_stub_private();
    }
}
