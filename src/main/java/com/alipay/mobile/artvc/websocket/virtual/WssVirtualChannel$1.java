/*
 * Implements WssCallbackInterface for a WssVirtualChannel with every callback body empty. Each of
 * the six methods only offers its arguments to PatchProxy when the static redirectTarget is set,
 * then returns whether or not the proxy handles the call, so events delivered here have no effect
 * unless a redirect supplies one. The constructor stores the channel directly, or copies it out of
 * the ConstructorCode when a redirect returns one.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssVirtualChannel$1 implements WssCallbackInterface {
   /**
    * Shared by all instances. While it is null, every method skips PatchProxy and the constructor
    * takes the plain path.
    */
   public static ChangeQuickRedirect redirectTarget;
   final WssVirtualChannel channel;

   public WssVirtualChannel$1(final WssVirtualChannel channel) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         // A non-null ConstructorCode replaces normal construction: field 0 becomes the channel
         // and afterSuper runs before returning.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{channel});
         if(code != null) {
            this.channel = (WssVirtualChannel)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.channel = channel;
   }

   @Override
   public void onError(int errorCode, String errMsg, WssCondition condition) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         // Values sit in slots 0 to 2, their parameter types in 3 to 5 and the void return type in
         // 6.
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

   }

   @Override
   public void onSocketClose(WssCloseReasonType reason, String msg) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null) {
         // Same layout for two arguments: values in 0 and 1, types in 2 and 3, void return in 4.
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

   }

   @Override
   public void onSocketConnected() {
      ChangeQuickRedirect redirect = redirectTarget;
      // The proxy result is checked, but both outcomes end the method because no body follows.
      if(redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
         ;
      }
   }

   @Override
   public void onSocketError(String error) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null && PatchProxy.proxy(error, this, redirect, "4", String.class, Void.TYPE).isSupported) {
         ;
      }
   }

   @Override
   public void onSocketMessage(String message) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null && PatchProxy.proxy(message, this, redirect, "5", String.class, Void.TYPE).isSupported) {
         ;
      }
   }

   @Override
   public void onSocketMessage(ByteBuffer buffer) {
      ChangeQuickRedirect redirect = redirectTarget;
      if(redirect != null && PatchProxy.proxy(buffer, this, redirect, "6", ByteBuffer.class, Void.TYPE).isSupported) {
         ;
      }
   }
}
