/*
 * SnapshotCallback wrapper that sends one snapshot result to two listeners. onSnapShotComplete
 * logs the code, message and feed. It then passes the bitmap and the captured FeedInfo to the
 * engine's callback manager, and finally hands the unchanged code, message and bitmap to the
 * caller's callback. Both listeners are called synchronously on the thread that reports the
 * snapshot.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$3
  implements RTCCSEngineDefine.SnapshotCallback
{

  public static ChangeQuickRedirect changeQuickRedirect;
  final RTCCSViewManager manager;
  final RTCCSEngineDefine.SnapshotCallback val$callback;
  final FeedInfo val$info;

  @Override
  public void onSnapShotComplete(int code, String msg, Bitmap bitmap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // arguments, then their types, then the return type
      Object[] args = new Object[] { Integer.valueOf(code), msg, bitmap, int.class, String.class, Bitmap.class, void.class };
      // When the patch claims the call, neither the engine nor the caller's callback is notified,
      // and nothing is logged.
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported)
        return;
    }
    Log.I("[Crossplatform] RTCCSViewManager", "snapshot renderview complete : " + code + "," + msg + "," + this.val$info);
    // The engine's callback manager is told first, so the caller's callback runs only after it
    // returns; an exception thrown here keeps the caller's callback from running.
    this.manager.csEngine.getCalbackManager().callbackOnSnapShotComplete(bitmap, this.val$info);
    this.val$callback.onSnapShotComplete(code, msg, bitmap);
  }

  public RTCCSViewManager$3(RTCCSViewManager manager, FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager, feedInfo, callback });
      if (code != null)
      {
        this.manager = ((RTCCSViewManager)code.getFieldValue(0));
        // Index 1 fills val$callback and index 2 fills val$info, the reverse of the constructor's
        // parameter order.
        this.val$callback = ((RTCCSEngineDefine.SnapshotCallback)code.getFieldValue(1));
        this.val$info = ((FeedInfo)code.getFieldValue(2));
        code.afterSuper(this);
        return;
      }
    }
    this.manager = manager;
    this.val$info = feedInfo;
    this.val$callback = callback;
  }
}
