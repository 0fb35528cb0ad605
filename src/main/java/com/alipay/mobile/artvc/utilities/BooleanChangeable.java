/*
 * A mutable boolean holder: the constructor sets the value, getBool and setBool read and overwrite
 * it, and toString renders it as "true" or "false". Because the value lives in an object, every
 * holder of a reference to the same instance sees each update made through setBool.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class BooleanChangeable
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Starts as false; the constructor overwrites it only on the unpatched path, so when the patched
   * constructor returns early the field stays false.
   */
  private boolean val = false;
  
  public BooleanChangeable(boolean val)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { Boolean.valueOf(val) });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.val = val;
  }
  
  public boolean getBool()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    return this.val;
  }
  
  public void setBool(boolean val)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(val), this, redirect, "2", boolean.class, void.class).isSupported)) {
      return;
    }
    this.val = val;
  }
  
  @Override
  public String toString()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // Concatenating with the empty string converts the boolean to the text "true" or "false".
    return "" + this.val;
  }
}
