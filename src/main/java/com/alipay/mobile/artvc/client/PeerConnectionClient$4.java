/*
 * Receives the result of a stats request and forwards the StatsReport array, unchanged and in one
 * call, to onPeerConnectionStatsReady on the object returned by
 * PeerConnectionClient.access$400(client).
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.StatsObserver;
import org.elsavia.StatsReport;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$4
  implements StatsObserver
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  
  public PeerConnectionClient$4(PeerConnectionClient peerConnectionClient)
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
  public void onComplete(StatsReport[] reports)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(reports, this, redirect, "1", StatsReport[].class, void.class).isSupported) {
      return;
    }
    // access$400 is read when the callback fires, not at construction, and a null result there
    // throws NullPointerException in this callback. Reports are not filtered, so an empty or null
    // array is forwarded as is.
    PeerConnectionClient.access$400(this.peerConnectionClient).onPeerConnectionStatsReady(reports);
  }
}
