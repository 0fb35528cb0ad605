/*
 * Relays mixed audio buffers from the peer-connection factory to an observer held by the client,
 * but only while the client's boolean accessor returns true; otherwise each buffer is dropped.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.PeerConnectionFactory;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$41 extends PeerConnectionFactory.AudioDataObserver
{
  /**
   * This is the static patch hook, checked at the start of each method before its own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$41(AlipayRtcClient client)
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
  public void OnMixedData(ByteBuffer buffer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(buffer, this, redirect, "1", ByteBuffer.class, void.class).isSupported))
      return;
    // The observer is read once into a local variable. If another thread clears the client's
    // observer after the null check, the call below still uses the non-null reference taken here.
    PeerConnectionFactory.AudioDataObserver observer = AlipayRtcClient.access$4100(this.client);
    if ((observer != null) && (AlipayRtcClient.access$4200(this.client)))
      observer.OnMixedData(buffer);
  }
}
