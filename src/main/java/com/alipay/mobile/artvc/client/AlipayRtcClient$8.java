/*
 * A Runnable that empties the pending-task collection returned by AlipayRtcClient.getPendingTasks
 * for one client. run is the entry point: after the patch check it either hands itself to
 * DexAOPEntry's Runnable proxy or calls the private body directly. __run_stub reaches the same
 * body through its own patch check.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayRtcClient$8
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AlipayRtcClient rtcClient;
  
  public AlipayRtcClient$8(AlipayRtcClient client)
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
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // The queued tasks are discarded here, not run.
    AlipayRtcClient.getPendingTasks(this.rtcClient).clear();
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
    // The proxy path is taken only when bit 0x2 of DexAOPCenter.sFlag is set and the object is
    // exactly this class. A subclass instance always falls through to the direct call below.
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == AlipayRtcClient$8.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$8.class, this);
      return;
    }
    __run_stub_private();
  }
}
