/*
 * Runnable that makes sure an RTCCSViewManager has an ARTVCViewHandler before a wrapped task runs.
 * Its private body checks access$000 on the manager and creates a handler, storing it through
 * access$002, only when that check returns null. It then calls the captured runnable. run() and
 * __run_stub reach that body after the same PatchProxy check, and run() also after the DexAOP
 * proxy check used by the other Runnables here. So the wrapped task never runs when a patch claims
 * the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCViewHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSViewManager$2
  implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub
{

  public static ChangeQuickRedirect changeQuickRedirect;
  final RTCCSViewManager manager;
  final Runnable val$runnable;

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
      return;
    // create the view handler lazily before running the task
    if (RTCCSViewManager.access$000(this.manager) == null)
    {
      ARTVCViewHandler handler = new ARTVCViewHandler();
      RTCCSViewManager.access$002(this.manager, handler);
    }
    // Runs after the handler check, so the wrapped task always finds a handler in place; a handler
    // that was already present is reused, not replaced.
    this.val$runnable.run();
  }

  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return;

    __run_stub_private();
  }

  public RTCCSViewManager$2(RTCCSViewManager manager, Runnable runnable)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // With a patch's ConstructorCode, field 0 becomes manager and field 1 becomes val$runnable;
      // otherwise both come straight from the arguments.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager, runnable });
      if (code != null)
      {
        this.manager = ((RTCCSViewManager)code.getFieldValue(0));
        this.val$runnable = ((Runnable)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.manager = manager;
    this.val$runnable = runnable;
  }

  @Override
  public void run()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      return;
    // Bit 0x2 of DexAOPCenter.sFlag is read on every run, not cached, so turning the flag on or
    // off takes effect on the next call.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      if (getClass() == RTCCSViewManager$2.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$2.class, this);
        return;
      }
    }
    
    __run_stub_private();
  }
}
