package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.PeerConnectionFactory;

/**
 * Audio observer that passes mixed audio to a second observer held by the client.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$41 extends PeerConnectionFactory.AudioDataObserver
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;

  public AlipayRtcClient$41(AlipayRtcClient paramAlipayRtcClient)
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

  @Override
  public void OnMixedData(ByteBuffer paramByteBuffer)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(paramByteBuffer, this, localChangeQuickRedirect, "1", ByteBuffer.class, void.class).isSupported))
      return;
    // The observer is read once into a local, so the null check and the call use the same
    // reference.
    PeerConnectionFactory.AudioDataObserver localAudioDataObserver = AlipayRtcClient.access$4100(this.client);
    // Buffers are dropped whenever no observer is set or the client's boolean gate is false.
    if ((localAudioDataObserver != null) && (AlipayRtcClient.access$4200(this.client)))
      localAudioDataObserver.OnMixedData(paramByteBuffer);
  }
}
