/*
 * Runnable that logs createOffer on its PeerConnectionClient and refuses to start a second time
 * while a flag is raised. __run_stub_private() asserts that access$1200 returns false, then passes
 * true to access$1202 and false to access$1302, and finally calls access$1400. run() and
 * __run_stub() reach that body after the same $redirectTarget and DexAOPCenter checks used by the
 * other runnables in this package.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionClient$8
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient peerConnectionClient;
  
  public PeerConnectionClient$8(PeerConnectionClient client)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client });
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = client;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    Log.D("PCRTCClient", "createOffer");
    // XOR with true negates the boolean, so the assertion holds only when access$1200 returns
    // false; a true result gives true ^ true = false and trips it.
    ToolSet.assertTrue(PeerConnectionClient.access$1200(this.peerConnectionClient) ^ true, "createOffer dumplecate");
    // These writes come after the assertion, so the check sees the state as it stood on entry.
    PeerConnectionClient.access$1202(this.peerConnectionClient, true);
    PeerConnectionClient.access$1302(this.peerConnectionClient, false);
    // access$1400 is called last, after both flags have been written.
    PeerConnectionClient.access$1400(this.peerConnectionClient);
  }
  
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    // With bit 0x2 set, only an instance whose class is exactly PeerConnectionClient$8 goes
    // through DexAOPEntry; any subclass runs the body here.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$8.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$8.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
