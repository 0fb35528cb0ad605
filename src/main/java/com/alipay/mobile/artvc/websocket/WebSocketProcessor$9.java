/*
 * Passes the msg field of a captured ProtocalMessage, unchanged, to the owner's access$1200.
 * Unlike WebSocketProcessor$5 through $8, it calls no ProtocolUtils conversion, so the message
 * text must already be in its final form. As in the other runnables here, run() and __run_stub
 * each let an installed patch take the call first, and run() may route it through DexAOPEntry.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$9
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  /**
   * Its msg field is read when the task runs, not when the task is built.
   */
  final ProtocalMessage protocalMessage;
  
  public WebSocketProcessor$9(WebSocketProcessor processor, ProtocalMessage message)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor, message});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        // Index 0 fills owner and index 1 fills protocalMessage; afterSuper runs before the
        // return.
        this.protocalMessage = (ProtocalMessage) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.owner = processor;
    this.protocalMessage = message;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // A null message given to the constructor causes a NullPointerException here, at run time, not
    // at construction.
    WebSocketProcessor.access$1200(this.owner, this.protocalMessage.msg);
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
    // Example: sFlag 2 gives 2 & 2 = 2 and the call goes to DexAOPEntry; sFlag 0 runs the body
    // directly.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$9.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$9.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
