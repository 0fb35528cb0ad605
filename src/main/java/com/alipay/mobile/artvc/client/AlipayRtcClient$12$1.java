/*
 * BitmapListener installed on the screen capturer to take a single screen snapshot. On the first
 * frame it receives, it unregisters itself and passes the bitmap, together with the FeedInfo held
 * by AlipayRtcClient$12, to onSnapShotComplete on the object returned by access$1700, provided
 * that object is non-null.
 */
package com.alipay.mobile.artvc.client;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.ScreenCapturerAndroid;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$12$1 implements BitmapListener {
    public static ChangeQuickRedirect redirectTarget;
    final AlipayRtcClient$12 this$1;

    public AlipayRtcClient$12$1(AlipayRtcClient$12 outer) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$1 = (AlipayRtcClient$12) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "1", Bitmap.class, void.class).isSupported) {
            return;
        }
        // Clearing the capturer's shared listener first makes this a one-shot; without it every
        // later frame would report another snapshot. It clears whatever listener is set at that
        // moment, not only this one.
        ScreenCapturerAndroid.instance.bitmapListener = null;
        // If access$1700 returns null, the frame is dropped and nothing is reported.
        if (AlipayRtcClient.access$1700(this.this$1.this$0) != null) {
            AlipayRtcClient.access$1700(this.this$1.this$0).onSnapShotComplete(bitmap, this.this$1.val$info);
        }
    }
}
