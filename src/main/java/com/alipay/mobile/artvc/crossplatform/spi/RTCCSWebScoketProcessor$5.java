/*
 * A WssCallbackInterface implementation that turns socket events into calls on the owning
 * RTCCSWebScoketProcessor. On connect, it cancels the access$700 task on the access$800 handler,
 * records first-connect statistics and reports Connected through access$1300. On close or error,
 * it cancels the same task, calls access$1200 with a socket code and message, then asks access$500
 * whether to report a status or fall through to access$1400. Text messages are posted to the
 * handler as $5$1 tasks. Binary frames are decompressed, decoded as UTF-8 and routed into the text
 * path.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.virtual.WssCallbackInterface;
import com.alipay.mobile.artvc.websocket.virtual.WssCloseReasonType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSWebScoketProcessor$5 implements WssCallbackInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSWebScoketProcessor this$0;
    
    public RTCCSWebScoketProcessor$5(final RTCCSWebScoketProcessor this$0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (RTCCSWebScoketProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }
    
    /**
     * Always calls access$1200 with the raw code and text first. When access$1600 is true and the
     * condition is ERROR_CAN_RETRY or WARNING, it only logs warnings and returns, so no
     * Unavailable status goes out for a failure that may still be retried. Any other condition, or
     * access$1600 false, reports Unavailable.
     */
    @Override
    public void onError(int errorCode, String errMsg, WssCallbackInterface.WssCondition condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Redirect argument layout: slots 0 to 2 hold errorCode, errMsg and condition, slots 3
            // to 5 hold their declared types, and slot 6 holds the return type void.
            Object[] args = new Object[7];
            args[0] = errorCode;
            args[3] = int.class;
            args[1] = errMsg;
            args[4] = String.class;
            args[2] = condition;
            args[5] = WssCallbackInterface.WssCondition.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        RTCCSWebScoketProcessor.access$1200(this.this$0, errorCode, errMsg);
        if (RTCCSWebScoketProcessor.access$1600(this.this$0) && (condition == WssCallbackInterface.WssCondition.ERROR_CAN_RETRY || condition == WssCallbackInterface.WssCondition.WARNING)) {
            Log.W(RTCCSWebScoketProcessor.access$100(this.this$0), "do not report onerror. errorCode=" + errorCode + " errMsg=" + errMsg);
            Log.W("debug", "wss\u8fde\u63a5\u5931\u8d25\uff0c\u53ef\u80fd\u91cd\u8bd5\uff0c\u4e0d\u56de\u8c03," + errMsg);
            return;
        }
        RTCCSWebScoketProcessor.access$1300(this.this$0, RTCCSWebScoketProcessor.NetConnectStatus.Unavailable);
    }
    
    /**
     * Cancels the access$700 task, then reports SOCKET_CLOSE with errMsg extended by ";code=" and
     * the close type. For example, "bye" becomes "bye;code=" followed by the type's string form. A
     * true result from access$500 (label "onSocketClose") reports Disconnected and returns. A
     * false result sends the same code and text to access$1400 instead.
     */
    @Override
    public void onSocketClose(WssCloseReasonType type, String errMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout here: slots 0 and 1 hold the values, slots 2 and 3 their types, and slot 4
            // the return type.
            Object[] args = new Object[5];
            args[0] = type;
            args[2] = WssCloseReasonType.class;
            args[1] = errMsg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "onWebSocketClose, " + type + ", " + errMsg);
        RTCCSWebScoketProcessor.access$800(this.this$0).removeCallbacks(RTCCSWebScoketProcessor.access$700(this.this$0));
        RTCCSWebScoketProcessor.access$1200(this.this$0, WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, errMsg + ";code=" + type);
        if (RTCCSWebScoketProcessor.access$500(this.this$0, "onSocketClose")) {
            RTCCSWebScoketProcessor.access$1300(this.this$0, RTCCSWebScoketProcessor.NetConnectStatus.Disconnected);
            return;
        }
        RTCCSWebScoketProcessor.access$1400(this.this$0, WssCallbackInterface.SocketCode.SOCKET_CLOSE.value, errMsg + ";code=" + type);
    }
    
    @Override
    public void onSocketConnected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "onWebSocketConnected");
        // The call-establish status moves only from Init to WSSConnected. Any other status is left
        // untouched, so a reconnect does not overwrite it.
        if (StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus == SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusInit) {
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusWSSConnected;
        }
        RTCCSWebScoketProcessor.access$800(this.this$0).removeCallbacks(RTCCSWebScoketProcessor.access$700(this.this$0));
        RTCCSWebScoketProcessor.access$902(this.this$0, false);
        // fstWssSucT is stamped only while isInvalid reports it unset, so it keeps the time of the
        // first successful connect.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstWssSucT = System.currentTimeMillis();
        }
        Log.I("stats|wssConnected", "" + System.currentTimeMillis());
        RTCCSWebScoketProcessor.access$902(this.this$0, false);
        // access$1200 hears SOCKET_CONNECTED only when access$1000 already returns 3 and
        // access$1100 is not -1. access$1002 then stores 3, so any later connect meets the first
        // half of this check.
        if (RTCCSWebScoketProcessor.access$1000(this.this$0) == 3 && RTCCSWebScoketProcessor.access$1100(this.this$0) != -1L) {
            RTCCSWebScoketProcessor.access$1200(this.this$0, WssCallbackInterface.SocketCode.SOCKET_CONNECTED.value, "");
        }
        RTCCSWebScoketProcessor.access$1002(this.this$0, 3);
        // Connected is reported last, after the handler task is cancelled and the access$902 and
        // access$1002 updates are made.
        RTCCSWebScoketProcessor.access$1300(this.this$0, RTCCSWebScoketProcessor.NetConnectStatus.Connected);
    }
    
    /**
     * Same sequence as onSocketClose, but with SOCKET_ERROR: cancel the access$700 task and call
     * access$1200. The error text itself is then the label given to access$500. True reports
     * Unavailable; false forwards the code and text to access$1400.
     */
    @Override
    public void onSocketError(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "onWebSocketError message=" + message);
        RTCCSWebScoketProcessor.access$800(this.this$0).removeCallbacks(RTCCSWebScoketProcessor.access$700(this.this$0));
        RTCCSWebScoketProcessor.access$1200(this.this$0, WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
        if (RTCCSWebScoketProcessor.access$500(this.this$0, message)) {
            RTCCSWebScoketProcessor.access$1300(this.this$0, RTCCSWebScoketProcessor.NetConnectStatus.Unavailable);
            return;
        }
        RTCCSWebScoketProcessor.access$1400(this.this$0, WssCallbackInterface.SocketCode.SOCKET_ERROR.value, message);
    }
    
    /**
     * Does no parsing in the callback. Each message becomes a new $5$1 task posted to the
     * access$800 handler, which runs access$1500 on it.
     */
    @Override
    public void onSocketMessage(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "5", String.class, void.class).isSupported) {
            return;
        }
        HandlerWrapper handler = RTCCSWebScoketProcessor.access$800(this.this$0);
        RTCCSWebScoketProcessor$5$1 handleTask = new RTCCSWebScoketProcessor$5$1(this, message);
        // DexAOPEntry is notified of the new Runnable before the task is posted.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(handleTask);
        handler.post(handleTask);
    }
    
    @Override
    public void onSocketMessage(ByteBuffer bytebuffer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bytebuffer, this, redirect, "6", ByteBuffer.class, void.class).isSupported) {
            return;
        }
        // A null buffer is dropped without any log or callback.
        if (bytebuffer != null) {
            // Copies capacity() bytes starting at arrayOffset() from the backing array, ignoring
            // position and limit. For example, offset 4 and capacity 10 copy array indices 4
            // through 13. array() needs a buffer backed by an accessible array.
            byte[] compressedByte = Arrays.copyOfRange(bytebuffer.array(), bytebuffer.arrayOffset(), bytebuffer.capacity() + bytebuffer.arrayOffset());
            try {
                // If decompress throws, the error is logged and compressedByte keeps the raw
                // copied bytes. Those undecompressed bytes are still decoded and delivered below.
                compressedByte = this.this$0.decompress(compressedByte);
            }
            catch (Exception ex) {
                Log.E(RTCCSWebScoketProcessor.access$100(this.this$0), "onSocketMessage:" + ex.getMessage());
                Log.E(RTCCSWebScoketProcessor.access$100(this.this$0), ToolSet.getStackTraceString(ex));
            }
            // Decoded as UTF-8 and fed into onSocketMessage(String), which posts the text to the
            // handler like any text frame.
            String msg = new String(compressedByte, Charset.forName("UTF-8"));
            Log.D(RTCCSWebScoketProcessor.access$100(this.this$0), "form byte:");
            this.onSocketMessage(msg);
        }
    }
}
