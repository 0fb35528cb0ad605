/*
 * Runnable that hands one AlipayRtcAudioInfo to one AlipayRtcEngineAudioTrackListener through
 * onWebRtcAudioTrackData, both fixed at construction. run() goes first to the hot patch (key "3"),
 * then to the DexAOP proxy when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this
 * class, and otherwise straight to __run_stub_private. __run_stub (key "1") reaches the same body
 * without the DexAOP check, and the body itself can be patched under key "2".
 */
package org.elsavia.audio;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class WebRtcAudioTrack$AudioTrackThread$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    // Hot-patch hook: when set, a patch may take over the calls below.
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Audio data delivered unchanged to the listener when the task runs.
     */
    final AlipayRtcAudioInfo val$info;
    final AlipayRtcEngineAudioTrackListener val$listener;
    final WebRtcAudioTrack.AudioTrackThread this$1;

    /**
     * When a patch supplies ConstructorCode, its field values come in the order owner, info,
     * listener, unlike the parameter order, where the listener comes before the info.
     */
    public WebRtcAudioTrack$AudioTrackThread$2(WebRtcAudioTrack.AudioTrackThread this$1, AlipayRtcEngineAudioTrackListener alipayRtcEngineAudioTrackListener, AlipayRtcAudioInfo alipayRtcAudioInfo) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, alipayRtcEngineAudioTrackListener, alipayRtcAudioInfo});
            if (code != null) {
                this.this$1 = (WebRtcAudioTrack.AudioTrackThread) code.getFieldValue(0);
                this.val$info = (AlipayRtcAudioInfo) code.getFieldValue(1);
                this.val$listener = (AlipayRtcEngineAudioTrackListener) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$listener = alipayRtcEngineAudioTrackListener;
        this.val$info = alipayRtcAudioInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
            // Route through the DexAOP interceptor when it is enabled for this exact class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WebRtcAudioTrack$AudioTrackThread$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebRtcAudioTrack$AudioTrackThread$2.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
            // The listener is called on whichever thread executes this Runnable, which need not be
            // the AudioTrackThread that created it.
            this.val$listener.onWebRtcAudioTrackData(this.val$info);
        }
    }

    /**
     * Second public entry into the same body, skipping the DexAOP check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
            __run_stub_private();
        }
    }
}
