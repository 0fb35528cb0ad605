/*
 * Receives remote audio buffers and forwards a copy of their bytes to the client's
 * remoteAudioListener. onData logs each buffer. Only when a listener is set does it rewind the
 * buffer, copy its full capacity into a byte array held in one reusable AlipayRtcAudioInfo, and
 * pass that object to onWebRtcAudioTrackData.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.elsavia.RemoteAudioSink;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$2
  extends RemoteAudioSink
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  /**
   * The same object is passed on every call, and so is the same array while buffer sizes stay
   * equal, so a listener that keeps the data must copy it before the next onData overwrites it.
   */
  AlipayRtcAudioInfo alipayRtcAudioInfo = new AlipayRtcAudioInfo();
  
  public PeerConnectionClient$2(PeerConnectionClient peerConnectionClient)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
  }
  
  @Override
  public void onData(ByteBuffer byteBuffer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(byteBuffer, this, redirect, "1", ByteBuffer.class, void.class).isSupported) {
      return;
    }
    Log.D("PCRTCClient", "RemoteAudioSink ondata " + byteBuffer.capacity() + " remoteAudioListener=" + this.peerConnectionClient.remoteAudioListener);
    // flip sets the position to zero and the following limit call widens the limit to capacity, so
    // the copy reads the whole buffer from index 0.
    if (this.peerConnectionClient.remoteAudioListener != null)
    {
      ((Buffer) byteBuffer).flip();
      ((Buffer) byteBuffer).limit(byteBuffer.capacity());
      // For example, a stream of 960-byte buffers reuses one array, and a 1920-byte buffer then
      // allocates a new one.
      if ((this.alipayRtcAudioInfo.data == null) || (this.alipayRtcAudioInfo.data.length != byteBuffer.capacity())) {
        this.alipayRtcAudioInfo.data = new byte[byteBuffer.capacity()];
      }
      byteBuffer.get(this.alipayRtcAudioInfo.data);
      this.peerConnectionClient.remoteAudioListener.onWebRtcAudioTrackData(this.alipayRtcAudioInfo);
    }
  }
}
