package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.BooleanChangeable;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Renderer listener that runs the first-frame callback once a frame has been rendered, but only
 * after camera preview info has arrived.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$37
  implements RendererEventsAdapter
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;
  final Runnable firstFrameRenderedRunnable;
  final BooleanChangeable hasBeenCameraPreviewInfo;
  final BooleanChangeable needFirstFrameRendered;
  final PublishVideoSource videoSource;

  public AlipayRtcClient$37(AlipayRtcClient paramAlipayRtcClient, BooleanChangeable paramBooleanChangeable1, BooleanChangeable paramBooleanChangeable2, Runnable paramRunnable, PublishVideoSource paramPublishVideoSource)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (localChangeQuickRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramAlipayRtcClient, paramBooleanChangeable1, paramBooleanChangeable2, paramRunnable, paramPublishVideoSource });
      if (localConstructorCode != null)
      {
        // The patched path reads values in field order (client, runnable, preview flag,
        // first-frame flag, source), not constructor parameter order. Any patch must supply them
        // in that order.
        this.client = ((AlipayRtcClient)localConstructorCode.getFieldValue(0));
        this.firstFrameRenderedRunnable = ((Runnable)localConstructorCode.getFieldValue(1));
        this.hasBeenCameraPreviewInfo = ((BooleanChangeable)localConstructorCode.getFieldValue(2));
        this.needFirstFrameRendered = ((BooleanChangeable)localConstructorCode.getFieldValue(3));
        this.videoSource = ((PublishVideoSource)localConstructorCode.getFieldValue(4));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    // Every path has to assign all five final fields before returning, or the class will not
    // compile.
    this.client = paramAlipayRtcClient;
    this.hasBeenCameraPreviewInfo = paramBooleanChangeable1;
    this.needFirstFrameRendered = paramBooleanChangeable2;
    this.firstFrameRenderedRunnable = paramRunnable;
    this.videoSource = paramPublishVideoSource;
  }

  @Override
  public void onFirstFrameRendered()
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "1", void.class).isSupported))
    {
      // The preview-info flag is the lock, so code that sets that flag under the same lock cannot
      // interleave with this check-and-clear.
      synchronized (this.hasBeenCameraPreviewInfo)
      {
        // While the preview flag is false, a rendered frame does nothing and the first-frame flag
        // stays set.
        if (this.hasBeenCameraPreviewInfo.getBool())
        {
          this.needFirstFrameRendered.setBool(false);
          Log.D("AlipayRtcClient", "needFirstFrameRendered no");
          // The runnable runs while the lock is still held, so it must not block waiting on
          // another thread that needs this lock.
          this.firstFrameRenderedRunnable.run();
        }
        return;
      }
    }
  }

  @Override
  public void onFrameResolutionChanged(int paramInt1, int paramInt2, int paramInt3)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), int.class, int.class, int.class, void.class }, this, localChangeQuickRedirect, "2").isSupported))
      return;
    // Only logs the new size and rotation. It changes no state.
    Log.I("AlipayRtcClient", "onFrameResolutionChanged, pub feedInfo = " + this.videoSource + ", videoWidth = " + paramInt1 + ", videoHeight = " + paramInt2 + ", rotation = " + paramInt3);
  }
}
