/*
 * Runnable that turns one ICE connection state into a call on the owning client. CONNECTED passes
 * false to access$1602 and then calls onIceConnected on the listener from access$400. DISCONNECTED
 * calls onIceDisconnected, and FAILED hands the message "ICE connection failed." to access$4000.
 * Any other state is logged with no further effect. The state is captured at construction, so a
 * later run reports the value the runnable was built with.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.PeerConnection;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionClient$PCObserver$3
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient.PCObserver observer;
  /**
   * Compared by identity with the enum constants in the body.
   */
  final PeerConnection.IceConnectionState newState;
  
  public PeerConnectionClient$PCObserver$3(PeerConnectionClient.PCObserver observer, PeerConnection.IceConnectionState state)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { observer, state });
      if (code != null)
      {
        this.observer = (PeerConnectionClient.PCObserver)code.getFieldValue(0);
        this.newState = (PeerConnection.IceConnectionState)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.observer = observer;
    this.newState = state;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    Log.D("PCRTCClient", "IceConnectionState: " + this.newState);
    if (this.newState == PeerConnection.IceConnectionState.CONNECTED)
    {
      // The flag is written before the listener is called, so the listener already sees the new
      // value.
      PeerConnectionClient.access$1602(this.observer.this$0, false);
      PeerConnectionClient.access$400(this.observer.this$0).onIceConnected();
      return;
    }
    if (this.newState == PeerConnection.IceConnectionState.DISCONNECTED)
    {
      PeerConnectionClient.access$400(this.observer.this$0).onIceDisconnected();
      return;
    }
    // FAILED goes to access$4000 on the client rather than straight to the listener.
    if (this.newState == PeerConnection.IceConnectionState.FAILED) {
      PeerConnectionClient.access$4000(this.observer.this$0, "ICE connection failed.");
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
    // Bit 0x2 routes only an exact PeerConnectionClient$PCObserver$3 through DexAOPEntry;
    // subclasses run the body directly.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$PCObserver$3.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$3.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
