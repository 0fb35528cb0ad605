/*
 * A Runnable that drains the leave-room statistics stored by StatsGlobalReportManager, sending one
 * entry per run to the server through the owning AlipayRtcClient. It reschedules itself on the
 * client's main handler, so the drain proceeds at about one entry per second until the store is
 * empty. run and __run_stub both reach the same private body after their patch checks.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$9
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$9(AlipayRtcClient client)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client});
      if (code != null)
      {
        this.rtcClient = (AlipayRtcClient)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.rtcClient = client;
  }
  
  // Resends one stored leave-room stats entry and reschedules itself while entries remain
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // A null result ends the chain: nothing is posted, so the task stops until something schedules
    // it again.
    StatsGlobalReportManager history = StatsGlobalReportManager.getFirstHistory();
    if (history != null)
    {
      Log.D("AlipayRtcClient", "StatsGlobalReportManager resend json");
      // Sends the entry's JSON as event 704. The entry is removed only after this call returns, so
      // an exception here leaves it at the head of the store.
      this.rtcClient.reportEventToServer(704, "LEAVEROOM_STATS", history.toJSONObject(null));
      StatsGlobalReportManager.rmFirstHistory();
      // Reposts this same instance. With three stored entries, the sends happen at about 0 s, 1 s
      // and 2 s; the run at about 3 s finds nothing and stops.
      AlipayRtcClient.getMainHandler(this.rtcClient).postDelayed(this, 1000L);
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
    // When bit 0x2 of DexAOPCenter.sFlag is set and the object is exactly this class, the call is
    // routed through DexAOPEntry. A subclass instance falls through to the direct call.
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == AlipayRtcClient$9.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$9.class, this);
      return;
    }
    __run_stub_private();
  }
}
