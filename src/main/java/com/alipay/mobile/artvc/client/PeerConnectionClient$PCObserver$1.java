/*
 * Runnable that decides whether one ICE candidate is forwarded to onIceCandidate on the listener
 * from access$400. When the config has candidateCut off, every candidate is forwarded. When it is
 * on, the settings object from access$3900 can drop all candidates through type_none, or drop one
 * type at a time through type_host, type_relay and type_srflx. That type is read from the
 * candidate's sdp text. Dropped candidates are logged and go no further.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.IceCandidate;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionClient$PCObserver$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient.PCObserver observer;
  final IceCandidate candidate;
  
  public PeerConnectionClient$PCObserver$1(PeerConnectionClient.PCObserver observer, IceCandidate candidate)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { observer, candidate });
      if (code != null)
      {
        this.observer = (PeerConnectionClient.PCObserver)code.getFieldValue(0);
        this.candidate = (IceCandidate)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.observer = observer;
    this.candidate = candidate;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // send starts true, so a type matched by no case below, including an empty one, is still
    // forwarded.
    boolean send = true;
    if (ConfigManager.getInstance().getSigOptimizationConfig().candidateCut)
    {
      // type_none is checked before any parsing and drops the candidate whatever its type.
      if (PeerConnectionClient.access$3900().type_none)
      {
        Log.I("PCRTCClient", "candidate type_none == true,do not send candidate:" + String.valueOf(this.candidate));
        return;
      }
      // the candidate type follows the "typ" token of the sdp line
      String[] parts = this.candidate.sdp.split(" ");
      String type = "";
      int i = 0;
      // Stopping one short of the end keeps parts[i + 1] in range. For example, "1 1 udp 5 x 9 typ
      // relay" splits into 8 tokens, "typ" is at index 6, and type becomes "relay". If "typ" is
      // absent or is the last token, type stays empty.
      while (i < parts.length - 1)
      {
        if ("typ".equals(parts[i]))
        {
          type = parts[(i + 1)];
          break;
        }
        i += 1;
      }
      // type starts as "" and split yields no null elements, so the switch on it cannot throw.
      switch (type)
      {
      case "host": 
        send = PeerConnectionClient.access$3900().type_host;
        break;
      case "prflx": 
        // peer-reflexive candidates are never sent
        send = false;
        break;
      case "relay": 
        send = PeerConnectionClient.access$3900().type_relay;
        break;
      case "srflx": 
        send = PeerConnectionClient.access$3900().type_srflx;
        break;
      default: 
        break;
      }
      // Only reached with candidateCut on; a false send ends the run after logging, so the
      // listener never sees the candidate.
      if (!send)
      {
        Log.D("PCRTCClient", "disable candidate typ=" + type);
        return;
      }
    }
    // Reached when candidateCut is off, or when the candidate's type is allowed.
    PeerConnectionClient.access$400(this.observer.this$0).onIceCandidate(this.candidate);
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
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$PCObserver$1.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$1.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
