/*
 * Holds an audio playout mode and a set of available audio devices, fixed at construction, and
 * delivers them to up to two listeners reached through the outer engine when the task runs. Both
 * run() and __run_stub() end in __run_stub_private(), which does the delivery. The static
 * redirectPatch is shared by all instances and is null unless a patch is installed. When it is
 * set, each method first offers its key to the patch, and if the patch reports the call as
 * supported, the original body is skipped.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$25 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final int val$mode;
    final Set val$availableAudioDevices;

    public AlipayRtcEngine$18$25(final AlipayRtcEngine$18 this$1, final int val$mode, final Set val$availableAudioDevices) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, Integer.valueOf(val$mode), val$availableAudioDevices });
            if (code != null) {
                // Patch-supplied values are read by index in alphabetical field-name order, so
                // index 1 is the device set and index 2 is the mode, not the parameter order; a
                // null at index 2 would throw when unboxed to int.
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                this.val$availableAudioDevices = (Set) code.getFieldValue(1);
                this.val$mode = (Integer) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$mode = val$mode;
        this.val$availableAudioDevices = val$availableAudioDevices;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Each listener is null-checked on its own, so either, both or neither may be
            // notified. For mode 3, the first listener gets a debug line ending "mode = 3" and the
            // int alone.
            if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
                Log.D("AlipayRtcEngine", "onCurrentAudioPlayoutMode inner, mode = " + this.val$mode);
                AlipayRtcEngine.access$800(this.this$1.this$0).onCurrentAudioPlayoutMode(this.val$mode);
            }
            if (AlipayRtcEngine.access$1000(this.this$1.this$0) != null) {
                // The second listener also receives the captured device set, passed as is, which
                // may be null.
                AlipayRtcEngine.access$1000(this.this$1.this$0).onCurrentAudioPlayoutMode(this.val$mode, this.val$availableAudioDevices);
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        // A supported result means the patch has already handled this entry point, so the body is
        // not run again.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$25.class) {
            // Only an instance of exactly this class takes the proxy path; a subclass falls
            // through to the direct call below.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$25.class, this);
            return;
        }
        __run_stub_private();
    }
}
