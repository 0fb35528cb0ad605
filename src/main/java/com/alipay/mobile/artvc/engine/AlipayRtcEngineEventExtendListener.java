/*
 * Provides the engine's extended callbacks as overridable no-op methods, so a subclass overrides
 * only the events it wants. Every method, and the constructor, does nothing except offer the call
 * to the patch redirect under its own id string. If the patch reports that it handled the call,
 * the method returns; otherwise it falls through to an empty end. The class has the same six
 * callbacks as AlipayRtcClientEventExtendListener, with matching parameters, plus
 * onRemoteVieoRender, onCurrentAudioPlayoutMode and onDatachannelReady.
 */
package com.alipay.mobile.artvc.engine;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

/**
 * AlipayRtcEngine 回调
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
@Info("扩展功能")
public abstract class AlipayRtcEngineEventExtendListener {
    /**
     * The redirect is static, so it is shared by all instances; while it is null, every method
     * skips the patch call entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlipayRtcEngineEventExtendListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor uses id 0, and the methods use ids 1 to 9, each exactly once; the
            // ids do not follow declaration order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * 本地或远程端 render 上报通知
     *
     * @param info
     * @param lastVideoFrameTimeMs
     * @param currentLastVideoFrameTimeMs
     * @param status
     */
    public void onRemoteVieoRender(final FeedInfo info,
                                   final long lastVideoFrameTimeMs,
                                   final long currentLastVideoFrameTimeMs,
                                   final boolean status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Multi-argument calls pass one Object array: the argument values first, then their
        // declared classes, then void.class for the return type.
        if (redirect != null
                && PatchProxy.proxy(new Object[]{info, lastVideoFrameTimeMs, currentLastVideoFrameTimeMs, status,
                        FeedInfo.class, long.class, long.class, boolean.class, void.class}, this, redirect, "7").isSupported) {
            return;
        }
    }

    /**
     * 当前音频播放模式回调
     *
     * @param mode
     * @param modes
     */
    public void onCurrentAudioPlayoutMode(int mode, Set<Integer> modes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The primitive mode is boxed into the array, with int.class placed beside it to record
        // its declared type.
        if (redirect != null
                && PatchProxy.proxy(new Object[]{mode, modes, int.class, Set.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
    }

    /**
     * 视频大小变化通知
     *
     * @param width
     * @param height
     * @param argosView
     * @param info
     */
    public void onVideoSizeChangedTo(int width, int height, ARTVCView argosView, FeedInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The default does nothing with the new size or the view; a subclass must override this
        // method to react to resolution changes.
        if (redirect != null
                && PatchProxy.proxy(new Object[]{width, height, argosView, info,
                        int.class, int.class, ARTVCView.class, FeedInfo.class, void.class}, this, redirect, "8").isSupported) {
            return;
        }
    }

    /**
     * 透传回调
     *
     * @param requestType
     * @param bodyType
     * @param body
     */
    public void onCustomRawResp(long requestType, int bodyType, JSONObject body) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body is offered to the patch as a fastjson JSONObject; without an override the
        // custom response is discarded.
        if (redirect != null
                && PatchProxy.proxy(new Object[]{requestType, bodyType, body,
                        long.class, int.class, JSONObject.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
    }

    /**
     * datachannel 信息通知
     *
     * @param feedInfo
     * @param data
     * @param isBinary
     * @param isPublish
     */
    public void onDatachannelMsg(FeedInfo feedInfo, byte[] data, boolean isBinary, boolean isPublish) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The signature matches the client interface's onDatachannelMsg. The client-side message
        // listeners pass true for the published stream and false for a subscribed one.
        if (redirect != null
                && PatchProxy.proxy(new Object[]{feedInfo, data, isBinary, isPublish,
                        FeedInfo.class, byte[].class, boolean.class, boolean.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
    }
    /**
     * datachannel 通道就绪
     * @param label
     */
    public void onDatachannelReady(String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Single-argument form of proxy: the value, its class and void.class are passed directly
        // instead of inside an array.
        if (redirect != null
                && PatchProxy.proxy(label, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
    }

    /**
     * datachannel 状态通知
     *
     * @param state
     */
    public void onDatachannelState(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The state is boxed explicitly with Integer.valueOf for the single-argument form, with
        // int.class recording its declared type.
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(state), this, redirect, "5", int.class, void.class).isSupported) {
            return;
        }
    }

    /**
     * 内部上报事件通知
     *
     * @param reportEventMsg 上报事件消息
     */
    public void onLocalReportEvent(ReportEventMsg reportEventMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without an override, internal report events are dropped after the patch check.
        if (redirect != null
                && PatchProxy.proxy(reportEventMsg, this, redirect, "6", ReportEventMsg.class, void.class).isSupported) {
            return;
        }
    }

    /**
     * 弱网检测回调
     */
    public void onWeakNetDetected() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // There are no arguments, so only the instance, the redirect, the id and the return class
        // are passed.
        if (redirect != null
                && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
    }
}
