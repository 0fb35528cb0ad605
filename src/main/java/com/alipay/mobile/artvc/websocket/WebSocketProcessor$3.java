/*
 * When the owning WebSocketProcessor's access$400 string is empty, this task logs "connect
 * mServerAddr invalid" and stops; otherwise it calls access$700 only if access$600 returns true.
 * Before doing anything, each entry point lets an installed patch take the call through
 * PatchProxy, each with its own key: run() uses "3", __run_stub uses "1" and the shared body uses
 * "2".
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$3
  implements Runnable_run__stub, Runnable
{
  /**
   * Static, so one value serves every instance; while it is null, no patch check is made and each
   * method runs its own code.
   */
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  
  public WebSocketProcessor$3(WebSocketProcessor processor)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        // afterSuper runs before the early return, which skips the plain assignment below.
        code.afterSuper(this);
        return;
      }
    }
    this.owner = processor;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // An empty value, as judged by ToolSet.isStrEmpty, ends the run after the log line, so neither
    // access$600 nor access$700 is reached.
    if (ToolSet.isStrEmpty(WebSocketProcessor.access$400(this.owner)))
    {
      Log.I(WebSocketProcessor.access$500(this.owner), "connect mServerAddr invalid");
      return;
    }
    if (WebSocketProcessor.access$600(this.owner)) {
      WebSocketProcessor.access$700(this.owner);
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
    // Example: sFlag 3 gives 3 & 2 = 2, so the call goes to DexAOPEntry; sFlag 1 gives 0 and the
    // body runs below. The exact-class test keeps any subclass on the direct path.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$3.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$3.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
