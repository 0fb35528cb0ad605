/*
 * Static helpers that gather device, app and network facts for the rest of the module. Model and
 * OS version come from Build, the app version and debuggable flag from the PackageManager, and
 * connection state from ConnectivityManager; other helpers check permissions, fetch the Alipay
 * user id and read string settings from the manifest's application meta-data. Methods that need a
 * Context but take none obtain it from ContextUtility, so setContext has to run first;
 * getAppVersion, getCurrentState and isNetworkAvailable take the Context as an argument instead.
 * Every method first defers to patchRedirect, returning the PatchProxy result whenever the proxy
 * reports the call as supported. The package-manager and permission lookups catch failures and
 * turn them into null or false.
 */
package com.alipay.mobile.artvc.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.alipayUserInfo.AlipayUserInfo;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AppCommonUtility
{
  /**
   * Client-type codes; the unpatched getClientType returns 2, the value of CLIENT_TYPE_ANDROID.
   */
  public static final int CLIENT_TYPE_ANDROID = 2;
  public static final int CLIENT_TYPE_DG = 5;
  public static final int CLIENT_TYPE_IOS = 1;
  public static final int CLIENT_TYPE_TG = 4;
  public static final int CLIENT_TYPE_WEB = 3;
  /**
   * Meta-data keys read through getMetaDataFromManifest by getMpaasAppid, getSeverAddress and
   * getMpaasWorksapceId.
   */
  private static final String METADATA_APPID = "mobilegw.appid";
  private static final String METADATA_SERVER_ADDR = "artvc_ws_addr";
  private static final String METADATA_WORKSPACE_ID = "workspaceId";
  private static final String TAG = "AppCommonUtility";
  /**
   * Network states produced by getCurrentState; adapteNetwork translates them into a second
   * numbering.
   */
  public static final int TYPE_MOBILE = 0;
  public static final int TYPE_NONE = -1;
  public static final int TYPE_WIFI = 1;
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Cached debuggable flag, where null means not yet computed. isDebug keeps reading the package
   * manager until one lookup succeeds, and from then on returns the cached value.
   */
  private static Boolean isDebug = null;
  
  public AppCommonUtility()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * Maps the getCurrentState codes onto another scale: TYPE_WIFI (1) stays 1, TYPE_NONE (-1)
   * becomes 0, TYPE_MOBILE (0) becomes 2, and any other input, for example 7, becomes 3.
   */
  public static int adapteNetwork(int networkType)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(networkType), null, redirect, "2", int.class, int.class);
      if (result.isSupported) {
        return (Integer)result.result;
      }
    }
    switch (networkType)
    {
    default: 
      return 3;
    case 1: 
      return 1;
    case -1: 
      return 0;
    case 0: 
      return 2;
    }
  }
  
  /**
   * Throws AssertionError whenever condition is false, regardless of whether the JVM's assert
   * statements are enabled.
   */
  public static void assertIsTrue(boolean condition)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(condition), null, redirect, "3", boolean.class, void.class).isSupported)) {
      return;
    }
    if (!condition) {
      throw new AssertionError("Expected condition to be true");
    }
  }
  
  /**
   * Returns the id from AlipayUserInfo unchanged, including null or "". Those two cases also set
   * "alipayUidNull" to true in InfoManager, and nothing here clears that entry when a later call
   * does find an id.
   */
  public static String getAlipayUid()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    Log.I("AppCommonUtility", "getAlipayUid inalipay=true");
    String userId = AlipayUserInfo.getUserId();
    Log.I("AppCommonUtility", "AlipayUserInfo.getUserId()=" + userId);
    if ((userId == null) || ("".equals(userId))) {
      InfoManager.getInstance().put("alipayUidNull", Boolean.valueOf(true));
    }
    Log.I("AppCommonUtility", "AlipayUserInfo.getUserId() return=" + userId);
    return userId;
  }
  
  /**
   * Reads versionName from this package's PackageInfo. Returns null if the lookup throws, which
   * includes a null context, since that dereference happens inside the try.
   */
  public static String getAppVersion(Context context)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "5", Context.class, String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    String versionName = null;
    try
    {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
    catch (Exception e)
    {
      Log.E("AppCommonUtility", "getAppVersion failed, " + e.getMessage());
    }
    return versionName;
  }
  
  public static int getClientType()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "6", int.class);
      if (result.isSupported) {
        return (Integer)result.result;
      }
    }
    return 2;
  }
  
  /**
   * Looks only at the active network. It returns TYPE_WIFI when that network is available and of
   * ConnectivityManager.TYPE_WIFI (1), and TYPE_MOBILE for any other available type. It returns
   * TYPE_NONE for a null context, no active network, or an active network that is not available.
   */
  public static int getCurrentState(Context context)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "7", Context.class, int.class);
      if (result.isSupported) {
        return (Integer)result.result;
      }
    }
    if (context != null)
    {
      NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
      if ((networkInfo != null) && (networkInfo.isAvailable()))
      {
        if (1 == networkInfo.getType()) {
          return 1;
        }
        return 0;
      }
    }
    return -1;
  }
  
  /**
   * Returns the manifest meta-data string for key, or null when the key is absent, the value is
   * empty, or anything throws (including an application with no meta-data bundle).
   */
  private static String getMetaDataFromManifest(String key)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(key, null, redirect, "8", String.class, String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    String value = null;
    try
    {
      // Flag 128 is PackageManager.GET_META_DATA; without it the returned ApplicationInfo carries
      // no metaData and the lookup would always end in the catch.
      String metaValue = ContextUtility.getContext().getPackageManager().getApplicationInfo(ContextUtility.getContext().getPackageName(), 128).metaData.getString(key);
      if ((metaValue != null) && (metaValue.length() > 0)) {
        value = metaValue;
      }
    }
    catch (Exception e)
    {
      Log.E("AppCommonUtility", "getMetaDataFromManifest exception, key = " + key + ", exception = " + e.getMessage());
    }
    return value;
  }
  
  public static String getModel()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "9", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return Build.MODEL;
  }
  
  @Region("mpaas")
  public static String getMpaasAppid()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "10", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return getMetaDataFromManifest("mobilegw.appid");
  }
  
  /**
   * Returns null unless patchRedirect supplies a value.
   */
  @Region("mpaas")
  public static String getMpaasVersion()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return null;
  }
  
  @Region("mpaas")
  public static String getMpaasWorksapceId()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "12", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return getMetaDataFromManifest("workspaceId");
  }
  
  public static String getOSVersion()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "13", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return Build.VERSION.RELEASE;
  }
  
  @Region("mpaas")
  public static String getSeverAddress()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "14", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return getMetaDataFromManifest("artvc_ws_addr");
  }
  
  /**
   * Produces text such as "@[name=main, id=1]" from the calling thread's name and id.
   */
  public static String getThreadInfo()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "15", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
  }
  
  /**
   * Returns a fixed label; no runtime lookup is made.
   */
  public static String getWebrtcVersion()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "16", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return "m91";
  }
  
  /**
   * Starts from the assumption that the permission is missing and returns true only when a check
   * reports 0 (PackageManager.PERMISSION_GRANTED). From API 23 it checks this process's pid and
   * uid through Context.checkPermission; below that it asks the PackageManager about this package.
   * A null context, or any thrown error (which is logged), also yields false.
   */
  public static boolean hasPermission(String permission)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(permission, null, redirect, "17", String.class, boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    // granted is never reassigned, so both success paths return true.
    boolean granted = true;
    Context context = ContextUtility.getContext();
    if (context != null)
    {
      try
      {
        if (Build.VERSION.SDK_INT >= 23)
        {
          Log.D("AppCommonUtility", "> 23, hasPermission permission: " + permission + ", enter");
          int checkResult = DexAOPEntry.android_content_Context_checkPermission_proxy(context, permission, android.os.Process.myPid(), android.os.Process.myUid());
          Log.D("AppCommonUtility", "> 23, hasPermission permission: " + permission + ", ret: " + checkResult);
          if (checkResult == 0) {
            return granted;
          }
        }
        else if (DexAOPEntry.android_content_pm_PackageManager_checkPermission_proxy_all(context.getPackageManager(), permission, context.getPackageName()) == 0)
        {
          return granted;
        }
      }
      catch (Throwable e)
      {
        Log.E("AppCommonUtility", e, "take it easy, os rejected this operation");
      }
    }
    return false;
  }
  
  /**
   * Bit 0x2 of ApplicationInfo.flags is FLAG_DEBUGGABLE. Any exception, for example when no
   * context has been set yet, returns false and leaves the cache null, so a later call tries
   * again.
   */
  public static boolean isDebug()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "18", boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    boolean debuggable = false;
    try
    {
      if (isDebug == null)
      {
        Context context = ContextUtility.getContext();
        isDebug = Boolean.valueOf((context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).flags & 0x2) != 0);
      }
      debuggable = isDebug.booleanValue();
    }
    catch (Exception e)
    {
      // treated as not debuggable
    }
    return debuggable;
  }
  
  /**
   * Unlike getCurrentState, this scans every network from getAllNetworkInfo and returns true at
   * the first one in the CONNECTED state, whether or not it is the active one. A null context,
   * manager or array gives false.
   */
  public static boolean isNetworkAvailable(Context context)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "19", Context.class, boolean.class);
      if (result.isSupported) {
        return (Boolean)result.result;
      }
    }
    boolean available = false;
    if (context != null)
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if (connectivityManager != null)
      {
        NetworkInfo[] infos = DexAOPEntry.android_net_ConnectivityManager_getAllNetworkInfo_proxy(connectivityManager);
        if (infos != null)
        {
          int i = 0;
          for (;;)
          {
            if (i >= infos.length) {
              break;
            }
            if (infos[i].getState() == NetworkInfo.State.CONNECTED)
            {
              available = true;
              break;
            }
            i += 1;
          }
        }
      }
    }
    return available;
  }
  
  /**
   * Writes a single debug line under the caller's tag with the SDK level, release and Build
   * identity fields; nothing is returned or stored.
   */
  public static void logDeviceInfo(String tag)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(tag, null, redirect, "20", String.class, void.class).isSupported)) {
      return;
    }
    Log.D(tag, "Android SDK: " + Build.VERSION.SDK_INT + ", Release: " + Build.VERSION.RELEASE + ", Brand: " + Build.BRAND + ", Device: " + Build.DEVICE + ", Id: " + Build.ID + ", Hardware: " + Build.HARDWARE + ", Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", Product: " + Build.PRODUCT);
  }
}
