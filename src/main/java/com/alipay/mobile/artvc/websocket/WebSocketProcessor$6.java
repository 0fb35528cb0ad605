/*
 * Turns the captured JoinRoomReqInfo into a string with ProtocolUtils.convertJoinRoomReqInfo,
 * clears the collection from the owner's access$1100, and passes the string to access$1200,
 * logging "joinRoom post run" first. The steps follow the same order as WebSocketProcessor$5, so
 * both tasks empty access$1100 before handing over their string. Entry is through run() or
 * __run_stub; each lets an installed patch take the call before reaching __run_stub_private.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebSocketProcessor$6
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final WebSocketProcessor owner;
  /**
   * The join request read when the task runs; changes made to it before then appear in the
   * converted string.
   */
  final JoinRoomReqInfo info;
  
  public WebSocketProcessor$6(WebSocketProcessor processor, JoinRoomReqInfo info)
  {
    ChangeQuickRedirect redirect = $redirectTarget;
    if (redirect != null)
    {
      // an installed patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{processor, info});
      if (code != null)
      {
        this.owner = (WebSocketProcessor) code.getFieldValue(0);
        this.info = (JoinRoomReqInfo) code.getFieldValue(1);
        // afterSuper runs before the return, and the field values from indices 0 and 1 replace the
        // plain assignments.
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
    // The log line comes before conversion, so it is written even if convertJoinRoomReqInfo then
    // throws.
    Log.I(WebSocketProcessor.access$500(this.owner), "joinRoom post run");
    String str = ProtocolUtils.convertJoinRoomReqInfo(this.info);
    // access$1100 is emptied after conversion and before access$1200 receives the string.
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
    // Only an instance of exactly this class, with bit 0x2 set, is handed to DexAOPEntry; a
    // subclass or a clear bit runs the body below.
    if ((DexAOPCenter.sFlag & 0x2) != 0)
    {
      Class<?> runnableClass = getClass();
      
      if (runnableClass == WebSocketProcessor$6.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$6.class, this);
        return;
      }
    }
    __run_stub_private();
  }
}
