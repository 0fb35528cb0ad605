/*
 * Runnable that the PeerConnectionClient$5 timer task creates once per firing; when run, it calls
 * PeerConnectionClient.access$500 on the client held by that outer task. run either hands itself
 * to the DexAOP Runnable proxy or calls __run_stub_private directly, and each method first offers
 * the call to PatchProxy.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$5$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The outer task is kept instead of the client itself; the client is read through the final
   * field outer.peerConnectionClient, so every task created by one timer task acts on the same
   * client.
   */
  final PeerConnectionClient$5 outer;
  
  public PeerConnectionClient$5$1(PeerConnectionClient$5 outer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {outer});
      if (code != null)
      {
        this.outer = (PeerConnectionClient$5) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    PeerConnectionClient.access$500(this.outer.peerConnectionClient);
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }
  
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
      return;
    }
    // route through the DexAOP proxy when Runnable hooks are enabled
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == PeerConnectionClient$5$1.class)) {
      DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$5$1.class, this);
    } else {
      __run_stub_private();
    }
  }
}
