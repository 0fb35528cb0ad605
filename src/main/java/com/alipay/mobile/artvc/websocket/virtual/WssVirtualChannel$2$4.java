/*
 * Runnable that handles a close event for one indexed connection on the channel's handler thread.
 * While the channel is connecting, it clears this connection's slot in the shared list and
 * continues only if the channel's check of that list returns true. Otherwise it continues only for
 * the current index. When it continues, it passes the reason and text to the channel and, if the
 * call with code 6 returns true, sets CLOSED and forwards onSocketClose.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssVirtualChannel$2$4 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel$2 outer;
   final String val$msg;
   final WssCloseReasonType val$reason;

   public WssVirtualChannel$2$4(final WssVirtualChannel$2 outer, final WssCloseReasonType reason, final String msg) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, reason, msg});
         if(code != null) {
            this.outer = (WssVirtualChannel$2)code.getFieldValue(0);
            this.val$reason = (WssCloseReasonType)code.getFieldValue(1);
            this.val$msg = (String)code.getFieldValue(2);
            code.afterSuper(this);
            return;
         }
      }

      this.outer = outer;
      this.val$reason = reason;
      this.val$msg = msg;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         // While connecting, the current-index test is not applied; the list check decides
         // instead.
         if(this.outer.channel.isConnecting()) {
            // An empty list is left alone. For a non-empty list, set throws
            // IndexOutOfBoundsException if index is not below its size.
            if(!this.outer.wsConnList.isEmpty()) {
               // Example: with three connections and index 1 closing, the list becomes [c0, null,
               // c2] before the check.
               this.outer.wsConnList.set(this.outer.index, null);
            }

            // A false result ends the task with no state change and no callback.
            if(!WssVirtualChannel.access$700(this.outer.channel, this.outer.wsConnList)) {
               return;
            }
         } else if(WssVirtualChannel.access$200(this.outer.channel).intValue() != this.outer.index) {
            return;
         }

         WssVirtualChannel.access$000(this.outer.channel, "WssVirtualChannel", "onSocketClose code=" + this.val$reason + " msg=" + this.val$msg);
         // CLOSED is set and the callback runs only when this returns true. A false result leaves
         // both untouched.
         if(WssVirtualChannel.access$300(this.outer.channel, 6)) {
            WssVirtualChannel.access$402(this.outer.channel, WssVirtualChannel.WebSocketConnectionState.CLOSED);
            this.outer.callback.onSocketClose(this.val$reason, this.val$msg);
         }

      }
   }

   public void __run_stub() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
         this.__run_stub_private();
      }
   }

   @Override
   public void run() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
         if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == WssVirtualChannel$2$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$4.class, this);
         } else {
            this.__run_stub_private();
         }
      }
   }
}
