/*
 * Hands a room code string to a listener obtained from the outer engine through access$1100, a
 * different accessor from the one used by the other tasks shown. run() and __run_stub() both end
 * in __run_stub_private(). The static redirectPatch, shared by all instances, can handle the
 * constructor or any entry point before its own body runs.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$30 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final String val$roomCode;

    public AlipayRtcEngine$18$30(final AlipayRtcEngine$18 this$1, final String val$roomCode) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, val$roomCode });
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // Patch values are read with the outer reference at index 0 and the code at index
                // 1. A value that is not a String would fail the cast here.
                this.val$roomCode = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$roomCode = val$roomCode;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Missing listener means the code is silently dropped, with no log line.
            if (AlipayRtcEngine.access$1100(this.this$1.this$0) != null) {
                // The string is passed exactly as captured. A null or empty code reaches the
                // listener unchanged, since nothing here checks it.
                AlipayRtcEngine.access$1100(this.this$1.this$0).onRoomCode(this.val$roomCode);
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        // A supported result from the patch for key "1" ends this entry point before the body
        // runs.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when Runnable hooks are enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$30.class) {
            // This path is taken only while bit 2 of the AOP flag is set and the instance is
            // exactly this class.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$30.class, this);
            return;
        }
        __run_stub_private();
    }
}
