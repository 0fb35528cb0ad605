/*
 * Runnable that handles an onError report for one indexed connection on the channel's handler
 * thread. It acts for the channel's current index, or for index 0 when the channel reports -1. It
 * forwards the error to the wrapped callback first, then reacts to the condition through the table
 * in WssVirtualChannel$3. ERROR_NO_RETRY sets the ERROR state, ERROR_CAN_RETRY becomes a socket
 * error through the posting adapter, and any other condition needs nothing further.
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
public class WssVirtualChannel$2$6 implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel$2 outer;
   final WssCallbackInterface.WssCondition val$condition;
   final String val$errMsg;
   final int val$errorCode;

   public WssVirtualChannel$2$6(final WssVirtualChannel$2 outer, final int errorCode, final String errMsg, final WssCallbackInterface.WssCondition condition) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, Integer.valueOf(errorCode), errMsg, condition});
         if(code != null) {
            // The redirect's field values come back in field order (condition, message, code), not
            // in constructor argument order.
            this.outer = (WssVirtualChannel$2)code.getFieldValue(0);
            this.val$condition = (WssCallbackInterface.WssCondition)code.getFieldValue(1);
            this.val$errMsg = (String)code.getFieldValue(2);
            this.val$errorCode = ((Integer)code.getFieldValue(3)).intValue();
            code.afterSuper(this);
            return;
         }
      }

      this.outer = outer;
      this.val$errorCode = errorCode;
      this.val$errMsg = errMsg;
      this.val$condition = condition;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
         // Example: with the channel reporting -1, an error from index 0 passes and one from index
         // 1 is dropped. With it reporting 1, only index 1 passes.
         if(WssVirtualChannel.access$200(this.outer.channel).intValue() == -1 && this.outer.index == 0 || WssVirtualChannel.access$200(this.outer.channel).intValue() == this.outer.index) {
            WssVirtualChannel.access$000(this.outer.channel, "WssVirtualChannel", "onError");
            // The callback runs before the condition is read, so a null condition throws
            // NullPointerException at ordinal() after the callback has already fired.
            this.outer.callback.onError(this.val$errorCode, this.val$errMsg, this.val$condition);
            // Case 3 (WARNING) and any unmapped condition match no label and do nothing more.
            switch(WssVirtualChannel$3.$SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[this.val$condition.ordinal()]) {
            // Case 1 is ERROR_NO_RETRY.
            case 1:
               WssVirtualChannel.access$402(this.outer.channel, WssVirtualChannel.WebSocketConnectionState.ERROR);
               return;
            // Case 2 is ERROR_CAN_RETRY. onSocketError posts a new error task instead of running
            // it now, so that task applies its own connecting and index checks later.
            case 2:
               String error = "onError:errCode=" + this.val$errorCode + ",errMsg=" + this.val$errMsg + ",con=" + this.val$condition;
               this.outer.onSocketError(error);
               return;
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
         if((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == WssVirtualChannel$2$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(WssVirtualChannel$2$6.class, this);
         } else {
            this.__run_stub_private();
         }
      }
   }
}
