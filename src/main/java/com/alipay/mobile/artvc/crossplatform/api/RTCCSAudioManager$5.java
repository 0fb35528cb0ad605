/*
 * Receives the outcome of a MindalgoPluginFactory download for one RTCCSAudioManager. On failure
 * it clears the manager's mindalgoPluginFactory at once and logs. On success it wraps the plugin
 * in RTCCSAudioManager$5$1 and posts it to the handler from access$400. The plugin is then
 * installed and the factory cleared only when that runnable runs, so after either outcome the
 * factory field ends up null.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.plugin.MindalgoPluginFactory;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$5 implements MindalgoPluginFactory.OnResultListener {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;

    /**
     * With patch constructor code, audioManager is read from field 0 and afterSuper completes
     * construction.
     */
    public RTCCSAudioManager$5(RTCCSAudioManager audioManager) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{audioManager});
            if (code != null) {
                this.audioManager = (RTCCSAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.audioManager = audioManager;
    }

    @Override
    public void onFail() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            // The failure path clears the factory here, while the success path leaves that to the
            // posted runnable.
            this.audioManager.mindalgoPluginFactory = null;
            Log.I("[Crossplatform] RTCCSAudioManager", "downloadMindalgo fail");
        }
    }

    @Override
    public void onSuccess(MindAudioProcPluginProtocol plugin) {
        if (patchRedirect == null || !PatchProxy.proxy(plugin, this, patchRedirect, "2", MindAudioProcPluginProtocol.class, Void.TYPE).isSupported) {
            // access$400 must return a non-null handler, or post throws NullPointerException.
            HandlerWrapper handler = RTCCSAudioManager.access$400(this.audioManager);
            // The runnable keeps this listener, not the manager, and reaches the manager through
            // it.
            RTCCSAudioManager$5$1 runnable = new RTCCSAudioManager$5$1(this, plugin);
            // The new runnable is reported to DexAOPEntry before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            handler.post(runnable);
        }
    }
}
