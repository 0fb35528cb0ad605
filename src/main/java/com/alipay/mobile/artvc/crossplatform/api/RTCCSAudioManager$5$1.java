/*
 * Finishes a successful plugin download after RTCCSAudioManager$5 posts it to the manager's
 * handler. It logs the plugin, hands the result of access$300 for the manager and plugin to
 * access$102, and then clears the manager's mindalgoPluginFactory. run either lets DexAOPEntry
 * proxy the call or runs the body directly. Every entry point first defers to patchRedirect when
 * one is set.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvcs.dynamic.api.MindAudioProcPluginProtocol;
import com.alipay.mobile.framework.MpaasClassInfo;

/* compiled from: RTCCSAudioManager */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName="unknown", Level="product", Product=":mobile-artvcs-arm")
public class RTCCSAudioManager$5$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final MindAudioProcPluginProtocol plugin;
    /**
     * Kept so the body can reach the manager through outer.audioManager.
     */
    final RTCCSAudioManager$5 outer;

    /**
     * With patch constructor code, both fields come from getFieldValue 0 and 1 in the order of the
     * constructor parameters.
     */
    public RTCCSAudioManager$5$1(RTCCSAudioManager$5 outer, MindAudioProcPluginProtocol mindAudioProcPluginProtocol) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, mindAudioProcPluginProtocol});
            if (code != null) {
                this.outer = (RTCCSAudioManager$5) code.getFieldValue(0);
                this.plugin = (MindAudioProcPluginProtocol) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.plugin = mindAudioProcPluginProtocol;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            Log.I("[Crossplatform] RTCCSAudioManager", "downloadMindalgo success plugin=" + this.plugin);
            // access$300 runs first and its result goes to access$102; the factory reference is
            // cleared only after that.
            RTCCSAudioManager.access$102(this.outer.audioManager, RTCCSAudioManager.access$300(this.outer.audioManager, this.plugin));
            this.outer.audioManager.mindalgoPluginFactory = null;
        }
    }

    /**
     * Entry for the Runnable_run__stub interface: it skips run's flag check and goes straight to
     * the body, behind its own patch id "1".
     */
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // The DexAOP route is taken only when bit 2 of DexAOPCenter.sFlag is set and the
            // object is exactly this class, so a subclass goes straight to the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSAudioManager$5$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$5$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
