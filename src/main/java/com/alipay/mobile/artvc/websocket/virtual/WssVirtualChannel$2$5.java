/*
 * Runnable that handles a socket error for one indexed connection on the channel's handler thread,
 * following the same gate as the close task. While connecting, it nulls this connection's slot and
 * proceeds only if the channel's list check returns true. Otherwise it proceeds only for the
 * current index. It then passes the error text to the channel and, if the call with code 5 returns
 * true, sets ERROR and forwards onSocketError.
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
public class WssVirtualChannel$2$5 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel$2 outer;
   final String val$error;

   public WssVirtualChannel$2$5(final WssVirtualChannel$2 outer, final String error) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, error});
         if(code != null) {
            this.outer = (WssVirtualChannel$2)code.getFieldValue(0);
            this.val$error = (String)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.outer = outer;
      this.val$error = error;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         // While connecting, the list check replaces the current-index test.
         if(this.outer.channel.isConnecting()) {
            if(!this.outer.wsConnList.isEmpty()) {
               // Example: with two connections and index 0 failing, slot 0 becomes null and slot 1
               // is kept. An index at or past the size throws IndexOutOfBoundsException.
               this.outer.wsConnList.set(this.outer.index, null);
            }

            // A false result means no logging, no state change and no callback for this error.
            if(!WssVirtualChannel.access$700(this.outer.channel, this.outer.wsConnList)) {
               return;
            }
         } else if(WssVirtualChannel.access$200(this.outer.channel).intValue() != this.outer.index) {
            return;
         }

         WssVirtualChannel.access$000(this.outer.channel, "WssVirtualChannel", "onSocketError " + this.val$error);
         // ERROR is set and the callback fires only on a true result.
         if(WssVirtualChannel.access$300(this.outer.channel, 5)) {
            WssVirtualChannel.access$402(this.outer.channel, WssVirtualChannel.WebSocketConnectionState.ERROR);
            this.outer.callback.onSocketError(this.val$error);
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
         if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == WssVirtualChannel$2$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$5.class, this);
         } else {
            this.__run_stub_private();
         }
      }
   }
}
