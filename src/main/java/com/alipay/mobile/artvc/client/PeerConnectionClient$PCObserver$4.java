/*
 * Runnable that maps one PeerConnectionState onto the owning client, like the ICE-state runnable
 * but with four handled states. CONNECTED passes false to access$1602 and then calls onConnected
 * on the listener from access$400. DISCONNECTED calls onDisconnected, FAILED passes "DTLS
 * connection failed." to access$4000, and CLOSED calls onPeerConnectionClosed. Any other state is
 * only logged. Both this runnable and the ICE-state one make the same access$1602 call on
 * CONNECTED, so either kind of connected report triggers it.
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
public class PeerConnectionClient$PCObserver$4
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient.PCObserver observer;
  final PeerConnection.PeerConnectionState newState;
  
  public PeerConnectionClient$PCObserver$4(PeerConnectionClient.PCObserver observer, PeerConnection.PeerConnectionState state)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { observer, state });
      if (code != null)
      {
        this.observer = (PeerConnectionClient.PCObserver)code.getFieldValue(0);
        this.newState = (PeerConnection.PeerConnectionState)code.getFieldValue(1);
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
    // Every state is logged first, including those that match no branch below.
    Log.D("PCRTCClient", "PeerConnectionState: " + this.newState);
    if (this.newState == PeerConnection.PeerConnectionState.CONNECTED)
    {
      // As in the ICE-state runnable, the flag is written before the listener is called.
      PeerConnectionClient.access$1602(this.observer.this$0, false);
      PeerConnectionClient.access$400(this.observer.this$0).onConnected();
      return;
    }
    if (this.newState == PeerConnection.PeerConnectionState.DISCONNECTED)
    {
      PeerConnectionClient.access$400(this.observer.this$0).onDisconnected();
      return;
    }
    // FAILED reuses access$4000 with its own message, so ICE and DTLS failures can be told apart
    // by their text.
    if (this.newState == PeerConnection.PeerConnectionState.FAILED)
    {
      PeerConnectionClient.access$4000(this.observer.this$0, "DTLS connection failed.");
      return;
    }
    // A state matching none of these checks, such as one not listed, falls through and ends the
    // run after the log line.
    if (this.newState == PeerConnection.PeerConnectionState.CLOSED) {
      PeerConnectionClient.access$400(this.observer.this$0).onPeerConnectionClosed();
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
    // With bit 0x2 set, only an exact PeerConnectionClient$PCObserver$4 is handed to DexAOPEntry;
    // a subclass, or any instance with the bit clear, runs the body here.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$PCObserver$4.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$4.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
