/*
 * Runnable that passes an array of removed ICE candidates to onIceCandidatesRemoved on the
 * listener returned by access$400. Unlike the candidate runnable beside it, this one consults no
 * config and filters nothing: the array given to the constructor goes on unchanged. The
 * constructor, run() and __run_stub() each defer to PatchProxy while $redirectTarget is set and
 * its result allows.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.IceCandidate;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class PeerConnectionClient$PCObserver$2
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final PeerConnectionClient.PCObserver observer;
  /**
   * The constructor stores the reference as received and does not check it for null or emptiness.
   */
  final IceCandidate[] candidates;
  
  public PeerConnectionClient$PCObserver$2(PeerConnectionClient.PCObserver observer, IceCandidate[] candidates)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { observer, candidates });
      if (code != null)
      {
        this.observer = (PeerConnectionClient.PCObserver)code.getFieldValue(0);
        this.candidates = (IceCandidate[])code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.observer = observer;
    this.candidates = candidates;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // The listener is looked up through access$400 when the body runs, not when the runnable is
    // built.
    PeerConnectionClient.access$400(this.observer.this$0).onIceCandidatesRemoved(this.candidates);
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
    // With bit 0x2 set, an exact PeerConnectionClient$PCObserver$2 goes through DexAOPEntry; other
    // cases run the body here.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == PeerConnectionClient$PCObserver$2.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$2.class, this);
        return;
      }
      __run_stub_private();
      return;
    }
    __run_stub_private();
  }
}
