/*
 * Forwards each extended RTC client event to the owning ARTVCManager's eventExtendListener. The
 * field is re-read on every call, so a listener set or cleared later takes effect at once, and an
 * event arriving while it is null is dropped. Each method first offers the call to PatchProxy
 * through the static changeQuickRedirect and returns without forwarding when the proxy reports
 * isSupported. Only onVideoSizeChangedTo and onWeakNetDetected also write a log line before
 * forwarding.
 */
package com.alipay.mobile.artvc.manager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventExtendListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class ARTVCManager$11 implements AlipayRtcClientEventExtendListener {
    /**
     * Static redirect hook shared by all instances. While it is null, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning manager whose eventExtendListener receives each forwarded event. It is assigned once
     * in the constructor, taken from the patch's field slot 0 when construction is redirected.
     */
    final ARTVCManager artvcManager;

    public ARTVCManager$11(ARTVCManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode replaces the normal initialisation: the manager comes
            // from its field value 0, and afterSuper completes construction before the early
            // return.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.artvcManager = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.artvcManager = manager;
    }

    @Override
    public void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean flagA, boolean flagB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Argument array layout: the four values go in slots 0-3, their parameter types in
            // slots 4-7, and the void return type in slot 8. A method with n parameters therefore
            // uses 2n+1 slots.
            Object[] args = new Object[9];
            args[0] = feedInfo;
            args[4] = FeedInfo.class;
            args[1] = data;
            args[5] = byte[].class;
            args[2] = flagA;
            args[6] = boolean.class;
            args[3] = flagB;
            args[7] = boolean.class;
            args[8] = void.class;
            // Each member passes its own key string ("0" for the constructor, "1" to "6" for the
            // methods). A supported result means the redirected code handled the call, so the
            // event is not forwarded again.
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // The listener is optional. Without this check, an event arriving before a listener is set
        // would throw instead of being ignored.
        if (this.artvcManager.eventExtendListener != null) {
            this.artvcManager.eventExtendListener.onDatachannelMsg(feedInfo, data, flagA, flagB);
        }
    }

    @Override
    public void onCustomRawResp(long id, int type, JSONObject json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same layout for three parameters: values in slots 0-2, types in slots 3-5, and void
            // in slot 6.
            Object[] args = new Object[7];
            args[0] = id;
            args[3] = long.class;
            args[1] = type;
            args[4] = int.class;
            args[2] = json;
            args[5] = JSONObject.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        if (this.artvcManager.eventExtendListener != null) {
            this.artvcManager.eventExtendListener.onCustomRawResp(id, type, json);
        }
    }

    @Override
    public void onDatachannelState(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(state), this, redirect, "3", int.class, void.class).isSupported) {
            return;
        }
        if (this.artvcManager.eventExtendListener != null) {
            this.artvcManager.eventExtendListener.onDatachannelState(state);
        }
    }

    @Override
    public void onVideoSizeChangedTo(int width, int height, ARTVCView view, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = width;
            args[4] = int.class;
            args[1] = height;
            args[5] = int.class;
            args[2] = view;
            args[6] = ARTVCView.class;
            args[3] = feedInfo;
            args[7] = FeedInfo.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        // Logged at info level before the null check, so size changes are recorded even when no
        // listener is set.
        Log.I("ARTVCManager", "onVideoSizeChangedTo");
        if (this.artvcManager.eventExtendListener != null) {
            this.artvcManager.eventExtendListener.onVideoSizeChangedTo(width, height, view, feedInfo);
        }
    }

    @Override
    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // No-argument form: only the instance, the key "6" and the void return type are passed.
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // Logged at debug level, again before the listener check.
        Log.D("ARTVCManager", "onWeakNetDetected");
        if (this.artvcManager.eventExtendListener != null) {
            this.artvcManager.eventExtendListener.onWeakNetDetected();
        }
    }

    @Override
    public void onLocalReportEvent(ReportEventMsg reportEventMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(reportEventMsg, this, redirect, "4", ReportEventMsg.class, void.class).isSupported) {
            return;
        }
        if (this.artvcManager.eventExtendListener != null) {
            this.artvcManager.eventExtendListener.onLocalReportEvent(reportEventMsg);
        }
    }
}
