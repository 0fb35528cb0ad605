/*
 * Wraps an optional Android proximity screen-off wake lock. The constructor creates the lock only
 * when a context is given, the API level is at least 21 and the device supports that level.
 * acquire and release act on the lock only when it exists, and every wake-lock call goes through
 * the DexAOP proxies.
 */
package com.alipay.mobile.artvc.manager;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm", BundleName="mobile-artvcs-arm")
public class MrtcWakeLock
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String TAG = MrtcWakeLock.class.getSimpleName();
  private PowerManager.WakeLock wakeLock = null;
  
  public MrtcWakeLock(Context context)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] { context });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    // With a null context or below API 21, wakeLock stays null, and acquire later just logs a
    // warning.
    if ((context != null) && (Build.VERSION.SDK_INT >= 21))
    {
      PowerManager powerManager = (PowerManager)context.getSystemService("power");
      // 32 is the proximity screen-off wake lock level
      if (powerManager.isWakeLockLevelSupported(32)) {
        this.wakeLock = DexAOPEntry.android_os_PowerManager_newWakeLock_proxy(powerManager, 32, "alipay:MrtcWakeLock");
      } else {
        Log.I(TAG, "isWakeLockLevelSupported=false");
      }
    }
  }
  
  public void acquire()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    Log.V(TAG, "wake " + this.wakeLock);
    if (this.wakeLock == null)
    {
      Log.W(TAG, "wakeLock == null");
      return;
    }
    // Acquired with no timeout; the lock stays held until release is called.
    DexAOPEntry.android_os_PowerManager_WakeLock_acquire_proxy(this.wakeLock);
  }
  
  public void release()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    Log.V(TAG, "release " + this.wakeLock);
    // Release is skipped when the lock is absent or not currently held, so calling it twice or
    // before acquire only logs.
    if ((this.wakeLock != null) && (DexAOPEntry.android_os_PowerManager_WakeLock_isHeld_proxy(this.wakeLock)))
    {
      // Turning reference counting off first lets this single release free the lock, however many
      // acquire calls came before it.
      DexAOPEntry.android_os_PowerManager_WakeLock_setReferenceCounted_proxy(this.wakeLock, false);
      DexAOPEntry.android_os_PowerManager_WakeLock_release_proxy(this.wakeLock);
    }
  }
}
