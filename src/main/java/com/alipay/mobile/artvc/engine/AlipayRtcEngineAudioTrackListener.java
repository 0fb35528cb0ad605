/*
 * Abstract receiver for audio track data. Subclasses must supply onWebRtcAudioTrackData. The class
 * also holds a copy flag and an optional HandlerWrapper for the caller. These start as false and
 * null, change only through their final setters, and are read back by the getters. As in the other
 * listeners, each concrete member first offers the call to PatchProxy and uses the patch when it
 * reports support.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.ForOverride;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.framework.MpaasClassInfo;

@Beta
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public abstract class AlipayRtcEngineAudioTrackListener {
    public static final String TAG = "AlipayRtcEngineAudioTrackListener";
    // When set, calls are first offered to PatchProxy.
    public static ChangeQuickRedirect redirectTarget;
    private boolean enableAudioCopy;
    private HandlerWrapper handlerWrapper;

    /**
     * The only abstract member, so every concrete subclass must implement it.
     */
    @ForOverride
    public abstract void onWebRtcAudioTrackData(AlipayRtcAudioInfo audioInfo);

    @Info(value = "以下无需重写")
    public final boolean getEnableAudioCopy() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.enableAudioCopy;
    }

    /**
     * Writes the same field that getEnableAudioCopy reads, even though the names differ; returns
     * this so calls chain.
     */
    public final AlipayRtcEngineAudioTrackListener setEnableAudioTrackCopy(boolean enable) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "4",
                    boolean.class, AlipayRtcEngineAudioTrackListener.class);
            if (result.isSupported) {
                return (AlipayRtcEngineAudioTrackListener) result.result;
            }
        }
        Log.I(TAG, "setEnableAudioTrackCopy enable=" + enable);
        this.enableAudioCopy = enable;
        return this;
    }

    public final HandlerWrapper getHandlerWrapper() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", HandlerWrapper.class);
            if (result.isSupported) {
                return (HandlerWrapper) result.result;
            }
        }
        return this.handlerWrapper;
    }

    public final void setHandlerWrapper(HandlerWrapper handlerWrapper) {
        ChangeQuickRedirect redirect = redirectTarget;
        // Here the redirect check and isSupported share one condition, so a redirect that declines
        // falls through to the plain store.
        if (redirect != null
                && PatchProxy.proxy(handlerWrapper, this, redirect, "5", HandlerWrapper.class, void.class).isSupported) {
            return;
        }
        // The argument must be non-null: the field is assigned first, then
        // setEnableBookStackInfo(false) is called on it, so a null throws after the field has
        // become null.
        this.handlerWrapper = handlerWrapper;
        handlerWrapper.setEnableBookStackInfo(false);
    }

    public AlipayRtcEngineAudioTrackListener() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Until setHandlerWrapper runs, getHandlerWrapper returns null.
        this.enableAudioCopy = false;
        this.handlerWrapper = null;
    }
}
