/*
 * Runs an RtcEnvChecker check for the given parameters and reports the outcome to a listener. When
 * the client is in a room, the check is refused: the listener gets an exception message and then
 * an empty RtcEnvCheckResult. Otherwise a Java audio device is created and used to build the
 * checker, then released. The checker's result is passed to the listener, so in both branches
 * onCheckResult is the last call made.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcClient$27 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When set and PatchProxy.proxy reports isSupported, each method returns before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final RtcEnvCheckParam checkParam;
    final RtcEnvCheckListener listener;
    final AlipayRtcClient client;

    public AlipayRtcClient$27(AlipayRtcClient alipayRtcClient, RtcEnvCheckListener rtcEnvCheckListener, RtcEnvCheckParam rtcEnvCheckParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies the three fields by index in place of the
            // arguments, and afterSuper is then called.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, rtcEnvCheckListener, rtcEnvCheckParam});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.checkParam = (RtcEnvCheckParam) code.getFieldValue(1);
                this.listener = (RtcEnvCheckListener) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.listener = rtcEnvCheckListener;
        this.checkParam = rtcEnvCheckParam;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        if (AlipayRtcClient.isInRoom(this.client)) {
            // The exception message comes before the empty result, so the listener sees both calls
            // in that order.
            this.listener.onCheckException("cannot check in room");
            this.listener.onCheckResult(new RtcEnvCheckResult());
            return;
        }
        JavaAudioDeviceModule createJavaAudioDevice = this.client.createJavaAudioDevice();
        // The checker is built from the device before release is called on it; check runs after
        // that and also receives the listener.
        RtcEnvChecker checker = new RtcEnvChecker(createJavaAudioDevice);
        createJavaAudioDevice.release();
        RtcEnvCheckResult check = checker.check(this.checkParam, this.listener);
        this.listener.onCheckResult(check);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Bit 2 of sFlag routes the call through DexAOPEntry, but only for this exact class; a
        // subclass runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcClient$27.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$27.class, this);
        } else {
            __run_stub_private();
        }
    }
}
