/*
 * Runs the screen-capture consent request for its host activity and hands the outcome to an
 * IResult callback. When the fragment resumes, it gets a screen-capture intent from the system
 * MediaProjectionManager and starts it for a result under REQUEST_CODE. The matching result, or a
 * cancelled result if the start failed, goes to the callback set with setResultCallback. Each
 * lifecycle override consults the patch hook first, then sends an exact PermissionFragment
 * instance through the DexAOP proxy and a subclass straight to its private body. The public
 * __..._stub methods are further entries into those same bodies.
 */
package com.alipay.mobile.artvc.utilities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Fragment_onActivityResult_int$int$androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onResume__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PermissionFragment extends Fragment implements Fragment_onActivityResult_int$int$androidcontentIntent_stub, Fragment_onCreate_androidosBundle_stub, Fragment_onResume__stub
{
    private static final String TAG = "PermissionFragment";
    public static transient ChangeQuickRedirect redirectTarget;
    /**
     * Passed to startActivityForResult and checked in onActivityResult, so this fragment ignores
     * results for other request codes.
     */
    private static final int REQUEST_CODE = 1027;
    /**
     * Set in onCreate and used in the resume body to look up the system service; it stays null
     * until onCreate has run.
     */
    private Activity mActivity;
    /**
     * Receiver of results; it is null by default, and while it is null the outcomes are only
     * logged.
     */
    private IResult resultCallback;
    
    public PermissionFragment() {
        this(PermissionFragment.redirectTarget);
    }

    private PermissionFragment(final ChangeQuickRedirect redirectTarget) {
        this(redirectTarget != null ? PatchProxy.proxy(redirectTarget, "0") : null);
    }

    private PermissionFragment(final ConstructorCode proxy) {
        super();
        this.mActivity = null;
        this.resultCallback = null;
        if (proxy != null) {
            proxy.afterSuper(this);
        }
    }
    
    private void __onActivityResult_stub_private(final int requestCode, final int resultCode, final Intent intent) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[] { requestCode, resultCode, intent, Integer.TYPE, Integer.TYPE, Intent.class, Void.TYPE }, this, redirectTarget, "2").isSupported) {
                return;
            }
        }
        // The superclass sees every result, but only results whose code equals REQUEST_CODE go on
        // to the callback, with the code, result code and data passed through unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        Log.I("PermissionFragment", "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + intent);
        Log.I("PermissionFragment", "onActivityResult, resultCallback = " + this.resultCallback);
        if (requestCode == REQUEST_CODE && this.resultCallback != null) {
            this.resultCallback.onActivityResult(requestCode, resultCode, intent);
        }
    }
    
    private void __onCreate_stub_private(final Bundle bundle) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(bundle, this, redirectTarget, "4", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        super.onCreate(bundle);
        // A retained fragment object survives configuration changes, so the callback set on it is
        // kept.
        this.setRetainInstance(true);
        this.mActivity = this.getActivity();
    }
    
    private void __onResume_stub_private() {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(this, redirectTarget, "6", Void.TYPE).isSupported) {
                return;
            }
        }
        super.onResume();
        try {
            // Started from the fragment so that the result comes back to this fragment's
            // onActivityResult; this runs each time the resume body runs.
            this.startActivityForResult(((MediaProjectionManager)this.mActivity.getSystemService("media_projection")).createScreenCaptureIntent(), REQUEST_CODE);
        }
        catch (Throwable t) {
            // Any failure is reported as a cancelled result: code REQUEST_CODE, resultCode 0
            // (Activity.RESULT_CANCELED), null data. Without a callback it is only logged.
            Log.E("PermissionFragment", "start failed, " + t.getMessage());
            if (this.resultCallback != null) {
                this.resultCallback.onActivityResult(REQUEST_CODE, 0, (Intent)null);
            }
        }
    }
    
    /**
     * Lets the patch hook supply the instance; otherwise the no-argument constructor is used,
     * which leaves both fields null.
     */
    public static PermissionFragment newInstance() {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(null, redirectTarget, "7", PermissionFragment.class);
            if (proxy.isSupported) {
                return (PermissionFragment)proxy.result;
            }
        }
        return new PermissionFragment();
    }
    
    public void __onActivityResult_stub(final int requestCode, final int resultCode, final Intent intent) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[] { requestCode, resultCode, intent, Integer.TYPE, Integer.TYPE, Intent.class, Void.TYPE }, this, redirectTarget, "1").isSupported) {
                return;
            }
        }
        this.__onActivityResult_stub_private(requestCode, resultCode, intent);
    }
    
    public void __onCreate_stub(final Bundle bundle) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(bundle, this, redirectTarget, "3", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        this.__onCreate_stub_private(bundle);
    }
    
    public void __onResume_stub() {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(this, redirectTarget, "5", Void.TYPE).isSupported) {
                return;
            }
        }
        this.__onResume_stub_private();
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(new Object[] { requestCode, resultCode, intent, Integer.TYPE, Integer.TYPE, Intent.class, Void.TYPE }, this, redirectTarget, "8").isSupported) {
                return;
            }
        }
        // A subclass calls the private body directly, while an exact PermissionFragment is passed
        // to the DexAOP proxy with its class and arguments; onCreate and onResume below follow the
        // same split.
        if (this.getClass() != PermissionFragment.class) {
            this.__onActivityResult_stub_private(requestCode, resultCode, intent);
        }
        else {
            DexAOPEntry.android_app_Fragment_onActivityResult_proxy(PermissionFragment.class, this, requestCode, resultCode, intent);
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(bundle, this, redirectTarget, "9", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
        }
        if (this.getClass() != PermissionFragment.class) {
            this.__onCreate_stub_private(bundle);
        }
        else {
            DexAOPEntry.android_app_Fragment_onCreate_proxy(PermissionFragment.class, this, bundle);
        }
    }
    
    @Override
    public void onResume() {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(this, redirectTarget, "10", Void.TYPE).isSupported) {
                return;
            }
        }
        if (this.getClass() != PermissionFragment.class) {
            this.__onResume_stub_private();
        }
        else {
            DexAOPEntry.android_app_Fragment_onResume_proxy(PermissionFragment.class, this);
        }
    }
    
    public void setResultCallback(final IResult resultCallback) {
        final ChangeQuickRedirect redirectTarget = PermissionFragment.redirectTarget;
        if (redirectTarget != null) {
            if (PatchProxy.proxy(resultCallback, this, redirectTarget, "11", IResult.class, Void.TYPE).isSupported) {
                return;
            }
        }
        // Replaces any earlier callback; passing null stops delivery, after which results are only
        // logged.
        this.resultCallback = resultCallback;
    }
    
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public interface IResult
    {
        /**
         * Gets the request code, result code and data; in this class it is only called with
         * REQUEST_CODE.
         */
        void onActivityResult(final int p0, final int p1, final Intent p2);
        
        void onRequestPermissionsResult(final int p0, final String[] p1, final int[] p2);
    }
}
