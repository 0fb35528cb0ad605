/*
 * A deferred task that asks the client to report its events to the server again, but only if the
 * room it was created for is still the current room. It holds the PeerConnectionEvents owner,
 * through which it reaches the AlipayRtcClient, and the room id captured at creation. run and
 * __run_stub reach the same check after their patch checks.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$PeerConnectionEvents$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient.PeerConnectionEvents events;
  final String roomId;
  
  public AlipayRtcClient$PeerConnectionEvents$1(AlipayRtcClient.PeerConnectionEvents events, String roomId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The proxy supplies both field values in argument order: index 0 for events and index 1 for
      // roomId.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{events, roomId});
      if (code != null)
      {
        this.events = (AlipayRtcClient.PeerConnectionEvents)code.getFieldValue(0);
        this.roomId = (String)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.events = events;
    this.roomId = roomId;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // Comparing the captured id with the client's current room id stops a task queued for one room
    // from re-reporting once the room has changed. For example, if the task captured "A" and the
    // room is now "B", it only logs. A null captured id never matches and also only logs.
    if ((this.roomId != null) && (this.roomId.equals(AlipayRtcClient.getRoomInfo(this.events.rtcClient).roomId))) {
      AlipayRtcClient.reReportEventToServer(this.events.rtcClient);
    } else {
      Log.D("AlipayRtcClient", "reReportEventToServer roomId not match,roomId=" + this.roomId);
    }
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported)) {
      return;
    }
    // The exact-class check keeps subclass instances on the direct path to the body.
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == AlipayRtcClient$PeerConnectionEvents$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$PeerConnectionEvents$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
