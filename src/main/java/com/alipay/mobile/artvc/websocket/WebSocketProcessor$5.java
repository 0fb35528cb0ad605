/*
 * Builds a room-creation request string from the captured CreateRoomReqInfo with
 * ProtocolUtils.convertCreateRoomReqInfo, clears the collection returned by the owner's
 * access$1100, and then passes the string to access$1200. Conversion happens when the task runs,
 * not when it is built, so the string reflects the request object's state at run time. run() and
 * __run_stub each let an installed patch take the call first, under keys "3" and "1", and both end
 * in __run_stub_private, which has its own check under key "2".
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$5
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  /**
   * Captured reference only; it is read by the conversion step each time run executes.
   */
  final CreateRoomReqInfo reqInfo;
  
  public WebSocketProcessor$5(WebSocketProcessor processor, CreateRoomReqInfo reqInfo)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor, reqInfo});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        this.reqInfo = (CreateRoomReqInfo) code.getFieldValue(1);
        // Index 0 fills owner and index 1 fills reqInfo; the early return then skips the plain
        // assignments.
        code.afterSuper(this);
        return;
      }
    }
    this.owner = processor;
    this.reqInfo = reqInfo;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    String str = ProtocolUtils.convertCreateRoomReqInfo(this.reqInfo);
    // Clearing sits between conversion and the access$1200 call, so whatever access$1100 held is
    // gone before the new string is passed on.
    WebSocketProcessor.access$1100(this.owner).clear();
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
    // Example: sFlag 2 gives 2 & 2 = 2, so an instance of exactly this class goes to DexAOPEntry;
    // sFlag 0 runs the body directly.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$5.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$5.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
