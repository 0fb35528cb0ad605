/*
 * Handles one received text message on a worker thread. It logs the message and parses it as JSON.
 * It drops the message if a processor value is null or if the processor reports its requestId as a
 * duplicate. Otherwise the integer "opcmd" field selects one processor handler, which gets the raw
 * message string. After that branch, the requestId goes to one more processor call, and eleven of
 * the opcmds also get a second requestId call. Any exception is logged and swallowed.
 */
package com.alipay.mobile.artvc.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.transfer.OpcmdsUtil;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class WebSocketProcessor$26
  implements Runnable_run__stub, Runnable
{
  /**
   * Shared by all instances. While it is null, every method skips the proxy check and runs its own
   * body.
   */
  public static ChangeQuickRedirect $redirect;
  final WebSocketProcessor this$0;
  /**
   * Each handler receives this raw text rather than the parsed JSONObject, so handlers parse it
   * again themselves.
   */
  final String val$message;
  
  /**
   * When the hook returns a ConstructorCode, both fields are taken from it instead of the
   * arguments, and the plain assignments below are skipped.
   */
  public WebSocketProcessor$26(WebSocketProcessor processor, String message)
  {
    if ($redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[] { processor, message });
      if (code != null)
      {
        this.this$0 = ((WebSocketProcessor)code.getFieldValue(0));
        this.val$message = ((String)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = processor;
    this.val$message = message;
  }
  
  private void __run_stub_private()
  {
    // If the hook reports the call as supported, nothing in this body runs: no logging, no
    // dispatch and no requestId calls.
    if (($redirect != null) && (PatchProxy.proxy(this, $redirect, "2", Void.TYPE).isSupported)) {
      return;
    }
    Log.D(WebSocketProcessor.access$500(this.this$0), "handleRecvMsg message=" + this.val$message);
    try
    {
      // This is checked before parsing, so malformed JSON is also dropped quietly here instead of
      // reaching the exception logging.
      if (WebSocketProcessor.access$1400(this.this$0) == null)
      {
        Log.D(WebSocketProcessor.access$500(this.this$0), "handleRecvMsg signalReceiver is null");
        return;
      }
      JSONObject json = JSON.parseObject(this.val$message);
      // getInteger returns null when "opcmd" is absent. Unboxing that into int throws a
      // NullPointerException, which lands in the catch and skips every handler and both requestId
      // calls.
      int opcmd = json.getInteger("opcmd");
      // getLongValue gives 0 when the key is missing, so all messages without a requestId share id
      // 0 for the duplicate check and the calls below.
      long requestId = json.getLongValue("requestId");
      // A duplicate returns before any handler and before both requestId calls.
      if (WebSocketProcessor.access$1500(this.this$0, requestId))
      {
        Log.I(WebSocketProcessor.access$500(this.this$0), "isDuplicate msg=" + this.val$message);
        return;
      }
      // only some opcmds get the extra call after being handled
      boolean followUp = false;
      // Each opcmd value is distinct, so at most one branch runs per message and the order of the
      // chain does not change the result.
      if (1070 == opcmd) {
        WebSocketProcessor.access$1600(this.this$0, this.val$message);
      } else if (1258 == opcmd) {
        WebSocketProcessor.access$1700(this.this$0, this.val$message);
      } else if (1002 == opcmd) {
        WebSocketProcessor.access$1800(this.this$0, this.val$message);
      } else if (1004 == opcmd) {
        WebSocketProcessor.access$1900(this.this$0, this.val$message);
      } else if (1006 == opcmd) {
        WebSocketProcessor.access$2000(this.this$0, this.val$message);
      } else if (1008 == opcmd) {
        WebSocketProcessor.access$2100(this.this$0, this.val$message);
      } else if (1010 == opcmd) {
        WebSocketProcessor.access$2200(this.this$0, this.val$message);
      } else if (1012 == opcmd) {
        WebSocketProcessor.access$2300(this.this$0, this.val$message);
      } else if (1014 == opcmd) {
        WebSocketProcessor.access$2400(this.this$0, this.val$message);
      } else if (1016 == opcmd) {
        WebSocketProcessor.access$2500(this.this$0, this.val$message);
      } else if (1018 == opcmd) {
        WebSocketProcessor.access$2600(this.this$0, this.val$message);
      } else if (1022 == opcmd) {
        WebSocketProcessor.access$2700(this.this$0, this.val$message);
      } else if (1024 == opcmd) {
        WebSocketProcessor.access$2800(this.this$0, this.val$message);
      } else if (1026 == opcmd) {
        WebSocketProcessor.access$2900(this.this$0, this.val$message);
      } else if (1028 == opcmd) {
        WebSocketProcessor.access$3000(this.this$0, this.val$message);
      } else if (1238 == opcmd) {
        WebSocketProcessor.access$3100(this.this$0, this.val$message);
      } else if (1222 == opcmd) {
        WebSocketProcessor.access$3200(this.this$0, this.val$message);
        followUp = true;
      } else if (1224 == opcmd) {
        WebSocketProcessor.access$3300(this.this$0, this.val$message);
        followUp = true;
      } else if (1226 == opcmd) {
        WebSocketProcessor.access$3400(this.this$0, this.val$message);
        followUp = true;
      } else if (1228 == opcmd) {
        WebSocketProcessor.access$3500(this.this$0, this.val$message);
        followUp = true;
      } else if (1230 == opcmd) {
        WebSocketProcessor.access$3600(this.this$0, this.val$message);
        followUp = true;
      } else if (1232 == opcmd) {
        WebSocketProcessor.access$3700(this.this$0, this.val$message);
        followUp = true;
      } else if (1234 == opcmd) {
        WebSocketProcessor.access$3800(this.this$0, this.val$message);
        followUp = true;
      } else if (1236 == opcmd) {
        WebSocketProcessor.access$3900(this.this$0, this.val$message);
        followUp = true;
      } else if (1240 == opcmd) {
        WebSocketProcessor.access$4000(this.this$0, this.val$message);
        followUp = true;
      } else if (1202 == opcmd) {
        WebSocketProcessor.access$4100(this.this$0, this.val$message);
      } else if (1204 == opcmd) {
        WebSocketProcessor.access$4200(this.this$0, this.val$message);
      } else if (1206 == opcmd) {
        WebSocketProcessor.access$4300(this.this$0, this.val$message);
      } else if (1208 == opcmd) {
        WebSocketProcessor.access$4400(this.this$0, this.val$message);
      } else if (1210 == opcmd) {
        WebSocketProcessor.access$4500(this.this$0, this.val$message);
      } else if (1242 == opcmd) {
        WebSocketProcessor.access$4600(this.this$0, this.val$message);
        followUp = true;
      } else if (1030 == opcmd) {
        WebSocketProcessor.access$4700(this.this$0, this.val$message);
      } else if (1244 == opcmd) {
        WebSocketProcessor.access$4800(this.this$0, this.val$message);
        followUp = true;
      } else if (!OpcmdsUtil.isOpcmdExist(opcmd)) {
        WebSocketProcessor.access$4900(this.this$0, this.val$message);
      }
      // Reached by every non-duplicate message that parsed without an exception, whichever branch
      // ran. For example, opcmd 1070 runs its handler, then this call, and stops.
      WebSocketProcessor.access$5000(this.this$0, requestId);
      // For example, opcmd 1222 runs its handler, then the call above, then this one, both with
      // the same requestId.
      if (followUp) {
        WebSocketProcessor.access$5100(this.this$0, requestId);
      }
    }
    catch (Exception e)
    {
      // If parsing or a handler fails, the stack trace, the message and the exception text are
      // logged and nothing is rethrown. Any requestId calls after the failing step do not run.
      Log.E(WebSocketProcessor.access$500(this.this$0), ToolSet.getStackTraceString(e));
      Log.E(WebSocketProcessor.access$500(this.this$0), "handleRecvMsg msg = " + this.val$message);
      Log.E(WebSocketProcessor.access$500(this.this$0), "handleRecvMsg exp=" + e.toString());
    }
  }
  
  /**
   * Runs the same body as run but without the DexAOP routing. Each entry point passes its own id
   * to the hook.
   */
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
    // This path applies only when bit 0x2 of sFlag is set and the object is exactly this class. A
    // subclass, or a cleared bit, runs the body directly.
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == WebSocketProcessor$26.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$26.class, this);
      return;
    }
    __run_stub_private();
  }
}
