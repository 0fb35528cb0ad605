/*
 * Reacts to floating-window events on behalf of the FloatingManager it holds. Every callback first
 * offers the call to the patch redirect and runs its own body only when no redirect is set or the
 * redirect does not support that call. Only onUserAction has a body. A click on the window is
 * passed to the object from access$000, or relaunches the activity class of access$200, or is only
 * logged.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingManager$1 implements OnFloatingStateChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, either from the patch's field values or from the argument.
     */
    final FloatingManager floatingManager;

    public FloatingManager$1(FloatingManager floatingManager2) {
        // When a redirect is installed and returns constructor code, the field comes from
        // code.getFieldValue(0) and afterSuper runs instead of the plain assignment. Both branches
        // set the final field exactly once.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{floatingManager2});
            if (code != null) {
                this.floatingManager = (FloatingManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.floatingManager = floatingManager2;
    }

    @Override
    public void onAttachedToWindow(List<View> list, int i, int i2) {
        // The body is empty, as in every callback here except onUserAction, so these events cause
        // no action.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, i, i2, List.class, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
        }
    }

    @Override
    public void onPreDetachFromWindow(List<View> list, FloatingParams.RemovedReason removedReason) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, removedReason, List.class, FloatingParams.RemovedReason.class, Void.TYPE}, this, changeQuickRedirect, "7").isSupported) {
        }
    }

    @Override
    public void onPostDetachFromWindow(List<View> list, FloatingParams.RemovedReason removedReason) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, removedReason, List.class, FloatingParams.RemovedReason.class, Void.TYPE}, this, changeQuickRedirect, "6").isSupported) {
        }
    }

    @Override
    public void onAttachedError(List<View> list, Throwable th) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, th, List.class, Throwable.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
        }
    }

    @Override
    public void onChangeWindowSize(List<View> list, boolean z) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, z, List.class, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "4").isSupported) {
        }
    }

    @Override
    public void onUserAction(List<View> list, FloatingParams.UserAction userAction) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, userAction, List.class, FloatingParams.UserAction.class, Void.TYPE}, this, changeQuickRedirect, "8").isSupported) {
            // Any other user action falls through with no effect.
            if (userAction == FloatingParams.UserAction.VIEW_CLICKED) {
                Log.I("AlipayArtvcFloatingManager.IMPL", "floatingWindow onClicked");
                // access$000 takes priority: when it returns non-null, its onClick handles the
                // click and the relaunch branch is never reached.
                if (FloatingManager.access$000(this.floatingManager) != null) {
                    FloatingManager.access$000(this.floatingManager).onClick();
                } else if (FloatingManager.access$100(this.floatingManager)) {
                    // The intent targets the runtime class of the object from access$200, which
                    // doubles as the source context. That object must be an Activity, or the cast
                    // throws ClassCastException before anything starts.
                    Intent intent = new Intent(FloatingManager.access$200(this.floatingManager), ((Activity) FloatingManager.access$200(this.floatingManager)).getClass());
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setAction("android.intent.action.MAIN");
                    intent.setFlags(270532608);
                    // The activity is started through DexAOPEntry's proxy with the same context
                    // that built the intent, rather than by calling startActivity directly.
                    DexAOPEntry.android_content_Context_startActivity_proxy(FloatingManager.access$200(this.floatingManager), intent);
                } else {
                    Log.I("AlipayArtvcFloatingManager.IMPL", "isAppBackground=false,onUserAction.onClick:do noting");
                }
            }
        }
    }

    @Override
    public void onBackground(List<View> list, boolean z) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, z, List.class, Boolean.TYPE, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
        }
    }

    @Override
    public void onMove(int i, int i2) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{i, i2, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "5").isSupported) {
        }
    }
}
