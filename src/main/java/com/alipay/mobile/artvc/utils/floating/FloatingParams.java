/*
 * A plain holder with no logic: the layout parameters and the listener stay null until their
 * setters run, and the view list starts empty.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What one shown floating window holds: its layout parameters, the views it carries and the
 * listener told about its state.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class FloatingParams {
    private ViewGroup.LayoutParams layoutParams;
    private OnFloatingStateChangedListener listener;
    /**
     * Final and created with the object, so getView never returns null; it hands out this same
     * list, and callers add or remove views on it directly.
     */
    private final List<View> views = new ArrayList<View>();

    public FloatingParams() {
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public OnFloatingStateChangedListener getListener() {
        return listener;
    }

    public void setListener(OnFloatingStateChangedListener listener) {
        this.listener = listener;
    }

    public List<View> getView() {
        return views;
    }

    /**
     * FloatingManager's onAppPause places its window with RIGHT.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum FloatingPosition {
        LEFT,
        RIGHT
    }

    /**
     * FloatingManager removes its window with CLOSED both when the app returns and when the room
     * is left.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum RemovedReason {
        ANOTHER_PLAYER,
        SEIZED,
        CLOSED
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public enum UserAction {
        VIEW_CLICKED
    }
}
