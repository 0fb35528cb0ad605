/*
 * Delivers the response to a reply on an invite task, as a code and a message for one
 * inviteTaskId, to the listener returned by AlipayRtcEngine.access$1200 for the engine in
 * outer.this$0. run and __run_stub meet in __run_stub_private, which logs code and msg and calls
 * onReplyResponse, skipping both steps if the listener is null. Each method defers to the static
 * changeQuickRedirect when one is installed and PatchProxy marks the call supported.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class AlipayRtcEngine$18$37 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AlipayRtcEngine$18 outer;
    final int code;
    /**
     * Task id passed as the first argument of onReplyResponse; absent from the log line.
     */
    final String inviteTaskId;
    final String msg;

    /**
     * Takes code, msg, inviteTaskId in that order; the callback reorders them to inviteTaskId,
     * code, msg.
     */
    public AlipayRtcEngine$18$37(AlipayRtcEngine$18 parent, int code, String msg, String inviteTaskId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirect may build the fields through ConstructorCode and call afterSuper; a null
        // result keeps the normal assignments.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{parent, Integer.valueOf(code), msg, inviteTaskId});
            if (constructorCode != null) {
                this.outer = (AlipayRtcEngine$18) constructorCode.getFieldValue(0);
                this.code = (Integer) constructorCode.getFieldValue(1);
                this.inviteTaskId = (String) constructorCode.getFieldValue(2);
                this.msg = (String) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = parent;
        this.code = code;
        this.msg = msg;
        this.inviteTaskId = inviteTaskId;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (AlipayRtcEngine.access$1200(this.outer.this$0) != null) {
            Log.I("AlipayRtcEngine", "onReplyResponse inner, code = " + this.code + ", msg = " + this.msg);
            // Same listener lookup as onInviteResponse, but this task reports replies instead of
            // invites.
            AlipayRtcEngine.access$1200(this.outer.this$0).onReplyResponse(this.inviteTaskId, this.code, this.msg);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of DexAOPCenter.sFlag together with an exact-class check selects the DexAOPEntry
        // path for run.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$37.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$37.class, this);
            return;
        }
        __run_stub_private();
    }
}
