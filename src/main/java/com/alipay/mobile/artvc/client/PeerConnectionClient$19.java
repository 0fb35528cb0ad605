/*
 * Runnable that carries a width, a height and a frame rate and, when run, passes them with the
 * client to PeerConnectionClient.access$3800. The values are fixed at construction, so a task
 * queued now applies those numbers whenever it eventually runs. run either passes itself to the
 * DexAOP Runnable proxy or calls __run_stub_private directly. Each method first offers the call to
 * PatchProxy and returns early when the proxy reports it as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$19
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  final int framerate;
  final int height;
  final int width;
  
  /**
   * The three numbers are stored without any range check; zero or negative values are passed on as
   * given.
   */
  public PeerConnectionClient$19(PeerConnectionClient peerConnectionClient, int width, int height, int framerate)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(framerate)});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        this.framerate = (Integer) code.getFieldValue(1);
        this.height = (Integer) code.getFieldValue(2);
        this.width = (Integer) code.getFieldValue(3);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
    this.width = width;
    this.height = height;
    this.framerate = framerate;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Argument order is width, height, framerate; for example, a task built with 1280, 720, 30
    // calls access$3800(client, 1280, 720, 30).
    PeerConnectionClient.access$3800(this.peerConnectionClient, this.width, this.height, this.framerate);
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
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == PeerConnectionClient$19.class)) {
      DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$19.class, this);
    } else {
      __run_stub_private();
    }
  }
}
