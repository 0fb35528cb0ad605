/*
 * BitmapListener that turns a frame captured from a render view into a successful snapshot result,
 * forwarding it to the wrap callback of the RTCCSViewManager$4 task that created it.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$4$1
  implements BitmapListener
{

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Enclosing task; its val$wrapCallback receives every frame this listener gets.
   */
  final RTCCSViewManager$4 this$1;

  public RTCCSViewManager$4$1(RTCCSViewManager$4 task)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { task });
      if (code != null)
      {
        this.this$1 = ((RTCCSViewManager$4)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = task;
  }

  @Override
  public void onFrame(Bitmap bitmap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "1", Bitmap.class, void.class).isSupported)
      return;
    // Code 0 with a null message is reported for each frame, and the bitmap is passed on as
    // received, null included.
    this.this$1.val$wrapCallback.onSnapShotComplete(0, null, bitmap);
  }
}
