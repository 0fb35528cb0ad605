/*
 * Logs "leaveroom" under the tag "event@sig", converts the captured LeaveRoomReqInfo with
 * ProtocolUtils.convertLeaveRoomReqInfo, and passes the result to the owner's access$1200. Unlike
 * WebSocketProcessor$5 and $6, it does not clear access$1100 first, so whatever that collection
 * holds stays in place. run() and __run_stub each let an installed patch take the call first, and
 * run() may hand it to DexAOPEntry when bit 0x2 of DexAOPCenter.sFlag is set.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$7
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  /**
   * Read only when the task runs, by the conversion call.
   */
  final LeaveRoomReqInfo info;
  
  public WebSocketProcessor$7(WebSocketProcessor processor, LeaveRoomReqInfo info)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor, info});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        // Index 1 holds the request object; index 0 holds the owner.
        this.info = (LeaveRoomReqInfo) code.getFieldValue(1);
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
    // Uses a fixed tag rather than the owner's access$500 value, which the other runnables here
    // use for logging.
    Log.W("event@sig", "leaveroom");
    String str = ProtocolUtils.convertLeaveRoomReqInfo(this.info);
    // No access$1100 clear precedes this call, so its contents stay in place.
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
    // Example: sFlag 6 gives 6 & 2 = 2 and the proxy path is taken; sFlag 4 gives 0 and the body
    // runs directly.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$7.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$7.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
