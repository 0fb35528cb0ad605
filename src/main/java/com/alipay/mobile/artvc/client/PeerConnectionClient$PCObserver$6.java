/*
 * Carries a codec probe result from a PCObserver in a Runnable that, when run, logs the result and
 * passes it to onVideoCodecPerformanceProbeResult on the object that
 * PeerConnectionClient.access$400 returns for the observer's client. The constructor and each
 * method first let a non-null patchRedirect take over through PatchProxy, each with its own key.
 * run() can also hand itself to DexAOPEntry instead of running the body directly.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RTCVideoCodecPerformanceProbeResult;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$PCObserver$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final PeerConnectionClient.PCObserver pcObserver;
    final RTCVideoCodecPerformanceProbeResult probeResult;

    /**
     * When PatchProxy returns a ConstructorCode, both final fields come from its slots 0 and 1 and
     * the arguments are ignored; the early return keeps each final field assigned exactly once.
     */
    public PeerConnectionClient$PCObserver$6(PeerConnectionClient.PCObserver observer, RTCVideoCodecPerformanceProbeResult probeResult2) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{observer, probeResult2});
            if (constructorCode != null) {
                this.pcObserver = (PeerConnectionClient.PCObserver) constructorCode.getFieldValue(0);
                this.probeResult = (RTCVideoCodecPerformanceProbeResult) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.pcObserver = observer;
        this.probeResult = probeResult2;
    }

    private void __run_stub_private() {
        // A supported patch result replaces the whole body, so neither the log nor the callback
        // runs.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            Log.I("PCRTCClient", "onVideoCodecPerformanceProbeResult, " + this.probeResult);
            PeerConnectionClient.access$400(this.pcObserver.peerConnectionClient).onVideoCodecPerformanceProbeResult(this.probeResult);
        }
    }

    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            // With sFlag = 3, 3 & 2 = 2 and the call goes to DexAOPEntry; with sFlag = 1 the body
            // runs directly. The getClass() test sends subclasses straight to the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$PCObserver$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$6.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
