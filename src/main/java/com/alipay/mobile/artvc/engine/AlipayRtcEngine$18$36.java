/*
 * Delivers the response to an invite task, a code and a message keyed by inviteTaskId, to the
 * listener that AlipayRtcEngine.access$1200 returns for the engine in outer.this$0. run and
 * __run_stub both lead to __run_stub_private, which logs the code and message and calls
 * onInviteResponse when that listener is non-null, and otherwise does nothing. The static
 * changeQuickRedirect can intercept each method; PatchProxy reporting the call as supported means
 * the body here is not run.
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
public class AlipayRtcEngine$18$36 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AlipayRtcEngine$18 outer;
    final int code;
    /**
     * Names the invite task this response belongs to; it is passed to the listener first but is
     * not logged.
     */
    final String inviteTaskId;
    final String msg;

    /**
     * The arguments arrive as code, msg, inviteTaskId, while onInviteResponse receives
     * inviteTaskId, code, msg.
     */
    public AlipayRtcEngine$18$36(AlipayRtcEngine$18 parent, int code, String msg, String inviteTaskId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patched ConstructorCode is returned, the fields are filled from it and
        // afterSuper(this) runs; otherwise the arguments are assigned as shown below.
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
            Log.I("AlipayRtcEngine", "onInviteResponse inner, code = " + this.code + ", msg = " + this.msg);
            // Uses access$1200, the same lookup as the invite-notify tasks.
            AlipayRtcEngine.access$1200(this.outer.this$0).onInviteResponse(this.inviteTaskId, this.code, this.msg);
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
        // Routes run through DexAOPEntry only when bit 2 of DexAOPCenter.sFlag is set and this is
        // not a subclass instance.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AlipayRtcEngine$18$36.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcEngine$18$36.class, this);
            return;
        }
        __run_stub_private();
    }
}
