/*
 * Runnable that hands a boolean to its PeerConnectionClient and then applies it to two objects
 * held by that client. run() and __run_stub() both end in __run_stub_private(). That method stores
 * the flag through access$902, then calls setEnabled on whatever access$1000 and access$1100
 * return, passing the value read back through access$900. Each method and the constructor first
 * check the static $redirectTarget; while it is null, the code runs as written.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionClient$7
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * Static, so one value covers every instance; when non-null, PatchProxy takes over any method
   * whose proxy result reports isSupported.
   */
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient peerConnectionClient;
  final boolean enabled;
  
  public PeerConnectionClient$7(PeerConnectionClient client, boolean enable)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { client, Boolean.valueOf(enable) });
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient)code.getFieldValue(0);
        this.enabled = ((Boolean)code.getFieldValue(1)).booleanValue();
        code.afterSuper(this);
        // Both final fields were already set from the ConstructorCode, so returning here keeps
        // them from being assigned a second time from the arguments.
        return;
      }
    }
    this.peerConnectionClient = client;
    this.enabled = enable;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // The flag is stored before either setEnabled call, and those calls use the value from
    // access$900 rather than the constructor argument.
    PeerConnectionClient.access$902(this.peerConnectionClient, this.enabled);
    // Each target gets its own null check, so one missing object does not stop the other from
    // being updated.
    if (PeerConnectionClient.access$1000(this.peerConnectionClient) != null) {
      PeerConnectionClient.access$1000(this.peerConnectionClient).setEnabled(PeerConnectionClient.access$900(this.peerConnectionClient));
    }
    if (PeerConnectionClient.access$1100(this.peerConnectionClient) != null) {
      PeerConnectionClient.access$1100(this.peerConnectionClient).setEnabled(PeerConnectionClient.access$900(this.peerConnectionClient));
    }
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
    // With bit 0x2 of sFlag set, an instance whose class is exactly PeerConnectionClient$7 is
    // handed to DexAOPEntry; a subclass runs the body directly, as does any instance when the bit
    // is clear.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$7.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$7.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
