/*
 * Obtains screen-capture permission by attaching a headless PermissionFragment to the current
 * Activity and turning its activity result into a completion callback. The fragment is kept in a
 * field so the result listener can detach it once a result arrives. Both the add and the remove
 * are committed and executed at once. The class's own onActivityResult only logs; the callback is
 * driven solely by the fragment's listener.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;

/***
 * 录屏分享
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":mobile-artvcs-arm", Level = "product", BundleName = "mobile-artvcs-arm")
public class RTCCSScreenCapture extends RTCCSEngineDelegate {
    private static final String TAG = "[Crossplatform] RTCCSScreenCapture";

    @Nullable
    private VideoCapturer videoCapturer;

    /**
     * 构造方法
     */
    public RTCCSScreenCapture(RTCCSEngine engine) {
        super(engine);
    }


    // MARK: - public


    PermissionFragment fragment = null;

    /**
     * Reports code 0 with a null message on grant, and -1012 with a message on denial,
     * non-Activity context or any thrown error. A result with a request code other than 1027
     * removes the fragment without calling the callback.
     */
    public void activeScreenCapturePermissionFragment(final RTCCSEngineDefine.CommonCompleteCallback callback) {
        try {
            final Context context = ContextUtility.getContext();
            // When the context is not an Activity, nothing is added and the callback reports
            // failure.
            if(context instanceof Activity) {
                // 录屏
                fragment = PermissionFragment.newInstance();
                // The listener closes over the final context and callback, so it needs no other
                // state from this object except the fragment field.
                fragment.setResultCallback(new PermissionFragment.IResult() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode,
                                                 Intent data) {
                        Log.I(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
                        // 1027: screen capture permission request
                        if (1027 == requestCode) {
                            // Any result code other than RESULT_OK, including a cancelled dialog,
                            // is treated as denial.
                            if (resultCode == Activity.RESULT_OK) {
                                callback.onComplete(0, null);
                            } else {
                                callback.onComplete(-1012, "Can not get Screen Capture Permission!");
                            }
                        }
                        // Reads the field, not a local, so it removes whichever fragment the field
                        // holds when the result arrives; a second call before then replaces that
                        // field.
                        FragmentManager fm = ((Activity)context).getFragmentManager();
                        // commitAllowingStateLoss lets the commit go through even after the
                        // Activity has saved its state, where a plain commit would throw
                        // IllegalStateException.
                        fm.beginTransaction()
                                .remove(fragment)
                                .commitAllowingStateLoss();
                        fm.executePendingTransactions();
                    }

                    // Only the activity result matters for screen capture, so runtime permission
                    // results are ignored.
                    @Override
                    public void onRequestPermissionsResult(int requestCode,
                                                           String[] permissions, int[] grantResults) {

                    }
                });

                FragmentManager fm = ((Activity)context).getFragmentManager();
                // Added by tag with no container view, so the fragment has no UI and exists only
                // to receive results.
                fm.beginTransaction()
                        .add(fragment, "TAG_PERMISSION")
                        .commitAllowingStateLoss();
                // Runs the add synchronously so the fragment is attached before this method
                // returns.
                fm.executePendingTransactions();
            } else {
                callback.onComplete(-1012, "Can not get Screen Capture Permission!");
            }
        } catch (Throwable throwable) {
            // Any failure, such as a fragment transaction error, is reported with the same -1012
            // code as a denial.
            Log.E(TAG, "activeScreenCapturePermissionFragment failed, " + throwable.getMessage());
            callback.onComplete(-1012, "Can not get Screen Capture Permission!");
            }
    }


    /**
     * 析构
     */
    @Override
    public void destroy() {

    }

    /**
     * Results delivered here are only logged and never reach a completion callback.
     */
    public void onActivityResult (int requestCode,
                                  int resultCode,
                                  Intent data) {
        Log.I(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
    }
}
