/*
 * Camera capture delegate for an RTCCSEngine that decides, once at construction, whether the Blox
 * path applies to the engine's business name and sub-business. The decision comes from the
 * ConfigManager Blox experiment and is cached in the useBlox field, which useBlox() reads back.
 * The camera control methods log the requested action, and like every method here they first let
 * $redirectTarget take the call through PatchProxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.support.annotation.Nullable;

import com.alipay.android.phone.mobilesdk.socketcraft.util.StringUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCapturer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class RTCCSCameraCapture extends RTCCSEngineDelegate {
    public static ChangeQuickRedirect $redirectTarget;
    private static final String TAG = "[Crossplatform] RTCCSVideoCapture";
    @Nullable
    private VideoCapturer videoCapturer;
    /**
     * Cached result of parseUseBloxConfig; it stays false unless that method finds the experiment
     * enabled.
     */
    private boolean useBlox = false;

    public RTCCSCameraCapture(RTCCSEngine engine) {
        super(engine);
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Runs after super(engine), so csEngine is already set. The patched path returns before
        // reaching this line, which leaves useBlox false.
        parseUseBloxConfig();
    }

    @Override
    public void destroy() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
    }

    /**
     * Public, so callers can recompute useBlox later; within this class it runs only from the
     * constructor.
     */
    public void parseUseBloxConfig() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            String bizName = this.csEngine.getBizName();
            String subBiz = this.csEngine.getSubBiz();
            // Short-circuits: an empty bizName or subBiz gives false without querying
            // ConfigManager, so getParams is only asked when both names are present. For example,
            // bizName set but subBiz empty gives false, and both set gives the experiment's enable
            // flag for that pair.
            this.useBlox = !StringUtils.isEmpty(bizName) && !StringUtils.isEmpty(subBiz) && ConfigManager.getInstance().getBloxExperiment().getParams(bizName, subBiz).enable;
        }
    }

    /**
     * Only logs the flag when no redirect takes key "3"; nothing is stored.
     */
    public void setBackCameraDefault(boolean enable) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "3", boolean.class, void.class).isSupported) {
            Log.I(TAG, "setBackCameraDefault " + enable);
        }
    }

    public void setEnableFrontCameraPreviewMirror(boolean enable) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(enable), this, redirect, "4", boolean.class, void.class).isSupported) {
            Log.I(TAG, "setEnableFrontMirror enable=" + enable);
        }
    }

    public void stopCameraCapture() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
    }

    public void switchCamera() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            Log.I(TAG, "switchCamera");
        }
    }

    /**
     * Returns the value cached at construction rather than rereading config, unless the redirect
     * supplies a Boolean result.
     */
    public boolean useBlox() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.useBlox;
    }
}
