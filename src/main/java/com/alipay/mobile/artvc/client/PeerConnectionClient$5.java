/*
 * TimerTask whose firing does no client work on the timer thread itself. Instead, it builds a new
 * PeerConnectionClient$5$1, reports that Runnable to DexAOPEntry, and submits it to the executor
 * returned by PeerConnectionClient.access$600(). There the task calls access$500 on the client.
 * run chooses between the DexAOP Runnable proxy and a direct call of the body, after first
 * offering the call to PatchProxy.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionClient$5
  extends TimerTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final PeerConnectionClient peerConnectionClient;
  
  public PeerConnectionClient$5(PeerConnectionClient peerConnectionClient)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {peerConnectionClient});
      if (code != null)
      {
        this.peerConnectionClient = (PeerConnectionClient) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.peerConnectionClient = peerConnectionClient;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Looked up on every firing, so the executor returned at that moment receives the task.
    ExecutorService executor = PeerConnectionClient.access$600();
    // A fresh task is made per firing, so firings share nothing except the client.
    PeerConnectionClient$5$1 task = new PeerConnectionClient$5$1(this);
    // The creation notice comes before the submit, so DexAOP sees the task before it is handed to
    // the executor.
    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
    DexAOPEntry.executorExecuteProxy(executor, task);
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
    if (((0x2 & DexAOPCenter.sFlag) != 0) && (getClass() == PeerConnectionClient$5.class)) {
      DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$5.class, this);
    } else {
      __run_stub_private();
    }
  }
}
