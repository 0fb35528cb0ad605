/*
 * Behaves exactly as ScreenCaptureService, except that being a subclass routes its lifecycle
 * methods to the private implementations rather than through DexAOPEntry. A separate
 * changeQuickRedirect lets a patch add constructor code for this class alone.
 */
package org.elsavia;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class ScreenCaptureServiceInLite5
  extends ScreenCaptureService
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public ScreenCaptureServiceInLite5()
  {
    super();
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
}
