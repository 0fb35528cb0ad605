/*
 * Runs a repeating device-presence cycle. Each run reports this device's heartbeat, asks for the
 * list of online devices, and then posts itself again. Both requests carry the same four values
 * read from the client through access$3400 to access$3700 and are sent through the object returned
 * by access$1200. The repeat interval comes from access$9500 in seconds and is converted to
 * milliseconds for postDelayed. The body checks no room or connection state, so each run schedules
 * the next.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceHeartbeatReq;
import com.alipay.mobile.artvc.dragonfly.transfer.OnlineDevicesReq;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$20
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect instantRunRedirect;
  final AlipayRtcClient rtcClient;

  public AlipayRtcClient$20(AlipayRtcClient client)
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
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // The four client values are read at run time, not when the runnable was built, so changes to
    // them take effect on the next cycle. The heartbeat is sent before the query.
    DeviceHeartbeatReq heartbeatReq = new DeviceHeartbeatReq();
    heartbeatReq.bizName = AlipayRtcClient.access$3400(this.rtcClient);
    heartbeatReq.subBiz = AlipayRtcClient.access$3500(this.rtcClient);
    heartbeatReq.token = AlipayRtcClient.access$3600(this.rtcClient);
    heartbeatReq.uid = AlipayRtcClient.access$3700(this.rtcClient);
    AlipayRtcClient.access$1200(this.rtcClient).deviceHeartbeat(heartbeatReq);
    OnlineDevicesReq onlineDevicesReq = new OnlineDevicesReq();
    onlineDevicesReq.bizName = AlipayRtcClient.access$3400(this.rtcClient);
    onlineDevicesReq.subBiz = AlipayRtcClient.access$3500(this.rtcClient);
    onlineDevicesReq.token = AlipayRtcClient.access$3600(this.rtcClient);
    onlineDevicesReq.uid = AlipayRtcClient.access$3700(this.rtcClient);
    // After this query the runnable requeues itself. For example, an interval value of 15 gives
    // postDelayed a delay of 15 * 1000 = 15000 ms.
    AlipayRtcClient.access$1200(this.rtcClient).getOnlineDevices(onlineDevicesReq);
    // Interval is in seconds
    AlipayRtcClient.access$1100(this.rtcClient).postDelayed(this, AlipayRtcClient.access$9500(this.rtcClient) * 1000);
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
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == AlipayRtcClient$20.class))
    {
      // Only instances of exactly this class are handed to the proxy; subclasses run the body
      // directly below.
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$20.class, this);
      return;
    }
    __run_stub_private();
  }
}
