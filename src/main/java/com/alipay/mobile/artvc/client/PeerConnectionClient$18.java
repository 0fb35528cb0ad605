/*
 * Runnable that, when run, calls PeerConnectionClient.access$3700 with the client and the
 * CameraSwitchHandler captured at construction. run either passes itself to the DexAOP Runnable
 * proxy or calls __run_stub_private directly. __run_stub is a second public route to the same
 * body. Every method uses its own PatchProxy id string and returns early when the proxy reports
 * the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$18
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  /**
   * Passed through to access$3700 unchanged; this class never calls the handler itself.
   */
  final CameraSwitchHandler switchEventsHandler;
  
  public PeerConnectionClient$18(PeerConnectionClient peerConnectionClient, CameraSwitchHandler switchEventsHandler)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient, switchEventsHandler});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        this.switchEventsHandler = (CameraSwitchHandler) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
    this.switchEventsHandler = switchEventsHandler;
  }
  
  /**
   * The only place the work happens; both run's direct branch and __run_stub end here unless a
   * patch handles the call first.
   */
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    PeerConnectionClient.access$3700(this.peerConnectionClient, this.switchEventsHandler);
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
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == PeerConnectionClient$18.class)) {
      DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$18.class, this);
    } else {
      __run_stub_private();
    }
  }
}
