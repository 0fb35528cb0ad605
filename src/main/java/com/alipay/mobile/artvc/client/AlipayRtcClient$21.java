/*
 * Asks for a room code once per run. It copies the room id from the object returned by access$600,
 * plus the biz name, sub-biz, token and uid values also used by the presence requests, into a
 * RoomCodeReq. It then passes the request to getRoomCode on the access$1200 object. Unlike the
 * heartbeat runnables, it does not post itself again, so each request needs its own post.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomCodeReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$21
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect instantRunRedirect;
  final AlipayRtcClient rtcClient;

  public AlipayRtcClient$21(AlipayRtcClient client)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client });
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    // As in the other bodies, a supported patch redirect replaces this method entirely, and then
    // no request is built.
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    RoomCodeReq roomCodeReq = new RoomCodeReq();
    // roomId is read straight from the result of access$600, so that result must be non-null when
    // this runs. Values are taken at run time, not at construction.
    roomCodeReq.roomId = AlipayRtcClient.access$600(this.rtcClient).roomId;
    roomCodeReq.bizName = AlipayRtcClient.access$3400(this.rtcClient);
    roomCodeReq.subBiz = AlipayRtcClient.access$3500(this.rtcClient);
    roomCodeReq.token = AlipayRtcClient.access$3600(this.rtcClient);
    roomCodeReq.uid = AlipayRtcClient.access$3700(this.rtcClient);
    AlipayRtcClient.access$1200(this.rtcClient).getRoomCode(roomCodeReq);
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;
    __run_stub_private();
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // Route through DexAOP when run() interception is enabled
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == AlipayRtcClient$21.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$21.class, this);
      return;
    }
    __run_stub_private();
  }
}
