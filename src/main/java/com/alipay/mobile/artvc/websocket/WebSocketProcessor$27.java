/*
 * Builds an acknowledgement for one requestId. It fills a new AckReqInfo with that id and a
 * session id read from the processor, converts it to a string with ProtocolUtils, and hands the
 * string to a processor call with false as the second argument. Patch-hook and DexAOP gating work
 * as in the other Runnable classes here.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.AckReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class WebSocketProcessor$27
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirect;
  final WebSocketProcessor this$0;
  /**
   * The id being acknowledged. It is boxed only when passed to the hook in the constructor.
   */
  final long val$requestId;
  
  public WebSocketProcessor$27(WebSocketProcessor processor, long requestId)
  {
    if ($redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[] { processor, Long.valueOf(requestId) });
      if (code != null)
      {
        this.this$0 = ((WebSocketProcessor)code.getFieldValue(0));
        // On the hook path the value is unboxed from a Long. A null field value there throws a
        // NullPointerException.
        this.val$requestId = ((Long)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = processor;
    this.val$requestId = requestId;
  }
  
  private void __run_stub_private()
  {
    if (($redirect != null) && (PatchProxy.proxy(this, $redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // A new AckReqInfo is built on every run, so running the same instance twice produces two
    // separate requests carrying the same id.
    AckReqInfo info = new AckReqInfo();
    info.ackRequestId = this.val$requestId;
    info.sessionId = WebSocketProcessor.access$5200(this.this$0);
    String request = ProtocolUtils.convertAckReqInfo(info);
    WebSocketProcessor.access$5300(this.this$0, request, false);
  }
  
  public void __run_stub()
  {
    if (($redirect != null) && (PatchProxy.proxy(this, $redirect, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if (($redirect != null) && (PatchProxy.proxy(this, $redirect, "3", Void.TYPE).isSupported)) {
      return;
    }
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == WebSocketProcessor$27.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$27.class, this);
      return;
    }
    __run_stub_private();
  }
}
