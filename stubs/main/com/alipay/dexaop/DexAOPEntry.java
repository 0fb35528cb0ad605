// Stand-in for the host app's DexAOP framework: the table of call proxies. Each proxy does the plain
// call it names; the hook proxies (reached when DexAOPCenter.sFlag & 2, or every time where a caller
// routes through them) re-enter the original body through the stub interface that `self` implements.
package com.alipay.dexaop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.alipay.dexaop.stub.android.app.Fragment_onActivityResult_int$int$androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onResume__stub;
import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Service_onStartCommand_androidcontentIntent$int$int_stub;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.dexaop.stub.android.view.OrientationEventListener_onOrientationChanged_int_stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.dexaop.stub.java.lang.Thread_run__stub;
import com.alipay.dexaop.stub.java.util.concurrent.Callable_call__stub;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

public class DexAOPEntry {

    // Called when a hooked Runnable is made; nothing watches creations here.
    public static void java_lang_Runnable_newInstance_Created(Object runnable) {
    }

    // ---- hook proxies: re-enter the original body ----

    public static void java_lang_Runnable_run_proxy(Class<?> clazz, Object self) {
        ((Runnable_run__stub) self).__run_stub();
    }

    public static void java_lang_Thread_run_proxy(Class<?> clazz, Object self) {
        ((Thread_run__stub) self).__run_stub();
    }

    public static Object java_util_concurrent_Callable_call_proxy(Class<?> clazz, Object self) {
        return ((Callable_call__stub) self).__call_stub();
    }

    public static IBinder android_app_Service_onBind_proxy(Class<?> clazz, Object self, Intent intent) {
        return ((Service_onBind_androidcontentIntent_stub) self).__onBind_stub(intent);
    }

    public static void android_app_Service_onDestroy_proxy(Class<?> clazz, Object self) {
        ((Service_onDestroy__stub) self).__onDestroy_stub();
    }

    public static int android_app_Service_onStartCommand_proxy(Class<?> clazz, Object self, Intent intent,
                                                               int flags, int startId) {
        return ((Service_onStartCommand_androidcontentIntent$int$int_stub) self)
                .__onStartCommand_stub(intent, flags, startId);
    }

    public static void android_app_Fragment_onCreate_proxy(Class<?> clazz, Object self, Bundle bundle) {
        ((Fragment_onCreate_androidosBundle_stub) self).__onCreate_stub(bundle);
    }

    public static void android_app_Fragment_onResume_proxy(Class<?> clazz, Object self) {
        ((Fragment_onResume__stub) self).__onResume_stub();
    }

    public static void android_app_Fragment_onActivityResult_proxy(Class<?> clazz, Object self, int requestCode,
                                                                   int resultCode, Intent data) {
        ((Fragment_onActivityResult_int$int$androidcontentIntent_stub) self)
                .__onActivityResult_stub(requestCode, resultCode, data);
    }

    public static void android_content_BroadcastReceiver_onReceive_proxy(Class<?> clazz, Object self,
                                                                         Context context, Intent intent) {
        ((BroadcastReceiver_onReceive_androidcontentContext.androidcontentIntent_stub) self)
                .__onReceive_stub(context, intent);
    }

    public static void android_content_DialogInterface_OnClickListener_onClick_proxy(Class<?> clazz, Object self,
                                                                                      DialogInterface dialog,
                                                                                      int which) {
        ((com.alipay.dexaop.stub.android.content.DialogInterface
                .OnClickListener_onClick_androidcontentDialogInterface_int_stub) self).__onClick_stub(dialog, which);
    }

    public static void android_content_DialogInterface_OnCancelListener_onCancel_proxy(Class<?> clazz, Object self,
                                                                                        DialogInterface dialog) {
        ((com.alipay.dexaop.stub.android.content.DialogInterface
                .OnCancelListener_onCancel_androidcontentDialogInterface_stub) self).__onCancel_stub(dialog);
    }

    public static void android_os_Handler_handleMessage_proxy(Class<?> clazz, Object self, Message msg) {
        ((Handler_handleMessage_androidosMessage_stub) self).__handleMessage_stub(msg);
    }

