/*
 * Delivers a room-information object to one listener reached through the outer engine. run() and
 * __run_stub() both lead to __run_stub_private(), which logs the value and hands it over. The
 * static redirectPatch, shared by all instances, can take over the constructor or any entry point.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    final AlipayRtcEngine$18 this$1;
    final RoomInfo val$info;

    public AlipayRtcEngine$18$3(final AlipayRtcEngine$18 this$1, final RoomInfo val$info) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // An installed patch may supply the captured values itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { this$1, val$info });
            if (code != null) {
                this.this$1 = (AlipayRtcEngine$18) code.getFieldValue(0);
                // Only two values exist on the patch path: the outer reference at index 0 and the
                // room information at index 1.
                this.val$info = (RoomInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$info = val$info;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Without a listener, the task neither logs nor delivers anything.
            if (AlipayRtcEngine.access$800(this.this$1.this$0) != null) {
                // The log comes before the null test, so a null info is still logged as "null".
                Log.D("AlipayRtcEngine", "onRoomInfo inner, info = " + this.val$info);
                // Unlike the feed-forwarding tasks, a null info suppresses the listener call
                // entirely instead of passing null on.
                if (this.val$info != null) {
                    // The listener receives the result of copy(), never the captured object
                    // itself.
                    AlipayRtcEngine.access$800(this.this$1.this$0).onRoomInfo(this.val$info.copy());
                }
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$3.class) {
            // When AOP hooks are on, only an exact instance of this class is handed to the proxy.
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
