package com.alipay.mobile.artvc.utils.floating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.floating.compatible.FloatingPermission;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The voice-call floating window. Before a room is created or joined it checks the permission to
 * draw over other apps (asking the user in a dialog and sending them to the system setting when it
 * is missing); while the call runs and the app is in the background it shows the round window with
 * the call timer through BeeFloatingWindowService, and removes it when the app returns or the room
 * is left.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingManager {
    private static final String TAG = "AlipayArtvcFloatingManager.IMPL";

    private final Context context;
    private boolean isAppBackground;
    private boolean inCall = false;
    private long baseTime = 0;
    private FloatingWindowEventListener floatingWindowEventListener;
    private PermissionCondition permissionCondition = PermissionCondition.PERMISSION_END;
    private OnFloatingPermissionCheckListener checkListener;

    public FloatingManager(Context context, boolean isAppBackground) {
        this.context = context;
        this.isAppBackground = isAppBackground;
        Log.I(TAG, "FloatingManager context=" + context + ", isAppBackground=" + isAppBackground);
    }

    static FloatingWindowEventListener access$000(FloatingManager manager) {
        return manager.floatingWindowEventListener;
    }

    static boolean access$100(FloatingManager manager) {
        return manager.isAppBackground;
    }

    static Context access$200(FloatingManager manager) {
        return manager.context;
    }

    static void access$300(FloatingManager manager, PermissionCondition condition) {
        manager.permissionCondition = condition;
    }

    static void access$400(FloatingManager manager) {
        manager.gotoPermissionSetting();
    }

    static void access$500(FloatingManager manager) {
        manager.checkEnd();
    }

    /**
     * Whether the floating window is used at all; the default comes from FloatingWindowConfig.
     */
    public static boolean isOpen(boolean cfgDefault) {
        Log.I(TAG, "isOpen, cfgDefault=" + cfgDefault);
        return cfgDefault;
    }

    /**
     * Checks the overlay permission before a room is created or joined. Granted or not askable: the
     * listener runs at once. Missing: a dialog asks the user; going to the setting defers the end
     * until the app returns (onAppResume), cancelling ends it at once. Every path ends in
     * listener.onCheckEnd().
     */
    public void createOrJoinRoom(OnFloatingPermissionCheckListener listener, Context ctx) {
        this.checkListener = listener;
        this.permissionCondition = checkPermission(ctx);
        Log.I(TAG, "createOrJoinRoom, permissionCondition=" + permissionCondition);
        switch (FloatingManager$5.$SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition[permissionCondition.ordinal()]) {
            case 1:
            case 2:
                checkEnd();
                break;
            default:
                showPermissionDialog((Activity) ctx);
                break;
        }
    }

    /**
     * Granted: nothing to ask. Missing, with no Activity to show the question in: not supported,
     * the room goes on without the window's permission.
     */
    private PermissionCondition checkPermission(Context ctx) {
        if (ctx != null && FloatingPermission.checkFloatingWindowPermission(ctx)) {
            return PermissionCondition.PERMISSION_END;
        }
        if (!(ctx instanceof Activity)) {
            return PermissionCondition.PERMISSION_NOT_SUPPORTED;
        }
        return PermissionCondition.PERMISSION_NOT_GRANTED;
    }

    private void showPermissionDialog(Activity activity) {
        Log.I(TAG, "showPermissionDialog");
        new AlertDialog.Builder(activity)
                .setTitle("Floating window")
                .setMessage("Allow this app to display over other apps, so the call stays in view while the app is in the background.")
                .setPositiveButton("Settings", new FloatingManager$2(this))
                .setNegativeButton("Cancel", new FloatingManager$3(this))
                .setOnCancelListener(new FloatingManager$4(this))
                .show();
    }

    private void gotoPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.E(TAG, "gotoPermissionSetting failed, " + e.getMessage());
            checkEnd();
        }
    }

    private void checkEnd() {
        Log.I(TAG, "permission check end");
        permissionCondition = PermissionCondition.PERMISSION_END;
        inCall = true;
        baseTime = System.currentTimeMillis();
        OnFloatingPermissionCheckListener listener = checkListener;
        checkListener = null;
        if (listener != null) {
            listener.onCheckEnd();
        }
    }

    /**
     * The app went to the background: during a call, with the permission to draw over other apps,
     * the round window opens with the call timer.
     */
    public void onAppPause(FloatingWindowEventListener listener) {
        this.isAppBackground = true;
        this.floatingWindowEventListener = listener;
        Log.I(TAG, "onAppPause, inCall=" + inCall);
        if (!inCall || !FloatingPermission.checkFloatingWindowPermission(context)) {
            return;
        }
        BeeFloatingWindowService service = windowService();
        if (service.addToWindow(context, FloatingParams.FloatingPosition.RIGHT, Tool.get_dp(118), Tool.get_dp(150), new FloatingManager$1(this))) {
            service.setBaseTime(baseTime);
        }
    }

    /**
     * The app is back: the window goes, and a check waiting on the system setting ends.
     */
    public void onAppResume() {
        this.isAppBackground = false;
        Log.I(TAG, "onAppResume, permissionCondition=" + permissionCondition);
        if (permissionCondition == PermissionCondition.PERMISSION_USER_IS_SETTING) {
            checkEnd();
        }
        windowService().removeFromWindow(FloatingParams.RemovedReason.CLOSED);
    }

    /**
     * The call is over: the window goes and stays closed until the next room, and the window
     * service lets go of its context.
     */
    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        inCall = false;
        baseTime = 0;
        BeeFloatingWindowService service = windowService();
        service.removeFromWindow(FloatingParams.RemovedReason.CLOSED);
        service.destroy();
    }

    /**
     * The window service, handed the Activity whose UI thread it adds and removes the window on,
     * or null to do so on the calling thread.
     */
    private BeeFloatingWindowService windowService() {
        BeeFloatingWindowService service = BeeFloatingWindowService.getInstance(context);
        service.context = context instanceof Activity ? context : null;
        return service;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface OnFloatingPermissionCheckListener {
        void onCheckEnd();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum PermissionCondition {
        PERMISSION_END,
        PERMISSION_NOT_SUPPORTED,
        PERMISSION_NOT_GRANTED,
        PERMISSION_USER_IS_SETTING
    }
}
