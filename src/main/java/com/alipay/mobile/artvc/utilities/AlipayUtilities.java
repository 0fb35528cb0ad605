/*
 * Works out which of the app's processes the caller is running in, and reports it as "main", as
 * one of "lite1" to "lite5", or as null. getCurrentProcess finds the current process name by
 * matching this pid in the ActivityManager process list. It compares that name with the package
 * name taken from LauncherApplicationAgent. Every method first checks patchRedirect; when it is
 * set and PatchProxy reports the call as supported, the proxy's result is returned instead of
 * running the body.
 */
package com.alipay.mobile.artvc.utilities;

import android.app.ActivityManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", BundleName="mobile-artvcs-arm", Product=":mobile-artvcs-arm", Level="product")
public class AlipayUtilities
{
  /**
   * These constants list the values getCurrentProcess can return besides null, but the method uses
   * equal string literals rather than these fields, so a change here has to be repeated there.
   */
  public static final String LITE_PROCESS_1 = "lite1";
  public static final String LITE_PROCESS_2 = "lite2";
  public static final String LITE_PROCESS_3 = "lite3";
  public static final String LITE_PROCESS_4 = "lite4";
  public static final String LITE_PROCESS_5 = "lite5";
  public static final String MAIN_PROCESS_NAME = "main";
  private static final String TAG = "AlipayUtilities";
  public static ChangeQuickRedirect patchRedirect;
  
  public AlipayUtilities()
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
  
  /**
   * Returns the name of the process whose pid equals this one, or null when no entry matches or
   * the lookup throws. ContextUtility.setContext must already have run, because the context is
   * dereferenced before the try block.
   */
  private static String currProcName()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    String processName = null;
    int pid = android.os.Process.myPid();
    ActivityManager activityManager = (ActivityManager)ContextUtility.getContext().getSystemService("activity");
    try
    {
      // Every entry is scanned with no early exit, so if several entries shared the pid, the last
      // one would win.
      for (ActivityManager.RunningAppProcessInfo info : (List<ActivityManager.RunningAppProcessInfo>)(List)DexAOPEntry.android_app_ActivityManager_getRunningAppProcesses_proxy(activityManager)) {
        if (info.pid == pid) {
          processName = info.processName;
        }
      }
    }
    catch (Throwable e)
    {
      Log.E("AlipayUtilities", "currProcName failed, " + e.getMessage());
    }
    return processName;
  }
  
  /**
   * With no LauncherApplicationAgent the answer is "main" without any lookup, and a name equal to
   * the package (ignoring case) also gives "main". Example: package "com.example.app" with current
   * name "com.example.app:lite3" gives "lite3", while "com.example.app:push" gives null. A null
   * current name fails the equality test and matches no lite name, so it also yields null.
   */
  @Region("alipay")
  public static String getCurrentProcess()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    if (ToolSet.isLauncherApplicationAgentExists())
    {
      String currentName = currProcName();
      String mainName = mainProcName();
      if (!mainName.equalsIgnoreCase(currentName))
      {
        // sub-processes are named "<package>:liteN"
        String lite1Name = mainName + ":lite1";
        String lite2Name = mainName + ":lite2";
        String lite3Name = mainName + ":lite3";
        String lite4Name = mainName + ":lite4";
        String lite5Name = mainName + ":lite5";
        if (lite1Name.equalsIgnoreCase(currentName)) {
          return "lite1";
        }
        if (lite2Name.equalsIgnoreCase(currentName)) {
          return "lite2";
        }
        if (lite3Name.equalsIgnoreCase(currentName)) {
          return "lite3";
        }
        if (lite4Name.equalsIgnoreCase(currentName)) {
          return "lite4";
        }
        if (lite5Name.equalsIgnoreCase(currentName)) {
          return "lite5";
        }
        return null;
      }
    }
    return "main";
  }
  
  /**
   * The package name of the launcher's application context is used as the main process name, which
   * is Android's default name for an app's main process.
   */
  private static String mainProcName()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return LauncherApplicationAgent.getInstance().getApplicationContext().getPackageName();
  }
}
