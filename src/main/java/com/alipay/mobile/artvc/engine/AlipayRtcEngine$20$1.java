/*
 * Runnable that carries one remote user event, made up of an int type, a message and an extra map.
 * On run it logs them and forwards them to onEvent of the object AlipayRtcEngine.access$1500
 * returns for the listener's rtcEngine. Unlike the AlipayRtcEngine$19 runnables, it holds an
 * AlipayRtcEngine$20 and reads that object's rtcEngine field. run gives a hot patch, then the
 * DexAOP proxy, the first chance to handle the call before __run_stub_private.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$20$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    final AlipayRtcEngine$20 listener;
    /**
     * Raw Map held by reference. Its toString goes into the log line, and a null map prints as
     * null through string concatenation.
     */
    final Map extra;
    final String message;
    final int reportEventType;

    public AlipayRtcEngine$20$1(AlipayRtcEngine$20 listener, int reportEventType, String message, Map extra) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener, Integer.valueOf(reportEventType), message, extra});
            // Patched field indexes follow declaration order (listener, extra, message,
            // reportEventType), which reverses the last three constructor arguments.
            if (code != null) {
                this.listener = (AlipayRtcEngine$20) code.getFieldValue(0);
                this.extra = (Map) code.getFieldValue(1);
                this.message = (String) code.getFieldValue(2);
                this.reportEventType = ((Integer) code.getFieldValue(3)).intValue();
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
        this.reportEventType = reportEventType;
        this.message = message;
        this.extra = extra;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcEngine", "remoteUserEventListener.onEvent inner type=" + this.reportEventType + " msg=" + this.message + " extra=" + this.extra);
        AlipayRtcEngine.access$1500(this.listener.rtcEngine).onEvent(this.reportEventType, this.message, this.extra);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of sFlag routes the call through DexAOPEntry. For example, sFlag 2 gives 2 & 2 = 2
        // and goes through the proxy, while sFlag 0 runs the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$20$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$20$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
