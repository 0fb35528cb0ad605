/*
 * Reacts on a PCObserver's client when video codec performance probing is about to start or has
 * stopped, as told by willStart. On start it stores the client's current degradation preference
 * through access$4402 and then calls access$4500. On stop it hands the value from access$4400,
 * which the start branch logs as the cached preference, back to setVideoDegradationPreference.
 * Patch hooks and the DexAOP route in run() follow the same pattern as the other observer
 * runnables.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class PeerConnectionClient$PCObserver$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final PeerConnectionClient.PCObserver pcObserver;
    final boolean willStart;

    /**
     * A ConstructorCode from the patch supplies both fields, with the flag unboxed from the
     * Boolean in slot 1; the primitive is boxed with Boolean.valueOf so it fits the Object[]
     * argument list.
     */
    public PeerConnectionClient$PCObserver$7(PeerConnectionClient.PCObserver observer, boolean willStart) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{observer, Boolean.valueOf(willStart)});
            if (constructorCode != null) {
                this.pcObserver = (PeerConnectionClient.PCObserver) constructorCode.getFieldValue(0);
                this.willStart = ((Boolean) constructorCode.getFieldValue(1)).booleanValue();
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.pcObserver = observer;
        this.willStart = willStart;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            Log.I("PCRTCClient", "onVideoCodecPerformanceProbingWillStartOrStopped: " + this.willStart);
            if (this.willStart) {
                // The preference is read before access$4500 runs, so the value stored is the one
                // in effect before that call, whatever that call changes.
                PeerConnectionClient.access$4402(this.pcObserver.peerConnectionClient, this.pcObserver.peerConnectionClient.getVideoDegradationPreference());
                PeerConnectionClient.access$4500(this.pcObserver.peerConnectionClient);
                Log.I("PCRTCClient", "degradationPreferenceCached: " + PeerConnectionClient.access$4400(this.pcObserver.peerConnectionClient));
                // Returning here keeps the start path from falling into the restore below.
                return;
            }
            Log.I("PCRTCClient", "Video codec perf probing stopped,rollback to degradationPreferenceCached: " + PeerConnectionClient.access$4400(this.pcObserver.peerConnectionClient));
            // A stop with no earlier start passes whatever access$4400 returns at that moment.
            this.pcObserver.peerConnectionClient.setVideoDegradationPreference(PeerConnectionClient.access$4400(this.pcObserver.peerConnectionClient));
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
            // When bit 2 of sFlag is set and this is not a subclass, the work is handed to
            // DexAOPEntry; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$PCObserver$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$7.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
