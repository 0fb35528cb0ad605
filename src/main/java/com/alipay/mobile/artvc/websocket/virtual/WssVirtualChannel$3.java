/*
 * Builds a table from WssCondition ordinals to the case labels 1, 2 and 3 used by the switch in
 * the onError task, filled once when the class initialises.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WssVirtualChannel$3 {
   public static ChangeQuickRedirect redirectTarget;
   // maps WssCondition ordinals to the case labels used when switching on a condition
   static final int[] $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition = new int[WssCallbackInterface.WssCondition.values().length];

   static {
      // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError only
      // for that entry. Its slot stays 0, which matches no case label.
      try {
         $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[WssCallbackInterface.WssCondition.ERROR_NO_RETRY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[WssCallbackInterface.WssCondition.ERROR_CAN_RETRY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[WssCallbackInterface.WssCondition.WARNING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
