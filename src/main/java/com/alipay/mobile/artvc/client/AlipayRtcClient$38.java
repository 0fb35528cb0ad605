package com.alipay.mobile.artvc.client;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Peer connection notifier for this client. Only errors and events reach the client. Every other
 * callback does nothing unless a patch handles it.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$38
  implements PeerConnectionHandler.EventNotifier
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$38(AlipayRtcClient paramAlipayRtcClient)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (localChangeQuickRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramAlipayRtcClient });
      if (localConstructorCode != null)
      {
        this.client = ((AlipayRtcClient)localConstructorCode.getFieldValue(0));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.client = paramAlipayRtcClient;
  }

  /**
   * When no patch takes the call, the empty statement after the condition leaves this callback
   * with no effect.
   */
  @Override
  public void onClose()
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "1", void.class).isSupported));
  }

  /**
   * Each method passes its own id string, "0" to "9", to the proxy. Reusing an id would send a
   * patch to the wrong method.
   */
  @Override
  public void onError(int paramInt, String paramString, Bundle paramBundle)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString, paramBundle, int.class, String.class, Bundle.class, void.class }, this, localChangeQuickRedirect, "2").isSupported))
      return;
    // Code, message and bundle go to the client unchanged, with no filtering here.
    AlipayRtcClient.access$7000(this.client, paramInt, paramString, paramBundle);
  }

  @Override
  public void onEvent(int paramInt, String paramString, Bundle paramBundle)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString, paramBundle, int.class, String.class, Bundle.class, void.class }, this, localChangeQuickRedirect, "3").isSupported))
      return;
    AlipayRtcClient.access$7100(this.client, paramInt, paramString, paramBundle);
  }

  /**
   * As with the other empty callbacks, the first arriving frame is ignored here.
   */
  @Override
  public void onFirstFrameArrived()
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "4", void.class).isSupported));
  }

  @Override
  public void onRemoteVideoCation(long paramLong)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(Long.valueOf(paramLong), this, localChangeQuickRedirect, "5", long.class, void.class).isSupported));
  }

  @Override
  public void onRemoteVideoFrameRender(long paramLong)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(Long.valueOf(paramLong), this, localChangeQuickRedirect, "6", long.class, void.class).isSupported));
  }

  @Override
  public void onRemoteVideoStutter(long paramLong1, long paramLong2)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(new Object[] { Long.valueOf(paramLong1), Long.valueOf(paramLong2), long.class, long.class, void.class }, this, localChangeQuickRedirect, "7").isSupported));
  }

  @Override
  public void onViewFrameSizeChanged(int paramInt1, int paramInt2)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), int.class, int.class, void.class }, this, localChangeQuickRedirect, "8").isSupported));
  }

  @Override
  public void setStatisticManager(StatisticsManager paramStatisticsManager)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(paramStatisticsManager, this, localChangeQuickRedirect, "9", StatisticsManager.class, void.class).isSupported));
  }
}
