/*
 * Keeps a single process-wide Context in a static field: setContext stores it, and getContext
 * hands it back, logging each access. AppCommonUtility and AlipayUtilities read the context
 * through getContext, so setContext must run before them; until it does, getContext returns null.
 */
package com.alipay.mobile.artvc.utilities;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class ContextUtility
{
  private static final String TAG = "ContextUtility";
  /**
   * Shared by every caller in the process; setContext replaces it outright, and passing null
   * clears it.
   */
  private static Context context = null;
  public static ChangeQuickRedirect patchRedirect;
  
  public ContextUtility()
  {
    ChangeQuickRedirect redirect = patchRedirect;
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
  
  public static Context getContext()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", Context.class);
      if (result.isSupported) {
        return (Context)result.result;
      }
    }
    // Logs on every call, so each lookup made by the other utilities adds a line to the log.
    Log.I("ContextUtility", "context = " + context);
    return context;
  }
  
  public static void setContext(Context context)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(context, null, redirect, "2", Context.class, void.class).isSupported)) {
      return;
    }
    Log.I("ContextUtility", "setContext, context = " + context);
    ContextUtility.context = context;
  }
}
