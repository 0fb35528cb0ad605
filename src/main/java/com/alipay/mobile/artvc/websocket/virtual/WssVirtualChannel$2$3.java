/*
 * Runnable that delivers one text message from an indexed connection to the wrapped callback on
 * the channel's handler thread. It acts only when the channel's current index matches this
 * connection's index. It then passes the message text to the channel, and forwards the message
 * only if the channel call with code 3 returns true.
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
public class WssVirtualChannel$2$3 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel$2 outer;
   /**
    * Not null-checked. A null message becomes the text "null" in the concatenation below and can
    * still be forwarded.
    */
   final String val$message;

   public WssVirtualChannel$2$3(final WssVirtualChannel$2 outer, final String message) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, message});
         if(code != null) {
            this.outer = (WssVirtualChannel$2)code.getFieldValue(0);
            this.val$message = (String)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.outer = outer;
      this.val$message = message;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         if(WssVirtualChannel.access$200(this.outer.channel).intValue() == this.outer.index) {
            // The full message text goes into this string, unlike in the binary task.
            WssVirtualChannel.access$000(this.outer.channel, "WssVirtualChannel", "onSocketMessage, " + this.val$message);
            boolean changed = WssVirtualChannel.access$300(this.outer.channel, 3);
            ToolSet.assertTrue(changed, "onSocketMessage");
            // Example: with index 2 current and this task at index 2, a false result from the code
            // 3 call trips the assert and the message is dropped.
            if(changed) {
               this.outer.callback.onSocketMessage(this.val$message);
            }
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
         // Detours only for this exact class while bit 2 of sFlag is set.
         if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == WssVirtualChannel$2$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$3.class, this);
         } else {
            this.__run_stub_private();
         }
      }
   }
}
