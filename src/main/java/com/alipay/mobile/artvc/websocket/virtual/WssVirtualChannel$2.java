/*
 * Adapts WssCallbackInterface events from one connection, identified by its index in a shared
 * connection list, onto the channel's handler. Each callback builds a Runnable carrying this
 * adapter and the event's arguments, reports its creation to DexAOPEntry, and posts it to the
 * HandlerWrapper obtained from the channel. Every event is therefore processed later, on that
 * handler, in posting order. The posted Runnables, not this class, decide whether the index is
 * current and whether the wrapped callback is reached. Each method first offers the call to
 * PatchProxy and skips its own body when the redirect handles it.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import android.support.annotation.NonNull;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssVirtualChannel$2 implements WssCallbackInterface {
   /**
    * Static and shared by all instances. Null means every method takes its normal path.
    */
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel channel;
   /**
    * The receiver that the posted tasks forward accepted events to.
    */
   final WssCallbackInterface callback;
   /**
    * This connection's position in wsConnList. Tasks compare it with the channel's current index
    * and use it to clear the slot.
    */
   final int index;
   /**
    * Shared with the channel; the close and error tasks write null into it at index.
    */
   final List wsConnList;

   public WssVirtualChannel$2(final WssVirtualChannel channel, final int index, final List wsConnList, final WssCallbackInterface callback) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         // The redirect receives the arguments in parameter order, but the fields come back as
         // channel, callback, index, list.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{channel, Integer.valueOf(index), wsConnList, callback});
         if(code != null) {
            this.channel = (WssVirtualChannel)code.getFieldValue(0);
            this.callback = (WssCallbackInterface)code.getFieldValue(1);
            this.index = ((Integer)code.getFieldValue(2)).intValue();
            this.wsConnList = (List)code.getFieldValue(3);
            code.afterSuper(this);
            return;
         }
      }

      this.channel = channel;
      this.index = index;
      this.wsConnList = wsConnList;
      this.callback = callback;
   }

   @Override
   public void onError(int errorCode, String errMsg, WssCondition condition) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         // Values in slots 0 to 2, their types in 3 to 5, and the void return in 6.
         Object[] args = new Object[7];
         args[0] = Integer.valueOf(errorCode);
         args[3] = Integer.TYPE;
         args[1] = errMsg;
         args[4] = String.class;
         args[2] = condition;
         args[5] = WssCondition.class;
         args[6] = Void.TYPE;
         if(PatchProxy.proxy(args, this, redirect, "1").isSupported) {
            return;
         }
      }

      // Nothing is decided here. The task reads channel state only when the handler runs it, so it
      // sees that later state, not the state when the event arrived.
      HandlerWrapper wrapper = WssVirtualChannel.access$500(this.channel);
      WssVirtualChannel$2$6 task = new WssVirtualChannel$2$6(this, errorCode, errMsg, condition);
      // The creation report comes before posting, so it always precedes any run of the task.
      DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
      wrapper.post(task);
   }

   @Override
   public void onSocketClose(WssCloseReasonType reason, String msg) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         // Two-argument layout: values in 0 and 1, types in 2 and 3, void return in 4.
         Object[] args = new Object[5];
         args[0] = reason;
         args[2] = WssCloseReasonType.class;
         args[1] = msg;
         args[3] = String.class;
         args[4] = Void.TYPE;
         if(PatchProxy.proxy(args, this, redirect, "2").isSupported) {
            return;
         }
      }

      HandlerWrapper wrapper = WssVirtualChannel.access$500(this.channel);
      WssVirtualChannel$2$4 task = new WssVirtualChannel$2$4(this, reason, msg);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
      wrapper.post(task);
   }

   @Override
   public void onSocketConnected() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
         HandlerWrapper wrapper = WssVirtualChannel.access$500(this.channel);
         // The connected task carries no event data and reads everything from this adapter.
         WssVirtualChannel$2$1 task = new WssVirtualChannel$2$1(this);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         wrapper.post(task);
      }
   }

   @Override
   public void onSocketError(String error) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(error, this, redirect, "4", String.class, Void.TYPE).isSupported) {
         HandlerWrapper wrapper = WssVirtualChannel.access$500(this.channel);
         // Also reached from the onError task for a retryable condition, which queues a second
         // task behind the one running.
         WssVirtualChannel$2$5 task = new WssVirtualChannel$2$5(this, error);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         wrapper.post(task);
      }
   }

   @Override
   public void onSocketMessage(String message) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(message, this, redirect, "5", String.class, Void.TYPE).isSupported) {
         HandlerWrapper wrapper = WssVirtualChannel.access$500(this.channel);
         WssVirtualChannel$2$3 task = new WssVirtualChannel$2$3(this, message);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         wrapper.post(task);
      }
   }

   @Override
   public void onSocketMessage(ByteBuffer buffer) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(buffer, this, redirect, "6", ByteBuffer.class, Void.TYPE).isSupported) {
         HandlerWrapper wrapper = WssVirtualChannel.access$500(this.channel);
         // The task keeps this same buffer reference until the handler runs it.
         WssVirtualChannel$2$2 task = new WssVirtualChannel$2$2(this, buffer);
         DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
         wrapper.post(task);
      }
   }

   @Override
   @NonNull
   public String toString() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", String.class);
         if(result.isSupported) {
            return (String)result.result;
         }
      }

      // Example: for index 2 the result is the default Object text followed by ",index=2".
      return super.toString() + ",index=" + this.index;
   }
}
