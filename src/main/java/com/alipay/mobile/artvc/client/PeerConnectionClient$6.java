/*
 * Runnable that applies an enable flag. When run, it stores the flag in the client through
 * PeerConnectionClient.access$702; then, if access$800(client) returns non-null, it calls
 * setEnabled on that object with the value read back through access$700. run either hands itself
 * to the DexAOP Runnable proxy or calls __run_stub_private directly, after offering the call to
 * PatchProxy.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$6
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  final boolean enable;
  
  public PeerConnectionClient$6(PeerConnectionClient peerConnectionClient, boolean enable)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient, Boolean.valueOf(enable)});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        this.enable = (Boolean) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
    this.enable = enable;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // The flag is stored before the null check, so the client's flag changes even when access$800
    // returns null and no setEnabled call follows.
    PeerConnectionClient.access$702(this.peerConnectionClient, this.enable);
    if (PeerConnectionClient.access$800(this.peerConnectionClient) != null) {
      // The argument is the value read back through access$700 at this moment, not the field
      // enable itself.
      PeerConnectionClient.access$800(this.peerConnectionClient).setEnabled(PeerConnectionClient.access$700(this.peerConnectionClient));
    }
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
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == PeerConnectionClient$6.class)) {
      DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$6.class, this);
    } else {
      __run_stub_private();
    }
  }
}
