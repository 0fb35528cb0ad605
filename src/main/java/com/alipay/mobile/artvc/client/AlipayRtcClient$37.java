/*
 * Listens to renderer events for a published video stream. On the first rendered frame it runs a
 * callback supplied by the caller, but only if camera preview info has already been flagged, and
 * it then clears the shared "need first frame" flag. The two BooleanChangeable flags are shared
 * with the code that created this object, and access to them is guarded by locking on
 * hasBeenCameraPreviewInfo, so both sides must synchronize on that same object. Resolution changes
 * are only logged.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.BooleanChangeable;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$37
  implements RendererEventsAdapter
{
  /**
   * When a patch sets this static, every method first asks PatchProxy; an isSupported result means
   * the patch handled the call and the body below is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;
  final Runnable firstFrameRenderedRunnable;
  final BooleanChangeable hasBeenCameraPreviewInfo;
  final BooleanChangeable needFirstFrameRendered;
  final PublishVideoSource videoSource;

  public AlipayRtcClient$37(AlipayRtcClient client, BooleanChangeable hasBeenCameraPreviewInfo, BooleanChangeable needFirstFrameRendered, Runnable firstFrameRenderedRunnable, PublishVideoSource videoSource)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The patch supplies the field values. The indices follow the field declaration order, not
      // the parameter order, which is why index 1 is the runnable rather than the preview flag.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, hasBeenCameraPreviewInfo, needFirstFrameRendered, firstFrameRenderedRunnable, videoSource });
      if (code != null)
      {
        this.client = ((AlipayRtcClient)code.getFieldValue(0));
        this.firstFrameRenderedRunnable = ((Runnable)code.getFieldValue(1));
        this.hasBeenCameraPreviewInfo = ((BooleanChangeable)code.getFieldValue(2));
        this.needFirstFrameRendered = ((BooleanChangeable)code.getFieldValue(3));
        this.videoSource = ((PublishVideoSource)code.getFieldValue(4));
        code.afterSuper(this);
        return;
      }
    }
    this.client = client;
    this.hasBeenCameraPreviewInfo = hasBeenCameraPreviewInfo;
    this.needFirstFrameRendered = needFirstFrameRendered;
    this.firstFrameRenderedRunnable = firstFrameRenderedRunnable;
    this.videoSource = videoSource;
  }

  @Override
  public void onFirstFrameRendered()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(this, redirect, "1", void.class).isSupported))
    {
      synchronized (this.hasBeenCameraPreviewInfo)
      {
        // If preview info has not been flagged yet, nothing happens here: needFirstFrameRendered
        // keeps its value and the callback does not run.
        if (this.hasBeenCameraPreviewInfo.getBool())
        {
          this.needFirstFrameRendered.setBool(false);
          Log.D("AlipayRtcClient", "needFirstFrameRendered no");
          // The callback runs while the lock on hasBeenCameraPreviewInfo is still held, so it must
          // not wait on another thread that needs that same lock.
          this.firstFrameRenderedRunnable.run();
        }
        return;
      }
    }
  }

  @Override
  public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Integer.valueOf(rotation), int.class, int.class, int.class, void.class }, this, redirect, "2").isSupported))
      return;
    Log.I("AlipayRtcClient", "onFrameResolutionChanged, pub feedInfo = " + this.videoSource + ", videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ", rotation = " + rotation);
  }
}
