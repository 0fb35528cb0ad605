package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Snapshot callback wrapper. It logs the result, notifies the engine's callback manager with the
 * bitmap and feed info, then forwards all three values unchanged to the caller's callback.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$3
  implements RTCCSEngineDefine.SnapshotCallback
{

  public static ChangeQuickRedirect changeQuickRedirect;
  final RTCCSViewManager manager;
  final RTCCSEngineDefine.SnapshotCallback val$callback;
  final FeedInfo val$info;

  @Override
  public void onSnapShotComplete(int paramInt, String paramString, Bitmap paramBitmap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // arguments, then their types, then the return type
      Object[] args = new Object[] { Integer.valueOf(paramInt), paramString, paramBitmap, int.class, String.class, Bitmap.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported)
        return;
    }
    Log.I("[Crossplatform] RTCCSViewManager", "snapshot renderview complete : " + paramInt + "," + paramString + "," + this.val$info);
    // The engine-level listener is notified first. If it throws, the caller's callback below is
    // never called.
    this.manager.csEngine.getCalbackManager().callbackOnSnapShotComplete(paramBitmap, this.val$info);
    // Code and message pass through as received. The engine call above gets only the bitmap and
    // feed info, without them.
    this.val$callback.onSnapShotComplete(paramInt, paramString, paramBitmap);
  }

  public RTCCSViewManager$3(RTCCSViewManager paramRTCCSViewManager, FeedInfo paramFeedInfo, RTCCSEngineDefine.SnapshotCallback paramSnapshotCallback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirect, "0", new Object[] { paramRTCCSViewManager, paramFeedInfo, paramSnapshotCallback });
      if (localConstructorCode != null)
      {
        this.manager = ((RTCCSViewManager)localConstructorCode.getFieldValue(0));
        this.val$callback = ((RTCCSEngineDefine.SnapshotCallback)localConstructorCode.getFieldValue(1));
        this.val$info = ((FeedInfo)localConstructorCode.getFieldValue(2));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    // The plain path stores each argument in its matching field.
    this.manager = paramRTCCSViewManager;
    this.val$info = paramFeedInfo;
    this.val$callback = paramSnapshotCallback;
  }
}
