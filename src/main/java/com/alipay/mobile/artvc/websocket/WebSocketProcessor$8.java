/*
 * Converts the captured PublishReqInfo with ProtocolUtils.convertPublishReqInfo and passes the
 * string to the owner's access$1200, with no logging and no clearing of access$1100 before the
 * call. The conversion runs at execution time on the stored reference. As in the other runnables
 * here, each entry point lets an installed patch take the call under its own key before the body
 * runs, and run() can hand the call to DexAOPEntry.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$8
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  /**
   * Held by reference and converted only when the task runs.
   */
  final PublishReqInfo info;
  
  public WebSocketProcessor$8(WebSocketProcessor processor, PublishReqInfo info)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor, info});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        this.info = (PublishReqInfo) code.getFieldValue(1);
        // The early return after afterSuper skips the plain assignments; index 0 is owner and
        // index 1 is info.
        code.afterSuper(this);
        return;
      }
    }
    this.owner = processor;
    this.info = info;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // The string goes straight to access$1200; nothing else in the owner is touched first.
    String str = ProtocolUtils.convertPublishReqInfo(this.info);
    WebSocketProcessor.access$1200(this.owner, str);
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
    // Bit 0x2 set and an exact class match send the call to DexAOPEntry; any other case runs
    // __run_stub_private below.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$8.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$8.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
