/*
 * Receives peer-connection events for the client and forwards only errors and general events, each
 * with its code, message and extra Bundle passed on unchanged. Every other callback has an empty
 * body. Apart from giving an installed patch the chance to run, those callbacks do nothing, so
 * first-frame, stutter, render-timing, frame-size and statistics-manager notifications all stop
 * here.
 */
package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$38
  implements PeerConnectionHandler.EventNotifier
{
  /**
   * This stays null until a patch is installed. After that, each method is offered to PatchProxy
   * under its own index string, from "1" to "9", before its own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$38(AlipayRtcClient client)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client });
      if (code != null)
      {
        this.client = ((AlipayRtcClient)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.client = client;
  }

  @Override
  public void onClose()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The semicolon ends the if with an empty statement. The condition is evaluated only for its
    // PatchProxy side effect, and otherwise the method returns without doing anything; the same
    // form repeats in each empty callback below.
    if ((redirect == null) || (!PatchProxy.proxy(this, redirect, "1", void.class).isSupported));
  }

  @Override
  public void onError(int code, String msg, Bundle extra)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The argument array lists the values first, then their parameter types, then the return type,
    // matching every other multi-argument method in these classes.
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(code), msg, extra, int.class, String.class, Bundle.class, void.class }, this, redirect, "2").isSupported))
      return;
    // The error goes to the client unchanged. No code is filtered here, so with no patch installed
    // every error code reaches the client.
    AlipayRtcClient.access$7000(this.client, code, msg, extra);
  }

  @Override
  public void onEvent(int code, String msg, Bundle extra)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(code), msg, extra, int.class, String.class, Bundle.class, void.class }, this, redirect, "3").isSupported))
      return;
    // This is the same pass-through as onError, but it uses its own accessor; both keep the
    // argument order code, msg, extra.
    AlipayRtcClient.access$7100(this.client, code, msg, extra);
  }

  @Override
  public void onFirstFrameArrived()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(this, redirect, "4", void.class).isSupported));
  }

  @Override
  public void onRemoteVideoCation(long duration)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(Long.valueOf(duration), this, redirect, "5", long.class, void.class).isSupported));
  }

  @Override
  public void onRemoteVideoFrameRender(long timestamp)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(Long.valueOf(timestamp), this, redirect, "6", long.class, void.class).isSupported));
  }

  @Override
  public void onRemoteVideoStutter(long beginTimeStamp, long durationTimeStamp)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(new Object[] { Long.valueOf(beginTimeStamp), Long.valueOf(durationTimeStamp), long.class, long.class, void.class }, this, redirect, "7").isSupported));
  }

  @Override
  public void onViewFrameSizeChanged(int width, int height)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(new Object[] { Integer.valueOf(width), Integer.valueOf(height), int.class, int.class, void.class }, this, redirect, "8").isSupported));
  }

  @Override
  public void setStatisticManager(StatisticsManager manager)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(manager, this, redirect, "9", StatisticsManager.class, void.class).isSupported));
  }
}
