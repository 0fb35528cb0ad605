/*
 * Runnable that calls createAnswer on the object from access$1500, passing the values returned by
 * access$1800 and access$1900. The body does nothing when access$1500 returns null or access$1600
 * returns true. Otherwise it logs, passes false to access$1702, and then calls createAnswer. Entry
 * goes through run() or __run_stub(); each lets a non-null $redirectTarget take over and otherwise
 * ends in __run_stub_private().
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionClient$9
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient peerConnectionClient;
  
  public PeerConnectionClient$9(PeerConnectionClient client)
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
    // access$1500 is dereferenced again for createAnswer, so a null result here returns before any
    // state is changed; a true access$1600 also skips the answer.
    if ((PeerConnectionClient.access$1500(this.peerConnectionClient) == null) || (PeerConnectionClient.access$1600(this.peerConnectionClient))) {
      return;
    }
    Log.D("PCRTCClient", "PC create ANSWER");
    // false is passed to access$1702 before createAnswer, so it is already written even if
    // createAnswer throws.
    PeerConnectionClient.access$1702(this.peerConnectionClient, false);
    PeerConnectionClient.access$1500(this.peerConnectionClient).createAnswer(PeerConnectionClient.access$1800(this.peerConnectionClient), PeerConnectionClient.access$1900(this.peerConnectionClient));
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
    // Bit 0x2 sends only an exact PeerConnectionClient$9 through DexAOPEntry; subclasses, and
    // every instance when the bit is clear, run the body directly.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$9.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$9.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
