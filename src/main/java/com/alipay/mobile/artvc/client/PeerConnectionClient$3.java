/*
 * Runnable that, when run, calls PeerConnectionClient.access$300 with the client and the
 * OnPcCloseFinishListener given at construction. run hands itself to the DexAOP Runnable proxy
 * when bit 0x2 of DexAOPCenter.sFlag is set and the object is exactly this class; otherwise it
 * calls __run_stub_private directly. __run_stub is another public route into the same body. Every
 * method first offers the call to PatchProxy and returns early when the proxy reports it as
 * supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$3
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  /**
   * Stored as given, null included, and passed on unchanged to access$300; this class never
   * invokes the listener itself.
   */
  final OnPcCloseFinishListener onPcCloseFinishListener;
  
  public PeerConnectionClient$3(PeerConnectionClient peerConnectionClient, OnPcCloseFinishListener onPcCloseFinishListener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient, onPcCloseFinishListener});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        this.onPcCloseFinishListener = (OnPcCloseFinishListener) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
    this.onPcCloseFinishListener = onPcCloseFinishListener;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // This is the task's only work; a patch that handles id "3", "1" or "2" earlier skips it.
    PeerConnectionClient.access$300(this.peerConnectionClient, this.onPcCloseFinishListener);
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
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == PeerConnectionClient$3.class)) {
      DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$3.class, this);
    } else {
      __run_stub_private();
    }
  }
}
