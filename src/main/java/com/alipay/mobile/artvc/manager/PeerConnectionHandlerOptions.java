/*
 * Groups three public, caller-assigned references into one object: an error event listener, a
 * manager function callback and an RTCVqcIdentifier. The constructor sets none of them, so each
 * starts null.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ErrorEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RTCVqcIdentifier;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class PeerConnectionHandlerOptions
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public ErrorEventListener eventListener;
  public ARTVCManagerFunctionCallback functionCallback;
  public RTCVqcIdentifier rtcVqcIdentifier;
  
  /**
   * Apart from the patch redirect hook, construction does nothing, leaving every field for the
   * caller to fill.
   */
  public PeerConnectionHandlerOptions()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
}
