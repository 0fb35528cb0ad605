/*
 * Feeds each mixed audio buffer to an audio-processing plugin and counts the calls with a
 * TimesCounter. When the plugin reports an error, the client's stored observer is set to null, its
 * flag is set to false, and the buffer is not processed. Otherwise the buffer is processed only if
 * the plugin accepts it.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesCounter;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.PeerConnectionFactory;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class AlipayRtcClient$42 extends PeerConnectionFactory.AudioDataObserver
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient client;
  final MindAudioProcPluginProtocol mindalgo;
  /**
   * The counter is updated once per buffer, before any error check, so buffers dropped because of
   * an error are still counted.
   */
  TimesCounter timesCounter = new TimesCounter(300);

  public AlipayRtcClient$42(AlipayRtcClient client, MindAudioProcPluginProtocol mindalgo)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, mindalgo });
      if (code != null)
      {
        this.client = ((AlipayRtcClient)code.getFieldValue(0));
        this.mindalgo = ((MindAudioProcPluginProtocol)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.client = client;
    this.mindalgo = mindalgo;
  }

  @Override
  public void OnMixedData(ByteBuffer buffer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(buffer, this, redirect, "1", ByteBuffer.class, void.class).isSupported))
      return;
    this.timesCounter.update();
    if (this.mindalgo.isEncounterError())
    {
      Log.W("AlipayRtcClient", "mindalgo error,");
      // Clearing both client fields is how an error turns processing off. This object keeps no
      // error state of its own, so each later call asks the plugin again.
      AlipayRtcClient.access$4102(this.client, null);
      AlipayRtcClient.access$4002(this.client, false);
    }
    else if (this.mindalgo.setByteBuffer(buffer))
    {
      this.mindalgo.processAudioData();
    }
  }
}
