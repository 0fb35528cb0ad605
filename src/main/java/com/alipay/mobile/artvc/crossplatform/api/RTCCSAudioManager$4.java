/*
 * Observes mixed audio buffers from PeerConnectionFactory and feeds each one to a mind audio
 * processing plugin. Every callback first updates a TimesCounter built with 300. If the plugin
 * reports an error, the callback passes null to access$102 and false to access$202 for the
 * manager. Otherwise it hands the buffer over and runs processing when the plugin accepts it.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.TimesCounter;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.PeerConnectionFactory;

/**
 * mindalgo 音频实时处理回调器
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$4 extends PeerConnectionFactory.AudioDataObserver {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSAudioManager audioManager;
    /**
     * Updated once per OnMixedData call, before the error check, so it also counts calls in which
     * the plugin is in error.
     */
    TimesCounter timesCounter = new TimesCounter(300);
    /**
     * Fixed at construction; every callback uses this instance, whatever access$102 later
     * receives.
     */
    final MindAudioProcPluginProtocol mindalgo;

    public RTCCSAudioManager$4(RTCCSAudioManager outer, MindAudioProcPluginProtocol mindAudioProcPluginProtocol) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, mindAudioProcPluginProtocol});
            if (code != null) {
                this.audioManager = (RTCCSAudioManager) code.getFieldValue(0);
                this.mindalgo = (MindAudioProcPluginProtocol) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.audioManager = outer;
        this.mindalgo = mindAudioProcPluginProtocol;
    }

    @Override
    public void OnMixedData(ByteBuffer audioData) {
        if (patchRedirect == null || !PatchProxy.proxy(audioData, this, patchRedirect, "1", ByteBuffer.class, Void.TYPE).isSupported) {
            this.timesCounter.update();
            // While the plugin reports an error, buffers are not passed to it, and each such call
            // repeats the warning and both access calls.
            if (this.mindalgo.isEncounterError()) {
                Log.W("[Crossplatform] RTCCSAudioManager", "mindalgo error,");
                RTCCSAudioManager.access$102(this.audioManager, null);
                RTCCSAudioManager.access$202(this.audioManager, false);
            } else if (this.mindalgo.setByteBuffer(audioData)) {
                this.mindalgo.processAudioData();
            }
        }
    }
}
