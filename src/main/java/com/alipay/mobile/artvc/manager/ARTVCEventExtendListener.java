/*
 * Defines the callback contract an RTC client implements to receive local report events,
 * data-channel messages with their result flags, custom raw responses, and video size changes for
 * a given feed. Subclasses must implement the four abstract methods. onWeakNetDetected and
 * onDatachannelState have default bodies that only forward to PatchProxy when changeQuickRedirect
 * is set and otherwise do nothing, so subclasses override them only when they need those events.
 */
package com.alipay.mobile.artvc.manager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobile-artvcs-arm", Level = "product", Product = ":mobile-artvcs-arm")

public abstract class ARTVCEventExtendListener {
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a redirect is installed and PatchProxy returns a ConstructorCode, this instance is
     * handed to afterSuper and the constructor returns. Otherwise there is no state to set.
     */
    public ARTVCEventExtendListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public abstract void onLocalReportEvent(ReportEventMsg msg);
    public abstract void onDatachannelMsg(FeedInfo feedInfo,byte[] bytes,boolean success,boolean isRetSuccess);
    public abstract void onCustomRawResp(long timeStamp, int width, JSONObject json);
    public abstract void onVideoSizeChangedTo(int width, int height, ARTVCView arTVCView, FeedInfo feedInfo);

    /**
     * Default body is empty apart from the redirect path, and the proxy's result is ignored, so
     * nothing is reported unless a subclass overrides it.
     */
    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "6", void.class);
        }
    }

    /**
     * The state is boxed only to pass it to the redirect. Without an override or a redirect, the
     * state change is dropped.
     */
    public void onDatachannelState(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(Integer.valueOf(state), this, redirect, "3", int.class, void.class);
        }
    }
}
