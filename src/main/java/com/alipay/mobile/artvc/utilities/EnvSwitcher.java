/*
 * Chooses a server environment code for this client. The default is online (0); in a debuggable
 * build the code is taken from a value read from a settings content provider. The constructor
 * stores the Context and, only when AppCommonUtility.isDebug is true, calls getValue. getValue
 * queries the settings URI and compares the returned string with the environment URLs, and getEnv
 * then reports the chosen code. The URI and the URLs are fetched from URLUtility once, when the
 * class is initialised.
 */
package com.alipay.mobile.artvc.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class EnvSwitcher
{
  /**
   * Environment codes returned by getEnv; getValue never assigns ENV_CASE_SANDBOX (4).
   */
  public static final int ENV_CASE_DEV = 2;
  public static final int ENV_CASE_ONLINE = 0;
  public static final int ENV_CASE_PRE = 1;
  public static final int ENV_CASE_SANDBOX = 4;
  public static final int ENV_CASE_TEST = 3;
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Resolved once during class initialisation; getValue matches the provider value against these
   * by exact, case-sensitive string equality.
   */
  private static final String ENV_SETTING_DEV = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.DEV);
  private static final String ENV_SETTING_ONLINE = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.ONLINE);
  private static final String ENV_SETTING_PRE = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.PRE);
  private static final String ENV_SETTING_TEST = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.TEST);
  private static final String ENV_SETTING_URI = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.SETTING);
  private static final String TAG = "EnvSwitcher";
  /**
   * Code chosen for this instance; it stays 0 unless getValue recognises the provider value.
   */
  private int ENV_CASE = 0;
  private Context context = null;
  
  public EnvSwitcher(Context context)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] { context });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.ENV_CASE = 0;
    this.context = context;
    if (AppCommonUtility.isDebug()) {
      getValue();
    }
  }
  
  /**
   * Reads column 0 of the first row. Example: a value equal to ENV_SETTING_TEST sets 3, and an
   * unrecognised string sets 0. An empty cursor, a failed query or a null string (caught when
   * equals is called on it) leave the code at 0. The finally block closes the cursor whether or
   * not reading succeeded.
   */
  private void getValue()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    Cursor cursor = null;
    try
    {
      cursor = DexAOPEntry.android_content_ContentResolver_query_proxy(DexAOPEntry.android_content_Context_getContentResolver_proxy(this.context), Uri.parse(ENV_SETTING_URI), null, null, null, null);
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        cursor.moveToFirst();
        String value = cursor.getString(0);
        Log.D("EnvSwitcher", "getValue " + ENV_SETTING_URI + ": " + value);
        if (value.equals(ENV_SETTING_ONLINE)) {
          this.ENV_CASE = 0;
        } else if (value.equals(ENV_SETTING_DEV)) {
          this.ENV_CASE = 2;
        } else if (value.equals(ENV_SETTING_TEST)) {
          this.ENV_CASE = 3;
        } else if (value.equals(ENV_SETTING_PRE)) {
          this.ENV_CASE = 1;
        } else {
          this.ENV_CASE = 0;
        }
        Log.D("EnvSwitcher", "ENV_CASE =  " + this.ENV_CASE);
      }
    }
    catch (Exception e)
    {
      Log.D("EnvSwitcher", "getValue failed, " + e.getMessage());
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
  
  /**
   * Returns the code fixed during construction. Nothing queries the provider again, so a setting
   * changed later is not seen by this instance.
   */
  public int getEnv()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
      if (result.isSupported) {
        return (Integer)result.result;
      }
    }
    return this.ENV_CASE;
  }
}
