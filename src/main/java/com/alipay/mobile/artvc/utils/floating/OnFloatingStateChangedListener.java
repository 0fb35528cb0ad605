/*
 * Declares the eight floating-window callbacks that FloatingManager$1 implements. Every callback
 * except onMove receives the affected view list. onMove receives only two ints.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public interface OnFloatingStateChangedListener {
    void onAttachedError(List<View> list, Throwable th);

    void onAttachedToWindow(List<View> list, int i, int i2);

    void onBackground(List<View> list, boolean z);

    void onChangeWindowSize(List<View> list, boolean z);

    void onMove(int i, int i2);

    void onPostDetachFromWindow(List<View> list, FloatingParams.RemovedReason removedReason);

    void onPreDetachFromWindow(List<View> list, FloatingParams.RemovedReason removedReason);

    void onUserAction(List<View> list, FloatingParams.UserAction userAction);
}
