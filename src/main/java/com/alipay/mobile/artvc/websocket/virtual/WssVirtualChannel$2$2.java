/*
 * Runnable that delivers one binary message from an indexed connection to the wrapped callback on
 * the channel's handler thread. A null buffer is ignored. The buffer goes out only when the
 * channel's current index equals this connection's index and the channel call with code 3 returns
 * true. Both run and __run_stub lead to __run_stub_private.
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

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssVirtualChannel$2$2 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel$2 outer;
   /**
    * The received buffer, held by reference exactly as the adapter passed it.
    */
   final ByteBuffer val$buffer;

   public WssVirtualChannel$2$2(final WssVirtualChannel$2 outer, final ByteBuffer buffer) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, buffer});
         if(code != null) {
            this.outer = (WssVirtualChannel$2)code.getFieldValue(0);
            this.val$buffer = (ByteBuffer)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.outer = outer;
      this.val$buffer = buffer;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         // A null buffer skips all checks and produces no callback.
         if(this.val$buffer != null) {
            if(WssVirtualChannel.access$200(this.outer.channel).intValue() != this.outer.index) {
               return;
            }

            // Unlike in the connected task, a false result here stops delivery right after the
            // assert.
            boolean changed = WssVirtualChannel.access$300(this.outer.channel, 3);
            ToolSet.assertTrue(changed, "onSocketMessage binary");
            if(!changed) {
               return;
            }

            // This path calls access$600 rather than access$000 and leaves the buffer contents out
            // of the text.
            WssVirtualChannel.access$600(this.outer.channel, "WssVirtualChannel", "onSocketMessage byteBuffer");
            this.outer.callback.onSocketMessage(this.val$buffer);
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
         // Detours only for this exact class while bit 2 of DexAOPCenter.sFlag is set.
         if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == WssVirtualChannel$2$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$2.class, this);
         } else {
            this.__run_stub_private();
         }
      }
   }
}
