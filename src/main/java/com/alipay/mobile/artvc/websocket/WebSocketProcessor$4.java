/*
 * Carries an owner and a boxed enableQuic flag captured at construction. When run, it logs the
 * flag, and only when the flag is non-null and true and the static access$800 check also passes,
 * it disconnects the object from access$900 if there is one and then calls access$1000 with the
 * tag "timeoutRunnable". In every other case the log line is its only effect. As in the other
 * runnables here, run() and __run_stub first let an installed patch take the call, and run() may
 * hand it to DexAOPEntry instead.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$4
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  /**
   * Boxed, so it may be null; the check below treats null the same as false.
   */
  final Boolean enableQuic;
  
  public WebSocketProcessor$4(WebSocketProcessor processor, Boolean enableQuic)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor, enableQuic});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        // Values come back by index in field order: 0 is the owner, 1 is enableQuic.
        this.enableQuic = (Boolean) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.owner = processor;
    this.enableQuic = enableQuic;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    Log.D(WebSocketProcessor.access$500(this.owner), "timeoutRunnable enableQuic=" + this.enableQuic);
    // The null test comes first so unboxing cannot throw; enableQuic null or FALSE skips the
    // block, and access$800 is only evaluated once the flag is true.
    if ((this.enableQuic != null) && (this.enableQuic.booleanValue()) && (WebSocketProcessor.access$800()))
    {
      // Disconnect is skipped when access$900 yields null, but access$1000 still runs afterwards.
      if (WebSocketProcessor.access$900(this.owner) != null) {
        WebSocketProcessor.access$900(this.owner).disconnect();
      }
      WebSocketProcessor.access$1000(this.owner, "timeoutRunnable");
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
    // Bit 0x2 of DexAOPCenter.sFlag together with an exact class match sends the call to
    // DexAOPEntry; otherwise the body runs directly below.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$4.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$4.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
