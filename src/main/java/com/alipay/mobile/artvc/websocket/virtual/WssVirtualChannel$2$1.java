/*
 * Runnable that handles a socket-connected event for one indexed connection on the channel's
 * handler thread. It first hands the index and the connection list to the channel. Then, only if
 * the channel's current index equals this connection's index, it sets the CONNECTED state and
 * forwards onSocketConnected to the wrapped callback. Both run and __run_stub end in
 * __run_stub_private, and run may detour through DexAOPEntry.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssVirtualChannel$2$1 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   /**
    * The posting adapter, which supplies the channel, index, connection list and callback.
    */
   final WssVirtualChannel$2 outer;

   public WssVirtualChannel$2$1(final WssVirtualChannel$2 outer) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
         if(code != null) {
            this.outer = (WssVirtualChannel$2)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.outer = outer;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         WssVirtualChannel.access$000(this.outer.channel, "WssVirtualChannel", "onSocketConnected " + this.outer.index);
         // Runs for every connected event, before the index check, so connections that are not the
         // current one still reach the channel.
         WssVirtualChannel.access$100(this.outer.channel, this.outer.index, this.outer.wsConnList);
         // Example: if the channel reports index 1, the event from index 1 proceeds and one from
         // index 0 stops here.
         if(WssVirtualChannel.access$200(this.outer.channel).intValue() == this.outer.index) {
            WssVirtualChannel.access$000(this.outer.channel, "WssVirtualChannel", "onSocketOpen USE " + this.outer.index);
            // The boolean only feeds the assert. The state change and callback below follow
            // whatever it returns.
            boolean changed = WssVirtualChannel.access$300(this.outer.channel, 1);
            ToolSet.assertTrue(changed, "onSocketConnected");
            WssVirtualChannel.access$402(this.outer.channel, WssVirtualChannel.WebSocketConnectionState.CONNECTED);
            this.outer.callback.onSocketConnected();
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
         // Goes through DexAOPEntry only when bit 2 of sFlag is set and this object is exactly
         // this class, not a subclass. Otherwise the body runs directly.
         if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == WssVirtualChannel$2$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$1.class, this);
         } else {
            this.__run_stub_private();
         }
      }
   }
}