    public static boolean android_view_View_onTouchEvent_proxy(Class<?> clazz, Object self, MotionEvent event) {
        return ((View_onTouchEvent_androidviewMotionEvent_stub) self).__onTouchEvent_stub(event);
    }

    public static boolean android_view_ViewGroup_onInterceptTouchEvent_proxy(Class<?> clazz, Object self,
                                                                             MotionEvent event) {
        return ((ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub) self)
                .__onInterceptTouchEvent_stub(event);
    }

    public static void android_view_OrientationEventListener_onOrientationChanged_proxy(Class<?> clazz, Object self,
                                                                                        int orientation) {
        ((OrientationEventListener_onOrientationChanged_int_stub) self).__onOrientationChanged_stub(orientation);
    }

    // ---- call proxies: the plain call each names ----

    public static void android_app_Service_startForeground_proxy(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public static void android_app_Service_startForeground_proxy(Service service, int id, Notification notification,
                                                                 int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }

    public static List<ActivityManager.RunningAppProcessInfo> android_app_ActivityManager_getRunningAppProcesses_proxy(
            ActivityManager activityManager) {
        return activityManager.getRunningAppProcesses();
    }

    public static void android_app_Activity_requestPermissions_proxy(Activity activity, String[] permissions,
                                                                     int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static Cursor android_content_ContentResolver_query_proxy(ContentResolver resolver, Uri uri,
                                                                     String[] projection, String selection,
                                                                     String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static ContentResolver android_content_Context_getContentResolver_proxy(Context context) {
        return context.getContentResolver();
    }

    public static int android_content_Context_checkPermission_proxy(Context context, String permission, int pid,
                                                                    int uid) {
        return context.checkPermission(permission, pid, uid);
    }

    public static File android_content_Context_getFilesDir_proxy(Context context) {
        return context.getFilesDir();
    }

    public static Intent android_content_Context_registerReceiver_proxy_all(Context context,
                                                                            BroadcastReceiver receiver,
                                                                            IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static Intent android_content_Context_registerReceiver_proxy_all(Context context,
                                                                            BroadcastReceiver receiver,
                                                                            IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static void android_content_Context_startActivity_proxy(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void android_content_Context_unregisterReceiver_proxy(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static int android_content_pm_PackageManager_checkPermission_proxy_all(PackageManager packageManager,
                                                                                  String permission,
                                                                                  String packageName) {
        return packageManager.checkPermission(permission, packageName);
    }

    public static Bitmap android_graphics_BitmapFactory_decodeResource_proxy_2(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    public static NetworkInfo[] android_net_ConnectivityManager_getAllNetworkInfo_proxy(
            ConnectivityManager connectivityManager) {
        return connectivityManager.getAllNetworkInfo();
    }

    public static PowerManager.WakeLock android_os_PowerManager_newWakeLock_proxy(PowerManager powerManager,
                                                                                 int levelAndFlags, String tag) {
        return powerManager.newWakeLock(levelAndFlags, tag);
    }

    public static void android_os_PowerManager_WakeLock_acquire_proxy(PowerManager.WakeLock wakeLock) {
        wakeLock.acquire();
    }

    public static void android_os_PowerManager_WakeLock_release_proxy(PowerManager.WakeLock wakeLock) {
        wakeLock.release();
    }

    public static boolean android_os_PowerManager_WakeLock_isHeld_proxy(PowerManager.WakeLock wakeLock) {
        return wakeLock.isHeld();
    }

    public static void android_os_PowerManager_WakeLock_setReferenceCounted_proxy(PowerManager.WakeLock wakeLock,
                                                                                boolean value) {
        wakeLock.setReferenceCounted(value);
    }

    public static void android_telephony_TelephonyManager_listen_proxy(TelephonyManager telephonyManager,
                                                                       PhoneStateListener listener, int events) {
        telephonyManager.listen(listener, events);
    }

    public static void executorExecuteProxy(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    public static boolean hanlerPostProxy(Handler handler, Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean hanlerPostDelayedProxy(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void hanlerRemoveCallbacksProxy(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static boolean java_io_File_delete_proxy_all(File file) {
        return file.delete();
    }

    public static void threadStartProxy(Thread thread) {
        thread.start();
    }
}
