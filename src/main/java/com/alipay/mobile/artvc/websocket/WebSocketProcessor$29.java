/*
 * Retries the websocket link when run. It logs the current connection object and returns early if
 * a processor check says no restart is needed. If a connection exists and its server address
 * equals a processor address, that connection's connect is called again. Otherwise, including when
 * there is no connection at all, a processor method is called instead. Patch-hook and DexAOP
 * gating work as in the other Runnable classes here.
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

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class WebSocketProcessor$29
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirect;
  final WebSocketProcessor this$0;
  
  public WebSocketProcessor$29(WebSocketProcessor processor)
  {
    if ($redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[] { processor });
      if (code != null)
      {
        this.this$0 = ((WebSocketProcessor)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = processor;
  }
  
  private void __run_stub_private()
  {
    if (($redirect != null) && (PatchProxy.proxy(this, $redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    // String.valueOf logs "null" when there is no connection object.
    Log.D(WebSocketProcessor.access$500(this.this$0), "retry wss link " + String.valueOf(WebSocketProcessor.access$900(this.this$0)));
    // When this returns false, the retry ends after a single log line and nothing is reconnected.
    if (!WebSocketProcessor.access$600(this.this$0))
    {
      Log.D(WebSocketProcessor.access$500(this.this$0), "retry wss link:do not need restart " + String.valueOf(WebSocketProcessor.access$900(this.this$0)));
      return;
    }
    // The existing connection is reused only when the addresses match exactly. A changed address
    // or a missing connection takes the else branch.
    if ((WebSocketProcessor.access$900(this.this$0) != null) && (WebSocketProcessor.access$900(this.this$0).getServerAddr().equals(WebSocketProcessor.access$400(this.this$0)))) {
      WebSocketProcessor.access$900(this.this$0).connect();
    } else {
      WebSocketProcessor.access$700(this.this$0);
    }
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
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == WebSocketProcessor$29.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$29.class, this);
      return;
    }
    __run_stub_private();
  }
}
