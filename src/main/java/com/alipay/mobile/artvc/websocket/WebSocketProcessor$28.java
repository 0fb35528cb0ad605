/*
 * Receives transport websocket events and feeds them into the processor. Each callback first
 * checks a processor value and, when it is null, logs and ignores the event. The close, connect
 * and socket-error callbacks also remove a pending processor runnable from its handler. One shared
 * processor call records the event code and text. Text messages go to handleRecvMsg; binary
 * messages are copied, decompressed, decoded as UTF-8 and sent through the text path.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.artvc.websocket.virtual.WssCloseReasonType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class WebSocketProcessor$28
  implements WssCallbackInterface
{
  public static ChangeQuickRedirect $redirect;
  final WebSocketProcessor this$0;
  
  public WebSocketProcessor$28(WebSocketProcessor processor)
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
  
  @Override
  public void onError(int errorCode, String errorMessage, WssCallbackInterface.WssCondition condition)
  {
    if (($redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(errorCode), errorMessage, condition, Integer.TYPE, String.class, WssCallbackInterface.WssCondition.class, Void.TYPE }, this, $redirect, "1").isSupported)) {
      return;
    }
    // Checked before anything is recorded. The close and socket-error callbacks do the opposite
    // and record first.
    if (WebSocketProcessor.access$6500(this.this$0) == null)
    {
      Log.I(WebSocketProcessor.access$500(this.this$0), "onError wss已经过期");
      return;
    }
    WebSocketProcessor.access$5800(this.this$0, errorCode, errorMessage);
    // A null flag counts as true, so retryable and warning errors are held back unless the flag is
    // explicitly false. For example, WARNING with a null flag logs and returns. Any other
    // condition always goes on to the report below.
    if (((WebSocketProcessor.access$6600(this.this$0) == null) || (WebSocketProcessor.access$6600(this.this$0).booleanValue())) && ((condition == WssCallbackInterface.WssCondition.ERROR_CAN_RETRY) || (condition == WssCallbackInterface.WssCondition.WARNING)))
    {
      Log.W(WebSocketProcessor.access$500(this.this$0), "do not report onerror. errorCode=" + errorCode + " errMsg=" + errorMessage);
      if (WebSocketProcessor.access$6700(this.this$0) != null) {
        Log.W("debug", "wss连接失败，可能重试，不回调," + errorMessage);
      }
      return;
    }
    // The original code and message are kept only inside the text; the code passed upward is
    // always -1004.
    WebSocketProcessor.access$6800(this.this$0).onError(-1004, "errorCode=" + errorCode + " errMsg=" + errorMessage);
  }
  
  @Override
  public void onSocketClose(WssCloseReasonType reasonType, String reason)
  {
    if (($redirect != null) && (PatchProxy.proxy(new Object[] { reasonType, reason, WssCloseReasonType.class, String.class, Void.TYPE }, this, $redirect, "2").isSupported)) {
      return;
    }
    Log.D(WebSocketProcessor.access$500(this.this$0), "onWebSocketClose, " + reasonType + ", " + reason);
    // Done before the null check, so the pending runnable is removed even when the event is then
    // ignored.
    WebSocketProcessor.access$200(this.this$0).removeCallbacks(WebSocketProcessor.access$100(this.this$0));
    // Recorded before the null check, so the close is recorded even when this method returns early
    // below.
    WebSocketProcessor.access$5800(this.this$0, WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, reason + ";code=" + reasonType);
    if (WebSocketProcessor.access$6000(this.this$0) == null)
    {
      Log.I(WebSocketProcessor.access$500(this.this$0), "onSocketClose wss已经过期");
      return;
    }
    // When this check returns true, the close is not reported further. The socket-error callback
    // uses the same check with its own error text.
    if (WebSocketProcessor.access$1000(this.this$0, "onSocketClose")) {
      return;
    }
    WebSocketProcessor.access$6100(this.this$0, WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, reason + ";code=" + reasonType);
  }
  
  @Override
  public void onSocketConnected()
  {
    if (($redirect != null) && (PatchProxy.proxy(this, $redirect, "3", Void.TYPE).isSupported)) {
      return;
    }
    Log.D(WebSocketProcessor.access$500(this.this$0), "onWebSocketConnected");
    // The global status moves forward only from Init, so a status already past Init is left
    // unchanged by later connects.
    if (StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus == SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusInit) {
      StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusWSSConnected;
    }
    WebSocketProcessor.access$200(this.this$0).removeCallbacks(WebSocketProcessor.access$100(this.this$0));
    // Cleared both before and after the null check, so the flag is reset even when the event is
    // ignored.
    WebSocketProcessor.access$5402(this.this$0, false);
    if (WebSocketProcessor.access$5500(this.this$0) == null)
    {
      Log.I(WebSocketProcessor.access$500(this.this$0), "onSocketConnected wss已经过期");
      return;
    }
    // Only the first successful connect time is stored; later connects leave it unchanged once it
    // is valid.
    if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT)) {
      StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT = System.currentTimeMillis();
    }
    Log.I("stats|wssConnected", "" + System.currentTimeMillis());
    WebSocketProcessor.access$5402(this.this$0, false);
    // The connected event is recorded only when the state was already 3 before this call and
    // another processor value is not -1. The state is then set to 3 in every case.
    if ((WebSocketProcessor.access$5600(this.this$0) == 3) && (WebSocketProcessor.access$5700(this.this$0) != -1L)) {
      WebSocketProcessor.access$5800(this.this$0, WssCallbackInterface.SocketCode.SOCKET_CONNECTED.value, "");
    }
    // Set before the next call, so that call already sees the state as 3.
    WebSocketProcessor.access$5602(this.this$0, 3);
    WebSocketProcessor.access$5900(this.this$0);
  }
  
  @Override
  public void onSocketError(String message)
  {
    if (($redirect != null) && (PatchProxy.proxy(message, this, $redirect, "4", String.class, Void.TYPE).isSupported)) {
      return;
    }
    Log.D(WebSocketProcessor.access$500(this.this$0), "onWebSocketError message=" + message);
    WebSocketProcessor.access$200(this.this$0).removeCallbacks(WebSocketProcessor.access$100(this.this$0));
    WebSocketProcessor.access$5800(this.this$0, WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
    if (WebSocketProcessor.access$6400(this.this$0) == null)
    {
      Log.I(WebSocketProcessor.access$500(this.this$0), "onSocketError wss已经过期");
      return;
    }
    // When this check returns true, the error is not reported further.
    if (WebSocketProcessor.access$1000(this.this$0, message)) {
      return;
    }
    WebSocketProcessor.access$6100(this.this$0, WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
  }
  
  @Override
  public void onSocketMessage(String message)
  {
    if (($redirect != null) && (PatchProxy.proxy(message, this, $redirect, "5", String.class, Void.TYPE).isSupported)) {
      return;
    }
    if (WebSocketProcessor.access$6300(this.this$0) == null)
    {
      Log.I(WebSocketProcessor.access$500(this.this$0), "onSocketMessage wss已经过期");
      return;
    }
    // Runs only while the processor value above is non-null; parsing and dispatch then happen
    // inside handleRecvMsg.
    this.this$0.handleRecvMsg(message);
  }
  
  @Override
  public void onSocketMessage(ByteBuffer buffer)
  {
    if (($redirect != null) && (PatchProxy.proxy(buffer, this, $redirect, "6", ByteBuffer.class, Void.TYPE).isSupported)) {
      return;
    }
    if (WebSocketProcessor.access$6200(this.this$0) == null)
    {
      Log.I(WebSocketProcessor.access$500(this.this$0), "onSocketMessage wss已经过期");
      return;
    }
    if (buffer != null)
    {
      // Copies capacity bytes starting at arrayOffset and ignores position and limit. For example,
      // offset 4 and capacity 10 copy array indices 4 through 13.
      byte[] bytes = Arrays.copyOfRange(buffer.array(), buffer.arrayOffset(), buffer.capacity() + buffer.arrayOffset());
      try
      {
        // If decompression fails, the exception is logged and the raw copied bytes are decoded
        // instead.
        bytes = this.this$0.decompress(bytes);
      }
      catch (Exception e)
      {
        Log.E(WebSocketProcessor.access$500(this.this$0), "onSocketMessage:" + e.getMessage());
        Log.E(WebSocketProcessor.access$500(this.this$0), ToolSet.getStackTraceString(e));
      }
      String message = new String(bytes, Charset.forName("UTF-8"));
      Log.D(WebSocketProcessor.access$500(this.this$0), "form byte:");
      // Goes through the text overload, which repeats the null check and then calls handleRecvMsg.
      onSocketMessage(message);
    }
  }
}
